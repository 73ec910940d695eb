/*
 * Opens the diamond purchase dialog on each tap, using a fresh BuyDialogBuilder each time.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class DiamondShopClickListener implements View.OnClickListener {
	final ActivityTilesMain_Locked activity;
	DiamondShopClickListener(ActivityTilesMain_Locked a) {
		activity=a;
	}
	 public void onClick(View v) {
		 new BuyDialogBuilder(activity).showBuyDiamondDialog();
}
}
