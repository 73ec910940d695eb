package com.prirara.piano.tiles.free;

import com.google.android.gms.ads.AdListener;

/**
 * Reloads the shared interstitial when the shift screen's ad is closed.
 */
class ShiftAdListener extends AdListener {
    final ActivityTilesAnimClsssicGutShift shift;
    ShiftAdListener(ActivityTilesAnimClsssicGutShift screen) {
        shift = screen;
    }

    @Override
    public void onAdClosed() {
        MyiApplication.loadInterstitial(shift.getApplicationContext());
    }
}
