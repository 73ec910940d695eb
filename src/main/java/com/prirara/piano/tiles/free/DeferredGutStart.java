package com.prirara.piano.tiles.free;

/**
 * Deferred check that shows the game-over dialog unless a revive was offered.
 */
class DeferredGutStart
implements Runnable {
    final ActivityTilesAnimClsssicGut gut;

    DeferredGutStart(ActivityTilesAnimClsssicGut gut) {
        this.gut = gut;
    }

    @Override
    public void run() {
        // GutHintClickListener sets reviving, so a hint click before this runs suppresses the
        // dialog.
        if (!this.gut.reviving) {
            this.gut.showGameOverDialog();
        }
    }
}
