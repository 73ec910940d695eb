/*
 * Runs a BillingHelper setup for a sku. checkLicense gives LicenseCheckCallback a one-slot array
 * and returns what the array holds. checkLicenseAsync hands the work to ShopPurchaseListener and
 * returns nothing.
 */
package com.prirara.piano.tiles.free;

import android.app.Activity;

import lib.billing.BillingHelper;

public class LicenseChecker {
    Activity activity;
    public LicenseChecker(Activity activity){
        this.activity=activity;
    }
    public int checkLicense(final String sku){
        final int []result={-1};
        BillingHelper client = new BillingHelper(activity, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        client.startSetup(new LicenseCheckCallback(LicenseChecker.this,client,sku,result));
        // This is -1 unless the setup callback has already filled the slot by the time startSetup
        // returns.
        return result[0];
    }
    public void checkLicenseAsync(final String sku){
        BillingHelper client = new BillingHelper(activity, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        client.startSetup(new ShopPurchaseListener(LicenseChecker.this,sku,client));
    }
}
