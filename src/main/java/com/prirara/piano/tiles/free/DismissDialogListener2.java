/*
 * Click handler that dismisses the dialog given at construction; the activity argument is accepted
 * but not stored.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogListener2(ActivityTilesAnimPianoShift activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
