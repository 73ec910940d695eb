package com.prirara.piano.tiles.free;

import android.animation.Animator;

/**
 * When the revived board has slid back up, turns the missed tile into the start tile that resumes
 * the run.
 */
class ReviveAnimatorListener implements Animator.AnimatorListener {
    final ActivityTilesAnimDrop drop;
    final TileView2 tile;

    ReviveAnimatorListener(ActivityTilesAnimDrop drop, TileView2 tile) {
        this.drop = drop;
        this.tile = tile;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The tile must still be in the list when the slide ends, since indexOf returns -1
        // otherwise.
        ActivityTilesAnimDrop.replaceWithStartTile(drop, drop.tiles.indexOf(tile));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
