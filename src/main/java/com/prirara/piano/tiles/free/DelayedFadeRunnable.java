package com.prirara.piano.tiles.free;

/**
 * Waits on the calling thread, then plays a sound; must run off the UI thread.
 */
class DelayedFadeRunnable implements Runnable {
    final int[] params;

    DelayedFadeRunnable(ActivityTilesDrop activity, int[] params) {
        this.params = params;
    }

    // params[1] is the delay in ms, params[0] the sound to play afterwards.
    @Override
    public void run() {
        try {
            Thread.sleep((long) this.params[1]);
            // soundMap.get is unchecked, so an unknown key makes play fail.
            ((SoundPoolPlayer) MyiApplication.soundMap.get(this.params[0])).play(1.0f);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
