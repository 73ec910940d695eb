package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

// Click listener for exiting the activity
class ExitClickListener2 implements View.OnClickListener {
    final ActivityTilesAnimPianoShift_Lock activity;
    final Dialog dialog;

    ExitClickListener2(ActivityTilesAnimPianoShift_Lock lock, Dialog dialog) {
        this.activity = lock;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.tileViewList.clear(); // Clear active tiles
        activity.score = 0; // Reset score
        ActivityTilesAnimPianoShift_Lock.nextTileIndex =0; // Reset next tile index
        activity.comboStage =0; // Reset combo stage
        activity.tileReplaceCount =0; // Reset tap count
        // The game state is cleared before leaving, so nothing of this run stays in the activity's
        // fields.
        activity.gameLayer.removeAllViews(); // Remove all views from the game layer
        activity.fallSpeed = MyiApplication.levelBase; // Reset fall speed

        dialog.dismiss(); // Dismiss dialog
        // onBackPressed is called before finish; both close this activity.
        activity.onBackPressed(); // Navigate back to previous activity

        activity.finish(); // Finish current activity
        Runtime.getRuntime().gc();
    }
}
