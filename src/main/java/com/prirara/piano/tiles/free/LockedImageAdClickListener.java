/*
 * Tab click handler for the locked main screen: it marks its stored image view as the selected
 * tab, then asks the fragment navigator to refresh the shown content.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.ImageView;

class LockedImageAdClickListener implements View.OnClickListener {
    final ActivityTilesMain_Locked activity;

    final ImageView view;

    LockedImageAdClickListener(ActivityTilesMain_Locked activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.activity.highlightTab(this.view);
        this.activity.fragmentNavigator.refresh();
    }
}
