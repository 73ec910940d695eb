/*
 * Rewarded-ad callback created by RewardedAdClickListener. When the user earns the reward, it adds
 * the reward amount to column zs of row 0 in table hh, shows the toast_rewarded layout as a toast
 * and refreshes the locked main activity's counters. When the ad closes or fails to show, it loads
 * another rewarded ad so one is ready for the next tap.
 */
package com.prirara.piano.tiles.free;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import shared.util.support.helper.DatabaseHelper;

class RewardGrantCallback extends RewardedAdCallback {
    /**
     * Click listener whose host supplies the activity for the database path, the toast and the ad
     * reload.
     */
    final RewardedAdClickListener outer;

    RewardGrantCallback(RewardedAdClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        SQLiteDatabase database = DatabaseHelper.openDatabase(
                new StringBuilder().append(outer.host.activity.getFilesDir().getAbsolutePath()).append("/"),
                MyiApplication.databaseName, null);
        Cursor cursorZs = database.rawQuery("select * from hh where _id=0", null);
        // Example: a stored zs of 4 and a reward of 5 are written back as 9.
        int currentZs = DatabaseHelper.readInt(cursorZs, "zs");
        database.execSQL("update hh set zs = '" + (rewardItem.getAmount() + currentZs) + "' where _id=0");
        cursorZs.close();
        database.close();
        Toast toast = new Toast(outer.host.activity);
        // Centred, offset 70 pixels down.
        toast.setGravity(Gravity.CENTER, 0, 70);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(outer.host.activity.getLayoutInflater().inflate(R.layout.toast_rewarded, null));
        toast.show();
        ((ActivityTilesMain_Locked) outer.host.activity).refreshCounters();
    }

    @Override
    public void onRewardedAdClosed() {
        MyiApplication.loadRewardedAd(outer.host.activity);
    }

    @Override
    public void onRewardedAdOpened() {
    }

    @Override
    public void onRewardedAdFailedToShow(int error) {
        MyiApplication.loadRewardedAd(outer.host.activity);
    }
}
