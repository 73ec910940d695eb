/*
 * Highlights the bound image as the current tab, then refreshes the activity's fragment navigator,
 * so the tab state is set before the content reloads.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.ImageView;

class MainLockedImageResetListener implements View.OnClickListener {
    final ActivityTilesMain_Locked locked;
    final ImageView image;

    MainLockedImageResetListener(ActivityTilesMain_Locked activityTilesMain_Locked, ImageView imageView) {
        this.locked = activityTilesMain_Locked;
        this.image = imageView;
    }

    public void onClick(View v) {
        this.locked.highlightTab(this.image);
        this.locked.fragmentNavigator.refresh();
    }
}
