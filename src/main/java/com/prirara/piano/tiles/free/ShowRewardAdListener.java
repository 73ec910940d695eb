package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * Reuses the activity's reward controller when one exists and the backup ad passes G(); otherwise
 * creates a new one.
 */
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
        if (activity.rewardController != null && MyiApplication.rewardedVideoAdBackup.isLoaded()) {
            // Retargets the existing controller at this dialog and label before showing.
            activity.rewardController.activity = activity;
            activity.rewardController.label = textView;
            activity.rewardController.dialog = dialog;
            activity.rewardController.loadAndShowAd();
        } else {
            RewardAdController controller = new RewardAdController(activity, textView, dialog);
            controller.loadAndShowAd();
        }
    }

}
