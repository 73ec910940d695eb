/*
 * Runnable that refreshes the main activity's fragment navigator when run.
 */
package com.prirara.piano.tiles.free;

class MainRunnable implements Runnable {
	final ActivityTilesMain_Locked activity;
	MainRunnable(ActivityTilesMain_Locked a) {
		activity=a;
	}
	 public void run() {
		 activity.fragmentNavigator.refresh();
	 }
}
