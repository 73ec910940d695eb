// Stand-in for the Google Mobile Ads SDK's rewarded.RewardItem: the amount a watched rewarded ad grants.
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the SDK's getType.
 */
public interface RewardItem {
    int getAmount();
}
