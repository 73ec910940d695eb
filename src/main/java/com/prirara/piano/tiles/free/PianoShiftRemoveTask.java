package com.prirara.piano.tiles.free;

import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Removes a countdown layout; on step 3 marks the game ready and briefly shows a label.
 */
class PianoShiftRemoveTask implements Runnable {
   final ActivityTilesAnimPianoShift activity;
   final LinearLayout layout;
   final int step;

   PianoShiftRemoveTask(ActivityTilesAnimPianoShift activity, LinearLayout layout, int step) {
      this.activity = activity;
      this.layout = layout;
      this.step = step;
   }

   @Override
   public void run() {
      this.activity.rootLayout.removeView(this.layout);
      // Only step 3 ends the countdown; other steps just remove their layout.
      if(this.step == 3) {
         this.activity.dialogShown = true;
         TextView label = new TextView(this.activity);
         // Gravity 1 centres horizontally; colour -65536 is opaque red.
         label.setGravity(1);
         label.setTextColor(-65536);
         label.setTextSize(25.0F);
         label.setText(this.activity.getString(R.string.endlesstiles));
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
         this.activity.scoreContainer.addView(label, params);
         (new Handler()).postDelayed(new RemoveTextViewTask2(this, label), 2000L);
      }

   }
}
