/*
 * Closes the dialog given at construction whenever the clicked view fires, without touching any
 * game state.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogClickListener(ActivityTilesAnimDrop activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
