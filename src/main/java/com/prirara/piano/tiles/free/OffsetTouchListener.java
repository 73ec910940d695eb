/*
 * On a finger down anywhere on the view, starts animateTile for each tile on screen, passing its
 * layout params and list index. It returns false, so other handlers still receive the touch.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class OffsetTouchListener implements View.OnTouchListener
{
    private final ActivityTilesAnimOffset activity;
    
    OffsetTouchListener(final ActivityTilesAnimOffset activity) {
        this.activity = activity;
    }
    
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < this.activity.tilesOnScreen.size(); ++i) {
                final TileView tileView = this.activity.tilesOnScreen.get(i);
                this.activity.animateTile(tileView, (FrameLayout.LayoutParams)tileView.getLayoutParams(), i);
            }
        }
        return false;
    }
}
