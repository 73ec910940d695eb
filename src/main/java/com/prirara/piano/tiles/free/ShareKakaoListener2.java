/*
 * Click listener whose onClick does nothing, so clicks have no effect.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

final class ShareKakaoListener2 implements View.OnClickListener {
   ShareKakaoListener2(ActivityTilesAnimPianoShift activity) {}

   @Override
   public void onClick(View v) {
   }
}
