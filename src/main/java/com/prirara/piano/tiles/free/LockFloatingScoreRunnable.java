/*
 * Runs for one item of a batch of count items and starts the given animation set on that item's
 * image view. Only the last item also adds a floating red, bold "+count" label to the layout. The
 * label is 100 by 100 px, centred horizontally, and placed just over half a tile width from the
 * top. It rises and fades in.
 */
package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class LockFloatingScoreRunnable implements Runnable {
    final ActivityTilesAnimPianoShift_Lock lock;
    final ImageView view;
    final AnimationSet set;
    final int index;
    final int count;
    final FrameLayout layout;

    LockFloatingScoreRunnable(ActivityTilesAnimPianoShift_Lock lock, ImageView view, AnimationSet set, int index, int count, FrameLayout layout) {
        this.lock = lock;
        this.view = view;
        this.set = set;
        this.index = index;
        this.count = count;
        this.layout = layout;
    }

    @Override
    public void run() {
        this.view.startAnimation(this.set);
        // Only index count - 1 continues; for example index 4 with count 5 adds "+5".
        if (this.index + 1 != this.count) return;

        TextView scoreText = new TextView(this.lock);
        scoreText.setGravity(Gravity.CENTER);
        scoreText.setTextColor(Color.RED);
        scoreText.setTextSize(18.0f);
        scoreText.setText("+" + String.valueOf(this.count));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(100, 100);

        // With tileWidth 300 this is 150 + 30 = 180 px; integer division drops any remainders.
        layoutParams.topMargin = this.lock.tileWidth / 2 + this.lock.tileWidth / 10;
        // 50 is half the label's 100 px width, so the label's centre sits on the screen's centre.
        layoutParams.leftMargin = this.lock.screenWidth / 2 - 50;
        this.layout.addView(scoreText, layoutParams);
        // true makes both child animations share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        // Moves up 100 px over 2000 ms after a 200 ms offset, while alpha goes from 0 to 1 on the
        // same timing.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -100.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(2000L);
        translateAnimation.setDuration(2000L);
        translateAnimation.setStartOffset(200L);
        alphaAnimation.setStartOffset(200L);
        // Repeats forever, so the label keeps rising and fading in until removed.
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        scoreText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        scoreText.startAnimation(animationSet);

    }
}
