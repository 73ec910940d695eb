package com.prirara.piano.tiles.free;

import android.animation.Animator;

/**
 * End of a tile's fall on the shift screen of the synth instruments: a tapped tile leaves the
 * board and the next one is spawned; an untapped one reaching the bottom ends the run.
 */
class TileDropEndListener implements Animator.AnimatorListener {
    final ActivityTilesAnimClsssicGutShift shift;
    final TileView2 tile;

    TileDropEndListener(ActivityTilesAnimClsssicGutShift shift, TileView2 tile) {
        this.shift = shift;
        this.tile = tile;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // kind 1 marks a tapped tile.
        if (tile.kind == 1) {
            shift.tileLayer.removeView(tile);
            // Locks on tiles itself, as any other code touching this list must.
            synchronized (shift.tiles) {
                shift.tiles.remove(tile);
            }
            shift.spawnTile();
        } else if (shift.gameStarted) {
            // gameStarted is cleared first, so a later untapped tile reaching the bottom does not
            // shift the board again.
            shift.gameStarted = false;
            ActivityTilesAnimClsssicGutShift.shiftTilesUp(shift, tile);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
