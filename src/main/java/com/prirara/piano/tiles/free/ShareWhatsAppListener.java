/*
 * Dismisses the share dialog and shares a message plus this app's store link with the WhatsApp
 * package through a chooser. It attaches the screenshot when ScreenshotSaver holds one.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class ShareWhatsAppListener implements View.OnClickListener {
   final ActivityTilesAnimClsssicGutShift activity;
   final Dialog box;
   final ScreenshotSaver payload;
   ShareWhatsAppListener(ActivityTilesAnimClsssicGutShift a, Dialog d, ScreenshotSaver p) {
      activity = a;
      box = d;
      payload = p;
   }
   public void onClick(View v) {
      box.dismiss();
      Intent msg = new Intent();
      msg.setAction(Intent.ACTION_SEND);
      msg.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
      msg.setPackage("com.whatsapp");
      String body = activity.getString(R.string.shared_string) + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
      String type = "text/plain";
      // ScreenshotSaver.uri is read as a static field. When set, it goes in EXTRA_STREAM and the
      // type becomes image/jpg; when null, only text is sent as text/plain.
      if (ScreenshotSaver.uri != null) {
         msg.putExtra(Intent.EXTRA_STREAM, ScreenshotSaver.uri);
         type = "image/jpg";
      }
      msg.setType(type);
      msg.putExtra(Intent.EXTRA_SUBJECT, "fine");
      msg.putExtra(Intent.EXTRA_TEXT, body);
      // Request code 10 separates this result from the LINE shares, which use 33.
      activity.startActivityForResult(Intent.createChooser(msg, "Share with"), 10);
   }
}
