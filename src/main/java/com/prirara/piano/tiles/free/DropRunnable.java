/*
 * Runnable that calls showResult on the drop activity when run.
 */
package com.prirara.piano.tiles.free;

class DropRunnable implements Runnable {
	final ActivityTilesAnimDrop activity;
	DropRunnable(ActivityTilesAnimDrop a) {
		activity=a;
	}
	public void run() {
		activity.showResult();
	}
}
