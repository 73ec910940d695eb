/*
 * Animates one star per message on the loading screen. It advances the shared starIndex, picks a
 * random angle and one of the first five fallingStarIds, and sets a rotated copy of that bitmap on
 * the chosen view. It then slides the view off the screen along that angle, with
 * AnimEndFlagListener attached for the animation's events.
 */
package com.prirara.piano.tiles.free;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Each message launches one falling-star image from the pool of seven image views in starViews.
 */
class LoadingTileAnimHandler extends Handler {
    final LoadingActivity activity;

    LoadingTileAnimHandler(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // starIndex cycles 0 through 6, so starViews must hold at least seven views.
        this.activity.starIndex++;
        if (this.activity.starIndex > 6) {
            this.activity.starIndex = 0;
        }
        // The angle is 30 to 59 degrees, since nextInt(30) returns 0 to 29; the image is rotated
        // by its negative.
        int angle = this.activity.random.nextInt(30) + 30;
        Bitmap starBitmap = BitmapFactory.decodeResource(this.activity.getResources(), this.activity.fallingStarIds[this.activity.random.nextInt(5)]);
        ((NonClickableImageView) this.activity.starViews.get(this.activity.starIndex)).setImageBitmap(this.activity.scaleAndRotate(starBitmap, starBitmap.getWidth(), starBitmap.getHeight(), (float) (-angle)));
        // move the star 5000px along the direction given by its rotation angle
        int dx = (int) -(Math.cos(((double) angle) * 0.017453292519943295d) * 5000.0d);
        // The constant converts degrees to radians. For angle 45, dx = -(0.7071 × 5000) = -3535
        // and dy = 3535, so the star travels left and down.
        int dy = (int) (Math.sin(((double) angle) * 0.017453292519943295d) * 5000.0d);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) dx, 0.0f, (float) dy);
        // Durations are whole seconds from 1 to 8, since nextInt(8) gives 0 to 7.
        translateAnimation.setDuration((long) ((this.activity.random.nextInt(8) + 1) * 1000));
        // Fill-after keeps the star at its end position once the animation stops, instead of
        // snapping back to the start.
        translateAnimation.setFillAfter(true);
        translateAnimation.setFillEnabled(true);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        ((NonClickableImageView) this.activity.starViews.get(this.activity.starIndex)).startAnimation(animationSet);
        animationSet.setAnimationListener(new AnimEndFlagListener(this));
    }
}
