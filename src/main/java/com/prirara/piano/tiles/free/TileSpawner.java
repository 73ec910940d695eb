package com.prirara.piano.tiles.free;

class TileSpawner extends Thread{
	final ActivityTilesDrop activity;
	TileSpawner(ActivityTilesDrop a,TouchDropListener l) {
		super();
		this.activity = a;

	}
    @Override
    public void run()
    {
    		super.run();  
    		while (activity.running){
    			if (activity.ready == true){
    	        	activity.lastUpdate = System.nanoTime() ;
    	        	long diff_ = activity.lastUpdate - activity.startNanos;
    	        	// frames at 60 fps
    	        	long milis = diff_ / 16666666;
    	        	
    	        	long currentTileStep = diff_ / activity.maxDuration;
    	        	long currentDropStep = diff_ / activity.scrollSpeed;
    	
    	        	if (currentTileStep > activity.timerNanos){
    	          		activity.timerNanos = currentTileStep;
    	          		activity.runOnUiThread(new TileFallRunnable(this));
    	        	}
    	
    	        	if (currentDropStep > activity.elapsedNanos){
    	          		activity.elapsedNanos = currentDropStep;
    	          		activity.runOnUiThread(new TileMoveTask(this));

    	        	}
    	
    			}
    		
    		}
        
    }
}
