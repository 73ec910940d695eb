/*
 * Handles rewarded-ad callbacks. When the ad closes or fails to show it asks MyiApplication to
 * load another one; opening needs no action. When the user earns a reward it adds the reward
 * amount to the zs count in row 0 of the hh table and shows a centered custom toast.
 */
package com.prirara.piano.tiles.free;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import shared.util.support.helper.DatabaseHelper;

/**
 * Adds the earned reward to the stored total and reloads the rewarded ad.
 */
class RewardedAdHandler extends RewardedAdCallback {
    final ActivityTilesAnimPianoShift_Lock activity;

    RewardedAdHandler(ActivityTilesAnimPianoShift_Lock activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedAdClosed() {

        MyiApplication.loadRewardedAd(activity.getApplicationContext());

    }

    @Override
    public void onRewardedAdOpened() {

    }

    @Override
    public void onRewardedAdFailedToShow(int i) {

        MyiApplication.loadRewardedAd(activity.getApplicationContext());

    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Each reward reopens and closes the database.
        SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(activity.getFilesDir().getAbsolutePath())
                .append("/"), MyiApplication.databaseName, null);
        Cursor cursor = db.rawQuery("select * from hh where _id=0", null);
        // A stored 50 plus a reward of 10 writes 60 back to row 0.
        int diamonds = DatabaseHelper.readInt(cursor, "zs");
        diamonds = diamonds + rewardItem.getAmount();
        db.execSQL("update hh set zs = '" + diamonds + "' where _id=0");
        cursor.close();
        db.close();
        Toast toast = new Toast(activity.getBaseContext());
        // Centered, then moved down 70 pixels by the y offset.
        toast.setGravity(Gravity.CENTER, 0, 70);
        toast.setDuration(Toast.LENGTH_SHORT);
        View toastview = activity.getLayoutInflater().inflate(R.layout.toast_rewarded, null);
        toast.setView(toastview);
        toast.show();

    }


}
