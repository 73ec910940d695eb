/*
 * LifeUseClickListener posts this 500 ms after a life is spent; it dismisses that dialog and calls
 * markStartTile with the stored tile index.
 */
package com.prirara.piano.tiles.free;

class DismissAndRefreshRunnable implements Runnable {
    final LifeUseClickListener owner;

    DismissAndRefreshRunnable(LifeUseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog.dismiss();
        ActivityTilesAnimPiano.markStartTile(owner.activity, owner.tileIndex);
    }
}
