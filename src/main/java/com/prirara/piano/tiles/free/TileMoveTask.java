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
			Iterator<TileView> iterator = outer.activity.tiles.iterator();
			while (iterator.hasNext()) {

		        TileView tile  = iterator.next();
		        
		        FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) tile.getLayoutParams();
				lp1.topMargin = lp1.topMargin + 2;
	
				outer.activity.touchLayout.updateViewLayout(tile, lp1);
	
				if (tile.state == 1 && tile.column == 1){
					FrameLayout tt = tile.container;
			        if (tt!=null){
			        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) tt.getLayoutParams();	
			        
			        lp2.height = lp1.topMargin - (Integer)tile.getTag();
			        outer.activity.touchLayout.updateViewLayout(tile.container, lp2);
			        }
				}
				if (lp1.topMargin > outer.activity.screenHeight) {
			        iterator.remove();
			        outer.activity.touchLayout.removeView(tile);
				}
		    }
    	}
        
    }
}
