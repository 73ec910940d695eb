/*
 * Resume button of the pause dialog in the two-touch drop game. It closes the dialog, clears
 * dialogShown, zeroes four static counters including melodyIndex, and resumes every paused tile
 * animator.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

import java.util.Iterator;

class DialogResumeListener implements View.OnClickListener
{
    private final Dialog dialog;
    private final ActivityTiles2TouDrop activity;
    
    DialogResumeListener(final ActivityTiles2TouDrop activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
        this.activity.dialogShown = false;
        ActivityTiles2TouDrop.unusedStaticA = 0;
        ActivityTiles2TouDrop.unusedStaticZ = 0;
        ActivityTiles2TouDrop.melodyIndex = 0;
        ActivityTiles2TouDrop.unusedStaticB = 0;
        // activeTiles is iterated under its own lock, so other code that takes that lock cannot
        // change the list mid-loop. Tiles without an animator are skipped.
        synchronized (this.activity.activeTiles) {
            final Iterator<TileView2> iterator = this.activity.activeTiles.iterator();
            while (iterator.hasNext()) {
                final TileView2 tile = iterator.next();
                if (tile.animator != null) {
                    tile.animator.resume();
                }
            }
        }
    }
}
