/*
 * Starts a rewarded ad for the piano revive dialog. If the activity already has a controller and
 * the backup ad is loaded, that controller is pointed at this activity, label and dialog and
 * reused. Otherwise, a new RewardAdController is built with them. Either way, loadAndShowAd shows
 * the loading dialog and then shows or loads the backup ad.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class PianoAdClickListener implements View.OnClickListener
{
    private final TextView livesText;
    private final Dialog dialog;
    private final ActivityTilesAnimPianoShift activity;
    
    PianoAdClickListener(final ActivityTilesAnimPianoShift activity, final TextView livesText, final Dialog dialog) {
        this.activity = activity;
        this.livesText = livesText;
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
		if(this.activity.rewardAdController != null && MyiApplication.rewardedVideoAdBackup.isLoaded()){
	    	this.activity.rewardAdController.activity = this.activity;
	    	this.activity.rewardAdController.label = this.livesText;
	    	this.activity.rewardAdController.dialog = this.dialog;
			this.activity.rewardAdController.loadAndShowAd();
		}else{
			new RewardAdController(this.activity, this.livesText, this.dialog).loadAndShowAd();
		}
    }
}
