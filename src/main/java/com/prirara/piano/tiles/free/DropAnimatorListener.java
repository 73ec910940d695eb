/*
 * Reacts when a tile's drop animation ends. A kind 1 tile is removed from the layer and from the
 * shared tile list, then the next tile is spawned. Any other tile that ends while the game is
 * playing stops the game and is passed to endTheGame.
 */
package com.prirara.piano.tiles.free;

import android.animation.Animator;

class DropAnimatorListener implements Animator.AnimatorListener {
    final ActivityTilesAnimDrop activity;
    final TileView2 tile;

    DropAnimatorListener(ActivityTilesAnimDrop act, TileView2 v) {
        this.activity=act;
        this.tile=v;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        if (this.tile.kind == 1) {
            this.activity.tileLayer.removeView(this.tile);
            // The list is edited while holding its own monitor, so any code that synchronizes on
            // the same list sees a consistent change.
            synchronized (this.activity.tiles) {
                this.activity.tiles.remove(this.tile);
            }
            this.activity.spawnNextTile();
        } else if (this.activity.playing) {
            // playing is cleared before endTheGame, so a later tile ending the same way does not
            // end the game a second time.
            this.activity.playing = false;
            this.activity.endTheGame(this.tile);
        }
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }
}
