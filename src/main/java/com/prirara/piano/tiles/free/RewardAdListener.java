/*
 * Receives events of the backup rewarded ad for a RewardAdController. A finished load shows the ad
 * only while the loading dialog is on screen. A failed load or an opened ad dismisses that dialog.
 * A reward adds its amount to the stored value and saves the total to memory and the table. It
 * then cancels the controller's dialog and writes the total to its label. The other callbacks do
 * nothing.
 */
package com.prirara.piano.tiles.free;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import shared.util.support.helper.DatabaseHelper;

public class RewardAdListener
        implements RewardedVideoAdListener {
    final RewardAdController owner;

    public RewardAdListener(RewardAdController rewardAdController) {
        owner = rewardAdController;
    }

    public void onRewardedVideoAdLoaded() {
        Log.d("abc", "*****************************onRewardedVideoAdLoaded");
        // A player waiting on the loading dialog asked for this ad (loadAndShowAd): it is shown now.
        if (MyiApplication.loadingDialog != null && MyiApplication.loadingDialog.isShowing()) {
            MyiApplication.rewardedVideoAdBackup.show();
        }
    }

    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    	// Dismissing here keeps a failed load from leaving the player on the loading dialog.
    	// Because the load callback checks isShowing, a later load will not open the ad unasked.
    	if(MyiApplication.loadingDialog != null){
    		MyiApplication.loadingDialog.dismiss();
    	}
        Log.d("abc", "*****************************onRewardedVideoAdFailedToLoad");
    }

    public void onRewarded(RewardItem rewardItem) {

        // The database path is the owner activity's files directory plus a slash, so
        // owner.activity must be non-null by the time a reward arrives.
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.openDatabase(new StringBuilder().append(owner.activity.getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
        Cursor cursor = sqLiteDatabase.rawQuery("select * from hh where _id=0", null);
        // Adds to the stored value, not to reviveCount. For example, a stored 3 plus a reward of
        // 5 gives 8, which goes to both memory and the table.
        int total = DatabaseHelper.readInt(cursor, "mm") + rewardItem.getAmount();
        MyiApplication.reviveCount = total;
        sqLiteDatabase.execSQL((new StringBuilder("update hh set mm = '")).append(total).append("' where _id=0").toString());

        // Dialog and label may be null, as with the no-argument RewardAdController. Each is
        // touched only when set.
        if (owner.dialog != null) {
            owner.dialog.cancel();
        }
        if (owner.label != null) {
            owner.label.setText(String.valueOf(total));
        }

        cursor.close();
        sqLiteDatabase.close();

    }

    public void onRewardedVideoAdOpened() {
    	if(MyiApplication.loadingDialog != null){
    		MyiApplication.loadingDialog.dismiss();
    	}
    }

    public void onRewardedVideoStarted() {
    }

    public void onRewardedVideoAdClosed() {
    }

    public void onRewardedVideoAdLeftApplication() {
    }

    public void onRewardedVideoCompleted() {
    }
}
