package com.prirara.piano.tiles.free;

import android.app.ProgressDialog;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

/**
 * Requests a rewarded video, which MainRewardAdListener shows once loaded, and shows one shared
 * loading dialog, created on first use on this screen.
 */
class UnlockAdClickListener implements View.OnClickListener{
	final ActivityTilesMain_Locked activity;
	
	UnlockAdClickListener(ActivityTilesMain_Locked l) {activity = l;}

	@Override
	public void onClick(View v) {
		MyiApplication.rewardedVideoAd.setRewardedVideoAdListener(new MainRewardAdListener(activity));
		MyiApplication.rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
		if (MyiApplication.loadingDialog == null || MyiApplication.loadingDialog.getOwnerActivity() != activity){
			MyiApplication.loadingDialog = new ProgressDialog(activity);
			MyiApplication.loadingDialog.setOwnerActivity(activity);
			MyiApplication.loadingDialog.setMessage("loading...");
		}
		MyiApplication.loadingDialog.show();
		
	}

}
