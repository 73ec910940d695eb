/*
 * Dismisses the dialog, then opens a chooser for a plain-text SEND intent limited to one target
 * package. The intent carries a subject extra and the shared_string text followed by the store
 * listing link built from this app's package name. The activity receives the result under request
 * code 33.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ShareLineClickListener2 implements View.OnClickListener {
    final ActivityTilesAnimPianoShift_Lock lock;
    final Dialog dialog;

    ShareLineClickListener2(ActivityTilesAnimPianoShift_Lock lock, Dialog dialog) {
        this.lock = lock;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.setPackage("jp.naver.line.android");
        String shareText = this.lock.getString(R.string.shared_string) + "https://play.google.com/store/apps/details?id=" + this.lock.getPackageName();
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "fine");
        intent.putExtra("android.intent.extra.TEXT", shareText);
        this.lock.startActivityForResult(Intent.createChooser(intent, "Share with"), 33);
    }
}
