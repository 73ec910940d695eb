package com.prirara.piano.tiles.free;

import android.animation.Animator;

/**
 * Cleans up once a tile's fall animation ends.
 */
class ShiftLockAnimatorListener implements Animator.AnimatorListener {
    final ActivityTilesAnimPianoShift_Lock activity;
    final TileView2 tile;

    ShiftLockAnimatorListener(ActivityTilesAnimPianoShift_Lock activity, TileView2 tile) {
        this.activity = activity;
        this.tile = tile;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Long tiles are removed from the layer and from tileViewList. tileViewList is locked
        // because other threads use it. A new tile is spawned if this one was not active.
        if (tile.kind == 1) {
            activity.gameLayer.removeView(tile);
            synchronized (activity.tileViewList) {
                activity.tileViewList.remove(tile);
            }
            if (!tile.active) {
                activity.addNextTile();
            }
        } else if (activity.isStarted) {
            activity.isStarted = false;
            ActivityTilesAnimPianoShift_Lock.shiftTilesForRevive(activity, tile);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
