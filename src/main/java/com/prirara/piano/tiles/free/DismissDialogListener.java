/*
 * Click handler that only dismisses the dialog it was built with.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener{
	final Dialog dialog;
	
	DismissDialogListener(ActivityTilesAnimClsssicGutShift shift, Dialog pauseDialog) {dialog = pauseDialog;}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
