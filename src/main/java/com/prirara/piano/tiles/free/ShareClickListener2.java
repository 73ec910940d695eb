/*
 * Handles a dialog button that closes the dialog and sends a plain-text message to one fixed
 * messaging app through a chooser. The message is a localized string followed by the app's store
 * listing link, built from its package name.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**dialog用 分享和按鈕*/
class ShareClickListener2 implements View.OnClickListener {
    final ActivityTilesAnimClsssicGut activity;
    final Dialog dialog;

    ShareClickListener2(ActivityTilesAnimClsssicGut activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**關閉對話框，分享到LINE*/
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // Limiting the intent to this package means the chooser can offer only that one app.
        intent.setPackage("jp.naver.line.android");

        String storeUrl = "https://play.google.com/store/apps/details?id="+activity.getPackageName();

        String shareBody = activity.getString(R.string.shared_string)+storeUrl;
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "fine");
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // Request code 33 is what the activity sees in onActivityResult when the chooser returns.
        activity.startActivityForResult(Intent.createChooser(intent, "Share with"), 33);
    }

}
