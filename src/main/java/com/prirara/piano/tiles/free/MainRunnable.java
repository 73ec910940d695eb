package com.prirara.piano.tiles.free;

class MainRunnable implements Runnable {
	final ActivityTilesMain activity;
	MainRunnable(ActivityTilesMain a) {
		activity=a;
	}
	 /**
	  * Posted callback that refreshes the main list.
	  */
	 public void run() {
		 activity.listManager.refresh();
	 }
}
