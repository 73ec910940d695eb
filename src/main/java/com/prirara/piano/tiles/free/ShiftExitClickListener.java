/*
 * Leaves the guitar shift game from its pause dialog. It clears the tiles, score, combo stage and
 * hit count, resets the static next-tile index to 0 and the fall speed to
 * MyiApplication.levelBase, then dismisses the dialog and closes the activity.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class ShiftExitClickListener implements View.OnClickListener {
	final ActivityTilesAnimClsssicGutShift activity;
	final Dialog pauseDialog;
	
	ShiftExitClickListener(ActivityTilesAnimClsssicGutShift screen, Dialog dialog) {activity = screen; pauseDialog = dialog;}

	@Override
	public void onClick(View v) {
		activity.tiles.clear();	
		activity.score = 0;
		// nextTileIndex is static, so resetting it here also resets it for the next game session.
		ActivityTilesAnimClsssicGutShift.nextTileIndex = 0;
		activity.comboStage = 0;
		activity.tilesHit = 0;
		activity.tileLayer.removeAllViews();
		activity.fallSpeed = MyiApplication.levelBase;
		
		// The dialog is dismissed before the activity closes, so it is not left attached to a
		// finishing window.
		pauseDialog.dismiss();
		activity.onBackPressed();
		activity.finish();
		Runtime.getRuntime().gc();
	}

}
