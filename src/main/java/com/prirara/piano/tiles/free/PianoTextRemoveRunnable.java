/*
 * Removes one text view from the tileLayer of the activity reached through its
 * TileDropUpdateListener owner. It keeps both references so it can run later from a handler.
 */
package com.prirara.piano.tiles.free;

import android.widget.TextView;

class PianoTextRemoveRunnable implements Runnable {
    final TextView view;
    final TileDropUpdateListener owner;

    PianoTextRemoveRunnable(TileDropUpdateListener updateListener, TextView textView) {
        this.owner = updateListener;
        this.view = textView;
    }

    @Override
    public void run() {
        this.owner.shift.tileLayer.removeView(this.view);
    }
}
