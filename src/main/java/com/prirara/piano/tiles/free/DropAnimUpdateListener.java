/*
 * Runs on every frame of a tile's drop animation and tracks a held long tile. Each frame, it
 * stretches the tile's top ring to follow the tile down. When the ring's top margin comes within
 * half a tile width of the tile's screen top, it removes the ring views and shows a green "+N"
 * label above the ring. While playing, it also adds N to the score. DropRingRemoveTask removes the
 * label 100 ms later.
 */
package com.prirara.piano.tiles.free;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

class DropAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ActivityTilesAnimDrop activity;
    final TileView2 tile;
    DropAnimUpdateListener(ActivityTilesAnimDrop act, TileView2 v) {
        this.activity=act;
        this.tile=v;
    }
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Only a kind 1 tile with count 1 that is not pressed is handled; every other tile ignores
        // all frames.
        if (tile.kind == 1 && tile.count == 1 && !tile.pressed) {
            int[] pos = new int[2];
            tile.getLocationOnScreen(pos);
            if (tile.topRing != null) {
                FrameLayout.LayoutParams ringLayoutParams = (FrameLayout.LayoutParams) tile.topRing.getLayoutParams();
                // Stretches the ring down to the bottom of the tile, minus holdTop.
                ringLayoutParams.height = (pos[1] + tile.getHeight()) - tile.holdTop;
                activity.tileLayer.updateViewLayout(tile.topRing, ringLayoutParams);
                // This finishing block runs once per tile: it sets topRing to null, so the null
                // check above skips all later frames.
                if (Math.abs(ringLayoutParams.topMargin - pos[1]) < activity.tileWidth / 2) {
                    tile.removeView(tile.findViewWithTag("topring"));
                    tile.ring.clearAnimation();
                    activity.tileLayer.removeView(tile.ring);
                    activity.tileLayer.removeView(tile.topRing);
                    tile.topRing = null;
                    TextView scoreText = new TextView(activity);
                    scoreText.setGravity(Gravity.CENTER);
                    scoreText.setTextColor(Color.GREEN);
                    scoreText.setTextSize(20.0F);
                    // The bonus is the number of minTileHeight units in the tile height, rounded
                    // up; for example, 300 / 100 gives 3. A result of 0 is raised to 1, so even a
                    // very short tile scores.
                    int lineBonus = (int) Math.ceil(tile.getHeight() / activity.minTileHeight);
                    if (lineBonus == 0) {
                        lineBonus = 1;
                    }
                    scoreText.setText("+" + String.valueOf(lineBonus));
                    if (activity.playing) {
                        activity.score += lineBonus;
                        ActivityTilesAnimDrop.updateScore(activity, activity.score);
                    }
                    FrameLayout.LayoutParams scoreLayout = new FrameLayout.LayoutParams(activity.tileWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // The label sits one ring height above the ring's top margin, in the tile's
                    // column taken from pos[0].
                    scoreLayout.topMargin = ringLayoutParams.topMargin - tile.ring.getHeight();
                    scoreLayout.leftMargin = pos[0];
                    activity.tileLayer.addView(scoreText, scoreLayout);
                    new Handler().postDelayed(new DropRingRemoveTask(this,scoreText), 100);
                }
            }
        }
    }
}
