/*
 * On click, asks the locked main activity to verify the purchase of "100_medical_boxes". The
 * listener holds no state beyond that activity.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class LockedStudyClickListener implements View.OnClickListener
{
    private final ActivityTilesMain_Locked activity;
    
    LockedStudyClickListener(final ActivityTilesMain_Locked activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.verifyPurchase("100_medical_boxes");
    }
}
