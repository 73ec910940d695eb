/*
 * On click, requests the shared rewarded video ad and shows a "loading..." progress dialog.
 * RewardedAdListener dismisses that dialog when the ad opens or fails to load.
 */
package com.prirara.piano.tiles.free;

import android.app.ProgressDialog;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

class ShowAdClickListener implements View.OnClickListener {
   final ActivityTilesMain_Locked activity;

   ShowAdClickListener(ActivityTilesMain_Locked activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // A new request is built on every click.
      AdRequest request = (new AdRequest.Builder()).build();
      MyiApplication.rewardedVideoAd.loadAd("YOUR_AD_UNIT_ID", request);
      // The dialog is created once per screen and reused on later clicks there.
      if(MyiApplication.loadingDialog == null || MyiApplication.loadingDialog.getOwnerActivity() != this.activity) {
         MyiApplication.loadingDialog = new ProgressDialog(this.activity);
         MyiApplication.loadingDialog.setOwnerActivity(this.activity);
         MyiApplication.loadingDialog.setMessage("loading...");
      }

      // The dialog is shown on every click, while the ad loads in the background.
      MyiApplication.loadingDialog.show();
   }
}
