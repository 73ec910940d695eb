/*
 * Exit button of the two-touch drop game's dialog. It resets the shared static counters and
 * returns the record id and tap count to the caller with result code 1. It then recycles each
 * pending tile bitmap, clears timers and flags, and strips tile backgrounds and game views before
 * leaving the activity. The result is set before finish so that it is delivered.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ActivityTiles2TouDrop drop;

    ExitClickListener(ActivityTiles2TouDrop drop, Dialog dialog) {
        this.drop = drop;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ActivityTiles2TouDrop.unusedStaticA = 0;
        ActivityTiles2TouDrop.unusedStaticZ = 0;
        ActivityTiles2TouDrop.melodyIndex = 0;
        ActivityTiles2TouDrop.unusedStaticB = 0;
        this.dialog.dismiss();
        Intent intent = this.drop.getIntent();
        // The result reuses the intent that started this activity, with extras "id" and "gread"
        // added.
        intent.putExtra("id", this.drop.recordId);
        intent.putExtra("gread", this.drop.tapCount);
        this.drop.setResult(1, intent);
        int i = 0;
        while (i < this.drop.pendingTiles.size()) {
            // Null entries are skipped, and bitmaps that are already recycled are left alone.
            if (this.drop.pendingTiles.get(i) != null && !this.drop.pendingTiles.get(i).isRecycled()) {
                this.drop.pendingTiles.get(i).recycle();
            }
            i++;
        }
        this.drop.elapsedTime = 0L;
        this.drop.startTime = 0L;
        this.drop.unusedTime = 0L;
        this.drop.unusedFlagR = false;
        this.drop.unusedFlagQ = false;
        this.drop.unusedFlagC = false;
        this.drop.unusedFlagD = false;
        this.drop.pendingTask = null;
        int count = 0;
        while (count < this.drop.pendingTiles.size()) {
            if (this.drop.pendingTiles.get(count) != null && !this.drop.pendingTiles.get(count).isRecycled()) {
                this.drop.pendingTiles.get(count).recycle();
            }
            count++;
        }
        int count1 = 0;
        while (count1 < this.drop.touchedTiles.size()) {
            // Resource 0 clears each touched tile's background drawable, so the view no longer
            // holds its image.
            this.drop.touchedTiles.get(count1).setBackgroundResource(0);
            count1++;
        }
        // Views are removed before onBackPressed and finish, and the final gc call asks the
        // runtime to reclaim the recycled bitmaps.
        this.drop.gameRoot.removeAllViews();
        this.drop.onBackPressed();
        this.drop.finish();
        Runtime.getRuntime().gc();
    }
}
