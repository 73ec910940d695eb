/*
 * Hides the remove-ads layout and gives the note and diamond layouts equal weights of 5 so they
 * fill the freed space. It is posted to the UI thread once a remove_ad purchase is found.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.LinearLayout;

class MainLockedWeightRunnable implements Runnable {
    final RemoveAdsBillingCallback owner;

    MainLockedWeightRunnable(RemoveAdsBillingCallback removeAdsBillingCallback) {
        this.owner = removeAdsBillingCallback;
    }

    public void run() {
        this.owner.activity.removeAdLayout.setVisibility(View.GONE);
        // The casts need these views to sit in a LinearLayout. setLayoutParams applies the changed
        // weight with a new layout pass.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.owner.activity.addMusicNoteLayout.getLayoutParams();
        params.weight = 5.0f;
        this.owner.activity.addMusicNoteLayout.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) this.owner.activity.addDiamondLayout.getLayoutParams();
        params.weight = 5.0f;
        this.owner.activity.addDiamondLayout.setLayoutParams(params);
    }
}
