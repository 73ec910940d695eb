package com.prirara.piano.tiles.free;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Keeps the hold overlay of a pressed hold tile following the tile and awards the hold bonus once
 * the overlay meets the tile's top.
 */
class TileRiseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   final ActivityTilesAnimPiano piano;
   final TileView2 tile;

   TileRiseUpdateListener(ActivityTilesAnimPiano piano, TileView2 tile) {
      this.piano = piano;
      this.tile = tile;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      // Acts only while kind is 1, count is 1, the tile is not pressed and the overlay still
      // exists; clearing topRing below stops later updates.
      if(this.tile.kind == 1 && this.tile.count == 1 && !this.tile.pressed && this.tile.topRing != null) {
         int[] location = new int[2];
         this.tile.getLocationOnScreen(location);
         FrameLayout.LayoutParams overlayParams = (FrameLayout.LayoutParams)this.tile.topRing.getLayoutParams();
         // Keeps the overlay's bottom one textSpacing below the tile's bottom on screen.
         overlayParams.bottomMargin = this.piano.screenHeight - (location[1] + this.tile.getHeight() + this.piano.textSpacing);
         this.piano.tileLayer.updateViewLayout(this.tile.topRing, overlayParams);
         // The hold is complete when the overlay's top is within half a tile width of the tile's top.
         if(Math.abs(overlayParams.topMargin - location[1]) < this.piano.tileWidth / 2) {
            this.tile.removeView(this.tile.findViewWithTag("topring"));
            this.tile.ring.clearAnimation();
            this.piano.tileLayer.removeView(this.tile.ring);
            this.piano.tileLayer.removeView(this.tile.topRing);
            this.tile.topRing = null;
            TextView bonusLabel = new TextView(this.piano);
            bonusLabel.setGravity(Gravity.CENTER);
            bonusLabel.setTextColor(Color.GREEN);
            bonusLabel.setTextSize(20.0F);
            // For example, height 450 with tileHeight 200 gives ceil(2.25) = 3; a zero height
            // gives 0, which is raised to 1.
            int bonus = (int)Math.ceil((float)this.tile.getHeight() / this.piano.tileHeight);
            if (bonus == 0)
               bonus = 1;
            bonusLabel.setText(new StringBuilder("+").append(String.valueOf(bonus)).toString());
            // The bonus label shows even before the game has started; only the score waits for
            // gameStarted.
            if(this.piano.gameStarted) {
               this.piano.currentScore = this.piano.currentScore + bonus;
               this.piano.updateScoreText(this.piano.currentScore);
            }
            FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(this.piano.tileWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The label sits at the overlay's top, where the hold completed, and ViewRemover2
            // receives it after 100 ms.
            labelParams.topMargin = overlayParams.topMargin;
            labelParams.leftMargin = location[0];
            this.piano.tileLayer.addView(bonusLabel, labelParams);
            (new Handler()).postDelayed(new ViewRemover2(this, bonusLabel), 100L);
         }
      }
   }
}
