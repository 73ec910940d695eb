/*
 * Starts a paused drop round. It marks the activity as playing, plays the first tile's notes,
 * turns the second tile into a tapped tile with no children, then resumes every tile's animator.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class DropStartClickListener implements View.OnClickListener {
    final ActivityTilesAnimDrop activity;

    DropStartClickListener(ActivityTilesAnimDrop activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.playing = true;
        ActivityTilesAnimDrop.playEffects(this.activity, this.activity.tiles.get(0).notes);
        this.activity.tiles.get(1).kind = 1;
        this.activity.tiles.get(1).setBackgroundResource(R.drawable.tileshapedefaulttiped);
        this.activity.tiles.get(1).removeAllViews();
        // The loop holds the tiles list's lock, so it does not iterate while other code holding
        // the same lock changes the list.
        synchronized (this.activity.tiles) {
            for (TileView2 tile : this.activity.tiles) {
                tile.animator.resume();
            }
        }
    }
}
