/*
 * On click, resets the piano game: it clears active tiles and views, zeroes the score and
 * counters, restores fallSpeed to levelBase, dismisses the dialog, and leaves the activity.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class PianoResetListener implements View.OnClickListener {
    final ActivityTilesAnimPiano piano ;
    final Dialog dialog;
    PianoResetListener(ActivityTilesAnimPiano activityTilesAnimPiano, Dialog dialog) {
        this.piano =activityTilesAnimPiano;
        this.dialog =dialog;
    }
    @Override
    public void onClick(View view) {
        piano.activeTiles.clear();
        piano.currentScore = 0;
        // noteIndex is static, so it outlives this activity; it is zeroed here so the next game
        // starts at the first note.
        ActivityTilesAnimPiano.noteIndex = 0;
        piano.starCount = 0;
        piano.tileReplaceCount = 0;
        piano.tileLayer.removeAllViews();
        piano.fallSpeed = MyiApplication.levelBase;
        dialog.dismiss();
        piano.onBackPressed();
        piano.finish();
        Runtime.getRuntime().gc();
    }
}
