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
      // dismiss first so the dialog is already gone when the chooser returns to this activity
      box.dismiss();
      Intent msg = new Intent();
      msg.setAction("android.intent.action.SEND");
      msg.addFlags(524288);
      // setPackage limits the share to that one app, so the chooser lists only its matching
      // activities
      msg.setPackage("jp.naver.line.android");
      String body = activity.getString(R.string.shared_string) + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
      msg.setType("text/plain");
      msg.putExtra("android.intent.extra.SUBJECT", "fine");
      msg.putExtra("android.intent.extra.TEXT", body);
      // request code 33 identifies this share when the activity's onActivityResult runs
      activity.startActivityForResult(Intent.createChooser(msg, "Share with"), 33);
   }
}
