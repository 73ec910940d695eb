/*
 * Click handler that asks the locked main screen to verify the purchase of the product
 * "100_medical_boxes".
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class MedicalBoxesClickListener implements View.OnClickListener{
	final ActivityTilesMain_Locked activity;
	
	MedicalBoxesClickListener(ActivityTilesMain_Locked act){
		activity = act;
	}

	@Override
	public void onClick(View v) {
		
		activity.verifyPurchase("100_medical_boxes");
		
	}

}
