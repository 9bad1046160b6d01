// Stand-in for the Google Mobile Ads rewarded video SDK: the ad request, of which the app only builds an empty one.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
