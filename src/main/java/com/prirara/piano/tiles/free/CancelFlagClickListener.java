/*
 * Click handler that sets the shared cancelled flag, closes the dialog and shows game over.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class CancelFlagClickListener implements View.OnClickListener {
    final ActivityTilesAnimPianoShift activity;
    final boolean[] cancelled;
    final Dialog dialog;

    CancelFlagClickListener(ActivityTilesAnimPianoShift activity, boolean[] cancelled, Dialog dialog) {
        this.activity = activity;
        this.cancelled = cancelled;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // CountdownRunnable2 checks a flag like this one before its own showGameOver, so setting
        // it first prevents a second game over when both use the same array.
        cancelled[0] = true;
        dialog.dismiss();
        activity.showGameOver();
    }
}
