package com.prirara.piano.tiles.free;

class TileFlashRunnable implements Runnable {
    final int[] indexes;

    TileFlashRunnable(ActivityTilesAnimOffset activityTilesAnimOffset, int[] iArr) {
        this.indexes = iArr;
    }

    public void run() {
        ((SoundPoolPlayer) MyiApplication.soundMap.get(this.indexes[0])).play(1.0f);
    }
}
