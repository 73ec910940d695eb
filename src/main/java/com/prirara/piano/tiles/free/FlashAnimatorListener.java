/*
 * When the animation it listens to ends, blinks the missed tile and asks the activity for the
 * revive dialog; the other callbacks do nothing.
 */
package com.prirara.piano.tiles.free;

import android.animation.Animator;
import android.animation.ObjectAnimator;

class FlashAnimatorListener implements Animator.AnimatorListener {
	final TileView2 tile;
	final ActivityTilesAnimPianoShift_Lock activity;
	
	FlashAnimatorListener (ActivityTilesAnimPianoShift_Lock lock, TileView2 missedTile) {
       activity=lock;
       tile=missedTile;
 }
	public void onAnimationCancel(Animator animator) {
		
	}
   public void onAnimationEnd(Animator animator) {
	   ObjectAnimator  aniFade =
		        ObjectAnimator.ofFloat(tile, "alpha",
		                new float[]{1f, 0f, 1f});
		    aniFade.setDuration(200);
		    // A repeat count of 3 gives four 200 ms cycles of alpha 1 to 0 to 1, about 800 ms; the
		    // dialog is requested at once, not after the blink.
		    aniFade.setRepeatCount(3);
		    aniFade.start();
		    activity.showReviveDialog(0);
   }
 public void onAnimationRepeat(Animator animator) {
	 
 }
public void onAnimationStart(Animator animator) {
	
}
}
