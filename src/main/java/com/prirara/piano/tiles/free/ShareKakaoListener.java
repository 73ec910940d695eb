/*
 * Click listener whose onClick does nothing, so clicks have no effect.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

final class ShareKakaoListener implements View.OnClickListener {
   ShareKakaoListener(ActivityTilesAnimClsssicGutShift a) {}

   @Override
   public void onClick(View v) {
   }
}
