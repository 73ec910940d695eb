/*
 * Handles the third note option. With at least 100 diamonds it asks the builder to trade 100
 * diamonds for 1000 notes. Otherwise it cancels the dialog, runs the helper animator on the
 * add-diamond layout three times (two repeats), plays a sound and opens the diamond shop.
 */
package com.prirara.piano.tiles.free;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.view.View;

class BuyDiamondChoiceListener implements View.OnClickListener {
    final BuyDialogBuilder dialogBuilder;
    final int diamonds;
    final Dialog dialog;

    BuyDiamondChoiceListener(BuyDialogBuilder dialogBuilder, int diamonds, Dialog dialog) {
        this.dialogBuilder = dialogBuilder;
        this.diamonds = diamonds;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Exactly 100 diamonds qualifies and leaves 0 after the trade.
        if (this.diamonds >= 100) {
            this.dialogBuilder.applyPurchase(this.dialog, 1000, 100);
            return;
        }
        this.dialog.cancel();
        ObjectAnimator objectAnimator = AnimationHelper.createAnimator(((ActivityTilesMain_Locked)this.dialogBuilder.activity).addDiamondLayout);
        objectAnimator.setRepeatCount(2);
        objectAnimator.start();
        MyiApplication.playSound(9);
        new BuyDialogBuilder(this.dialogBuilder.activity).showBuyDiamondDialog();
    }
}
