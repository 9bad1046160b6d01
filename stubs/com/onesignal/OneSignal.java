// Stand-in for the OneSignal push SDK (only what the app calls): init makes one subscription id,
// and the subscription state is null until then.
package com.onesignal;

import android.content.Context;

import java.util.UUID;

public final class OneSignal {
    private static OSPermissionSubscriptionState state;

    public static synchronized void init(Context context) {
        if (state == null) {
            // Unlike OneSignal, the id exists immediately.
            state = new OSPermissionSubscriptionState(new OSSubscriptionState(UUID.randomUUID().toString()));
        }
    }

    public static synchronized OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return state;
    }
}
