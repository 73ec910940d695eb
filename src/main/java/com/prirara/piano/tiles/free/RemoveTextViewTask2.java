/*
 * Used by PianoShiftRemoveTask to take the level-3 label back off the activity's scoreContainer,
 * two seconds after it is added.
 */
package com.prirara.piano.tiles.free;

import android.widget.TextView;

class RemoveTextViewTask2 implements Runnable {
   final PianoShiftRemoveTask host;
   final TextView label;

   RemoveTextViewTask2(PianoShiftRemoveTask host, TextView label) {
      this.host = host;
      this.label = label;
   }

   @Override
   public void run() {
      this.host.activity.scoreContainer.removeView(this.label);
   }
}
