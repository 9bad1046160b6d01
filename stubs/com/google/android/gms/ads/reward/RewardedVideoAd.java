// Stand-in for the Google Mobile Ads rewarded video SDK: loading an ad unit reports it loaded at once, and
// showing it plays at once and reports the reward. A class here, where the real SDK has an interface.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    /** Without an ad unit id nothing loads. */
    public void loadAd(String adUnitId, AdRequest request) {
        if (adUnitId == null) {
            return;
        }
        loaded = true;
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    /** Plays a loaded ad to the end at once; each load rewards once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            // Fixed reward; the real SDK gives the ad unit's configured one.
            listener.onRewarded(new RewardItem("reward", 1));
        }
    }

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }
}
