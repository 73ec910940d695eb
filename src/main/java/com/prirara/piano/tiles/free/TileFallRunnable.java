/*
 * Runs one animation step for the activity's decor views. Each view moves up by riseStep. A view
 * that has passed fully above the top edge is moved to a random spot in the lower part of the
 * screen, or beyond it. The new bounds are applied to each view directly.
 */
package com.prirara.piano.tiles.free;

import android.widget.FrameLayout;

import java.util.List;

class TileFallRunnable implements Runnable {
    final TileSpawner outer;

    TileFallRunnable(TileSpawner outer) {
        this.outer = outer;
    }

    // Moves every star up by one step and respawns it below once it has left the top.
    @Override
    public void run() {
        for (FrameLayout layout : (List<FrameLayout>) this.outer.activity.decorViews) {
            this.outer.activity.random.nextInt(100);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.topMargin -= this.outer.activity.riseStep;
            // A view is gone once its top margin drops below minus its height, that is, once its
            // bottom edge has passed y = 0.
            if (layoutParams.topMargin < (-layout.getHeight())) {
                int spawnRange = (this.outer.activity.screenHeight / 2);
                // Example: screenHeight 1600 gives a new top margin of 800 plus a value from 0 to
                // 1599, so 800 to 2399. The left margin is a random value from 0 up to screenWidth
                // minus one.
                layoutParams.topMargin = spawnRange + this.outer.activity.random.nextInt(this.outer.activity.screenHeight);
                layoutParams.leftMargin = this.outer.activity.random.nextInt(this.outer.activity.screenWidth);
            }

            // layout() sets the view's bounds from the margins and size at once, without waiting
            // for a parent layout pass.
            layout.layout(layoutParams.leftMargin, layoutParams.topMargin,
                    layoutParams.leftMargin + layoutParams.width,
                    layoutParams.topMargin + layoutParams.height);
        }
    }
}
