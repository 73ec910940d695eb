/*
 * On click, highlights this listener's tab image on the locked main activity and then refreshes
 * the activity's fragment navigator. The highlight therefore changes before refresh runs.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.ImageView;

class MainClickListener implements View.OnClickListener
{
    private final ImageView imageView;
    private final ActivityTilesMain_Locked activity;
    
    MainClickListener(final ActivityTilesMain_Locked activity, final ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }
    
    public void onClick(final View view) {
        this.activity.highlightTab(this.imageView);
        this.activity.fragmentNavigator.refresh();
    }
}
