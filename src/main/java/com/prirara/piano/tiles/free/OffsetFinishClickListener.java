/*
 * Ends the offset game from its dialog. It zeroes the static spawn counters, returns the song id
 * and bonus count to the caller with result code 1, frees tile bitmaps and views, and closes the
 * activity.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

class OffsetFinishClickListener implements View.OnClickListener {
    final ActivityTilesAnimOffset offset;
    final Dialog dialog;

    OffsetFinishClickListener(ActivityTilesAnimOffset activityTilesAnimOffset, Dialog dialog) {
        this.offset = activityTilesAnimOffset;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // These counters are static and outlive this activity, so they must be zeroed here or the
        // next game starts from the old values.
        ActivityTilesAnimOffset.secondSpawnCount = 0;
        ActivityTilesAnimOffset.firstSpawnCount = 0;
        ActivityTilesAnimOffset.nextTileIndex = 0;
        ActivityTilesAnimOffset.thirdSpawnCount = 0;
        this.dialog.dismiss();
        Intent intent = this.offset.getIntent();
        intent.putExtra("id", this.offset.songId);
        intent.putExtra("gread", this.offset.bonusCount);
        // The result is set before finish so the launching activity receives id and gread.
        this.offset.setResult(1, intent);
        for (int i = 0; i < this.offset.finishedTiles.size(); i++) {
            // Null entries are skipped, and bitmaps already recycled are left alone.
            if (!(this.offset.finishedTiles.get(i) == null || ((Bitmap) this.offset.finishedTiles.get(i)).isRecycled())) {
                ((Bitmap) this.offset.finishedTiles.get(i)).recycle();
            }
        }
        this.offset.lastTapTime = 0;
        this.offset.elapsedTime = 0;
        this.offset.lastUpdateTime = 0;
        this.offset.ended = false;
        this.offset.pauseDialogShown = false;
        this.offset.paused = false;
        this.offset.finished = false;
        this.offset.tickTask = null;
        for (int i = 0; i < this.offset.finishedTiles.size(); i++) {
            if (!(this.offset.finishedTiles.get(i) == null || ((Bitmap) this.offset.finishedTiles.get(i)).isRecycled())) {
                ((Bitmap) this.offset.finishedTiles.get(i)).recycle();
            }
        }
        // Clearing backgrounds and removing all views drops the view tree's hold on tile drawables
        // before the activity closes.
        for (int t = 0; t < this.offset.activeTiles.size(); t++) {
            ((TileView) this.offset.activeTiles.get(t)).setBackgroundResource(0);
        }
        this.offset.rootLayout.removeAllViews();
        this.offset.onBackPressed();
        this.offset.finish();
        // gc only requests a collection, and the runtime may ignore it.
        Runtime.getRuntime().gc();
    }
}
