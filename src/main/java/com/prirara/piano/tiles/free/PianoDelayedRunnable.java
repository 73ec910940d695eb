package com.prirara.piano.tiles.free;

import support.shared.common.util.DatabaseHelper;

class PianoDelayedRunnable implements Runnable{
	final ActivityTilesAnimPiano activity;
	
	PianoDelayedRunnable(ActivityTilesAnimPiano a) {activity = a;}
	
	@Override
	public void run() {
		DatabaseHelper.randomRange(activity.random, 20, 21);
	}

}
