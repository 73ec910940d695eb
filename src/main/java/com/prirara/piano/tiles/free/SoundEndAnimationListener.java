/*
 * Gives an animation a sound cue at its end. The constructor keeps no reference to the activity,
 * and the start and repeat callbacks do nothing.
 */
package com.prirara.piano.tiles.free;

import android.view.animation.Animation;

/**
 * Calls playSound(8) when the animation ends.
 */
class SoundEndAnimationListener implements Animation.AnimationListener {
    SoundEndAnimationListener(ActivityTilesAnimPianoShift_Lock activity) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        MyiApplication.playSound(8);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
