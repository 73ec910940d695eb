/*
 * Removes the given text view from the owning listener's activity tileLayer when run, so the
 * removal can be posted to the UI thread.
 */
package com.prirara.piano.tiles.free;

import android.widget.TextView;

class TextViewRemovalRunnable implements Runnable {
    final TileAnimationUpdateListener owner;
    final TextView view;

    TextViewRemovalRunnable(TileAnimationUpdateListener tileAnimationUpdateListener, TextView textView) {
        this.owner = tileAnimationUpdateListener;
        this.view = textView;
    }

    public void run() {
        this.owner.activity.tileLayer.removeView(this.view);
    }
}
