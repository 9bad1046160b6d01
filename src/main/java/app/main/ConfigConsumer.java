/*
 * Handles each Config emitted by the config load: it stores the Config on the presenter, then
 * tells the presenter's view, if one is attached, to react.
 */
package app.main;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import lanvetra.tiktok.booster.domain.model.Config;
import lanvetra.tiktok.booster.presentation.MainPresenter;

public final class ConfigConsumer<T> implements Consumer {
    public final MainPresenter presenter;

    @Override
    public void accept(Object obj) {
        Config config = (Config) obj;
        Intrinsics.checkExpressionValueIsNotNull(config, "it");
        // Stored before the callback, so onConfigChanged reads the new value from
        // presenter.config.
        this.presenter.config = config;
        MainView mainView = this.presenter.view;
        if (mainView != null) {
            mainView.onConfigChanged();
        }
    }

    public ConfigConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }
}
