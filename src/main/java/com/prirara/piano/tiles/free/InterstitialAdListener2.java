/*
 * Toggles MyiApplication.soundOn around an interstitial ad: opening the ad sets it false, leaving
 * the app through the ad sets it true, and closing changes nothing.
 */
package com.prirara.piano.tiles.free;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener2 extends AdListener {
    InterstitialAdListener2(RestartClickListener2 listener) {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdLeftApplication() {
        MyiApplication.soundOn=true;
    }

    @Override
    public void onAdOpened() {
        MyiApplication.soundOn=false;
    }
}
