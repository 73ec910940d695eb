package com.prirara.piano.tiles.free;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Shake of a counter or button that has run out; callers set the repeat count and start it.
 */
public class AnimationHelper {

    public static ObjectAnimator createAnimator(View view) {
        // Offsets in pixels: left, right, left, then back to rest, spread over the 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0F, -20.0F, 20.0F, -20.0F, 0.0F});
        animator.setDuration(300);
        return animator;
    }
}
