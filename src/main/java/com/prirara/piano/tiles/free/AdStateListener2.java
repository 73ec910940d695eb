package com.prirara.piano.tiles.free;

import com.google.android.gms.ads.AdListener;

/**
 * Mutes game sound while an ad is open (onAdOpened) and restores it afterwards (onAdLeftApplication).
 */
class AdStateListener2 extends AdListener {

    AdStateListener2(GameResetListener listener) {
    }

    @Override
    public void onAdOpened() {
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
