/*
 * After billing setup, consumes the purchase for the stored product id and writes the returned int
 * into the first slot of the caller's array, where the caller can read it.
 */
package com.prirara.piano.tiles.free;

import android.os.RemoteException;

import lib.billing.BillingCallback;
import lib.billing.BillingHelper;
import lib.billing.BillingResult;

class OwnedCountCallback implements BillingCallback {
	 final String productId;
	 final BillingHelper service;
	 final ActivityTilesMain_Locked activity;
	 final int[] countHolder;
	 OwnedCountCallback(ActivityTilesMain_Locked a, BillingHelper b, String c, int[] k) {
		 activity=a;
		 service=b;
		 productId=c;
		 countHolder=k;
	 }
	
		@Override
		public void onSetupFinished(BillingResult result) {
			try {
				int resultInt = service.getService().consumePurchase(5, activity.getPackageName(), productId);
				countHolder[0] = resultInt;
			} catch (RemoteException e) {
				// On a RemoteException the array slot keeps whatever value it held.
				e.printStackTrace();
			}
		}
	}
