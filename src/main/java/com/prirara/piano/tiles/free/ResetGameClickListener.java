/*
 * Clears the classic game's tiles, score, melody position, grade and revive count, dismisses the
 * pause dialog and closes the activity.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class ResetGameClickListener implements View.OnClickListener {
	final Dialog dialog;
	final ActivityTilesAnimClsssicGut activity;
	ResetGameClickListener(ActivityTilesAnimClsssicGut screen, Dialog pauseDialog) {
		activity=screen;
		dialog=pauseDialog;
	}
 public void onClick(View v)  {
	  activity.tiles.clear();
	  activity.score=0;
	  ActivityTilesAnimClsssicGut.melodyIndex=0;
	  activity.grade=0;
	  activity.reviveCount=0;
	  activity.tileLayer.removeAllViews();
	  activity.tileDuration=1000;
      // The dialog is dismissed before the activity closes so its window isn't left on a finishing
      // activity; the gc call is only a hint.
      dialog.dismiss();
      activity.onBackPressed();
      activity.finish();
      Runtime.getRuntime().gc();
   }
}
