/*
 * Handles each Login from the profile fetch: it saves the Login on the presenter, stores its user
 * id in preferences and notifies the attached view.
 */
package app.main;

import io.reactivex.functions.Consumer;

import app.mobile.booster.common.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import lanvetra.tiktok.booster.domain.model.Data;
import lanvetra.tiktok.booster.domain.model.Login;
import lanvetra.tiktok.booster.presentation.MainPresenter;

public final class LoginConsumer<T> implements Consumer {
    public final MainPresenter presenter;

    @Override
    public void accept(Object obj) {
        Login login = (Login) obj;
        Intrinsics.checkExpressionValueIsNotNull(login, "it");
        this.presenter.login = login;
        Data data = this.presenter.login.getData();
        // The id is stored under KEY_USER_ID, where OneSignalStatusCallable later reads it; a
        // login without data stores null.
        AppUtils.putPreference(this.presenter, "KEY_USER_ID", data != null ? data.getId() : null);
        MainView mainView = this.presenter.view;
        if (mainView != null) {
            mainView.onLoginChanged();
        }
    }

    public LoginConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }
}
