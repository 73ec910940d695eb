package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

/**
 * Multi-touch handler: each pointer that goes down or up is sent to the activity at its own
 * coordinates.
 */
class AnimDropTouchListener implements View.OnTouchListener
{
    private final ActivityTilesAnimDrop activity;
    
    AnimDropTouchListener(final ActivityTilesAnimDrop activity, final DropRemoveViewTask dropRemoveViewTask) {
        this.activity = activity;
    }
    
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        final int actionIndex = motionEvent.getActionIndex();
        // The returned pointer id is never used.
        motionEvent.getPointerId(actionIndex);
        switch (motionEvent.getActionMasked()) {
			default: {
				break;
			}
			// Codes 0 and 5 are ACTION_DOWN and ACTION_POINTER_DOWN, so the first finger and any
			// later finger both count as presses.
			case 0:
			case 5: {
				ActivityTilesAnimDrop.onTileTouched(this.activity, motionEvent.getX(actionIndex), motionEvent.getY(actionIndex));
				break;
			}
			// For ACTION_MOVE the action index is always 0, so only the first pointer is tracked,
			// and only while holding is set.
			case 2: {
				if (this.activity.holding) {
					ActivityTilesAnimDrop.onLongToastMove(this.activity, motionEvent.getX(motionEvent.getActionIndex()), motionEvent.getY(motionEvent.getActionIndex()));
				}
				break;
			}
			// Codes 1 and 6 are ACTION_UP and ACTION_POINTER_UP; the up handler runs before the
			// release.
			case 1:
			case 6: {
				ActivityTilesAnimDrop.onLongToastRelease(this.activity, motionEvent.getX(actionIndex), motionEvent.getY(actionIndex));
				ActivityTilesAnimDrop.onLongTileRelease(this.activity, motionEvent.getX(actionIndex), motionEvent.getY(actionIndex));
				break;
			}
		}
        // Returning true consumes the whole gesture, so the later move and up events still arrive.
        return true;
    }
}
