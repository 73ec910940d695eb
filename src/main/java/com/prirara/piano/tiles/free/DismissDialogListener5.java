/*
 * Closes the given dialog when clicked; the activity passed to the constructor is neither stored
 * nor used.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener5 implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogListener5(ActivityTilesMain_Locked activityInst, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
