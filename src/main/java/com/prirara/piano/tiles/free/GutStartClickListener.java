/*
 * On click, saves a screenshot of the guitar activity and then opens the share dialog with a fresh
 * ScreenshotSaver.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class GutStartClickListener implements View.OnClickListener{
	final ActivityTilesAnimClsssicGut activity;
	
	GutStartClickListener(ActivityTilesAnimClsssicGut gutActivity){activity = gutActivity;}

	@Override
	public void onClick(View v) {
		ScreenshotSaver shareImage = new ScreenshotSaver();
		// The screenshot is saved before the dialog opens, so it exists by the time the dialog is
		// shown.
		ScreenshotSaver.saveScreenshot(activity, null);
		ActivityTilesAnimClsssicGut.openShareDialog(activity, shareImage);	}

}
