package com.prirara.piano.tiles.free;

import android.animation.Animator;

class TileAnimatorListener implements Animator.AnimatorListener{
	final ActivityTilesAnimClsssicGut activity;
	final TileView2 pianoTileView;
	 TileAnimatorListener(ActivityTilesAnimClsssicGut a,TileView2 p){
		this.activity = a;
		this.pianoTileView = p;
	}
	@Override
	public void onAnimationStart(Animator animation) {
			
	}
	@Override
	public void onAnimationRepeat(Animator animation) {
				
	}
	@Override
	public void onAnimationEnd(Animator animation) {
			if (pianoTileView.kind == 1){
			    	activity.tileContainer.removeView(pianoTileView); 
			            
			    	synchronized (activity.activeTiles){
			    		activity.activeTiles.remove(pianoTileView);
			                
			    	}                                	
			            
			    	if (!pianoTileView.active){
			    		   activity.spawnTiles();
			    	}
			    		                
			    }else{
			    		                	
			    	if (activity.gameStarted == true){
	    	    	    activity.gameStarted = false;
	    	    	    activity.lose(pianoTileView ); 
			    			                	
	    	    	}
			                		
			    }
	}
			
	@Override
	public void onAnimationCancel(Animator arg0) {
		
	}
	}
