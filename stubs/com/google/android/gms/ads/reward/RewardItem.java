// Stand-in for the Google Mobile Ads SDK's reward.RewardItem (rewarded video): the amount a watched video grants.
package com.google.android.gms.ads.reward;

/**
 * Lacks the SDK's getType.
 */
public interface RewardItem {
    int getAmount();
}
