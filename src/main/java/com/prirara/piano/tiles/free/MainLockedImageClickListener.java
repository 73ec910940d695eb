/*
 * Forwards a click to the activity's highlightTab, passing the image bound at construction rather
 * than the view that was clicked.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.ImageView;

class MainLockedImageClickListener implements View.OnClickListener {
    final ActivityTilesMain_Locked locked;
    final ImageView image;

    MainLockedImageClickListener(ActivityTilesMain_Locked activityTilesMain_Locked, ImageView imageView) {
        this.locked = activityTilesMain_Locked;
        this.image = imageView;
    }

    public void onClick(View v) {
        this.locked.highlightTab(this.image);
    }
}
