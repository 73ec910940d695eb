/*
 * Logs the outcome of a rewarded ad load under tag "abc": the error code on failure, a fixed
 * message on success.
 */
package com.prirara.piano.tiles.free;

import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

final class RewardedAdLogCallback extends RewardedAdLoadCallback {
    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
        Log.d("abc", "onRewardedAdFailedToLoad====errorCode=" + errorCode);
    }

    @Override
    public void onRewardedAdLoaded() {
        Log.d("abc", "Ad successfully loaded.=====");
    }
}
