/*
 * When run, opens the piano game-over dialog unless isResultShown has been set by then.
 */
package com.prirara.piano.tiles.free;

class PianoDeferredStart
implements Runnable {
    final ActivityTilesAnimPiano piano;

    PianoDeferredStart(ActivityTilesAnimPiano piano) {
        this.piano = piano;
    }

    @Override
    public void run() {
        if (!this.piano.isResultShown) {
            this.piano.showGameOverDialog();
        }
    }
}
