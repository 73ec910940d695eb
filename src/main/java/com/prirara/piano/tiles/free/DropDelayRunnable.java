/*
 * Posted by DropAnimListener with a 1.5-second delay; when run, it shows the drop activity's
 * result.
 */
package com.prirara.piano.tiles.free;

class DropDelayRunnable implements java.lang.Runnable {

    public void run() {
        listener.drop.showResult();
    }

    final DropAnimListener listener;

    DropDelayRunnable(DropAnimListener dropAnimListener) {
        listener = dropAnimListener;
    }
}
