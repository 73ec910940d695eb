/*
 * Click handler tied to one guitar activity and its lose-screen overlay. It writes the activity's
 * fields and views directly, so it must run on the UI thread while that activity is alive.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Resets the guitar game state, removes the loseScreen screen, and finishes with result code 100.
 */
class GutResetClickListener implements View.OnClickListener {
	final ActivityTilesAnimClsssicGut activity;
	final FrameLayout loseScreen;
	
	GutResetClickListener(ActivityTilesAnimClsssicGut activity, FrameLayout loseScreen) {this.activity = activity; this.loseScreen = loseScreen;}

	@Override
	public void onClick(View v) {
		activity.tiles.clear();	
		activity.score = 0;
		activity.scoreText.setText(String.valueOf(activity.score));
		// melodyIndex is static, so this reset is seen by every reader of it, not only this
		// activity.
		ActivityTilesAnimClsssicGut.melodyIndex = 0;
		activity.grade = 0;
		activity.reviveCount = 0;
		activity.tileLayer.removeAllViews();
		activity.rootLayout.removeView(loseScreen);
		activity.tileLayer.setFocusable(true);
		// The next round starts again from a tile duration of 1000.
		activity.tileDuration = 1000;
		// The caller receives result code 100 once the activity finishes.
		activity.setResult(100);
		activity.finish();
	}

}
