/*
 * Ad listener for the classic game screen. When an ad is closed, it calls
 * MyiApplication.loadInterstitial with the application context.
 */
package com.prirara.piano.tiles.free;

import com.google.android.gms.ads.AdListener;

class GutAdListener extends AdListener {
    final ActivityTilesAnimClsssicGut activity;

    GutAdListener(ActivityTilesAnimClsssicGut activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        MyiApplication.loadInterstitial(activity.getApplicationContext());
    }
}
