// Stand-in for the Google Mobile Ads SDK's MobileAds (com.google.android.gms.ads), which is not rebuilt here:
// initialization completes at once, and each call hands out a rewarded video ad stand-in.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new instance on every call, unlike the SDK's one shared instance.
        return new RewardedVideoAd();
    }
}
