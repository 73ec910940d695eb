/*
 * Plays sound 0 through MyiApplication.playSound when the attached animation ends. Start and
 * repeat do nothing.
 */
package com.prirara.piano.tiles.free;

import android.view.animation.Animation;

class ShiftAnimationEndListener implements Animation.AnimationListener {
    ShiftAnimationEndListener(ActivityTilesAnimPianoShift animationHost) {
    }

    public void onAnimationEnd(Animation animation) {
        MyiApplication.playSound(0);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
