/*
 * Starts a level on tap: plays the first tile's notes, turns the second tile into a plain kind-1
 * tile and resumes every tile's animator.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class StartLevelClickListener implements View.OnClickListener {

	final ActivityTilesAnimPiano activity;
	StartLevelClickListener(ActivityTilesAnimPiano a) {
		activity=a;
	}
	
	public void onClick(View view) {
		activity.gameStarted=true;
		ActivityTilesAnimPiano.playNotes(activity, activity.activeTiles.get(0).notes);
		activity.activeTiles.get(1).kind=1;
		activity.activeTiles.get(1).setBackgroundResource(R.drawable.tileshapedefaulttiped);
		activity.activeTiles.get(1).removeAllViews();
		// Needs at least two tiles; the resume loop locks the list against other code
		// synchronizing on it.
		synchronized (activity.activeTiles) {
			for (TileView2 tile:activity.activeTiles)
				tile.animator.resume();
		}
	}
}
