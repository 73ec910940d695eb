/*
 * Plays sound 8 each time a star's animation finishes; the constructor ignores its argument and
 * the other callbacks do nothing.
 */
package com.prirara.piano.tiles.free;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
	AnimationEndListener(StarBurstAnimator a) {
		
	}
	 public void  onAnimationEnd(Animation animation) {
		 MyiApplication.playSound(8);
	 }
	 public void onAnimationRepeat(Animation animation)  { }
	 public void onAnimationStart(Animation animation) {  }
}
