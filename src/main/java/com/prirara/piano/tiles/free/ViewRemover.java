/*
 * Removes the given label from the score container of the activity held by its
 * EndlessTilesRunnable when run.
 */
package com.prirara.piano.tiles.free;

import android.widget.TextView;

class ViewRemover implements Runnable {
	final TextView view;
	final EndlessTilesRunnable owner;
	ViewRemover(EndlessTilesRunnable runnable, TextView label) {
	   owner=runnable;
	   view=label;
   }
  public void run() {
	  owner.activity.scoreContainer.removeView(view);
  }
}
