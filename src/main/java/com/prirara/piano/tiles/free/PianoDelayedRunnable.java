/*
 * Runnable that calls DatabaseHelper.nextInRange with the activity's random source and the bounds
 * 20 and 21.
 */
package com.prirara.piano.tiles.free;

import shared.util.support.helper.DatabaseHelper;

class PianoDelayedRunnable implements Runnable{
	final ActivityTilesAnimPiano activity;
	
	PianoDelayedRunnable(ActivityTilesAnimPiano piano) {activity = piano;}
	
	@Override
	public void run() {
		DatabaseHelper.nextInRange(activity.random, 20, 21);
	}

}
