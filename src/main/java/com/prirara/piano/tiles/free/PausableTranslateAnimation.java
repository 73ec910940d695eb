/*
 * Translate animation that can hold its place. While paused is set, each frame moves the start
 * time forward so the elapsed time stays at the value captured on the first paused frame.
 */
package com.prirara.piano.tiles.free;

import android.util.Log;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

public class PausableTranslateAnimation extends TranslateAnimation {

    public PausableTranslateAnimation(float fromXDelta, float toXDelta,
                                      float fromYDelta, float toYDelta)
    {
        super(fromXDelta, toXDelta, fromYDelta, toYDelta);
    }
    private boolean paused = false;
    public long mElapsedAtPause  = 0;
    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {
        // A stored value of 0 means not yet captured, so a pause at exactly 0 ms elapsed is
        // captured again on each frame.
        if (paused && mElapsedAtPause ==0) {
            mElapsedAtPause = currentTime - this.getStartTime();
            Log.d("abc", new StringBuilder("mElapsedAtPause================").append(mElapsedAtPause).toString());
        }
        if(paused)
            setStartTime(currentTime - mElapsedAtPause);
        return super.getTransformation(currentTime, outTransformation);
    }
}
