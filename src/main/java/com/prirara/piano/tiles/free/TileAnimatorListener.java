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
			    	activity.tileLayer.removeView(pianoTileView); 
			            
			    	synchronized (activity.tiles){
			    		activity.tiles.remove(pianoTileView);
			                
			    	}                                	
			            
			    	if (!pianoTileView.active){
			    		   activity.spawnTiles();
			    	}
			    		                
			    }else{
			    		                	
			    	if (activity.playing == true){
	    	    	    activity.playing = false;
	    	    	    ActivityTilesAnimClsssicGut.shiftTilesUp(activity, pianoTileView); 
			    			                	
	    	    	}
			                		
			    }
	}
			
	@Override
	public void onAnimationCancel(Animator arg0) {
		
	}
	}
