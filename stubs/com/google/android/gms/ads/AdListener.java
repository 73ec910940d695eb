// Stand-in for the Google Mobile Ads SDK's AdListener: the interstitial events the game listens to.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
