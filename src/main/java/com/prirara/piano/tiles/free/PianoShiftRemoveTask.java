package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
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
         label.setGravity(Gravity.CENTER_HORIZONTAL);
         label.setTextColor(Color.RED);
         label.setTextSize(25.0F);
         label.setText(this.activity.getString(R.string.endlesstiles));
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         this.activity.scoreContainer.addView(label, params);
         (new Handler()).postDelayed(new RemoveTextViewTask2(this, label), 2000L);
      }

   }
}
