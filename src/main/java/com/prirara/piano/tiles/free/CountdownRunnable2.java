/*
 * Counts down a shared counter: each run decrements counter[0], and at zero it dismisses the
 * dialog and shows game over unless cancelled[0] is set. Otherwise, while reviveShown is false, it
 * posts TimerTextUpdater to the UI thread and reschedules itself one second later.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

class CountdownRunnable2 implements Runnable {
    final ActivityTilesAnimPianoShift activity;
    final int[] counter;
    final TextView label;
    final Handler handler;
    final boolean[] cancelled;
    final Dialog dialog;

    CountdownRunnable2(ActivityTilesAnimPianoShift activity, int[] counter, TextView label, Handler handler, boolean[] cancelled, Dialog dialog) {
        this.activity = activity;
        this.counter = counter;
        this.label = label;
        this.handler = handler;
        this.cancelled = cancelled;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        counter[0]--;
        // Example: a counter that starts at 5 reschedules on four runs and ends on the fifth.
        if (counter[0] == 0) {
            if (!cancelled[0]) {
                dialog.dismiss();
                activity.showGameOver();
            }
        } else if (!activity.reviveShown) {
            activity.runOnUiThread(new TimerTextUpdater(this));
            handler.postDelayed(this, 1000L);
        }
    }
}
