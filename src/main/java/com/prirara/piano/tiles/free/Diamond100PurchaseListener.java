/*
 * Passes product id "diamond_100" to a new LicenseChecker's asynchronous check; the buy dialog's
 * activity must be an ActivityTilesMain_Locked, or the cast throws ClassCastException.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class Diamond100PurchaseListener implements View.OnClickListener {
    final BuyDialogBuilder holder;

    Diamond100PurchaseListener(BuyDialogBuilder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ActivityTilesMain_Locked act = (ActivityTilesMain_Locked) holder.activity;
        new LicenseChecker(act).checkLicenseAsync("diamond_100");
    }

}
