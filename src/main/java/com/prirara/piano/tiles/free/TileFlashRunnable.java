/*
 * Plays the sound mapped to note[0] in MyiApplication.soundMap at 1.0.
 */
package com.prirara.piano.tiles.free;

class TileFlashRunnable implements Runnable {
    final int[] note;

    TileFlashRunnable(ActivityTilesAnimOffset activityTilesAnimOffset, int[] note) {
        this.note = note;
    }

    /**
     * note[0] is read when run, not when built, so a change made before then is what gets played.
     */
    public void run() {
        ((SoundPoolPlayer) MyiApplication.soundMap.get(this.note[0])).play(1.0f);
    }
}
