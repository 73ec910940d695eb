/*
 * Closes the share dialog and opens a chooser for a plain-text send aimed at one fixed app
 * package, carrying the shared_string text followed by a store link built from this package name.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ShareLineClickListener implements  View.OnClickListener {
	final ActivityTilesAnimPiano activity;
	final Dialog dialog;
   ShareLineClickListener(ActivityTilesAnimPiano piano, Dialog shareDialog) {
		activity=piano;
		dialog=shareDialog;
}
  public void onClick(View v) {
	  dialog.dismiss();
	  Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		shareIntent.setPackage("jp.naver.line.android");
		String shareText =activity.getString(R.string.shared_string)+ "https://play.google.com/store/apps/details?id="+activity.getPackageName();
		shareIntent.setType("text/plain");

		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "fine");
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
	  // The chooser's result returns to the activity with request code 33.
	  activity.startActivityForResult(Intent.createChooser(shareIntent, "Share with"),33);
  }
}
