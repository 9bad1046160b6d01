/*
 * Sends the typed name to the repository unchecked, so an empty name is sent too. The reply or
 * error goes to the attached view on the main thread.
 */
package lanvetra.tiktok.booster.presentation.login

import app.client.core.ui.login.LoginView
import app.repository.UserRepository
import lanvetra.tiktok.booster.common.base.BasePresenter
import lanvetra.tiktok.booster.common.base.SchedulersTransformer
import lanvetra.tiktok.booster.data.model.LoginRequest

/**
 * Logs in by account name; the server finds or creates the user.
 */
class LoginPresenter : BasePresenter<LoginView>() {
    lateinit var userRepository: UserRepository

    fun login(name: String) {
        disposable.add(
            userRepository.login(LoginRequest(name)).compose(SchedulersTransformer())
                .subscribe({ view?.onLoggedIn(it) }, { view?.showError(it) })
        )
    }
}
