/*
 * Ad listener for the piano screen. When an ad is closed, it calls MyiApplication.loadInterstitial
 * with the application context.
 */
package com.prirara.piano.tiles.free;

import com.google.android.gms.ads.AdListener;

class PianoAdListener extends AdListener {
    final ActivityTilesAnimPiano piano ;

    PianoAdListener(ActivityTilesAnimPiano piano) {
        this.piano = piano;
    }

    @Override
    public void onAdClosed() {
        MyiApplication.loadInterstitial(this.piano.getApplicationContext());
    }
}
