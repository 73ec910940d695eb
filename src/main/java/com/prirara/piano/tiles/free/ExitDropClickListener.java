/*
 * Leaves the drop game from a dialog. It resets the shared melody index to 0, closes the dialog,
 * runs the activity's back handling, finishes the activity, and requests garbage collection.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class ExitDropClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ActivityTilesAnimDrop activity;

    ExitDropClickListener(ActivityTilesAnimDrop activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ActivityTilesAnimDrop.melodyIndex = 0;
        this.dialog.dismiss();
        this.activity.onBackPressed();
        this.activity.finish();
        Runtime.getRuntime().gc();
    }
}
