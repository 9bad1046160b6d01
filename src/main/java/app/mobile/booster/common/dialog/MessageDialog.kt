/*
 * show packs the type, the message and the layout into the fragment arguments, and onCreateView
 * reads them back to inflate and fill the view. The confirm callback lives only in a field. So a
 * dialog the system recreates, for example after rotation, confirms with the default no-op.
 */
package app.mobile.booster.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import lanvetra.tiktok.booster.R
import lanvetra.tiktok.booster.domain.model.Data

/**
 * A message with one confirm button. Types: 1 error, 2 boost done, 4 first login.
 */
class MessageDialog : DialogFragment() {
    private var onConfirm: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // A custom layout must contain tvMessage and btnConfirm, or the !! lookups below throw.
        val view = inflater.inflate(args.getInt(KEY_LAYOUT), container, false)
        // Type 2 shows the fixed boost text and ignores the message; types 1, 4 and any other type
        // show the message as passed.
        view.findViewById<TextView>(R.id.tvMessage)!!.text =
            if (args.getInt(KEY_TYPE) == 2) getString(R.string.boost_done) else args.getString(KEY_MESSAGE)
        view.findViewById<View>(R.id.btnConfirm)!!.setOnClickListener {
            dismiss()
            onConfirm()
        }
        return view
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_MESSAGE = "message"
        private const val KEY_LAYOUT = "layout"

        @JvmStatic
        @JvmOverloads
        fun show(
            fragmentManager: FragmentManager,
            type: Int,
            message: String,
            onConfirm: () -> Unit = {},
            data: Data? = null,
            @LayoutRes layout: Int = R.layout.dialog_message
        ) {
            val dialog = MessageDialog()
            dialog.arguments = Bundle().apply {
                putInt(KEY_TYPE, type)
                putString(KEY_MESSAGE, message)
                putInt(KEY_LAYOUT, layout)
            }
            dialog.onConfirm = onConfirm
            dialog.show(fragmentManager, "MessageDialog")
        }
    }
}
