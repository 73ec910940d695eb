/*
 * Plays a sound after a delay, blocking the thread that runs it. args[0] keys the sound in
 * soundMap, args[1] is the sleep in milliseconds, and args[3] is a percentage volume. If soundMap
 * is null, it restarts the app's launcher activity instead.
 */
package com.prirara.piano.tiles.free;

import android.content.Intent;

class SplashLaunchRunnable implements Runnable {
    final ActivityTilesAnimPiano activity;
    final int[] args;

    SplashLaunchRunnable(ActivityTilesAnimPiano activity, int[] args) {
        this.activity = activity;
        this.args = args;
    }

    @Override
    public void run() {
        try {
            Thread.sleep((long) this.args[1]);
            if (MyiApplication.soundMap == null) {
                // sounds were lost, restart the app from its launcher activity
                Intent launchIntentForPackage = this.activity.getPackageManager().getLaunchIntentForPackage(this.activity.getPackageName());
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(launchIntentForPackage);
                return;
            }
            try {
                ((SoundPoolPlayer) MyiApplication.soundMap.get(this.args[0])).play(((float) this.args[3]) / 100.0f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
    }
}
