// Stand-in for the OneSignal push SDK (only what the app calls): the subscription id made at init.
package com.onesignal;

public final class OSSubscriptionState {
    private final String userId;

    OSSubscriptionState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
