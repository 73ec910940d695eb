/*
 * On a touch-down, starts the drop game through ActivityTilesDrop.startGame.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

class TouchDropListener implements View.OnTouchListener {
	final ActivityTilesDrop activity;
	
	TouchDropListener(ActivityTilesDrop a){activity = a;}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN){
		ActivityTilesDrop.startGame(activity);}
		// Returning false leaves the touch unconsumed, so the view's other handlers still receive
		// it.
		return false;
	}

}
