/*
 * Waits for the mobile ads SDK to finish initializing and then starts loading a rewarded ad.
 */
package com.prirara.piano.tiles.free;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdsInitListener implements OnInitializationCompleteListener {
    final MyiApplication application;

    AdsInitListener(MyiApplication application) {
        this.application = application;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // The status argument is ignored, so loading starts whatever the per-adapter results are.
        MyiApplication.loadRewardedAd(application.getApplicationContext());
    }

}
