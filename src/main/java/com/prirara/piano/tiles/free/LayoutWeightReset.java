/*
 * Hides the remove-ad layout and gives the music-note and diamond layouts a weight of 5 each, so
 * the two share the freed row space equally.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.LinearLayout;

class LayoutWeightReset implements Runnable {
	final ActivityTilesMain_Locked activity;
	LayoutWeightReset(ActivityTilesMain_Locked a) {
		activity=a;
	}
	public void run()  {
		activity.removeAdLayout.setVisibility(View.GONE);
		// The casts require both layouts to sit in a LinearLayout.
		LinearLayout.LayoutParams p1=(LinearLayout.LayoutParams) activity.addMusicNoteLayout.getLayoutParams();
		p1.weight=5;
		activity.addMusicNoteLayout.setLayoutParams(p1);
		LinearLayout.LayoutParams p2=(LinearLayout.LayoutParams)activity.addDiamondLayout.getLayoutParams();
		p2.weight=5;
		activity.addDiamondLayout.setLayoutParams(p2);
	}
}
