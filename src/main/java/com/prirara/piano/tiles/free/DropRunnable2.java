package com.prirara.piano.tiles.free;

/**
 * Shows the activity's miss marker later at the saved x and y.
 */
class DropRunnable2 implements Runnable
{
    private final ActivityTiles2TouDrop activity;
    private final float x;
    private final float y;
    
    DropRunnable2(final ActivityTiles2TouDrop activity, final float x, final float y) {
        this.activity = activity;
        this.x = x;
        this.y = y;
    }
    
    public void run() {
        this.activity.showMissMarker(this.x, this.y);
    }
}
