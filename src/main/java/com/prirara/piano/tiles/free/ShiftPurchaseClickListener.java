package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class ShiftPurchaseClickListener implements View.OnClickListener {
    final ActivityTilesAnimClsssicGutShift shift;
    final TextView view;
    final Dialog dialog;

    ShiftPurchaseClickListener(ActivityTilesAnimClsssicGutShift activityTilesAnimClsssicGutShift, TextView textView, Dialog dialog) {
        this.shift = activityTilesAnimClsssicGutShift;
        this.view = textView;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (shift.overlay != null && MyiApplication.rewardedVideoAdBackup.isLoaded()) {
            this.shift.overlay.activity = this.shift;
            this.shift.overlay.label = this.view;
            this.shift.overlay.dialog = this.dialog;
            this.shift.overlay.loadAndShowAd();
            return;
        }
        new RewardAdController(this.shift, this.view, this.dialog).loadAndShowAd();
    }
}
