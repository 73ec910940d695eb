/*
 * On tap, stores its label and dialog on the activity's fields and starts an asynchronous license
 * check for the "100_medical_boxes" product.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class BuyBoxesClickListener implements View.OnClickListener {
	final ActivityTilesAnimPianoShift_Lock activity;
	final TextView textView;
	final Dialog dialog;
	BuyBoxesClickListener(ActivityTilesAnimPianoShift_Lock a , TextView t,
			Dialog h) {
		activity=a;
		textView=t;
		dialog=h;
	}
	public void onClick(View v)  {
		activity.labelView=textView;
		activity.dialog=dialog;
		// A new LicenseChecker is made on every tap.
		LicenseChecker checker =new LicenseChecker(activity);
		checker.checkLicenseAsync("100_medical_boxes");
	}
}
