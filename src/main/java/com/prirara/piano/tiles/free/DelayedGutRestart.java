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
        // Passes the listener's activity and dialog to the activity's access$600 helper.
        ActivityTilesAnimClsssicGut.access$600(this.owner.gut, this.owner.dialog);
    }
}
