package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

class CountdownRunnable3 implements Runnable {
    final ActivityTilesAnimClsssicGut activity;
    final int[] counter;
    final TextView counterView;
    final Handler handler;
    final boolean[] finished;
    final Dialog dialog;

    CountdownRunnable3(ActivityTilesAnimClsssicGut gut, int[] countdown, TextView view, Handler handler, boolean[] finishedFlag, Dialog dialog) {
        this.activity=gut;
        this.counter=countdown;
        this.counterView=view;
        this.handler=handler;
        this.finished=finishedFlag;
        this.dialog=dialog;
    }

    @Override
    public void run() {
        // Each run decrements the count by one; reaching zero stops rescheduling.
        counter[0]--; // Decrement countdown counter

        if (counter[0] == 0) {
            // Countdown finished, show game over dialog
            if (!finished[0] && !activity.reviving) {
                dialog.dismiss(); // Dismiss countdown dialog
                activity.showGameOverDialog(); // Show game over dialog
            }
        } else if (!activity.reviving) {
            // Continue countdown and update UI on UI thread
            activity.runOnUiThread(new CountdownTextUpdater3(this));
            // Schedule next run after 1 second delay
            handler.postDelayed(this, 1000);
        }
    }
}
