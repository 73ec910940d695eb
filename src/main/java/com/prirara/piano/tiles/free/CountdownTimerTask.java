/*
 * Ticks a countdown once per second through a handler, showing each value through
 * CountdownTextUpdater. At zero it dismisses the dialog and shows game over, unless the closed
 * flag is set or a revive is shown. The counter and the closed flag are one-element arrays, so the
 * creator sees the same values.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

class CountdownTimerTask implements Runnable {
   final ActivityTilesAnimPianoShift_Lock activity;
   final int[] counter;
   final TextView text;
   final Handler handler;
   final boolean[] closed;
   final Dialog dialog;

   CountdownTimerTask(ActivityTilesAnimPianoShift_Lock activity, int[] counter, TextView text, Handler handler, boolean[] closed, Dialog dialog) {
      this.activity = activity;
      this.counter = counter;
      this.text = text;
      this.handler = handler;
      this.closed = closed;
      this.dialog = dialog;
   }

   @Override
   public void run() {
      // The counter is decremented before the check. A start value of 3 shows 2, then 1, then ends
      // on the third run.
      --this.counter[0];
      if(this.counter[0] != 0) {
         // Once reviveShown is true, the task stops reposting itself and the countdown ends
         // without a game over.
         if(!this.activity.reviveShown) {
            this.activity.runOnUiThread(new CountdownTextUpdater(this));
            this.handler.postDelayed(this, 1000L);
         }
      } else if(!this.closed[0]) {
         if(!this.activity.reviveShown) {
            this.dialog.dismiss();
            this.activity.showGameOver();
         }
      }
   }
}
