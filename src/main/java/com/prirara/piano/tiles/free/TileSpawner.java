package com.prirara.piano.tiles.free;

class TileSpawner extends Thread{
	final ActivityTilesDrop activity;
	TileSpawner(ActivityTilesDrop a,TileSpawnerTag l) {
		super();
		this.activity = a;

	}
    @Override
    public void run()
    {
    		super.run();  
    		while (activity.running){
    			if (activity.started == true){
    	        	activity.currentNanos = System.nanoTime() ;
    	        	long diff_ = activity.currentNanos - activity.startNanos;
    	        	// frames at 60 fps
    	        	long milis = diff_ / 16666666;
    	        	
    	        	long currentTileStep = diff_ / activity.tileNanos;
    	        	long currentDropStep = diff_ / activity.dropNanos;
    	
    	        	if (currentTileStep > activity.lastTileStep){
    	          		activity.lastTileStep = currentTileStep;
    	          		activity.runOnUiThread(new TileFallRunnable(this));
    	        	}
    	
    	        	if (currentDropStep > activity.lastDropStep){
    	          		activity.lastDropStep = currentDropStep;
    	          		activity.runOnUiThread(new TileMoveTask(this));

    	        	}
    	
    			}
    		
    		}
        
    }
}
