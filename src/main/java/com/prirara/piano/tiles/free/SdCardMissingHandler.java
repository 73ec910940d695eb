/*
 * Shows an alert on the loading activity whenever any message arrives, whatever its what value.
 * The alert's positive button finishes that activity through FinishDialogClickListener.
 */
package com.prirara.piano.tiles.free;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class SdCardMissingHandler extends Handler {
    final LoadingActivity activity;

    SdCardMissingHandler(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("提示信息");
        builder.setMessage("请安装SD\ufffd?");
        builder.setPositiveButton("确定", new FinishDialogClickListener(this));
        builder.create().show();
    }
}
