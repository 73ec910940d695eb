/*
 * When run, removes its text view from the gameLayer of the activity reached through the
 * LockRingUpdateListener it was built with.
 */
package com.prirara.piano.tiles.free;

import android.widget.TextView;

class RemoveViewRunnable implements java.lang.Runnable {

    public void run() {
        listener.activity.gameLayer.removeView(textView);
    }

    final TextView textView;
    final LockRingUpdateListener listener;

    RemoveViewRunnable(LockRingUpdateListener lockRingUpdateListener, TextView view) {
        listener = lockRingUpdateListener;
        textView = view;
    }
}
