/*
 * Toggles pause in the drop game. Every click first resets the three static slots and the melody
 * position to 0. If the game is paused, it then dismisses the dialog, sets running and restarts
 * each active tile's animation; otherwise it only clears running.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

import java.util.List;

class PauseToggleClickListener implements View.OnClickListener{
	final ActivityTilesDrop activity;
	final Dialog alert;
	
	PauseToggleClickListener(ActivityTilesDrop a, Dialog al) {activity = a; alert = al;}

	@Override
	public void onClick(View v) {
		ActivityTilesDrop.slotB = 0;	
		ActivityTilesDrop.slotC = 0;	
		ActivityTilesDrop.slotA = 0;	
		ActivityTilesDrop.melodyIndex = 0;	
		
		if (activity.running == false) {
			alert.dismiss();
			activity.running = true;	
			// Locks activeTiles while iterating, so other code that locks the same list cannot
			// change it during the loop.
			synchronized(activity.activeTiles) {
				for (TileView t : (List<TileView>) activity.activeTiles){
				t.getAnimation().start();
				}}}
		else if (activity.running == true) {	
			activity.running = false;
			
		}

		
	}

}
