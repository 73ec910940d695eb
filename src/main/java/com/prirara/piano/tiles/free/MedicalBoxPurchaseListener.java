/*
 * Stores the message view and dialog on the activity, then starts an asynchronous LicenseChecker
 * check for product "100_medical_boxes".
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class MedicalBoxPurchaseListener implements View.OnClickListener {
    final ActivityTilesAnimClsssicGut activity;
    final TextView textView;
    final Dialog dialog;

    MedicalBoxPurchaseListener(ActivityTilesAnimClsssicGut activity, TextView textView, Dialog dialog) {
        this.activity = activity;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Stored before the check starts, because the check runs asynchronously and receives only
        // the activity.
        activity.messageView = textView;
        activity.pendingDialog = dialog;
        LicenseChecker checker = new LicenseChecker(activity);
        checker.checkLicenseAsync("100_medical_boxes");
    }

}
