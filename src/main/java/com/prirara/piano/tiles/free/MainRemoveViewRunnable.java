/*
 * Removes the given text view from the activity's scoreBar when run, so the removal can be posted
 * to the UI thread or delayed.
 */
package com.prirara.piano.tiles.free;

import android.widget.TextView;

class MainRemoveViewRunnable implements Runnable {
    final EndlessTilesNotifier owner;
    final TextView view;

    MainRemoveViewRunnable(EndlessTilesNotifier endlessTilesNotifier, TextView textView) {
        this.owner = endlessTilesNotifier;
        this.view = textView;
    }

    public void run() {
        this.owner.activity.scoreBar.removeView(this.view);
    }
}
