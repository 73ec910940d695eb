package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

/**drop用 對話框按鈕*/
class DropDialogClickListener implements View.OnClickListener {
    final DropAnimListener owner;
    final Dialog dialog;

    DropDialogClickListener(DropAnimListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closing the dialog revives the run with mode 0 (a tile fell off).
        dialog.dismiss();
        owner.drop.revive(0);
    }
}
