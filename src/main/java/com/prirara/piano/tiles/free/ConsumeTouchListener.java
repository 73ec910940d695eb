/*
 * Consumes every touch: onTouch returns true, so the view's own touch handling never runs.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
	ConsumeTouchListener(ActivityTilesAnimDrop a ) {
		
	}
	public boolean onTouch(View v, MotionEvent event) {
	
		return true;
		
	}
}
