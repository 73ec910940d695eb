/*
 * When a tile's drop animation ends, takes the tile off the game root and out of the activeTiles
 * list, then asks the drop activity to spawn a new tile.
 */
package com.prirara.piano.tiles.free;

import android.animation.Animator;

class DropAnimatorEndListener implements Animator.AnimatorListener {
   final ActivityTiles2TouDrop drop;
   final TileView2 view;

   DropAnimatorEndListener(ActivityTiles2TouDrop drop, TileView2 view) {
      this.drop = drop;
      this.view = view;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      this.drop.gameRoot.removeView(this.view);
      // The removal holds the list's own monitor, so it does not interleave with other code that
      // locks the same list.
      synchronized(this.drop.activeTiles) {
         this.drop.activeTiles.remove(this.view);
      }

      // spawnTile(true) runs after the removal, so the finished tile is no longer in the list when
      // the next one is made.
      this.drop.spawnTile(true);
   }

   @Override
   public void onAnimationRepeat(Animator animator) {
   }

   @Override
   public void onAnimationStart(Animator animator) {
   }
}
