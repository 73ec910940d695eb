// Stand-in for the Google Mobile Ads SDK's RewardedVideoAd: loadAd reports the video loaded; show() opens it,
// grants a reward of 1 and closes it through the listener set at that time, on the main thread afterwards,
// as the SDK does.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // Skips onRewardedVideoStarted and onRewardedVideoCompleted, which the SDK also
                // calls.
                listener.onRewardedVideoAdOpened();
                listener.onRewarded(() -> 1);
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
    }

    public void destroy() {
    }
}
