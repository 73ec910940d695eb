package com.prirara.piano.tiles.free;

/**
 * Posted with a delay after a hint click when no bonus remains.
 */
class DelayedGutRestart
implements Runnable {
    final GutHintClickListener owner;

    DelayedGutRestart(GutHintClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Passes the listener's activity and dialog to the activity's showBuyMedicalDialog helper.
        ActivityTilesAnimClsssicGut.showBuyMedicalDialog(this.owner.gut, this.owner.dialog);
    }
}
