/*
 * On click, hands the dialog's label and the dialog itself to the piano activity. It then starts
 * an asynchronous license check for "100_medical_boxes". Both fields are set on the activity
 * before the check begins.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class PianoPurchaseClickListener implements View.OnClickListener
{
    private final TextView alphaText;
    private final Dialog dialog;
    private final ActivityTilesAnimPianoShift activity;
    
    PianoPurchaseClickListener(final ActivityTilesAnimPianoShift activity, final TextView alphaText, final Dialog dialog) {
        this.activity = activity;
        this.alphaText = alphaText;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.messageText = this.alphaText;
        this.activity.activeDialog = this.dialog;
        new LicenseChecker(this.activity).checkLicenseAsync("100_medical_boxes");
    }
}
