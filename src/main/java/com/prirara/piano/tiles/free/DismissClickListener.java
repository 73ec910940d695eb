package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

/**
 * An {@link View.OnClickListener} that marks the click, dismisses the dialog
 * and shows the game-over dialog.
 */
class DismissClickListener implements View.OnClickListener {
    final ActivityTilesAnimClsssicGut activity;
    final boolean[] clicked;
    final Dialog dialog;

    DismissClickListener(ActivityTilesAnimClsssicGut activity, boolean[] clicked, Dialog dialog) {
        this.activity = activity;
        this.clicked = clicked;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Shared one-element array, so the creator sees the flag after the click.
        clicked[0] = true;
        dialog.dismiss();
        // Called after dismiss, so the game-over dialog opens once this one is closed.
        activity.showGameOverDialog();
    }
}
