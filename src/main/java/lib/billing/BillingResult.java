package lib.billing;

/**
 * Outcome of BillingHelper's setup; callers only receive it.
 */
public class BillingResult {
}
