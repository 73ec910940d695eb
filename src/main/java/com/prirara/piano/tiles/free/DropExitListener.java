/*
 * Exit handler for the drop game's dialog. On click it zeroes the static melody and slot counters
 * and dismisses the dialog. It then hands the level id and tile count back to the caller with
 * result code 1, recycles tile bitmaps, and resets timing and state flags. Last, it empties the
 * touch layer and leaves the activity.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class DropExitListener implements View.OnClickListener {
    final ActivityTilesDrop activity;
    final Dialog dialog;

    DropExitListener(ActivityTilesDrop activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // These counters are static, so they outlive this activity instance and would carry into
        // the next game unless zeroed here.
        ActivityTilesDrop.melodyIndex = 0;
        ActivityTilesDrop.slotA = 0;
        ActivityTilesDrop.slotB = 0;
        ActivityTilesDrop.slotC = 0;
        this.dialog.dismiss();
        Intent intent = this.activity.getIntent();
        // The extras "id" and "gread" go back with result code 1, delivered to the caller once the
        // activity finishes.
        intent.putExtra("id", this.activity.levelId);
        intent.putExtra("gread", this.activity.tileCount);

        this.activity.setResult(1, intent);
        for (int i = 0; i < this.activity.spawnedTiles.size(); i++) {
            // The null and isRecycled checks let the loop pass over empty or already released
            // entries.
            if (this.activity.spawnedTiles.get(i) != null && !this.activity.spawnedTiles.get(i).isRecycled()) {
                this.activity.spawnedTiles.get(i).recycle();
            }
        }
        this.activity.startNanos = 0L;
        this.activity.pauseNanos = 0L;
        this.activity.dropSteps = 0L;

        this.activity.running = false;
        this.activity.ready = false;
        this.activity.started = false;
        this.activity.finished = false;
        this.activity.pendingRunnable = null;

        int i;
        for (i = 0; i < this.activity.spawnedTiles.size(); i++) {
            if (this.activity.spawnedTiles.get(i) != null && !this.activity.spawnedTiles.get(i).isRecycled()) {
                this.activity.spawnedTiles.get(i).recycle();
            }
        }

        for (i = 0; i < this.activity.tileSequence.size(); i++) {
            // Resource id 0 removes each tile's background drawable.
            this.activity.tileSequence.get(i).setBackgroundResource(0);
        }
        this.activity.touchLayout.removeAllViews();

        // The result was set above, before the activity is closed.
        this.activity.onBackPressed();
        this.activity.finish();
        Runtime.getRuntime().gc();
    }
}
