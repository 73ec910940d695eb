package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Exit button on the drop screen: resets static counters, returns song id and grade with result 1,
 * frees bitmaps and closes.
 */
class DropExitListener implements View.OnClickListener {
    final ActivityTilesDrop activity;
    final Dialog dialog;

    DropExitListener(ActivityTilesDrop activity_arg, Dialog dialog_arg) {
        this.activity = activity_arg;
        this.dialog = dialog_arg;
    }

    @Override
    public void onClick(View v) {
        // These counters are static and outlive the activity, so they are zeroed before leaving.
        ActivityTilesDrop.noteIndex = 0;
        ActivityTilesDrop.rowIndex = 0;
        ActivityTilesDrop.hitCount = 0;
        ActivityTilesDrop.missCount = 0;
        this.dialog.dismiss();
        Intent intent = this.activity.getIntent();
        intent.putExtra("id", this.activity.songId);
        intent.putExtra("gread", this.activity.grade);

        // The intent carries extras "id" and "gread" for the caller.
        this.activity.setResult(1, intent);
        for (int i = 0; i < this.activity.tileBitmaps.size(); i++) {
            // Null and already recycled bitmaps are skipped, because recycling them twice is not
            // allowed.
            if (this.activity.tileBitmaps.get(i) != null && !this.activity.tileBitmaps.get(i).isRecycled()) {
                this.activity.tileBitmaps.get(i).recycle();
            }
        }
        this.activity.startTime = 0L;
        this.activity.pauseTime = 0L;
        this.activity.elapsedTime = 0L;

        this.activity.isRunning = false;
        this.activity.isStarted = false;
        this.activity.isPaused = false;
        this.activity.isFinished = false;
        this.activity.currentTile = null;

        int i;
        // A second pass over the same list; the isRecycled check makes it a no-op for entries
        // already freed.
        for (i = 0; i < this.activity.tileBitmaps.size(); i++) {
            if (this.activity.tileBitmaps.get(i) != null && !this.activity.tileBitmaps.get(i).isRecycled()) {
                this.activity.tileBitmaps.get(i).recycle();
            }
        }

        for (i = 0; i < this.activity.tileViews.size(); i++) {
            // Clearing backgrounds drops the views' references to the recycled images.
            this.activity.tileViews.get(i).setBackgroundResource(0);
        }
        this.activity.tileLayout.removeAllViews();

        this.activity.onBackPressed();
        this.activity.finish();
        Runtime.getRuntime().gc();
    }
}
