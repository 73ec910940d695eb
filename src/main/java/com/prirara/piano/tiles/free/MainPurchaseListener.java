/*
 * Once billing setup finishes, asks the billing service for a buy intent for the stored product id
 * and, if one comes back, launches it from the main activity.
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

class MainPurchaseListener implements BillingCallback {
   final ActivityTilesMain_Locked activity;
   final String purchaseId;
   final BillingHelper service;
   MainPurchaseListener(ActivityTilesMain_Locked a, String id, BillingHelper b) {
	   activity=a;
	   purchaseId=id;
	   service=b;
   }
   @Override
   public void onSetupFinished(BillingResult result) {
	   try {
			Log.d("abc" ,"purchase_id====="+purchaseId);
			// Arguments are API version 5, this package, the product id, type "inapp" and a fixed
			// string; a missing "BUY_INTENT" parcelable means nothing is launched.
			Bundle buyIntentBundle = service.getService().getBuyIntent(5, activity.getPackageName(), purchaseId, "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			Log.d("abc" ,"pendingIntent----------------");
			if(pendingIntent!=null) {
				// The purchase result returns to the activity's onActivityResult with request code
				// 1001; remote and send failures are only printed.
				activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
				Log.d("abc" ,"startIntentSenderForResult----------------");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
   }
}
