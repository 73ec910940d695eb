/*
 * Confirm button of the lock-mode dialog. It sets the shared one-element closed flag, dismisses
 * the dialog and shows game over. The array lets the code that created this listener see the
 * change.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class LockConfirmListener implements View.OnClickListener
{
    private final boolean[] closed;
    private final Dialog dialog;
    private final ActivityTilesAnimPianoShift_Lock activity;
    
    LockConfirmListener(final ActivityTilesAnimPianoShift_Lock activity, final boolean[] closed, final Dialog dialog) {
        this.activity = activity;
        this.closed = closed;
        this.dialog = dialog;
    }
    
    public void onClick(final View view) {
        this.closed[0] = true;
        this.dialog.dismiss();
        this.activity.showGameOver();
    }
}
