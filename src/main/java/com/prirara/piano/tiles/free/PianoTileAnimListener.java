/*
 * Handles the end of one tile's animation on the piano screen. A kind-1 tile leaves the tile layer
 * and activeTiles, under that list's lock, and a new row is spawned when the tile is not active.
 * For any other tile, the first end while gameStarted is set clears the flag and shifts the tiles
 * up.
 */
package com.prirara.piano.tiles.free;

import android.animation.Animator;

class PianoTileAnimListener implements android.animation.Animator.AnimatorListener {

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        if(tile.kind == 1) {
            activity.tileLayer.removeView(tile);
            synchronized (activity.activeTiles) {
                activity.activeTiles.remove(tile);
            }
            if(!tile.active)
                activity.spawnNextRow();
        } else if(activity.gameStarted) {
            // Clearing the flag before the shift means later animation ends of non-kind-1 tiles
            // skip the shift.
            activity.gameStarted = false;
                ActivityTilesAnimPiano.shiftTilesUp(activity, tile);
        }
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    final TileView2 tile;
    final ActivityTilesAnimPiano activity;

    PianoTileAnimListener(ActivityTilesAnimPiano pianoActivity, TileView2 tileView) {
        activity = pianoActivity;
        tile = tileView;
    }
}
