/*
 * Billing callback that starts an in-app purchase of productId once the billing service is set up.
 * It requests a buy-intent bundle with API version 5 and type inapp, then takes the PendingIntent
 * stored under BUY_INTENT. If there is one, it launches it with request code 1001, so the outcome
 * returns to the activity's onActivityResult under that code.
 */
package com.prirara.piano.tiles.free;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import lib.billing.BillingCallback;
import lib.billing.BillingHelper;
import lib.billing.BillingResult;

class PurchaseListener implements BillingCallback {
    final ActivityTilesMain_Locked activity;
    final String productId;
    final BillingHelper service;

    PurchaseListener(ActivityTilesMain_Locked activity, String productId, BillingHelper service) {
        this.activity = activity;
        this.productId = productId;
        this.service = service;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        try {
            Log.d("abc", "purchase_id=====" + productId);
            Bundle buyIntentBundle = service.getService().getBuyIntent(5, activity.getPackageName(), productId, "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
            PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
            Log.d("abc", "pendingIntent----------------");
            // A bundle without BUY_INTENT yields null, and the launch is skipped with no message
            // to the user.
            if (pendingIntent != null) {
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
                Log.d("abc", "startIntentSenderForResult----------------");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
