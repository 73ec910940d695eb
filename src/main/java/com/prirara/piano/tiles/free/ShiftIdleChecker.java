/*
 * Delayed check that shows the game-over screen unless the revive choice was already made
 * (reviveShown set).
 */
package com.prirara.piano.tiles.free;

class ShiftIdleChecker implements Runnable {
    final ActivityTilesAnimPianoShift shift;

    ShiftIdleChecker(ActivityTilesAnimPianoShift shift) {
        this.shift = shift;
    }

    @Override
    public void run() {
        if (!shift.reviveShown) {
            shift.showGameOver();
        }
    }

}
