package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class ShareLineListener2 implements View.OnClickListener {
   final ActivityTilesAnimPianoShift activity;
   final Dialog box;
   ShareLineListener2(ActivityTilesAnimPianoShift a, Dialog d) {
      activity = a;
      box = d;
   }
   public void onClick(View v) {
      // the dialog closes before the chooser opens, so it is gone when control comes back here
      box.dismiss();
      Intent msg = new Intent();
      msg.setAction("android.intent.action.SEND");
      msg.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
      // setPackage keeps the share to that one app; the chooser lists only its matching activities
      msg.setPackage("jp.naver.line.android");
      String body = activity.getString(R.string.shared_string) + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
      msg.setType("text/plain");
      msg.putExtra("android.intent.extra.SUBJECT", "fine");
      msg.putExtra("android.intent.extra.TEXT", body);
      // request code 33 marks this share for the activity's onActivityResult
      activity.startActivityForResult(Intent.createChooser(msg, "Share with"), 33);
   }
}
