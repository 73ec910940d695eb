package com.prirara.piano.tiles.free;

import android.widget.FrameLayout;

/**
 * Must run on the UI thread, since it adds a tile view to the layout and to tiles.
 */
class TileAddRunnable implements Runnable {
	final ActivityTilesDrop activity;
	final TileView tile;
	final FrameLayout.LayoutParams params;
	
	TileAddRunnable(ActivityTilesDrop c, TileView t, FrameLayout.LayoutParams p){activity = c; tile = t; params = p;} 
	
	@Override
	public void run() {
		tile.setBackgroundResource(R.drawable.tileshapedefault);
		activity.touchLayout.addView(tile, params);
		activity.tiles.add(tile);
	}

}
