package com.prirara.piano.tiles.free;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to ad events and toggles the sound flag.
 */
class InterstitialAdListener extends AdListener {


    InterstitialAdListener(ResetClickListener resetClickListener) {

    }

    @Override
    public void a() {
        // Sound is turned off in a and back on in d.
        MyiApplication.soundOn = false;
    }

    @Override
    public void d() {
        MyiApplication.soundOn = true;
    }

    @Override
    public void e() {

    }
}
