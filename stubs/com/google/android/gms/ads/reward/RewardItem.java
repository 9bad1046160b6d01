// Stand-in for the Google Mobile Ads rewarded video SDK: the reward an ad reports. A class here, where the
// real SDK has an interface.
package com.google.android.gms.ads.reward;

public class RewardItem {
    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
