/*
 * Dismisses the share dialog and sends a plain-text share aimed at the LINE package, through a
 * chooser. The text is a message followed by this app's store link.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class ShareLineListener2 implements View.OnClickListener {
   final ActivityTilesAnimPianoShift activity;
   final Dialog dialog;
   ShareLineListener2(ActivityTilesAnimPianoShift shift, Dialog shareDialog) {
      activity = shift;
      dialog = shareDialog;
   }
   public void onClick(View v) {
      dialog.dismiss();
      Intent intent = new Intent();
      // These string action and extra keys are the values of Intent.ACTION_SEND, EXTRA_SUBJECT and
      // EXTRA_TEXT.
      intent.setAction("android.intent.action.SEND");
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
      intent.setPackage("jp.naver.line.android");
      // The localized shared_string is joined directly to the Play Store URL with this package
      // name, with no space between them.
      String shareText = activity.getString(R.string.shared_string) + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
      intent.setType("text/plain");
      intent.putExtra("android.intent.extra.SUBJECT", "fine");
      intent.putExtra("android.intent.extra.TEXT", shareText);
      // Result comes back under request code 33.
      activity.startActivityForResult(Intent.createChooser(intent, "Share with"), 33);
   }
}
