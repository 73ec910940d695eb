/*
 * Run once with a layout and a level. It always takes the layout off rootLayout. For level 3 it
 * also sets dialogShown and adds a red, centred label with the endlesstiles text to
 * scoreContainer. RemoveTextViewTask2 takes that label off again 2000 ms later.
 */
package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Removes the star row; at level 3 marks the game ready and briefly shows a label.
 */
class PianoShiftRemoveTask implements Runnable {
   final ActivityTilesAnimPianoShift activity;
   final LinearLayout layout;
   /**
    * Decides whether the extra step runs; only the value 3 triggers it.
    */
   final int level;

   PianoShiftRemoveTask(ActivityTilesAnimPianoShift activity, LinearLayout layout, int level) {
      this.activity = activity;
      this.layout = layout;
      this.level = level;
   }

   @Override
   public void run() {
      // This removal happens for every level, before the level check.
      this.activity.rootLayout.removeView(this.layout);
      // Only level 3 sets dialogShown; lower levels just remove their layout.
      if(this.level == 3) {
         this.activity.dialogShown = true;
         TextView label = new TextView(this.activity);
         label.setGravity(Gravity.CENTER_HORIZONTAL);
         label.setTextColor(Color.RED);
         label.setTextSize(25.0F);
         label.setText(this.activity.getString(R.string.endlesstiles));
         // MATCH_PARENT width with CENTER_HORIZONTAL gravity centres the text across the whole
         // container.
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         this.activity.scoreContainer.addView(label, params);
         (new Handler()).postDelayed(new RemoveTextViewTask2(this, label), 2000L);
      }

   }
}
