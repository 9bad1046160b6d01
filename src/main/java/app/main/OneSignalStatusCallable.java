/*
 * Reads the OneSignal push subscription id and the saved user id and returns them as a Pair for
 * TokenRefreshMapper. It runs when the token Observable is subscribed, on the io scheduler chosen
 * by MainFragment.
 */
package app.main;


import com.onesignal.OSSubscriptionState;

import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;

import java.util.concurrent.Callable;

import app.mobile.booster.common.util.AppUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import lanvetra.tiktok.booster.presentation.MainPresenter;

public final class OneSignalStatusCallable<V> implements Callable {
    public final MainPresenter presenter;

    @Override
    public Object call() {
        // Null until OneSignal.init has been called.
        OSPermissionSubscriptionState state = OneSignal.getPermissionSubscriptionState();
        // Throws if OneSignal returned no state, which fails the stream into
        // TokenRefreshErrorConsumer.
        Intrinsics.checkExpressionValueIsNotNull(state, "status");
        OSSubscriptionState subscriptionState = state.getSubscriptionStatus();
        Intrinsics.checkExpressionValueIsNotNull(subscriptionState, "status.subscriptionStatus");
        String subscriptionId = subscriptionState.getUserId();
        // Reads the id that LoginConsumer saved; a missing id becomes "", so the pair never
        // carries a null user id.
        String userId = AppUtils.getPreferenceOrNull(this.presenter, "KEY_USER_ID", null);
        if (userId == null) {
            userId = "";
        }
        return new Pair<>(subscriptionId, userId);
    }

    public OneSignalStatusCallable(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }
}
