/*
 * Reacts to the end of a tile animation: the tile blinks, and then the player gets either a revive
 * offer or the result screen. The revive dialog appears only past stage 1 while fewer than two
 * revives are used, and its revive button gets a DropDialogClickListener. In every other case
 * DropDelayRunnable shows the result 1.5 seconds later.
 */
package com.prirara.piano.tiles.free;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Handler;
import android.widget.RelativeLayout;

class DropAnimListener implements android.animation.Animator.AnimatorListener {

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        float alphaValues[] = new float[3];
        alphaValues[0] = 1.0F;
        alphaValues[1] = 0.0F;
        alphaValues[2] = 1.0F;
        // Alpha goes 1 to 0 to 1 in 200 ms and repeats three times, so the tile blinks four times
        // over 800 ms.
        android.animation.ObjectAnimator blink = ObjectAnimator.ofFloat(tile, "alpha", alphaValues);
        blink.setDuration(200L);
        blink.setRepeatCount(3);
        blink.start();
        if(drop.stage > 1 && drop.reviveCount < 2)
        {
            Dialog dialog = drop.showReviveDialog();
            RelativeLayout reviveButton = dialog.getWindow().findViewById(R.id.revive);
            reviveButton.setOnClickListener(new DropDialogClickListener(this, dialog));
        } else
        {
            (new Handler()).postDelayed(new DropDelayRunnable(this), 1500L);
        }
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    final TileView2 tile;
    final ActivityTilesAnimDrop drop;

    DropAnimListener(ActivityTilesAnimDrop dropActivity, TileView2 tileView) {
        drop = dropActivity;
        tile = tileView;
    }
}
