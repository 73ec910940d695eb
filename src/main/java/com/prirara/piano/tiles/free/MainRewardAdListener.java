/*
 * Listens to MyiApplication.rewardedVideoAd for the locked main screen. A finished load shows the
 * ad at once. A failed load or an opened ad dismisses the shared loading dialog if one exists. A
 * reward reads column mm of row 0 in table hh, adds the reward amount, writes the sum back and
 * shows it in the activity's medical count label. The other callbacks do nothing.
 */
package com.prirara.piano.tiles.free;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import shared.util.support.helper.DatabaseHelper;

public class MainRewardAdListener implements RewardedVideoAdListener {

	final ActivityTilesMain_Locked main;
	
	public MainRewardAdListener(ActivityTilesMain_Locked activityTilesMain) {
		this.main = activityTilesMain;
	}

	@Override
	public void onRewardedVideoCompleted() {
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		MyiApplication.rewardedVideoAd.show();
	}

	@Override
	public void onRewardedVideoAdClosed() {
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		if (MyiApplication.loadingDialog != null)
			MyiApplication.loadingDialog.dismiss();
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
	}

	@Override
	public void onRewarded(RewardItem item) {
		SQLiteDatabase db = DatabaseHelper.openDatabase(
				(new StringBuilder().append(this.main.getFilesDir().getAbsolutePath()))
						.append("/"), MyiApplication.databaseName,
				null);
		// readInt takes column mm from this cursor. The cursor stays open until after the update
		// and the label change.
		Cursor c = db.rawQuery("select * from hh where _id=0", null);
		int medicalCount = DatabaseHelper.readInt(c, "mm");
		// For example, a stored 10 plus a reward of 5 gives 15. Unlike RewardAdListener, this does
		// not update reviveCount.
		int count = item.getAmount() + medicalCount;
		// The sum is stored as a quoted string, the same form CountdownClickListener writes to
		// this column.
		db.execSQL((new StringBuilder("update hh set mm = '")).append(count)
				.append("' where _id=0").toString());
		this.main.medicalCountText.setText(String.valueOf(count));
		c.close();
		db.close();
	}

	public void onRewardedVideoAdOpened() {
		if (MyiApplication.loadingDialog != null)
			MyiApplication.loadingDialog.dismiss();
	}

	@Override
	public void onRewardedVideoStarted() {
	}
}
