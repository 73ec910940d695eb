/*
 * Clears the shared sound flag when the ad opens and sets it again only when the ad leaves the
 * application; closing changes nothing.
 */
package com.prirara.piano.tiles.free;

import com.google.android.gms.ads.AdListener;

class RestartAdListener extends AdListener {
    RestartAdListener(RestartClickListener listener) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
        MyiApplication.soundOn = true;
    }

    @Override
    public void onAdOpened() {
        MyiApplication.soundOn = false;
    }
}
