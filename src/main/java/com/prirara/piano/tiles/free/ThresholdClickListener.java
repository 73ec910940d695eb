/*
 * Click handler that calls applyPurchase(dialog, 100, 10) when there are at least 10 diamonds.
 * Otherwise it closes the dialog, shakes addDiamondLayout three times, plays sound 9 and opens the
 * buy-diamond dialog.
 */
package com.prirara.piano.tiles.free;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.view.View;

class ThresholdClickListener implements View.OnClickListener {
    final BuyDialogBuilder host;
    final int diamonds;
    final Dialog dialog;

    ThresholdClickListener(BuyDialogBuilder host, int diamonds, Dialog dialog) {
        this.host = host;
        this.diamonds = diamonds;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // diamonds is the count captured when this listener was created; it is not read again on
        // click.
        if (diamonds >= 10) {
            host.applyPurchase(dialog, 100, 10);
        } else {
            dialog.cancel();
            ObjectAnimator shake = AnimationHelper.createAnimator(((ActivityTilesMain_Locked) host.activity).addDiamondLayout);
            shake.setRepeatCount(2);
            shake.start();
            MyiApplication.playSound(9);
            new BuyDialogBuilder(host.activity).showBuyDiamondDialog();
        }
    }
}
