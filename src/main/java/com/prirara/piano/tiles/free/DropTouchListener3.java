/*
 * On a touch down, starts the drop game. It sets playing and started, sets the first tile to kind
 * 1, plays its notes and changes its background, then restarts every tile's fall. Each fall covers
 * the tile's remaining distance to the screen bottom. While fallSpeed is above 800, each tile
 * lowers fallSpeed by speedStep, so later tiles fall faster.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class DropTouchListener3 implements View.OnTouchListener {
   final ActivityTilesAnimDrop drop;

   DropTouchListener3(ActivityTilesAnimDrop drop) {
      this.drop = drop;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Only ACTION_DOWN acts; moves and ups are ignored.
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         this.drop.playing = true;
         this.drop.started = true;
         this.drop.tiles.get(0).kind = 1;
         ActivityTilesAnimDrop.playEffects(this.drop, drop.tiles.get(0).notes);
         this.drop.tiles.get(0).setBackgroundResource(R.drawable.tileshapedefaulttiped);

         for(int index = 0; index < this.drop.tiles.size(); ++index) {
            TileView2 tile = this.drop.tiles.get(index);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)tile.getLayoutParams();
            int distance;
            // Both branches equal screenHeight - topMargin. With screenHeight 1920, topMargin 500
            // gives 1420 and topMargin -300 gives 2220.
            if(params.topMargin >= 0) {
               distance = this.drop.screenHeight - params.topMargin;
            } else {
               distance = this.drop.screenHeight + Math.abs(params.topMargin);
            }

            int duration;
            // For example, fallSpeed 1000 with step 50 gives 950, 900, 850, 800, then 800 for the
            // rest. 850 with step 100 gives 750, since the check happens before subtracting.
            if(this.drop.fallSpeed > 800) {
               duration = this.drop.fallSpeed - this.drop.speedStep;
               this.drop.fallSpeed = duration;
            } else {
               duration = 800;
            }

            ActivityTilesAnimDrop.restartTileFall(this.drop, tile, distance, duration);
         }
      }

      // Returning false does not consume the event, so the view's own touch handling still runs.
      return false;
   }
}
