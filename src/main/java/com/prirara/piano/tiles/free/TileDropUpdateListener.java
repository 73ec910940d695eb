/*
 * On each frame of a tile's drop animation, moves the tile's top ring along with the tile. Once
 * the ring reaches the tile's top, it removes the ring views and shows a green "+n" bonus sized by
 * the tile's height in rows.
 */
package com.prirara.piano.tiles.free;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

class TileDropUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ActivityTilesAnimClsssicGutShift shift;
    final TileView2 tile;

    TileDropUpdateListener(final ActivityTilesAnimClsssicGutShift shift, final TileView2 tile) {
        this.shift = shift;
        this.tile = tile;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // Only unpressed tiles of kind 1 and count 1 are tracked; other tiles pass through
        // untouched.
        if (tile.kind == 1 && tile.count == 1 && (!tile.pressed)) {
            int[] location = new int[2];
            tile.getLocationOnScreen(location);
            if (tile.topRing != null) {
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tile.topRing.getLayoutParams();
                // Bottom margin is measured from the screen bottom: with screen 1920, tile top
                // 1000, height 300 and margin 20, it is 600.
                layoutParams.bottomMargin = shift.screenHeight - (location[1] + tile.getHeight() + shift.smallMargin);
                shift.tileLayer.updateViewLayout(tile.topRing, layoutParams);
                // The ring has caught up with the tile top: remove it and show the bonus
                if (Math.abs(layoutParams.topMargin - location[1]) < shift.tileWidth / 2) {
                    tile.removeView(tile.findViewWithTag("topring"));
                    tile.ring.clearAnimation();
                    shift.tileLayer.removeView(tile.ring);
                    shift.tileLayer.removeView(tile.topRing);
                    // Nulling topRing ends the tracking, so later frames skip this block and the
                    // bonus fires once.
                    tile.topRing = null;
                    final TextView textView = new TextView(shift);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.GREEN);
                    textView.setTextSize(20);
                    // Rounded up: a 250 px tile with 100 px rows gives 3.
                    int n = (int) Math.ceil((float) tile.getHeight() / shift.tileHeight);
                    // A zero-height tile still earns 1.
                    if (n == 0) {
                        n = 1;
                    }
                    textView.setText(new StringBuilder("+").append(String.valueOf(n)).toString());
                    // Score is added only while gameStarted is set; the "+n" text appears
                    // either way.
                    if (shift.gameStarted) {
                        shift.score += n;
                        ActivityTilesAnimClsssicGutShift.showScore(shift, shift.score);
                    }
                    final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(shift.tileWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // Placed at the ring's top margin and the tile's screen x, one tile wide.
                    params.topMargin = layoutParams.topMargin;
                    params.leftMargin = location[0];
                    shift.tileLayer.addView(textView, params);
                    // The bonus text is removed by a runnable posted 100 ms later.
                    new Handler().postDelayed(new PianoTextRemoveRunnable(this, textView), 100L);
                }
            }
        }
    }

}
