/*
 * Reacts to rewarded-ad events: closing or failing to show loads the next rewarded ad, and an
 * earned reward is added to a stored count and confirmed with a toast.
 */
package com.prirara.piano.tiles.free;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import shared.util.support.helper.DatabaseHelper;

class RewardCallback extends RewardedAdCallback {
	  final ActivityTilesAnimClsssicGut activity;
		RewardCallback(ActivityTilesAnimClsssicGut screen) {
			activity=screen;
		  }
		public void onRewardedAdClosed() {
			  MyiApplication.loadRewardedAd(activity.getApplicationContext());
		  }
		@Override
		public void onRewardedAdFailedToShow(int err) {
			  MyiApplication.loadRewardedAd(activity.getApplicationContext());
		  }
		public void onRewardedAdOpened() {
			
		  }
		
		  @Override
		  public void onUserEarnedReward(RewardItem adItem) {
			  // Reads column zs of row _id 0 in table hh from the app database in the files
			  // directory, then writes back the reward amount plus the old value as a quoted
			  // string; 25 stored and a reward of 10 becomes '35'.
			  SQLiteDatabase db=DatabaseHelper.openDatabase(new StringBuilder().append(activity.getFilesDir().getAbsolutePath()).append("/"),MyiApplication.databaseName,
						null);
				Cursor cursor=db.rawQuery("select * from hh where _id="+0,null);	
				int diamonds=DatabaseHelper.readInt(cursor, "zs");
				db.execSQL("update hh set "+"zs"+" = "+
						"'"+(adItem.getAmount()+diamonds)+"' where _id="+0);
				cursor.close();
			db.close();
			// The toast uses the toast_rewarded layout, centered and shifted 70 px down.
			Toast toast=new Toast(activity.getBaseContext());
		      toast.setGravity(Gravity.CENTER,0,70);
		      toast.setDuration(Toast.LENGTH_SHORT);
		      LayoutInflater inflater = activity.getLayoutInflater();
		      View v=inflater.inflate(R.layout.toast_rewarded,null);
				
		      toast.setView(v);
		      toast.show();
		  }
}
