/*
 * Click handler that cancels the dialog it was built with; the parent listener argument is not
 * stored.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    /**
     * Dialog closed on click, supplied by whoever opens it.
     */
    final Dialog dialog;

    CancelDialogListener(SongUnlockClickListener parent, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
