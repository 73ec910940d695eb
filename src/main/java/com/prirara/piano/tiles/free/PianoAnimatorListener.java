/*
 * When the animation it watches ends, blinks the failed tile and opens the revive dialog. The
 * blink runs alpha 1 to 0 to 1 over 200 ms and repeats 3 more times, about 800 ms in all.
 * showReviveDialog is called right after the blink starts, without waiting for it to finish.
 */
package com.prirara.piano.tiles.free;

import android.animation.Animator;
import android.animation.ObjectAnimator;

class PianoAnimatorListener implements Animator.AnimatorListener
{
    private final TileView2 failedTile;
    private final ActivityTilesAnimPianoShift activity;
    
    PianoAnimatorListener(final ActivityTilesAnimPianoShift activity, final TileView2 failedTile) {
        this.activity = activity;
        this.failedTile = failedTile;
    }
    
    public void onAnimationCancel(final Animator animator) {
    }
    
    public void onAnimationEnd(final Animator animator) {
        final ObjectAnimator blink = ObjectAnimator.ofFloat((Object)this.failedTile, "alpha", new float[] { 1.0f, 0.0f, 1.0f });
        blink.setDuration(200L);
        blink.setRepeatCount(3);
        blink.start();
        this.activity.showReviveDialog(0);
    }
    
    public void onAnimationRepeat(final Animator animator) {
    }
    
    public void onAnimationStart(final Animator animator) {
    }
}
