/*
 * Restarts the drop board: clears tiles, score, stage and revive count, removes the given overlay,
 * sets fallSpeed back to 1000, builds seven new tiles and re-attaches the start listener.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.FrameLayout;

class ResetBoardClickListener implements View.OnClickListener {
	final ActivityTilesAnimDrop activity;
	final FrameLayout layout;
	ResetBoardClickListener( ActivityTilesAnimDrop a, FrameLayout lay) {
		 layout=lay;
		activity=a;
	}
	  public void onClick(View v) {
        activity.tiles.clear();
        activity.score=0;
        activity.scoreText.setText(String.valueOf(activity.score));
        // melodyIndex is static, so this reset reaches every instance of the activity.
        ActivityTilesAnimDrop.melodyIndex=0;
        activity.stage=0;
        activity.reviveCount=0;
        activity.tileLayer.removeAllViews();
        activity.root.removeView(layout);
        activity.tileLayer.setFocusable(true);
        activity.fallSpeed=1000;
        for (int i=0; i<7; i++)
        	activity.prepareTile();
        ActivityTilesAnimDrop.attachStartListener(activity);
        
    }
}
