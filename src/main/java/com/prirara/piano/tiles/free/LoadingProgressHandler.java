/*
 * Drives the loading screen from handler messages. A message with what 123 copies the activity's
 * loadProgress into the progress bar. A message with what 1000 stops the timer, clears every star
 * image, empties the root layout and opens the main menu.
 */
package com.prirara.piano.tiles.free;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class LoadingProgressHandler extends Handler {
    final LoadingActivity activity;

    LoadingProgressHandler(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 123) {
            this.activity.progressBar.setProgress(this.activity.loadProgress);
        }
        if (message.what == 1000) {
            if (this.activity.timer != null) {
                this.activity.timer.cancel();
            }
            for (int i = 0; i < this.activity.starViews.size(); i++) {
                ((NonClickableImageView) this.activity.starViews.get(i)).setImageBitmap(null);
            }
            this.activity.rootLayout.removeAllViews();
            // The loading flag is cleared before the activity starts, so a second 1000 message
            // does not open the main screen again.
            if (this.activity.loading) {
                this.activity.loading = false;
                this.activity.startActivity(new Intent(this.activity, ActivityTilesMain_Locked.class));
                this.activity.overridePendingTransition(R.anim.alphain, R.anim.alphaout);
            }
        }
        super.handleMessage(message);
    }
}
