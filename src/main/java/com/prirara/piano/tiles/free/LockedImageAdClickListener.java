package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.ImageView;

/**
 * Same as the image click, then also calls the activity's second locked-item action.
 */
class LockedImageAdClickListener implements View.OnClickListener {
    final ActivityTilesMain_studyLocked activity;

    final ImageView view;

    LockedImageAdClickListener(ActivityTilesMain_studyLocked activity_arg, ImageView view_arg) {
        this.activity = activity_arg;
        this.view = view_arg;
    }

    @Override
    public void onClick(View v) {
        ActivityTilesMain_studyLocked.access$000(this.activity, this.view);
        ActivityTilesMain_studyLocked.access$200(this.activity);
    }
}
