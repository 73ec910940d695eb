package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Shares the app link through WhatsApp, adding the saved screenshot when one exists.
 */
class ShareClickListener implements View.OnClickListener{
	final ActivityTilesAnimPianoShift activity;
	final Dialog alert;
	final ScreenshotSaver shareImage;
	
	ShareClickListener(ActivityTilesAnimPianoShift a, Dialog al, com.prirara.piano.tiles.free.ScreenshotSaver sh){
		activity = a; alert = al; shareImage = sh;}

	@Override
	public void onClick(View v) {
		alert.dismiss();
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		share.setPackage("com.whatsapp");
		
		String what2Share = activity.getString(R.string.shared_string)+"https://play.google.com/store/apps/details?id="+ activity.getPackageName();
		String strType;
		// Uses the image type only when a screenshot URI was saved; otherwise it sends text alone.
		if (ScreenshotSaver.uri != null){
			share.putExtra(Intent.EXTRA_STREAM, ScreenshotSaver.uri);
			strType = "image/jpg";}
		
		else{strType = "text/plain";}
		
		share.setType(strType);
		share.putExtra(Intent.EXTRA_SUBJECT, "fine");
		share.putExtra(Intent.EXTRA_TEXT, what2Share);
		activity.startActivityForResult(Intent.createChooser(share,"Share with"), 10);}

}
