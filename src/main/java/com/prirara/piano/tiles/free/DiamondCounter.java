/*
 * Runs a one-second ValueAnimator and, as its own update listener, writes each frame's animated
 * int back into the given TextView.
 */
package com.prirara.piano.tiles.free;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Counts a counter's text up from 0 to the number it shows.
 */
public class DiamondCounter implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Shared by every animator this instance starts, so a later animateCount call sends the
     * updates of earlier animators to the new view.
     */
    TextView view;

    public void animateCount(TextView view) {
        this.view = view;
        // The text must parse as an int, or parseInt throws before anything starts; a text of 5
        // counts through 0 up to 5.
        ValueAnimator animator = ValueAnimator.ofInt(0, Integer.parseInt(view.getText().toString()));
        animator.setDuration(1000);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.setText(String.valueOf(animation.getAnimatedValue()));
    }
}
