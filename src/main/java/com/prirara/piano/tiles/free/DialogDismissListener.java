/*
 * Click listener that dismisses the dialog it was built with. The activity argument is not stored.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;

    DialogDismissListener(ActivityTilesAnimPiano activity, Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
