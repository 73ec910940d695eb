/*
 * Click handler that shows the shared rewarded ad with a RewardGrantCallback when an ad is loaded,
 * and otherwise shows the toast_noad layout as a toast. A host whose activity is not
 * ActivityTilesMain_Locked gets no response.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.Toast;

class RewardedAdClickListener implements View.OnClickListener {
    final BuyDialogBuilder host;

    RewardedAdClickListener(BuyDialogBuilder host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // RewardGrantCallback casts the activity to ActivityTilesMain_Locked, and this check is
        // what makes that cast hold.
        if (host.activity instanceof ActivityTilesMain_Locked) {
            if (MyiApplication.rewardedAd != null && MyiApplication.rewardedAd.isLoaded()) {
                RewardGrantCallback callback = new RewardGrantCallback(this);
                MyiApplication.rewardedAd.show(host.activity, callback);
                // Returning here skips the no-ad toast.
                return;
            }

            Toast toast = new Toast(host.activity);
            toast.setGravity(81, 0, 70);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(host.activity.getLayoutInflater().inflate(R.layout.toast_noad, null));
            toast.show();
        }
    }
}
