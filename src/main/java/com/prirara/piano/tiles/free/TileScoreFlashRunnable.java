/*
 * Starts one icon's animation and, on the last icon, adds a floating score label. Each run plays
 * the given AnimationSet on its image view. Only when index + 1 equals count does it add a red,
 * bold 18sp "+count" label to the container and loop a rise-and-fade on it. So in a series with
 * indexes 0 to count - 1, only the last run shows the label.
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

class TileScoreFlashRunnable implements Runnable {

    public void run() {
        imageView.startAnimation(animation);
        if(index + 1 == count) {
            TextView scoreText = new TextView(activity);
            scoreText.setGravity(Gravity.CENTER);
            scoreText.setTextColor(Color.RED);
            scoreText.setTextSize(18F);
            StringBuilder builder = new StringBuilder();
            // The label shows the total, e.g. a count of 5 gives "+5".
            String s = builder.append("+").append(String.valueOf(count)).toString();
            scoreText.setText(s);
            // In the 100 by 100 pixel box, leftMargin centers it horizontally and topMargin puts
            // its top at 0.6 of the screen height. Example: 1080 by 1920 gives left 490 and top
            // 960 + 192 = 1152.
            android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(100, 100);
            int halfHeight = activity.screenHeight / 2;
            params.topMargin = activity.screenHeight / 10 + halfHeight;
            params.leftMargin = activity.screenWidth / 2 - 50;
            container.addView(scoreText, params);
            AnimationSet floatSet = new AnimationSet(true);
            // Moves the label 100 pixels up while alpha rises from 0 to 1, both over 2 seconds
            // after a 200 ms delay.
            TranslateAnimation rise = new TranslateAnimation(0.0F, 0.0F, 0.0F, -100F);
            AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
            fadeIn.setDuration(2000L);
            rise.setDuration(2000L);
            rise.setStartOffset(200L);
            fadeIn.setStartOffset(200L);
            // Loops the rise and fade forever; the label is never removed here.
            fadeIn.setRepeatCount(Animation.INFINITE);
            rise.setRepeatCount(Animation.INFINITE);
            floatSet.addAnimation(rise);
            floatSet.addAnimation(fadeIn);
            scoreText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            scoreText.startAnimation(floatSet);
        }
    }

    final ImageView imageView;
    final AnimationSet animation;
    final int index;
    final int count;
    final FrameLayout container;
    final ActivityTilesAnimPiano activity;

    TileScoreFlashRunnable(ActivityTilesAnimPiano pianoActivity, ImageView view, AnimationSet animationSet, int iconIndex, int total, FrameLayout layout) {
        activity = pianoActivity;
        imageView = view;
        animation = animationSet;
        index = iconIndex;
        count = total;
        container = layout;
    }
}
