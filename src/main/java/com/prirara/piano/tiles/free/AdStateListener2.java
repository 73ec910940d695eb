package com.prirara.piano.tiles.free;

import com.google.android.gms.ads.AdListener;

/**
 * Mutes game sound while an ad is open (a) and restores it afterwards (d).
 */
class AdStateListener2 extends AdListener {

    AdStateListener2(GameResetListener listener) {
    }

    @Override
    public void a() {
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
