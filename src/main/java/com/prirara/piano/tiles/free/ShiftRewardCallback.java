/*
 * Rewarded-ad callback for the classic shift screen. Closing the ad or failing to show it triggers
 * loading the next rewarded ad from the application context. Earning the reward reads zs from row
 * 0 of table hh, writes back zs plus the reward amount, closes the cursor and database, and shows
 * a centred custom toast.
 */
package com.prirara.piano.tiles.free;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

class ShiftRewardCallback extends RewardedAdCallback {
    final ActivityTilesAnimClsssicGutShift activity;

    ShiftRewardCallback(ActivityTilesAnimClsssicGutShift screen) {
        this.activity = screen;
    }

    @Override
    public void onRewardedAdClosed() {

        // Preloads the next rewarded ad once this one is closed.
        MyiApplication.loadRewardedAd(activity.getApplicationContext());

    }

    @Override
    public void onRewardedAdFailedToShow(int arg0) {

        // A failed show also triggers a new load, so another attempt has an ad to use.
        MyiApplication.loadRewardedAd(activity.getApplicationContext());
    }

    @Override
    public void onRewardedAdOpened() {

    }

    // Adds the reward amount to the stored "zs" total and shows a confirmation toast.
    @Override
    public void onUserEarnedReward(RewardItem reward) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new StringBuilder(this.activity.getFilesDir().getAbsolutePath()).append("/").append(MyiApplication.databaseName).toString(), null);
        // Reads the single row with _id 0, which moveToFirst and getInt need to exist.
        Cursor cursor = db.rawQuery(new StringBuilder("select * from hh where _id=").append(0).toString(), null);
        cursor.moveToFirst();
        int zs = cursor.getInt(cursor.getColumnIndex("zs"));
        // Example: stored zs 3 and a reward of 20 writes 23 back to the same row.
        db.execSQL(new StringBuilder("update hh set zs = '").append(reward.getAmount() + zs).append("' where _id=0").toString());
        cursor.close();
        db.close();

        Toast toast = new Toast(this.activity.getBaseContext());
        toast.setGravity(Gravity.CENTER, 0, 70);
        toast.setDuration(Toast.LENGTH_SHORT);
        LayoutInflater inflater = this.activity.getLayoutInflater();
        int resId = R.layout.toast_rewarded;
        // A toast view has no parent to inflate into, so null is passed and the InflateParams lint
        // warning is suppressed.
        @SuppressLint("InflateParams") View v = inflater.inflate(resId, null);
        toast.setView(v);
        toast.show();
    }
}
