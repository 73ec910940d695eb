package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Resets the guitar game state, removes the lose screen, and finishes with result code 100.
 */
class GutResetClickListener implements View.OnClickListener {
	final ActivityTilesAnimClsssicGut activity;
	final FrameLayout loseScreen;
	
	GutResetClickListener(ActivityTilesAnimClsssicGut gutteral, FrameLayout lose) {activity = gutteral; loseScreen = lose;}

	@Override
	public void onClick(View v) {
		activity.activeTiles.clear();	
		activity.score = 0;
		activity.scoreView.setText(String.valueOf(activity.score));
		ActivityTilesAnimClsssicGut.melodyIndex = 0;
		activity.comboCount = 0;
		activity.tilesHit = 0;
		activity.tileContainer.removeAllViews();
		activity.boardLayout.removeView(loseScreen);
		activity.tileContainer.setFocusable(true);
		activity.speed = 1000;
		activity.setResult(100);
		activity.finish();
	}

}
