/*
 * Drives the shared backup rewarded video ad. loadAndShowAd shows a loading dialog owned by the
 * current activity, then shows an ad that is already loaded or starts loading one. loadAd only
 * preloads when nothing is loaded. Both attach a fresh RewardAdListener bound to this controller.
 * The reward therefore goes to whatever activity, label and dialog the public fields hold when it
 * arrives.
 */
package com.prirara.piano.tiles.free;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

public class RewardAdController{

	public Activity activity;
	public TextView label;
	public Dialog dialog;

	public RewardAdController(Activity activity, TextView label, Dialog dialog){
		this.activity = activity;
		this.label = label;
		this.dialog = dialog;
	}

	/**
	 * This constructor leaves all three fields null. RewardAdListener skips a null dialog or
	 * label, but it reads activity to open the database, so activity must be set before a reward
	 * arrives.
	 */
	public RewardAdController(){

	}

	public void loadAndShowAd() {

		Log.d("abc", "444444444444");
		// One loading dialog per screen, shown on every call; the listener dismisses it.
		if(MyiApplication.loadingDialog == null || MyiApplication.loadingDialog.getOwnerActivity() != activity){
			MyiApplication.loadingDialog = new ProgressDialog(activity);
			MyiApplication.loadingDialog.setOwnerActivity(activity);
			MyiApplication.loadingDialog.setMessage("loading...");
		}
		MyiApplication.loadingDialog.show();
		String logMessage;
    	// A loaded ad is shown now. Otherwise, RewardAdListener shows it when loading finishes,
    	// provided the loading dialog is still up.
    	if(MyiApplication.rewardedVideoAdBackup.isLoaded()){
    		MyiApplication.rewardedVideoAdBackup.setRewardedVideoAdListener(new RewardAdListener(this));
    		MyiApplication.rewardedVideoAdBackup.show();
    		logMessage = "55555555555555";
    	}else{
    		MyiApplication.rewardedVideoAdBackup.setRewardedVideoAdListener(new RewardAdListener(this));
    		MyiApplication.rewardedVideoAdBackup.loadAd("ca-app-pub-0000000000000000/2222222222", new AdRequest.Builder().build());
    		logMessage = "6666666666666";
    	}
		Log.d("abc", logMessage);
	}

	public void loadAd() {
		if (!MyiApplication.rewardedVideoAdBackup.isLoaded()) {
			MyiApplication.rewardedVideoAdBackup.setRewardedVideoAdListener(new RewardAdListener(this));
			MyiApplication.rewardedVideoAdBackup.loadAd("ca-app-pub-0000000000000000/2222222222", new AdRequest.Builder().build());
			Log.d("abc", "3333333333");
		}
	}

}
