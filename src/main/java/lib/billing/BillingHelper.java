package lib.billing;

import android.content.Context;

import com.android.vending.billing.IInAppBillingService;

/**
 * Connects to the store's in-app billing service (API v3) and hands it to the caller once setup
 * has finished. The public key is taken but nothing is verified with it.
 */
public class BillingHelper {
    private IInAppBillingService service;

    /**
     * Neither argument is stored.
     */
    public BillingHelper(Context context, String base64PublicKey) {
    }

    /**
     * The callback runs before startSetup returns, and getService returns null until startSetup
     * has run.
     */
    public void startSetup(BillingCallback callback) {
        service = new IInAppBillingService();
        callback.onSetupFinished(new BillingResult());
    }

    public IInAppBillingService getService() {
        return service;
    }
}
