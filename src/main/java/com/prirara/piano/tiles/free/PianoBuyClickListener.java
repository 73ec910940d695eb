/*
 * Starts a rewarded ad for the piano activity. If the activity has no controller or the backup
 * rewarded video is not loaded, it builds a new RewardAdController with the activity, label and
 * dialog. Otherwise it points the existing controller at them before loading and showing.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class PianoBuyClickListener implements View.OnClickListener {
    final ActivityTilesAnimPiano piano;
    final TextView view;
    final Dialog dialog;

    PianoBuyClickListener(ActivityTilesAnimPiano piano, TextView view, Dialog dialog) {
        this.piano = piano;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.piano.rewardAdController == null || !MyiApplication.rewardedVideoAdBackup.isLoaded()) {
            RewardAdController controller = new RewardAdController(this.piano, this.view, this.dialog);
            controller.loadAndShowAd();
            return;
        }
        this.piano.rewardAdController.activity = this.piano;
        this.piano.rewardAdController.label = this.view;
        this.piano.rewardAdController.dialog = this.dialog;
        this.piano.rewardAdController.loadAndShowAd();
    }
}
