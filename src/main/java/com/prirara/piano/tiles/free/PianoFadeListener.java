/*
 * Animation listener for a fade on the piano screen; it reacts only to the end of the animation,
 * and its start and repeat callbacks are empty.
 */
package com.prirara.piano.tiles.free;

import android.view.animation.Animation;

class PianoFadeListener implements android.view.animation.Animation.AnimationListener {

    /**
     * When the fade finishes, sound 8 plays.
     */
    public void onAnimationEnd(Animation animation) {
        MyiApplication.playSound(8);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    PianoFadeListener(ActivityTilesAnimPiano activity) {
    }
}
