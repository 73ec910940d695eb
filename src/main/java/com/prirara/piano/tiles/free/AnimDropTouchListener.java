/*
 * Routes touches on the drop screen to static handlers of ActivityTilesAnimDrop. A finger going
 * down reports a tile press at that finger's position. Movement reports a drag only while the
 * activity's holding flag is set. A finger lifting reports a toast release and then a long-tile
 * release. The listener returns true, so it consumes the gesture and keeps receiving its later
 * events.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

class AnimDropTouchListener implements View.OnTouchListener
{
    private final ActivityTilesAnimDrop activity;
    
    AnimDropTouchListener(final ActivityTilesAnimDrop activity, final DropRemoveViewTask dropRemoveViewTask) {
        this.activity = activity;
    }
    
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // actionIndex picks the pointer that changed, so with several fingers down the coordinates
        // come from the finger that went down or up, not the first one.
        final int actionIndex = motionEvent.getActionIndex();
        motionEvent.getPointerId(actionIndex);
        switch (motionEvent.getActionMasked()) {
			default: {
				break;
			}
			// The first finger and any later finger both count as presses.
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN: {
				ActivityTilesAnimDrop.onTileTouched(this.activity, motionEvent.getX(actionIndex), motionEvent.getY(actionIndex));
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (this.activity.holding) {
					ActivityTilesAnimDrop.onLongToastMove(this.activity, motionEvent.getX(motionEvent.getActionIndex()), motionEvent.getY(motionEvent.getActionIndex()));
				}
				break;
			}
			// For either finger going up, the up handler runs before the release.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP: {
				ActivityTilesAnimDrop.onLongToastRelease(this.activity, motionEvent.getX(actionIndex), motionEvent.getY(actionIndex));
				ActivityTilesAnimDrop.onLongTileRelease(this.activity, motionEvent.getX(actionIndex), motionEvent.getY(actionIndex));
				break;
			}
		}
        return true;
    }
}
