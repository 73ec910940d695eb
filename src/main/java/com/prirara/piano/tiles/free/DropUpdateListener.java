/*
 * On each animation frame, resizes the ring child inside the tile view while the tile has kind 1,
 * count 1 and is not pressed. The ring's height and top margin then track where the tile is on
 * screen.
 */
package com.prirara.piano.tiles.free;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

class DropUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   final ActivityTiles2TouDrop drop;
   final TileView2 view;

   DropUpdateListener(ActivityTiles2TouDrop drop, TileView2 view) {
      this.drop = drop;
      this.view = view;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      if(this.view.kind == 1 && this.view.count == 1 && !this.view.pressed) {
         int[] location = new int[2];
         this.view.getLocationOnScreen(location);
         FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.view.topRing.getLayoutParams();
         // Height follows the tile's bottom on screen, less holdTop, plus ringOffset.
         params.height = location[1] + this.view.getHeight() - this.view.holdTop + this.drop.ringOffset;
         // Example: a 400 high tile with screen top 100, holdTop 50 and ringOffset 20 gives height
         // 470 and topMargin -70, clamped to 0. With screen top -300, the height is 70 and
         // topMargin is 330.
         params.topMargin = this.view.getHeight() - params.height;
         // Clamping keeps the ring from starting above the tile's top once it grows taller than
         // the tile.
         if(params.topMargin < 0) {
            params.topMargin = 0;
         }

         // The ring is laid out inside the tile view itself, not on a separate layer.
         this.view.updateViewLayout(this.view.topRing, params);
      }

   }
}
