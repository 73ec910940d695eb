/*
 * Ticks a revive countdown once a second through a Handler, sharing one-element arrays for the
 * remaining count and the cancel flag with the listener that can stop it.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

class CountdownTimer implements Runnable {
    final ActivityTilesAnimClsssicGutShift shift;
    final int[] remaining;
    final TextView timerView;
    final Handler handler;
    final boolean[] cancelled;
    final Dialog dialog;

    CountdownTimer(ActivityTilesAnimClsssicGutShift activity, int[] remaining, TextView timerView, Handler handler, boolean[] cancelled, Dialog dialog) {
        this.shift = activity;
        this.remaining = remaining;
        this.timerView = timerView;
        this.handler = handler;
        this.cancelled = cancelled;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Decrements before testing, so a start value of 3 shows 2, then 1, and ends on the third
        // tick.
        remaining[0]--;
        if (remaining[0] != 0) {
            // Once reviveShown is set, the chain stops: there is no text update and no further
            // post.
            if (!shift.reviveShown) {
                shift.runOnUiThread(new CountdownTextUpdater2(this));
                handler.postDelayed(this, 1000);
            }
        } else if (!cancelled[0] && !shift.reviveShown) {
            dialog.dismiss();
            shift.showGameOver();
        }
    }

}
