/*
 * Resumes the piano shift game. It plays the first tile's notes, resets the second tile to kind 1
 * with the default tapped background and no child views, then resumes each tile's animator.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

import java.util.List;

class ResumeTilesClickListener implements View.OnClickListener{
	final ActivityTilesAnimPianoShift activity;
	
	ResumeTilesClickListener(ActivityTilesAnimPianoShift shift){activity = shift;}
	
	@Override
	public void onClick(View v) {
		activity.gameStarted = true; 
		// Needs at least two tiles; with fewer, get(1) throws IndexOutOfBoundsException.
		ActivityTilesAnimPianoShift.playNotes(activity, activity.tiles.get(0).notes);
		activity.tiles.get(1).kind = 1;
		activity.tiles.get(1).setBackgroundResource(R.drawable.tileshapedefaulttiped);
		activity.tiles.get(1).removeAllViews();
		// Locks the tiles list so other code that locks it cannot change it while the animators
		// resume.
		synchronized(activity.tiles) {
		for (TileView2 tile : activity.tiles){
			tile.animator.resume();}};}

}
