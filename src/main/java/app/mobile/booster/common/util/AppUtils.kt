/*
 * Stateless helpers called from fragments and presenters. The owner-taking preference pair works
 * on the application's private "APP" file through MyApp.instance, so it needs MyApp.onCreate to
 * have run first. The other helpers stand alone: toolbar colour, status bar, background image
 * loading, dp conversion, clipboard and a store link.
 */
package app.mobile.booster.common.util

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.main.MainFragment
import java.net.URL
import lanvetra.tiktok.booster.R
import lanvetra.tiktok.booster.common.MyApp
import lanvetra.tiktok.booster.domain.model.Config
import lanvetra.tiktok.booster.presentation.MainActivity

/**
 * Small helpers shared by the screens: preferences, theme, images, clipboard and links.
 */
object AppUtils {
    @JvmStatic
    fun getPreference(context: Context, name: String, key: String, mode: Int): String? =
        context.getSharedPreferences(name, mode).getString(key, null)

    @JvmStatic
    fun setPreference(context: Context, name: String, key: String, value: String?, mode: Int) {
        // apply writes to disk in the background; a null value removes the key instead of storing
        // null.
        context.getSharedPreferences(name, mode).edit().putString(key, value).apply()
    }

    // The owner is not used; both read and write the app's "APP" preferences.
    @JvmStatic
    fun putPreference(owner: Any, key: String, value: String?) {
        setPreference(MyApp.instance, "APP", key, value, Context.MODE_PRIVATE)
    }

    /**
     * Returns default, null unless given, when the key was never written or was written as null.
     */
    @JvmStatic
    fun getPreferenceOrNull(owner: Any, key: String, default: String? = null): String? =
        MyApp.instance.getSharedPreferences("APP", Context.MODE_PRIVATE).getString(key, default)

    @JvmStatic
    fun mainFragment(activity: MainActivity): MainFragment =
        activity.supportFragmentManager.findFragmentById(android.R.id.content) as MainFragment

    @JvmStatic
    fun setTheme(fragment: Fragment, config: Config) {
        // "#FF0000" colours the toolbar red; a missing or unparsable value such as "reddish"
        // leaves it unchanged instead of throwing.
        val color = config.data?.themeColor?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: return
        fragment.view?.findViewById<View>(R.id.toolbar_title)?.setBackgroundColor(color)
    }

    @JvmStatic
    fun setupWindow(activity: AppCompatActivity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        // A null url leaves the current image as it is.
        if (url == null) return
        // Each call starts a new thread, and nothing caches the bitmap, so the same url downloads
        // again every time.
        Thread {
            val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
            // post moves the bitmap onto the view's UI thread; a failed download or undecodable
            // stream gives null and changes nothing.
            if (bitmap != null) imageView.post { imageView.setImageBitmap(bitmap) }
        }.start()
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).toInt()

    @JvmStatic
    fun copyToClipboard(fragment: Fragment, label: String, text: String) {
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    @JvmStatic
    fun openDeveloperPage(context: Context, developerId: String) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=$developerId"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No store app on the device: nothing opens.
        }
    }
}
