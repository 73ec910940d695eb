// Stand-in for the Play Store's in-app billing service (IInAppBillingService, billing API v3), an app store that is
// not rebuilt here. It sells nothing and answers unpaid: no buy intent, nothing owned, nothing to consume.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

public class IInAppBillingService {
    static final int BILLING_UNAVAILABLE = 3;
    static final int ITEM_NOT_OWNED = 8;

    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
        return answer;
    }

    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException {
        // Unlike the Play service, there is no INAPP_DATA_SIGNATURE_LIST; code 0 with empty lists
        // means nothing is owned.
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        return answer;
    }

    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
        return ITEM_NOT_OWNED;
    }
}
