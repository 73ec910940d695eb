/*
 * On a finger down, sets unusedFlagQ and starts animateTile for each active tile in the two-touch
 * drop game, with a delay taken from delayCounter. It returns true, so the gesture is consumed.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class TouDropTouchListener implements View.OnTouchListener
{
    private final ActivityTiles2TouDrop activity;
    
    TouDropTouchListener(final ActivityTiles2TouDrop activity) {
        this.activity = activity;
    }
    
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.unusedFlagQ = true;
            for (int i = 0; i < this.activity.activeTiles.size(); ++i) {
                final TileView2 tileView2 = this.activity.activeTiles.get(i);
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)tileView2.getLayoutParams();
                int delay;
                // delayCounter grows by one for each tile and stops at 700. For example, at 698
                // with three tiles, the delays are 698, 699 and 700, and the counter stays at 700
                // afterwards.
                if (this.activity.delayCounter < 700) {
                    delay = this.activity.delayCounter++;
                }
                else {
                    delay = 700;
                }
                this.activity.animateTile(tileView2, layoutParams, delay);
            }
        }
        return true;
    }
}
