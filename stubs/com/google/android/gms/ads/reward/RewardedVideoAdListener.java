// Stand-in for the Google Mobile Ads rewarded video SDK: the two callbacks the app handles.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewarded(RewardItem reward);
}
