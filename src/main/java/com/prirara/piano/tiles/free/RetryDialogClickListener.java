package com.prirara.piano.tiles.free;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.view.View;

/**
 * With diamonds above 0, it buys the 10 pack for a cost of 1. Otherwise it closes the dialog,
 * shakes the diamond counter and opens the diamond store.
 */
class RetryDialogClickListener implements View.OnClickListener {
    final BuyDialogBuilder host;
    final int diamonds;
    final Dialog dialog;

    RetryDialogClickListener(BuyDialogBuilder host, int diamonds, Dialog dialog) {
        this.host = host;
        this.diamonds = diamonds;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (diamonds > 0) {
            host.applyPurchase(dialog, 10, 1);
        } else {
            dialog.cancel();
            // The cast assumes the host activity is ActivityTilesMain_Locked.
            ObjectAnimator shake = AnimationHelper.createAnimator(((ActivityTilesMain_Locked) host.activity).addDiamondLayout);
            shake.setRepeatCount(2);
            shake.start();
            MyiApplication.playSound(9);
            new BuyDialogBuilder(host.activity).showBuyDiamondDialog();
        }
    }
}
