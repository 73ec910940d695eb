/*
 * Click handler that passes the product id "100_medical_boxes" to the locked main activity's
 * verifyPurchase and does nothing else.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class MedicalBoxesClickListener2 implements View.OnClickListener {
   final ActivityTilesMain_Locked activity;

   MedicalBoxesClickListener2(ActivityTilesMain_Locked activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.verifyPurchase("100_medical_boxes");
   }
}
