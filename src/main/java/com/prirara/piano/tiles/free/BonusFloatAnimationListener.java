/*
 * Runs on every frame of a tile's animation and, for an unpressed tile with kind 1 and count 1,
 * keeps the tile's topRing pinned below the tile's current screen position. Once the ring's top
 * margin comes within half a tile width of the tile's top, it removes the ring views, shows a
 * green "+N" label where the ring was (N is the tile's height in tile heights), adds N to the
 * score while the game is started, and posts RemoveTextViewTask with the label 100 ms later.
 */
package com.prirara.piano.tiles.free;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

class BonusFloatAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final ActivityTilesAnimPianoShift activity;
    final TileView2 tile;

    BonusFloatAnimationListener(ActivityTilesAnimPianoShift activity, TileView2 tile) {
        this.activity = activity;
        this.tile = tile;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Any other tile, or one already pressed, returns here on every frame and gets no ring and
        // no bonus.
        if (tile.kind != 1 || tile.count != 1 || tile.pressed) {
            return;
        }
        int[] location = new int[2];
        tile.getLocationOnScreen(location);
        // topRing is set to null once the bonus is shown, so later frames of this tile stop here
        // and the bonus is granted once unless topRing is set again.
        if (tile.topRing == null) {
            return;
        }
        FrameLayout.LayoutParams topRingParams = (FrameLayout.LayoutParams) tile.topRing.getLayoutParams();
        // Example: with screenHeight 1920, tile top 1000, height 300 and smallMargin 20, this
        // gives 1920 - 1320 = 600.
        topRingParams.bottomMargin = activity.screenHeight - (location[1] + tile.getHeight() + activity.smallMargin);
        activity.tileLayer.updateViewLayout(tile.topRing, topRingParams);
        // Example: with tileWidth 200, the bonus waits until topMargin and the tile's top differ
        // by less than 100 pixels.
        if (Math.abs(topRingParams.topMargin - location[1]) >= activity.tileWidth / 2) {
            return;
        }
        tile.removeView(tile.findViewWithTag("topring"));
        tile.ring.clearAnimation();
        activity.tileLayer.removeView(tile.ring);
        activity.tileLayer.removeView(tile.topRing);
        tile.topRing = null;
        TextView textView = new TextView(activity);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GREEN);
        textView.setTextSize(20.0f);
        // Rounded up: 350/100 gives 4. The result is at least 1.
        int heightInTiles = (int) Math.ceil((float) tile.getHeight() / activity.tileHeight);
        if (heightInTiles == 0) {
            heightInTiles = 1;
        }
        textView.setText(new StringBuilder("+").append(String.valueOf(heightInTiles)).toString());
        // The label is shown even when the game has not started; only the score change is skipped.
        if (activity.gameStarted) {
            activity.score = heightInTiles + activity.score;
            ActivityTilesAnimPianoShift.showScore(activity, activity.score);
        }
        FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams(activity.tileWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.topMargin = topRingParams.topMargin;
        textViewParams.leftMargin = location[0];
        activity.tileLayer.addView(textView, textViewParams);
        new Handler().postDelayed(new RemoveTextViewTask(this, textView), 100L);
    }
}
