/*
 * Handles the end of one tile's fall. A kind 1 tile is removed from the layer and the tiles list,
 * and a new tile is spawned. Any other tile, while the game is started, stops the game and shifts
 * the tiles up. Cancel, repeat and start do nothing.
 */
package com.prirara.piano.tiles.free;

import android.animation.Animator;

final class TileAnimationEndListener implements Animator.AnimatorListener {

    final ActivityTilesAnimPianoShift activity;
    final TileView2 tile;

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (tile.kind == 1) {
            activity.tileLayer.removeView(tile);
            // locked on tiles itself, so the removal cannot interleave with other code
            // holding that lock
            synchronized (activity.tiles) {
                activity.tiles.remove(tile);
            }
            activity.spawnTile();
        } else if (activity.gameStarted) {
            // gameStarted is cleared before the shift, so another tile ending later does not call
            // shiftTilesUp again.
            activity.gameStarted = false;
            ActivityTilesAnimPianoShift.shiftTilesUp(activity, tile);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    TileAnimationEndListener(ActivityTilesAnimPianoShift shift, TileView2 tileView) {
        activity = shift;
        tile = tileView;
    }
}
