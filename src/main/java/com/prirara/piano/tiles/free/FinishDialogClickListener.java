/*
 * Finishes the loading activity held by its SdCardMissingHandler when the alert's button is
 * pressed, whatever button index is passed.
 */
package com.prirara.piano.tiles.free;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {
    final SdCardMissingHandler handler;

    FinishDialogClickListener(SdCardMissingHandler sdCardMissingHandler) {
        this.handler = sdCardMissingHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.handler.activity.finish();
    }
}
