/*
 * Opens the buy-note dialog with the diamond count parsed from diamondText. Integer.valueOf throws
 * NumberFormatException if that text is not a plain integer.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class StartLevelClickListener2 implements View.OnClickListener {
    final ActivityTilesMain_Locked activity;

    StartLevelClickListener2(ActivityTilesMain_Locked activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new BuyDialogBuilder(activity).showBuyNoteDialog(Integer.valueOf(activity.diamondText.getText().toString()).intValue());
    }
}
