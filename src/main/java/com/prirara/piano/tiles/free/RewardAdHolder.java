/*
 * Preloads the primary rewarded ad, MyiApplication.rewardedVideoAd, with a RewardedAdListener
 * bound to this holder, but only when none is loaded yet. The public fields start null and are
 * filled by callers.
 */
package com.prirara.piano.tiles.free;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

public class RewardAdHolder {

	public Activity activity;
	public TextView medicalCountView;
	public Dialog dialog;

	public void loadAd() {
		if (!MyiApplication.rewardedVideoAd.isLoaded()) {
			MyiApplication.rewardedVideoAd.setRewardedVideoAdListener(new RewardedAdListener(this));
			MyiApplication.rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111",
					new AdRequest.Builder().build());
			Log.d("abc", "3333333333");
		}
	}

}
