/*
 * On click, highlights this listener's tab image on the locked main activity. Unlike
 * MainClickListener, it does not refresh the fragment navigator.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.ImageView;

class MainImageClickListener implements View.OnClickListener
{
    private final ImageView imageView;
    private final ActivityTilesMain_Locked activity;
    
    MainImageClickListener(final ActivityTilesMain_Locked activity, final ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }
    
    public void onClick(final View view) {
        this.activity.highlightTab(this.imageView);
    }
}
