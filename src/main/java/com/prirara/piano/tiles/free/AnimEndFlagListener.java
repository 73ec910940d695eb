/*
 * Records in a private flag that an animation has ended, setting it at most once. Nothing in this
 * class reads the flag.
 */
package com.prirara.piano.tiles.free;

import android.view.animation.Animation;

class AnimEndFlagListener implements Animation.AnimationListener {
    private boolean animationEnded = false;
    /**
     * The handler argument is not stored.
     */
    AnimEndFlagListener(LoadingTileAnimHandler handler) {

    }

    public void onAnimationEnd(Animation animation) {
        if(!animationEnded){
            animationEnded = true;
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
