/*
 * Dismisses the share dialog and sends a plain-text ACTION_SEND aimed at the LINE package. The
 * text carries a message and this app's store link, offered through a chooser.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class ShareLineListener implements View.OnClickListener {
   final ActivityTilesAnimClsssicGutShift activity;
   final Dialog box;
   ShareLineListener(ActivityTilesAnimClsssicGutShift a, Dialog d) {
      activity = a;
      box = d;
   }
   public void onClick(View v) {
      box.dismiss();
      Intent msg = new Intent();
      msg.setAction(Intent.ACTION_SEND);
      // NEW_DOCUMENT lets the started share activity open as its own task entry.
      msg.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
      msg.setPackage("jp.naver.line.android");
      // The text is the localized shared_string followed directly by the Play Store URL for this
      // package, with no separator added.
      String body = activity.getString(R.string.shared_string) + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
      msg.setType("text/plain");
      msg.putExtra(Intent.EXTRA_SUBJECT, "fine");
      msg.putExtra(Intent.EXTRA_TEXT, body);
      // Request code 33 is what the activity's onActivityResult receives when the share returns.
      activity.startActivityForResult(Intent.createChooser(msg, "Share with"), 33);
   }
}
