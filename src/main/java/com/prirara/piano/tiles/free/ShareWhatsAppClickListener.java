/*
 * Closes the share dialog and opens a chooser for a send aimed at one fixed app package, with the
 * shared text and store link and, when a screenshot uri is set, the image.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ShareWhatsAppClickListener implements  View.OnClickListener {
	final ActivityTilesAnimPiano activity;
	final Dialog dialog;
	final ScreenshotSaver  screenshotSaver;
   ShareWhatsAppClickListener(ActivityTilesAnimPiano piano, Dialog shareDialog, ScreenshotSaver saver) {
		activity=piano;
		this.dialog=shareDialog;
		screenshotSaver=saver;
}
  public void onClick(View v) {
	  dialog.dismiss();
	  Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		shareIntent.setPackage("com.whatsapp");
		String shareText =activity.getString(R.string.shared_string)+ "https://play.google.com/store/apps/details?id="+activity.getPackageName();
		String mimeType="";
		// The static ScreenshotSaver.uri decides the type: a set uri is attached as a stream with
		// type image/jpg, otherwise the send is text/plain.
		if (ScreenshotSaver.uri!=null) {
		shareIntent.putExtra(Intent.EXTRA_STREAM,ScreenshotSaver.uri);
	   mimeType="image/jpg";
	 }
		else mimeType="text/plain";
		shareIntent.setType(mimeType);

		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "fine");
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
	  // Results come back with request code 10.
	  activity.startActivityForResult(Intent.createChooser(shareIntent, "Share with"),10);
  }
}
