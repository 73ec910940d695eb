/*
 * Once billing setup finishes, asks the billing service for the app's owned in-app items. If
 * remove_ad is among them, it records that in preferences and switches the main screen to its
 * no-ads layout on the UI thread.
 */
package com.prirara.piano.tiles.free;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

import lib.billing.BillingCallback;
import lib.billing.BillingHelper;
import lib.billing.BillingResult;

class RemoveAdsBillingCallback implements BillingCallback {
    final ActivityTilesMain_Locked activity;
    final BillingHelper billingService;

    RemoveAdsBillingCallback(ActivityTilesMain_Locked activityTilesMain_Locked, BillingHelper billingHelper) {
        this.activity = activityTilesMain_Locked;
        this.billingService = billingHelper;
    }

    @Override
    public void onSetupFinished(BillingResult billingResult) {
        try {
            Bundle ownedItems = this.billingService.getService().getPurchases(5, this.activity.getPackageName(), "inapp", null);
            // A null bundle or any response code other than 0 leaves preferences and layout
            // unchanged.
            if (ownedItems != null && ownedItems.getInt("RESPONSE_CODE") == 0) {
                ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                for (int i = 0; i < ownedSkus.size(); i++) {
                    if (((String) ownedSkus.get(i)).equals("remove_ad")) {
                        MyiApplication.prefsEditor.putString("remove_ad", "yes");
                        // commit writes synchronously, so the flag is stored before the layout
                        // change is posted.
                        MyiApplication.prefsEditor.commit();
                        MyiApplication.paused = true;
                        // View changes are posted with runOnUiThread because Android views may
                        // only be changed on the main thread.
                        this.activity.runOnUiThread(new MainLockedWeightRunnable(this));
                    }
                }
            }
        } catch (RemoteException e) {
            // A RemoteException from the service is only printed, and the purchase check is
            // skipped.
            e.printStackTrace();
        }
    }
}
