/*
 * Works like ShareLineClickListener2 but for a different target package and with no type or
 * subject set. It dismisses the dialog and sends the shared_string text plus this app's store link
 * through a chooser, with request code 10.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ShareWhatsAppClickListener2 implements View.OnClickListener {
    final ActivityTilesAnimPianoShift_Lock lock;
    final Dialog dialog;

    ShareWhatsAppClickListener2(ActivityTilesAnimPianoShift_Lock lock, Dialog dialog) {
        this.lock = lock;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.setPackage("com.whatsapp");
        intent.putExtra("android.intent.extra.TEXT", this.lock.getString(R.string.shared_string) + "https://play.google.com/store/apps/details?id=" + this.lock.getPackageName());
        this.lock.startActivityForResult(Intent.createChooser(intent, "Share with"), 10);
    }
}
