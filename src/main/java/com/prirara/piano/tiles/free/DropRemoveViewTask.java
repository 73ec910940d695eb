/*
 * Runnable that, when run, removes the given text view from the activity's hudLayer. It keeps no
 * other state.
 */
package com.prirara.piano.tiles.free;

import android.widget.TextView;

class DropRemoveViewTask implements Runnable {
    final ActivityTilesAnimDrop activity;
    final TextView view;

    DropRemoveViewTask(ActivityTilesAnimDrop activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    public void run() {
        this.activity.hudLayer.removeView(this.view);
    }
}
