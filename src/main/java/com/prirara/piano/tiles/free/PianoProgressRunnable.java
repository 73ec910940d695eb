/*
 * Runnable that calls DatabaseHelper.nextInRange with the activity's random source and the bounds
 * 30 and 70.
 */
package com.prirara.piano.tiles.free;

import shared.util.support.helper.DatabaseHelper;

class PianoProgressRunnable implements Runnable{
	final ActivityTilesAnimPiano activity;
	
	PianoProgressRunnable(ActivityTilesAnimPiano piano) {activity = piano;}
	
	@Override
	public void run() {
		DatabaseHelper.nextInRange(activity.random, 30, 70);
	}

}
