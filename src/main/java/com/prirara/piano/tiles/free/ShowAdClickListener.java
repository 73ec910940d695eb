package com.prirara.piano.tiles.free;

import android.app.ProgressDialog;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

/**
 * Loads a rewarded video and shows a loading dialog until a callback dismisses it.
 */
class ShowAdClickListener implements View.OnClickListener {
   final ActivityTilesMain activity;

   ShowAdClickListener(ActivityTilesMain activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      AdRequest request = (new AdRequest.Builder()).build();
      this.activity.rewardedAd.loadAd("YOUR_AD_UNIT_ID", request);
      // The dialog is created once and reused on later clicks.
      if(this.activity.loadingDialog == null) {
         this.activity.loadingDialog = new ProgressDialog(this.activity);
         this.activity.loadingDialog.setMessage("loading...");
      }

      this.activity.loadingDialog.show();
   }
}
