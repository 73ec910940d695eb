/*
 * On click, hands the dialog's count label and the dialog itself to the classic activity. It then
 * starts an asynchronous license check for "100_medical_boxes". Both fields are set on the
 * activity before the check begins.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class ClassicPurchaseClickListener implements View.OnClickListener
{
    private final TextView countText;
    private final Dialog dialog;
    private final ActivityTilesAnimClsssicGutShift activity;
    
    ClassicPurchaseClickListener(final ActivityTilesAnimClsssicGutShift activity, final TextView countText, final Dialog dialog) {
        this.activity = activity;
        this.countText = countText;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.messageText = this.countText;
        this.activity.activeDialog = this.dialog;
        new LicenseChecker(this.activity).checkLicenseAsync("100_medical_boxes");
    }
}
