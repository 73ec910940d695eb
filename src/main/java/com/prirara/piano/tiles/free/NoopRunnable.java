/*
 * Runnable that does nothing when run. Its constructor argument is ignored.
 */
package com.prirara.piano.tiles.free;

class NoopRunnable implements Runnable {
    NoopRunnable(LoadingActivity loadingActivity) {

    }

    @Override
    public void run() {

    }

}
