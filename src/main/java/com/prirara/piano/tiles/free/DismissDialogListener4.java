/*
 * Closes the dialog handed to its constructor each time the listened view is clicked.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener4 implements android.view.View.OnClickListener {

    public void onClick(View view) {
        dialog.dismiss();
    }

    /**
     * Set once in the constructor; every click dismisses this same dialog.
     */
    final Dialog dialog;

    DismissDialogListener4(ActivityTilesMain_Locked activity, Dialog shownDialog) {
        dialog = shownDialog;
    }
}
