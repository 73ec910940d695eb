/*
 * Tab click handler for the locked main screen that marks its stored image view as the selected
 * tab, with no navigator refresh.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.ImageView;

class LockedImageClickListener implements View.OnClickListener {
    final ActivityTilesMain_Locked activity;

    final ImageView view;

    LockedImageClickListener(ActivityTilesMain_Locked activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.activity.highlightTab(this.view);
    }
}
