/*
 * Calls ActivityTilesAnimPiano.showBuyMedicalDialog with the activity and dialog from
 * LifeUseClickListener, which posts this 1 s after a tap with no lives.
 */
package com.prirara.piano.tiles.free;

class DelayedRefreshRunnable implements Runnable {
    final LifeUseClickListener owner;

    DelayedRefreshRunnable(LifeUseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityTilesAnimPiano.showBuyMedicalDialog(owner.activity, owner.dialog);
    }
}
