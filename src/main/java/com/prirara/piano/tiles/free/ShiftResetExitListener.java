/*
 * Exit handler for the piano shift dialog. It clears tiles, score, the static next-tile index and
 * counters, and resets the fall speed to 1000. Then it dismisses the dialog and leaves the
 * activity.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class ShiftResetExitListener implements View.OnClickListener {
    final ActivityTilesAnimPianoShift activity;
    final Dialog dialog;

    ShiftResetExitListener(ActivityTilesAnimPianoShift activity_arg, Dialog dialog_arg) {
        this.activity = activity_arg;
        this.dialog = dialog_arg;
    }

    @Override
    public void onClick(View v) {
        this.activity.tiles.clear();

        this.activity.score = 0;
        // nextTileIndex is static, so it is zeroed here or the next game would resume at the old
        // position.
        ActivityTilesAnimPianoShift.nextTileIndex = 0;
        this.activity.comboStage = 0;
        this.activity.tilesHit = 0;
        this.activity.tileLayer.removeAllViews();

        this.activity.fallSpeed = 1000;
        this.dialog.dismiss();
        this.activity.onBackPressed();
        this.activity.finish();

        Runtime.getRuntime().gc();
    }
}
