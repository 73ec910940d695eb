/*
 * Claims every touch on its view by returning true, so nothing else handles it.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

final class ResultTouchListener implements View.OnTouchListener {
   ResultTouchListener(ActivityTilesAnimPiano activity) {}

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      return true;
   }
}
