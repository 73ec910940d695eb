/*
 * Hides removeAdLayout and sets the weights of addMusicNoteLayout and addDiamondLayout to 5 each,
 * so the two share their row's weighted space equally if they are its only weighted children.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.LinearLayout;

class WeightResetRunnable implements Runnable {
    final ActivityTilesMain_Locked activity;

    WeightResetRunnable(ActivityTilesMain_Locked activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // GONE, so the hidden slot takes no space.
        activity.removeAdLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams musicParams = (LinearLayout.LayoutParams) activity.addMusicNoteLayout.getLayoutParams();
        musicParams.weight = 5.0f;
        // setLayoutParams is called again so the new weight causes a fresh layout pass; changing
        // the params object alone would not do this.
        activity.addMusicNoteLayout.setLayoutParams(musicParams);
        LinearLayout.LayoutParams diamondParams = (LinearLayout.LayoutParams) activity.addDiamondLayout.getLayoutParams();
        diamondParams.weight = 5.0f;
        activity.addDiamondLayout.setLayoutParams(diamondParams);
    }
}
