/*
 * Runnable posted by DropAnimUpdateListener that removes the "+N" label from the activity's
 * tileLayer. It reaches the activity through its owner.
 */
package com.prirara.piano.tiles.free;

import android.widget.TextView;

class DropRingRemoveTask implements Runnable {
    final DropAnimUpdateListener owner;
    final TextView view;
    DropRingRemoveTask(DropAnimUpdateListener owner,TextView view) {
        this.view=view;
        this.owner=owner;
    }
    public void run() {
        owner.activity.tileLayer.removeView(view);
    }
}
