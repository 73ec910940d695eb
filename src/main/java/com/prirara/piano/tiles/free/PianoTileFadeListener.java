/*
 * When a tile's animation ends, blinks that tile and opens the piano activity's revive dialog with
 * argument 0.
 */
package com.prirara.piano.tiles.free;

import android.animation.Animator;
import android.animation.ObjectAnimator;

class PianoTileFadeListener implements Animator.AnimatorListener {
    final ActivityTilesAnimPiano piano;
    final TileView2 tile;

    PianoTileFadeListener(ActivityTilesAnimPiano piano, TileView2 tile) {
        this.piano = piano;
        this.tile = tile;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // Alpha goes 1 to 0 to 1 in 200 ms; three repeats make four blinks, about 800 ms, running
        // while the dialog opens.
        ObjectAnimator blink = ObjectAnimator.ofFloat(tile, "alpha",
                new float[]{1.0f, 0.0f, 1.0f});
        blink.setDuration(200);
        blink.setRepeatCount(3);
        blink.start();
        piano.showReviveDialog(0);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
