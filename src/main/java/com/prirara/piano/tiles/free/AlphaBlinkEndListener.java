/*
 * When the animation it listens to ends, makes the tile view blink and asks the shift activity to
 * show its revive dialog. The other three callbacks do nothing.
 */
package com.prirara.piano.tiles.free;

import android.animation.Animator;
import android.animation.ObjectAnimator;

class AlphaBlinkEndListener implements Animator.AnimatorListener {
   final ActivityTilesAnimClsssicGutShift shift;
   final TileView2 view;

   AlphaBlinkEndListener(ActivityTilesAnimClsssicGutShift shift, TileView2 view) {
      this.shift = shift;
      this.view = view;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      // Alpha goes 1 to 0 to 1 in each cycle. At 200 ms per cycle with 3 repeats, the blink runs
      // four cycles, about 800 ms.
      ObjectAnimator blink = ObjectAnimator.ofFloat(this.view, "alpha", new float[]{1.0F, 0.0F, 1.0F});
      blink.setDuration(200L);
      blink.setRepeatCount(3);
      blink.start();
      // The dialog is requested right after start(), so it opens while the blink is still running.
      this.shift.showReviveDialog(0);
   }

   @Override
   public void onAnimationRepeat(Animator animator) {
   }

   @Override
   public void onAnimationStart(Animator animator) {
   }
}
