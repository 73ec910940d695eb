/*
 * Each click opens the diamond shop through a new BuyDialogBuilder for the locked main activity
 * and ignores the returned dialog.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class OpenBuyDiamondListener implements View.OnClickListener {
    final ActivityTilesMain_Locked locked;

    OpenBuyDiamondListener(ActivityTilesMain_Locked locked) {
        this.locked = locked;
    }

    @Override
    public void onClick(View view) {
        new BuyDialogBuilder(this.locked).showBuyDiamondDialog();
    }
}
