/*
 * Shows a rewarded ad for the revive dialog. It reuses the activity's controller when one exists
 * and the backup ad is loaded; otherwise it builds a new controller.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class ShowRewardAdListener implements View.OnClickListener {
    final ActivityTilesAnimClsssicGut activity;
    final TextView textView;
    final Dialog dialog;

    ShowRewardAdListener(ActivityTilesAnimClsssicGut activity, TextView textView, Dialog dialog) {
        this.activity = activity;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (activity.rewardAdController != null && MyiApplication.rewardedVideoAdBackup.isLoaded()) {
            // The reused controller is repointed at this activity, label and dialog, so it acts on
            // the current dialog rather than the ones it was built with.
            activity.rewardAdController.activity = activity;
            activity.rewardAdController.label = textView;
            activity.rewardAdController.dialog = dialog;
            activity.rewardAdController.loadAndShowAd();
        } else {
            RewardAdController controller = new RewardAdController(activity, textView, dialog);
            controller.loadAndShowAd();
        }
    }

}
