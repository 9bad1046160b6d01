/*
 * Takes the fetched boost list, stores it on the presenter first and only then asks the view to
 * showBoosts, so presenter.boosts already holds the new list when the view is told.
 */
package app.boost.list;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import lanvetra.tiktok.booster.domain.model.Boosts;
import lanvetra.tiktok.booster.presentation.boost.BoostPresenter;

public final class BoostsResponseConsumer<T> implements Consumer {
    public final BoostPresenter presenter;

    @Override
    public void accept(Object t) {
        Boosts boosts = (Boosts) t;
        Intrinsics.checkExpressionValueIsNotNull(boosts, "it");
        this.presenter.boosts = boosts;
        BoostView boostView = this.presenter.view;
        // With no view attached, the list is still kept on the presenter.
        if (boostView != null) {
            boostView.showBoosts();
        }
    }

    public BoostsResponseConsumer(BoostPresenter boostPresenter) {
        this.presenter = boostPresenter;
    }
}
