package com.prirara.piano.tiles.free;

import android.os.RemoteException;

import lib.billing.BillingCallback;
import lib.billing.BillingHelper;
import lib.billing.BillingResult;

/**
 * Setup callback that fills result[0] with the status that consumePurchase returns for the sku held in
 * input, using this app's package name.
 */
class LicenseCheckCallback implements BillingCallback {
    final LicenseChecker owner;
    final BillingHelper client;
    final String input;
    final int[] result;
    LicenseCheckCallback(LicenseChecker owner, BillingHelper client, String input, int[] result){
        this.owner=owner;
        this.client=client;
        this.input=input;
        this.result=result;
    }
    @Override
    public void onSetupFinished(BillingResult billingResult) {
        // If the remote call fails, result[0] keeps whatever value it already had.
        try {
            result[0]=client.getService().consumePurchase(5,owner.activity.getPackageName(),input);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
