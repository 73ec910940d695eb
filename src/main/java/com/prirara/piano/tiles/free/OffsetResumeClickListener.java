/*
 * Toggles pauseDialogShown. If it was false, the dialog is dismissed and every pending tile's
 * animation restarts; if it was true, only the flag is cleared. The static spawn counters are
 * zeroed on every click.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class OffsetResumeClickListener implements View.OnClickListener {
    final ActivityTilesAnimOffset offset;
    final Dialog dialog;

    OffsetResumeClickListener(ActivityTilesAnimOffset activityTilesAnimOffset, Dialog dialog) {
        this.offset = activityTilesAnimOffset;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        ActivityTilesAnimOffset.secondSpawnCount = 0;
        ActivityTilesAnimOffset.firstSpawnCount = 0;
        ActivityTilesAnimOffset.nextTileIndex = 0;
        ActivityTilesAnimOffset.thirdSpawnCount = 0;
        if (this.offset.pauseDialogShown) {
            offset.pauseDialogShown = false;
        } else {
            this.dialog.dismiss();
            this.offset.pauseDialogShown = true;
            // Locking pendingTiles keeps other code that synchronizes on it from changing the list
            // mid-loop. Each pending tile needs an attached animation.
            synchronized (this.offset.pendingTiles) {
                for (TileView tile : this.offset.pendingTiles) {
                    tile.getAnimation().start();
                }
            }
        }
    }
}
