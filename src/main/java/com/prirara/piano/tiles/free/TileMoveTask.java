/*
 * Runs one drop step on the UI thread. While holding the tile list's lock, it adds the next tile,
 * moves every tile 2 px down, stretches the trail of a held tile and removes tiles that pass the
 * bottom of the screen.
 */
package com.prirara.piano.tiles.free;

import android.widget.FrameLayout;

import java.util.Iterator;

class TileMoveTask implements Runnable{
	final TileSpawner outer;
	TileMoveTask(TileSpawner outer){
		this.outer = outer;
	}
    @Override
    public void run()
    {
    	
		synchronized (outer.activity.tiles){
			outer.activity.spawnNextTile();
			// An explicit iterator lets tiles be removed during the loop without a
			// ConcurrentModificationException.
			Iterator<TileView> iterator = outer.activity.tiles.iterator();
			while (iterator.hasNext()) {

		        TileView tile  = iterator.next();
		        
		        FrameLayout.LayoutParams tileParams = (FrameLayout.LayoutParams) tile.getLayoutParams();
				tileParams.topMargin = tileParams.topMargin + 2;
	
				outer.activity.touchLayout.updateViewLayout(tile, tileParams);
	
				if (tile.state == 1 && tile.column == 1){
					FrameLayout trail = tile.container;
			        if (trail!=null){
			        FrameLayout.LayoutParams trailParams = (FrameLayout.LayoutParams) trail.getLayoutParams();	
			        
			        // The trail height is the tile's current top minus the top stored in its tag,
			        // so it grows by 2 px each step. With a tag of 300 and a tile now at 340, the
			        // trail is 40 px tall.
			        trailParams.height = tileParams.topMargin - (Integer)tile.getTag();
			        outer.activity.touchLayout.updateViewLayout(tile.container, trailParams);
			        }
				}
				// A tile is removed only once its top edge is below the screen height, meaning it
				// is fully off screen.
				if (tileParams.topMargin > outer.activity.screenHeight) {
			        iterator.remove();
			        outer.activity.touchLayout.removeView(tile);
				}
		    }
    	}
        
    }
}
