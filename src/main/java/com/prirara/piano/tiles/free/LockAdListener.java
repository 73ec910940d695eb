/*
 * Ad listener for the lock screen activity: each time an interstitial is closed, it asks the
 * application to load another one, using the activity's application context.
 */
package com.prirara.piano.tiles.free;

import com.google.android.gms.ads.AdListener;

/**
 * Lock screen version of the interstitial reload listener.
 */
class LockAdListener extends AdListener {
    final ActivityTilesAnimPianoShift_Lock lock;

    LockAdListener(ActivityTilesAnimPianoShift_Lock lock) {
        this.lock = lock;
    }

    @Override
    public void onAdClosed() {
        MyiApplication.loadInterstitial(this.lock.getApplicationContext());
    }
}
