/*
 * Counts down once a second on a Handler, sharing the counter and a stopped flag with its creator
 * through one-element arrays. Each run decrements the counter; while it is nonzero and the result
 * screen is hidden, it posts a display update to the UI thread and reposts itself a second later.
 * At zero, unless stopped or results are shown, it dismisses the dialog and opens the game-over
 * dialog.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

/**
 * {@link Runnable} that counts down once per second and shows the game-over
 * dialog when the countdown reaches zero.
 */
class CountdownRunnable implements Runnable {
    final ActivityTilesAnimPiano piano;
    final int[] countdown;
    final TextView timerView;
    final Handler handler;
    final boolean[] stopped;
    final Dialog dialog;

    @Override
    public void run() {
        countdown[0] = countdown[0] - 1;
        // Only exact zero ends it: from 3, runs leave 2, 1, then 0.
        if (countdown[0] != 0) {
            if (!piano.isResultShown) { //成绩界面未显示，则每秒继续倒数
                piano.runOnUiThread(new CountdownHolderRunnable(this));
                handler.postDelayed(this, 1000);
            }
        } else {

            if (!stopped[0]) {
                if (!piano.isResultShown) { //成绩界面未显示，倒数finish才显示显示
                    dialog.dismiss();
                    piano.showGameOverDialog();
                    Log.d("abc", "pppppppppppppppppppp");
                }
            }
        }
    }

    CountdownRunnable(ActivityTilesAnimPiano piano, int[] countdown, TextView timerView, Handler handler, boolean[] stopped, Dialog dialog) {
        this.piano = piano;
        this.countdown = countdown;
        this.timerView = timerView;
        this.handler = handler;
        this.stopped = stopped;
        this.dialog = dialog;
    }
}
