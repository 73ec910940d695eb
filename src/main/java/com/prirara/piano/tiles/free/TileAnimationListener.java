package com.prirara.piano.tiles.free;

import android.view.animation.Animation;

/**
 * When a tile's fall reaches the bottom of the screen, takes the tile off the board; without
 * this the tile would jump back to where its animation began.
 */
class TileAnimationListener implements Animation.AnimationListener {
    final ActivityTilesAnimOffset offset;
    final TileView tile;

    TileAnimationListener(ActivityTilesAnimOffset offset, TileView tile) {
        this.offset = offset;
        this.tile = tile;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The tile leaves both the view and the list only when its fall ends.
        offset.touchLayer.removeView(tile);
        // The list is locked on itself, so every other access must synchronize on the same list.
        synchronized (offset.tilesOnScreen) {
            offset.tilesOnScreen.remove(tile);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
