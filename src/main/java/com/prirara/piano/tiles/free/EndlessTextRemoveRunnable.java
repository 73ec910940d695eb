/*
 * Removes one text view from the score container reached through its owning ShiftTextRunnable,
 * which posts it 2000 ms after adding that banner.
 */
package com.prirara.piano.tiles.free;

import android.widget.TextView;

class EndlessTextRemoveRunnable implements Runnable {
    final TextView view;
    final ShiftTextRunnable owner;

    EndlessTextRemoveRunnable(ShiftTextRunnable shiftTextRunnable, TextView textView) {
        this.owner = shiftTextRunnable;
        this.view = textView;
    }

    @Override
    public void run() {
        this.owner.shift.scoreContainer.removeView(this.view);
    }
}
