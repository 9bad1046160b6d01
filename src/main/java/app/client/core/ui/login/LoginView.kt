/*
 * Callback the login presenter makes once the server accepts the name.
 */
package app.client.core.ui.login

import app.mvp.MvpView
import lanvetra.tiktok.booster.domain.model.Login

interface LoginView : MvpView {
    fun onLoggedIn(login: Login)
}
