/*
 * Closes the share dialog and opens a chooser to share a store link, adding the saved screenshot
 * when one exists. The send intent is limited to one fixed app package. Its text is shared_string
 * followed by a store address ending in this app's package name. When ScreenshotSaver.uri is set,
 * the image is attached and the type changes from text/plain to image/jpg. The chooser starts for
 * result with request code 10.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ShareClickListener3 implements android.view.View.OnClickListener {

    public void onClick(final View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.setPackage("com.whatsapp");
        String shareText = (new StringBuilder()).append(activity.getString(R.string.shared_string)).append("https://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString();
        String type = "text/plain";
        Uri uri = ScreenshotSaver.uri;
        if(uri != null)
        {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            type = "image/jpg";
        }
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_SUBJECT, "fine");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        activity.startActivityForResult(Intent.createChooser(intent, "Share with"), 10);
    }

    final Dialog dialog;
    final ScreenshotSaver screenshotSaver;
    final ActivityTilesAnimClsssicGut activity;

    ShareClickListener3(ActivityTilesAnimClsssicGut gutActivity, Dialog shareDialog, ScreenshotSaver saver) {
        activity = gutActivity;
        dialog = shareDialog;
        screenshotSaver = saver;
    }
}
