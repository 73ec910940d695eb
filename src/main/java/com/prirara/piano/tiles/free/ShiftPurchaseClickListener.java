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
        if (shift.overlay != null && MyiApplication.rewardedVideoAdBackup.isLoaded()) {
            this.shift.overlay.activity = this.shift;
            this.shift.overlay.label = this.countText;
            this.shift.overlay.dialog = this.dialog;
            this.shift.overlay.loadAndShowAd();
            return;
        }
        new RewardAdController(this.shift, this.countText, this.dialog).loadAndShowAd();
    }
}
