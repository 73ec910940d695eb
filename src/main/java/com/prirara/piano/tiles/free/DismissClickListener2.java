/*
 * Dismisses the given dialog on click; the activity argument is accepted but not kept.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
	final Dialog dialog;
	DismissClickListener2(ActivityTilesAnimClsssicGut a, Dialog b) {
		dialog=b;
	}
	public void onClick(View v)  {
		   dialog.dismiss();
	}
}
