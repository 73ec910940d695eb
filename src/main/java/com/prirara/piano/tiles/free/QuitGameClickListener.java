package com.prirara.piano.tiles.free;

import android.view.View;

/**
 * Quit button of the menu's quit dialog: closes the menu, which leaves the game.
 */
class QuitGameClickListener implements View.OnClickListener {
    final ActivityTilesMain_Locked activity;

    QuitGameClickListener(ActivityTilesMain_Locked activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only this activity finishes; others still on the back stack are not closed.
        activity.finish();
    }
}
