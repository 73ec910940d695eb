package com.prirara.piano.tiles.free;

import android.app.ProgressDialog;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

/**
 * Requests a rewarded ad and shows a shared loading dialog while it loads.
 */
class LockedAdClickListener implements View.OnClickListener {
    final ActivityTilesMain_Locked activity;

    LockedAdClickListener(ActivityTilesMain_Locked activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyiApplication.rewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
        if (MyiApplication.loadingDialog == null || MyiApplication.loadingDialog.getOwnerActivity() != this.activity) {
            // The dialog is created once per screen and kept in a static field, so later taps on
            // this screen reuse it.
            MyiApplication.loadingDialog = new ProgressDialog(this.activity);
            MyiApplication.loadingDialog.setOwnerActivity(this.activity);
            MyiApplication.loadingDialog.setMessage("loading...");
        }
        MyiApplication.loadingDialog.show();
    }
}
