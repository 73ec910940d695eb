/*
 * Closing the revive dialog sets the shared closed flag, dismisses the dialog and shows the
 * game-over dialog.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

final class ReviveCloseListener implements View.OnClickListener {
   final ActivityTilesAnimPiano activity;
   final boolean[] closed;
   final Dialog dialog;
   ReviveCloseListener(ActivityTilesAnimPiano piano, boolean[] closedFlag, Dialog reviveDialog) {
      activity = piano;
      closed = closedFlag;
      dialog = reviveDialog;
   }
   public void onClick(View v) {
      // The one-element array lets the code that built this listener read the flag after the
      // click.
      closed[0] = true;
      dialog.dismiss();
      activity.showGameOverDialog();
   }
}
