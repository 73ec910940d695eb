package com.prirara.piano.tiles.free;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to ad events and toggles the sound flag.
 */
class InterstitialAdListener extends AdListener {


    InterstitialAdListener(ResetClickListener resetClickListener) {

    }

    @Override
    public void onAdOpened() {
        // Sound is turned off in onAdOpened and back on in onAdLeftApplication.
        MyiApplication.soundOn = false;
    }

    @Override
    public void onAdLeftApplication() {
        MyiApplication.soundOn = true;
    }

    @Override
    public void onAdClosed() {

    }
}
