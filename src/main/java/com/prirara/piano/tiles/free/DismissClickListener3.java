/*
 * Dismisses the dialog it was built with when the clicked view fires, and does nothing else.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class DismissClickListener3 implements View.OnClickListener {
    final Dialog dialog;

    DismissClickListener3(ActivityTilesAnimPianoShift_Lock lock, Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
