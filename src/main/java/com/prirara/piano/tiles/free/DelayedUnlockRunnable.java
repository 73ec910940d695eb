package com.prirara.piano.tiles.free;

/**
 * Opens the buy-note dialog for the price it was given.
 */
class DelayedUnlockRunnable implements Runnable {
    final SongUnlockClickListener outer;
    final int price;

    DelayedUnlockRunnable(SongUnlockClickListener outer, int price) {
        this.outer = outer;
        this.price = price;
    }

    @Override
    public void run() {
        // Builds the dialog on the activity that songData.getActivity() returns.
        BuyDialogBuilder builder = new BuyDialogBuilder(this.outer.parent.songData.getActivity());
        builder.showBuyNoteDialog(this.price);
    }
}
