package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class DropReviveClickListener implements android.view.View.OnClickListener {

    /**
     * Closes the revive dialog and revives the run with mode 1 (a tap hit no tile).
     */
    public void onClick(View view) {
        dialog.dismiss();
        activity.revive(1);
    }

    final ActivityTilesAnimDrop activity;
    final Dialog dialog;

    DropReviveClickListener(ActivityTilesAnimDrop dropActivity, Dialog reviveDialog) {
        activity = dropActivity;
        dialog = reviveDialog;
    }
}
