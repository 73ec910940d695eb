/*
 * Claims every touch on its view by returning true, so the view's own touch handling never runs.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

final class GutTouchConsumer implements View.OnTouchListener {
   GutTouchConsumer(ActivityTilesAnimClsssicGut a) {}

   @Override
   public boolean onTouch(View v, MotionEvent m) {
      return true;
   }
}
