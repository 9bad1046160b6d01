package app.main;

import android.content.Context;

import com.onesignal.OSSubscriptionState;

import d.e.g2;
import d.e.t1;

import java.util.concurrent.Callable;

import app.booster.core.common.util.AppUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import lanvetra.tiktok.booster.presentation.MainPresenter;

/**
 * Produces the pair (push subscription id, stored user id) for TokenRefreshMapper. A missing user
 * id becomes an empty string, while the subscription id may still be null.
 */
public final class OneSignalStatusCallable<V> implements Callable {
    public final MainPresenter presenter;

    @Override
    public Object call() {
        t1 state;
        if (!g2.E("getPermissionSubscriptionState()")) {
            Context context = g2.c;
            if (context != null) {
                state = new t1();
                state.a = g2.m(context);
                state.b = g2.l(g2.c);
                state.c = g2.k(g2.c);
            } else {
                g2.a(g2.k_2.ERROR, "OneSignal.init has not been called. Could not get OSPermissionSubscriptionState", null);
                state = null;
            }
        } else {
            state = null;
        }
        // If no state was obtained, this check throws, so the Observable fails and
        // TokenRefreshErrorConsumer receives the error.
        Intrinsics.checkExpressionValueIsNotNull(state, "status");
        OSSubscriptionState subscriptionState = state.a;
        Intrinsics.checkExpressionValueIsNotNull(subscriptionState, "status.subscriptionStatus");
        String subscriptionId = subscriptionState.f;
        String preferenceOrNull$default = AppUtils.getPreferenceOrNull$default(this.presenter, "KEY_USER_ID", null, 2);
        if (preferenceOrNull$default == null) {
            preferenceOrNull$default = "";
        }
        return new Pair<>(subscriptionId, preferenceOrNull$default);
    }

    public OneSignalStatusCallable(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }
}
