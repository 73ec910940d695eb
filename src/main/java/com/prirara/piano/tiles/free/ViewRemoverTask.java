/*
 * Removes the endless-mode text view from the score bar of the notifier's piano activity;
 * PianoEndlessNotifier posts it 2 s after adding the view.
 */
package com.prirara.piano.tiles.free;

import android.widget.TextView;

class ViewRemoverTask implements Runnable {
    final PianoEndlessNotifier owner;
    final TextView view;

    ViewRemoverTask(PianoEndlessNotifier owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.piano.scoreBar.removeView(view);
    }

}
