/*
 * On tap, shows a rewarded ad for the given label and dialog, making a new RewardAdController when
 * the activity has none or the backup ad isn't loaded.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class AdOrPurchaseClickListener implements View.OnClickListener {
	final ActivityTilesAnimPianoShift_Lock activity;
	final TextView textView;
	final Dialog dialog;
	AdOrPurchaseClickListener(ActivityTilesAnimPianoShift_Lock lock, TextView label, Dialog buyDialog) {
		activity=lock;
		textView=label;
		dialog=buyDialog;
	}
	
	  public void onClick(View v)  {
		 if (activity.rewardAdController==null 
				 || !MyiApplication.rewardedVideoAdBackup.isLoaded())
		 new RewardAdController(activity,textView,dialog).loadAndShowAd();
		 else {
		 // The reused controller is rebound to this tap's activity, label and dialog first, so it
		 // reports to the current dialog.
		 activity.rewardAdController.activity=activity;
	     activity.rewardAdController.label=textView;
	     activity.rewardAdController.dialog=dialog;
	     activity.rewardAdController.loadAndShowAd();
		 }
	 }
}
