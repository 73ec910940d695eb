/*
 * On each animation frame, pulls a held tile's top ring down on the game layer by setting its
 * bottom margin from the tile's screen position. When the ring's top margin comes within half a
 * tile width of the tile's screen top, it removes the ring views and awards a bonus based on the
 * tile's height. It then shows a green "+N" label there and passes the label to RemoveViewRunnable
 * after 100 ms. Only tiles with kind 1 and count 1 that are not pressed are handled.
 */
package com.prirara.piano.tiles.free;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

class LockRingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   final ActivityTilesAnimPianoShift_Lock activity;
   final TileView2 view;

   LockRingUpdateListener(ActivityTilesAnimPianoShift_Lock activity, TileView2 view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      if(this.view.kind == 1 && this.view.count == 1 && !this.view.pressed) {
         int[] location = new int[2];
         this.view.getLocationOnScreen(location);
         // topRing is set to null when the bonus is given, so later frames skip this block.
         if(this.view.topRing != null) {
            FrameLayout.LayoutParams ringParams = (FrameLayout.LayoutParams)this.view.topRing.getLayoutParams();
            // The ring's bottom is placed unitSize below the tile's bottom. Example: screenHeight
            // 1920, tile top 600, height 300 and unitSize 40 give 1920 - 940 = 980.
            ringParams.bottomMargin = this.activity.screenHeight - (location[1] + this.view.getHeight() + this.activity.unitSize);
            this.activity.gameLayer.updateViewLayout(this.view.topRing, ringParams);
            // Example: with tileWidth 270, a ring topMargin of 610 against a tile top of 600
            // differs by 10, which is below 135, so the ring is collected.
            if(Math.abs(ringParams.topMargin - location[1]) < this.activity.tileWidth / 2) {
               // Three things are removed: the "topring" child inside the tile, and the ring and
               // topRing views on the game layer.
               this.view.removeView(this.view.findViewWithTag("topring"));
               this.view.ring.clearAnimation();
               this.activity.gameLayer.removeView(this.view.ring);
               this.activity.gameLayer.removeView(this.view.topRing);
               this.view.topRing = null;
               TextView bonusLabel = new TextView(this.activity);
               bonusLabel.setGravity(Gravity.CENTER);
               bonusLabel.setTextColor(Color.GREEN);
               bonusLabel.setTextSize(20.0F);
               // Rounded up: a 350 high tile with min height 100 gives 4.
               int bonus = (int)Math.ceil((float)this.view.getHeight() / this.activity.tileMinHeight);
               // A zero-height tile would give 0; this guard makes the label read +1 instead.
               if (bonus == 0)
                  bonus = 1;
               bonusLabel.setText(new StringBuilder("+").append(String.valueOf(bonus)).toString());
               // The label is shown even before the game starts, but score and counter change only
               // when isStarted is true.
               if(this.activity.isStarted) {
                  this.activity.score = this.activity.score + bonus;
                  this.activity.updateCounter(this.activity.score);
               }

               FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(this.activity.tileWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
               // The label sits at the ring's last top margin and at the tile's screen x, with the
               // tile's width.
               labelParams.topMargin = ringParams.topMargin;
               labelParams.leftMargin = location[0];
               this.activity.gameLayer.addView(bonusLabel, labelParams);
               (new Handler()).postDelayed(new RemoveViewRunnable(this, bonusLabel), 100L);
            }
         }
      }

   }
}
