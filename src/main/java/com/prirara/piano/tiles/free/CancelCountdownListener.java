/*
 * Click handler that ends a countdown early: it sets the shared cancel flag, closes the dialog and
 * shows the game-over screen.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class CancelCountdownListener implements View.OnClickListener {
    final ActivityTilesAnimClsssicGutShift shift;
    final boolean[] cancelled;
    final Dialog dialog;

    CancelCountdownListener(ActivityTilesAnimClsssicGutShift shift, boolean[] cancelled, Dialog dialog) {
        this.shift = shift;
        this.cancelled = cancelled;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Set before dismissing so that the countdown's final tick skips its own dismiss and
        // showGameOver call.
        cancelled[0] = true;
        dialog.dismiss();
        shift.showGameOver();
    }

}
