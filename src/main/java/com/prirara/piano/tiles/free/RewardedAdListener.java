/*
 * Handles rewarded video ad events for a RewardAdHolder. A failed load and an opened ad both
 * dismiss the shared loading dialog if there is one. A reward adds its amount to the count in
 * column zs of row 0 of table hh. The new total is stored in MyiApplication.reviveCount and shown
 * in the holder's count view; the holder's dialog is cancelled and sound 0 plays. The other
 * callbacks do nothing.
 */
package com.prirara.piano.tiles.free;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import shared.util.support.helper.DatabaseHelper;

public class RewardedAdListener implements RewardedVideoAdListener {
   final RewardAdHolder host;

   @Override
   public void onRewardedVideoAdLoaded() {
      Log.d("abc", "77777777777");
   }

   public RewardedAdListener(RewardAdHolder host) {
      this.host = host;
   }

   @Override
   public void onRewardedVideoAdFailedToLoad(int errorCode) {
      // The dialog is created by ShowAdClickListener and can be null, hence the check.
      ProgressDialog dialog = MyiApplication.loadingDialog;
      if(dialog != null) {
         dialog.dismiss();
      }

   }

   @Override
   public void onRewarded(RewardItem item) {
      // The database path is the app files directory with a trailing slash, plus databaseName.
      SQLiteDatabase database = DatabaseHelper.openDatabase(new StringBuilder().append(this.host.activity.getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
      Cursor cursor = database.rawQuery("select * from hh where _id=0", null);
      int stored = DatabaseHelper.readInt(cursor, "zs");
      // Example: a stored count of 5 with a reward amount of 10 gives 15. That total is written
      // back and shown.
      int total = item.getAmount() + stored;
      MyiApplication.reviveCount = total;
      database.execSQL("update hh set zs = '" + total + "' where _id=0");
      this.host.dialog.cancel();
      this.host.medicalCountView.setText(String.valueOf(total));
      MyiApplication.playSound(0);
      // The cursor and database are closed only after the update and the UI changes.
      cursor.close();
      database.close();
   }

   @Override
   public void onRewardedVideoAdOpened() {
      ProgressDialog dialog = MyiApplication.loadingDialog;
      if(dialog != null) {
         dialog.dismiss();
      }

   }

   @Override
   public void onRewardedVideoStarted() {
   }

   @Override
   public void onRewardedVideoAdClosed() {
   }

   @Override
   public void onRewardedVideoAdLeftApplication() {
   }

   @Override
   public void onRewardedVideoCompleted() {
   }
}
