/*
 * Handles the end of a falling tile's animation on the classic screen. A tile of kind 1 is removed
 * from the layer and from the shared tile list while holding that list's lock, and new tiles are
 * spawned unless it is still marked active. For any other kind, the first tile to end while
 * playing stops play and shifts the tiles up.
 */
package com.prirara.piano.tiles.free;

import android.animation.Animator;

class TileAnimatorListener implements Animator.AnimatorListener{
	final ActivityTilesAnimClsssicGut activity;
	final TileView2 tile;
	 TileAnimatorListener(ActivityTilesAnimClsssicGut screen,TileView2 fallingTile){
		this.activity = screen;
		this.tile = fallingTile;
	}
	@Override
	public void onAnimationStart(Animator animation) {
			
	}
	@Override
	public void onAnimationRepeat(Animator animation) {
				
	}
	@Override
	public void onAnimationEnd(Animator animation) {
			if (tile.kind == 1){
			    	activity.tileLayer.removeView(tile); 
			            
			    	synchronized (activity.tiles){
			    		activity.tiles.remove(tile);
			                
			    	}                                	
			            
			    	// A tile that is no longer active triggers spawnTiles after it has been
			    	// removed.
			    	if (!tile.active){
			    		   activity.spawnTiles();
			    	}
			    		                
			    }else{
			    		                	
			    	// Clearing playing first means only one tile ending during play calls
			    	// shiftTilesUp, because later ends see false.
			    	if (activity.playing == true){
	    	    	    activity.playing = false;
	    	    	    ActivityTilesAnimClsssicGut.shiftTilesUp(activity, tile); 
			    			                	
	    	    	}
			                		
			    }
	}
			
	@Override
	public void onAnimationCancel(Animator arg0) {
		
	}
	}
