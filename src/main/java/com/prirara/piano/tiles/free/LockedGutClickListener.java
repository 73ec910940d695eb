/*
 * Starts play on a click. It sets the playing flag and starts the first tile's notes. It turns the
 * second tile into kind 1 with the tapped background and no child views. Then it resumes every
 * tile's animator, holding the tile list's lock while it loops.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

import java.util.List;

class LockedGutClickListener implements android.view.View.OnClickListener {

    public void onClick(final View v) {
        activity.playing = true;
        ActivityTilesAnimClsssicGut.startNotes(activity, activity.tiles.get(0).notes);
        activity.tiles.get(1).kind = 1;
        activity.tiles.get(1).setBackgroundResource(R.drawable.tileshapedefaulttiped);
        activity.tiles.get(1).removeAllViews();
        synchronized (activity.tiles) {
            for (TileView2 tile : activity.tiles) {
                tile.animator.resume();
            }
        }

    }

    final ActivityTilesAnimClsssicGut activity;

    LockedGutClickListener(ActivityTilesAnimClsssicGut gutActivity) {
        activity = gutActivity;
    }
}
