/*
 * Each click makes a new LicenseChecker for the locked main activity and starts its asynchronous
 * check for the remove_ad id.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class RemoveAdClickListener2 implements View.OnClickListener {
    final ActivityTilesMain_Locked locked;

    RemoveAdClickListener2(ActivityTilesMain_Locked locked) {
        this.locked = locked;
    }

    @Override
    public void onClick(View view) {
        new LicenseChecker(this.locked).checkLicenseAsync("remove_ad");
    }
}
