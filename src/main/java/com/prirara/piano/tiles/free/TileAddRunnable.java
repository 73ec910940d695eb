package com.prirara.piano.tiles.free;

import android.widget.FrameLayout;

/**
 * Must run on the UI thread, since it adds a tile view to the layout and to tiles.
 */
class TileAddRunnable implements Runnable {
	final ActivityTilesDrop activity;
	final TileView tv;
	final FrameLayout.LayoutParams lp;
	
	TileAddRunnable(ActivityTilesDrop c, TileView t, FrameLayout.LayoutParams p){activity = c; tv = t; lp = p;} 
	
	@Override
	public void run() {
		tv.setBackgroundResource(R.drawable.tileshapedefault);
		activity.touchLayout.addView(tv, lp);
		activity.tiles.add(tv);
	}

}
