/*
 * Removes one text view from the tile layer of the piano activity held by the owning
 * TileRiseUpdateListener.
 */
package com.prirara.piano.tiles.free;

import android.widget.TextView;

class ViewRemover2 implements Runnable {
    final TileRiseUpdateListener owner;
    final TextView view;

    ViewRemover2(TileRiseUpdateListener owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.piano.tileLayer.removeView(view);
    }

}
