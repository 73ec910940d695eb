/*
 * Shows a rewarded ad for the classic shift screen. It reuses the activity's controller when one
 * exists and the backup rewarded ad has loaded, and otherwise builds a new controller.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class ShiftPurchaseClickListener implements View.OnClickListener {
    final ActivityTilesAnimClsssicGutShift shift;
    final TextView countText;
    final Dialog dialog;

    ShiftPurchaseClickListener(ActivityTilesAnimClsssicGutShift shift, TextView textView, Dialog dialog) {
        this.shift = shift;
        this.countText = textView;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (shift.rewardAdController != null && MyiApplication.rewardedVideoAdBackup.isLoaded()) {
            // The reused controller is rebound to this click's activity, label and dialog before
            // it shows the ad.
            this.shift.rewardAdController.activity = this.shift;
            this.shift.rewardAdController.label = this.countText;
            this.shift.rewardAdController.dialog = this.dialog;
            this.shift.rewardAdController.loadAndShowAd();
            // Returning here stops a second controller from being built.
            return;
        }
        new RewardAdController(this.shift, this.countText, this.dialog).loadAndShowAd();
    }
}
