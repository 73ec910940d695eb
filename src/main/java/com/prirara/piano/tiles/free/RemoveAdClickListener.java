/*
 * Starts an asynchronous license check for the "remove_ad" product on each tap, with a new
 * LicenseChecker per tap.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class RemoveAdClickListener implements View.OnClickListener {
	final ActivityTilesMain_Locked activity;
	RemoveAdClickListener(ActivityTilesMain_Locked a) {
		activity=a;
	}
 public void onClick(View v)  {
	 new LicenseChecker(activity).checkLicenseAsync("remove_ad");
 }
}
