/*
 * Starts an in-app purchase once the billing connection reports setup finished. It asks the
 * billing service for a buy intent for productId, with API version 5 and item type inapp. It
 * launches that PendingIntent's sender from the activity with request code 1001, so the purchase
 * result returns to the activity's onActivityResult. If no intent comes back, nothing is launched.
 * Remote and send failures are printed and dropped.
 */
package com.prirara.piano.tiles.free;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.RemoteException;
import android.util.Log;

import lib.billing.BillingCallback;
import lib.billing.BillingHelper;
import lib.billing.BillingResult;

class PurchaseCallback implements BillingCallback {

    public void onSetupFinished(BillingResult result) {
        try
        {
            Log.d("abc", "purchase_id=====" + productId);
            // The buy intent is read from the returned Bundle under the key BUY_INTENT, and the
            // null check below covers a Bundle that lacks it.
            PendingIntent pendingIntent = (PendingIntent)billingConnection.getService().getBuyIntent(5, activity.getPackageName(), productId, "inapp", "DEVELOPER_PAYLOAD_PLACEHOLDER").getParcelable("BUY_INTENT");
            Log.d("abc", "pendingIntent----------------");
            if(pendingIntent != null)
            {
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
                Log.d("abc", "startIntentSenderForResult----------------");
            }
        }
        catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        catch (IntentSender.SendIntentException sendIntentException) {
            sendIntentException.printStackTrace();
        }
    }

    final ActivityTilesMain_Locked activity;
    final String productId;
    final BillingHelper billingConnection;

    PurchaseCallback(ActivityTilesMain_Locked lockedActivity, String id, BillingHelper connection) {
        activity = lockedActivity;
        productId = id;
        billingConnection = connection;
    }
}
