/*
 * Shares the result from the piano shift screen. It dismisses the share dialog and builds an
 * ACTION_SEND intent, limited to one package, whose text is a store link for this app. It attaches
 * the static ScreenshotSaver.uri when one exists and launches a chooser.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener{
	final ActivityTilesAnimPianoShift activity;
	final Dialog dialog;
	final ScreenshotSaver screenshotSaver;
	
	ShareClickListener(ActivityTilesAnimPianoShift shift, Dialog shareDialog, com.prirara.piano.tiles.free.ScreenshotSaver saver){
		activity = shift; dialog = shareDialog; screenshotSaver = saver;}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		share.setPackage("com.whatsapp");
		
		// The shared text is the app's own string followed directly by the store URL built from
		// this package name.
		String shareText = activity.getString(R.string.shared_string)+"https://play.google.com/store/apps/details?id="+ activity.getPackageName();
		String mimeType;
		// With a screenshot, the image goes in the stream extra as image/jpg; without one, only
		// the text is sent as text/plain.
		if (ScreenshotSaver.uri != null){
			share.putExtra(Intent.EXTRA_STREAM, ScreenshotSaver.uri);
			mimeType = "image/jpg";}
		
		else{mimeType = "text/plain";}
		
		share.setType(mimeType);
		share.putExtra(Intent.EXTRA_SUBJECT, "fine");
		share.putExtra(Intent.EXTRA_TEXT, shareText);
		// The activity receives the result with request code 10.
		activity.startActivityForResult(Intent.createChooser(share,"Share with"), 10);}

}
