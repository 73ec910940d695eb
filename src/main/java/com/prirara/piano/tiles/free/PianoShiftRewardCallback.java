/*
 * Rewarded-ad callback for the piano shift screen. When the ad closes or fails to show, it
 * requests the next rewarded ad through MyiApplication. When the user earns the reward, it adds
 * the amount to the zs column of row 0 in table hh, then shows a custom toast.
 */
package com.prirara.piano.tiles.free;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

class PianoShiftRewardCallback extends RewardedAdCallback {
    final ActivityTilesAnimPianoShift activity;

    PianoShiftRewardCallback(ActivityTilesAnimPianoShift activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedAdClosed() {

        // The application context is used for loading, so the request does not depend on this
        // activity staying alive.
        MyiApplication.loadRewardedAd(activity.getApplicationContext());

    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {

        MyiApplication.loadRewardedAd(activity.getApplicationContext());
    }

    @Override
    public void onRewardedAdOpened() {

    }

    // Adds the reward amount to the stored "zs" total and shows a confirmation toast.
    @Override
    public void onUserEarnedReward(RewardItem reward) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new StringBuilder(this.activity.getFilesDir().getAbsolutePath()).append("/").append(MyiApplication.databaseName).toString(), null);
        // The total lives in row _id 0; moveToFirst and getInt need that row to exist.
        Cursor cursor = db.rawQuery(new StringBuilder("select * from hh where _id=").append(0).toString(), null);
        cursor.moveToFirst();
        int zs = cursor.getInt(cursor.getColumnIndex("zs"));
        // The new total is the stored value plus the reward. Example: stored 5 and reward 10
        // writes 15.
        db.execSQL(new StringBuilder("update hh set zs = '").append(reward.getAmount() + zs).append("' where _id=0").toString());
        cursor.close();
        db.close();

        // The toast shows the inflated toast_rewarded layout, centred and shifted 70 px down.
        Toast toast = new Toast(this.activity.getBaseContext());
        toast.setGravity(Gravity.CENTER, 0, 70);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(this.activity.getLayoutInflater().inflate(R.layout.toast_rewarded, null));
        toast.show();
    }
}
