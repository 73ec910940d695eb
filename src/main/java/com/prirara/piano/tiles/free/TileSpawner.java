/*
 * Drives the drop screen's timing from a busy loop. While the screen is running and ready, it
 * measures nanoseconds since the start and, each time a new decoration step or drop step boundary
 * is crossed, posts the matching task to the UI thread. The step counters stored on the activity
 * make each boundary post only once.
 */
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
    	        	long elapsed = activity.lastUpdate - activity.startNanos;
    	        	// frames at 60 fps
    	        	long frames = elapsed / 16666666;
    	        	
    	        	long currentDecorStep = elapsed / activity.decorStepNanos;
    	        	long currentDropStep = elapsed / activity.dropStepNanos;
    	
    	        	// If several steps pass between checks, only one task is posted and the
    	        	// counter jumps to the latest step.
    	        	if (currentDecorStep > activity.decorSteps){
    	          		activity.decorSteps = currentDecorStep;
    	          		activity.runOnUiThread(new TileFallRunnable(this));
    	        	}
    	
    	        	// With dropStepNanos at 10 ms, 35 ms elapsed gives step 3. If dropSteps was 2,
    	        	// one move task is posted and 3 is stored.
    	        	if (currentDropStep > activity.dropSteps){
    	          		activity.dropSteps = currentDropStep;
    	          		activity.runOnUiThread(new TileMoveTask(this));

    	        	}
    	
    			}
    		
    		}
        
    }
}
