/*
 * Reads the diamond count shown in the activity and opens the note purchase dialog with it.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class ParseInputClickListener implements View.OnClickListener {
	final ActivityTilesMain_Locked activity;
	ParseInputClickListener(ActivityTilesMain_Locked a) {
		activity=a;
	}
	public void onClick(View v) {
		 // The text must be a plain integer such as "120", or Integer.valueOf throws.
		 int diamondCount=Integer.valueOf(activity.diamondText.getText().toString()).intValue();
		 new BuyDialogBuilder(activity).showBuyNoteDialog(diamondCount);
}
}
