/*
 * A click listener whose handler takes no action when a view is clicked.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class GutClickListener implements android.view.View.OnClickListener {

    public void onClick(final View v) {
    }

    GutClickListener(ActivityTilesAnimClsssicGut activity) {
    }
}
