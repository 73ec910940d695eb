/*
 * Handles rewarded ad events for the piano screen. Closing the ad, or a failure to show it, loads
 * a new one. Earning the reward adds the reward amount to the zs column of row 0 in table hh, then
 * shows the toast_rewarded layout as a toast.
 */
package com.prirara.piano.tiles.free;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

class PianoRewardCallback extends RewardedAdCallback {
    final ActivityTilesAnimPiano piano;

    PianoRewardCallback(ActivityTilesAnimPiano piano) {
        this.piano = piano;
    }

    @Override
    public void onRewardedAdClosed() {
        MyiApplication.loadRewardedAd(this.piano.getApplicationContext());
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(this.piano.getFilesDir().getAbsolutePath() + "/" + MyiApplication.databaseName, null);
        Cursor cursor = database.rawQuery("select * from hh where _id=0", null);
        // The result of moveToFirst is not checked, so the row with _id=0 must already exist
        // before the read.
        cursor.moveToFirst();
        int diamonds = cursor.getInt(cursor.getColumnIndex("zs"));
        diamonds += item.getAmount();
        // The new total is written back as a quoted value; for example, a stored 5 plus a reward
        // of 3 writes '8'.
        database.execSQL("update hh set zs = '" + diamonds + "' where _id=0");
        cursor.close();
        database.close();
        // A Toast with a custom view from toast_rewarded is built here instead of using makeText.
        Toast toast = new Toast(this.piano.getBaseContext());
        // The toast is placed 70 px below the centre.
        toast.setGravity(Gravity.CENTER, 0, 70);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(this.piano.getLayoutInflater().inflate(R.layout.toast_rewarded, null));
        toast.show();
    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
        // The rewarded ad is reloaded on this failure too, the same way as when it closes.
        Log.d("abc", "===============onRewardedAdFailedToShow");
        MyiApplication.loadRewardedAd(this.piano.getApplicationContext());
    }

    @Override
    public void onRewardedAdOpened() {

    }
}
