package lib.billing;

/**
 * Told when BillingHelper's setup has finished; getService() is ready from then on.
 */
public interface BillingCallback {
    /**
     * Called from within startSetup, before that call returns.
     */
    void onSetupFinished(BillingResult result);
}
