package com.prirara.piano.tiles.free;

/**
 * Opens the buy-note dialog for the diamonds it was given.
 */
class DelayedUnlockRunnable implements Runnable {
    final SongUnlockClickListener outer;
    final int diamonds;

    DelayedUnlockRunnable(SongUnlockClickListener outer, int diamonds) {
        this.outer = outer;
        this.diamonds = diamonds;
    }

    @Override
    public void run() {
        // Builds the dialog on the activity that songData.getActivity() returns.
        BuyDialogBuilder builder = new BuyDialogBuilder(this.outer.parent.songData.getActivity());
        builder.showBuyNoteDialog(this.diamonds);
    }
}
