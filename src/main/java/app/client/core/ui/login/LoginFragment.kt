package app.client.core.ui.login

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import app.di.component.AppComponent
import app.mobile.booster.common.util.AppUtils
import app.mvp.BaseFragment
import com.google.gson.Gson
import lanvetra.tiktok.booster.R
import lanvetra.tiktok.booster.common.base.BasePresenter
import lanvetra.tiktok.booster.domain.model.Login
import lanvetra.tiktok.booster.presentation.MainActivity
import lanvetra.tiktok.booster.presentation.login.LoginPresenter

/**
 * Logs in by account name, stores the user and opens the main screen. A refused name shows the
 * error dialog.
 */
class LoginFragment : BaseFragment<LoginView, LoginPresenter>(), LoginView {
    lateinit var presenter: LoginPresenter

    override fun getLayoutId(): Int = R.layout.fragment_login

    override fun getMvpView(): LoginView = this

    override fun createPresenter(): BasePresenter<LoginView> = presenter

    override fun injectComponent(appComponent: AppComponent) = appComponent.injectLogin(this)

    override fun initViews() {
        val etName = requireView().findViewById<EditText>(R.id.etName)
        requireView().findViewById<Button>(R.id.btnLogin).setOnClickListener {
            // The name is sent as typed. Nothing here checks for empty or blank input.
            presenter.login(etName.text.toString())
        }
    }

    override fun onLoggedIn(login: Login) {
        // Stored with a plain Gson, as its readers parse it.
        AppUtils.setPreference(requireContext(), "APP", "user", Gson().toJson(login), Context.MODE_PRIVATE)
        // Read by the main screen's first token refresh, which runs beside the profile load.
        AppUtils.putPreference(this, "KEY_USER_ID", login.data?.id)
        // A static flag on MainActivity, set before that activity starts.
        MainActivity.isFirstLogin = true
        startActivity(Intent(requireContext(), MainActivity::class.java))
        // Finishing takes the login screen off the back stack, so back does not return to it.
        requireActivity().finish()
    }
}
