/*
 * Stores the label and dialog on the piano activity before anything else, so they are in place
 * when the check starts. It then starts an asynchronous license check for the 100_medical_boxes id
 * with a new LicenseChecker.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class PianoPurchaseClickListener2 implements View.OnClickListener {
    final ActivityTilesAnimPiano piano;
    final TextView view;
    final Dialog dialog;

    PianoPurchaseClickListener2(ActivityTilesAnimPiano piano, TextView view, Dialog dialog) {
        this.piano = piano;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.piano.titleView = this.view;
        this.piano.currentDialog = this.dialog;
        new LicenseChecker(this.piano).checkLicenseAsync("100_medical_boxes");
    }
}
