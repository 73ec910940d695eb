/*
 * Plays one note on the lock game screen through the SoundPoolPlayer kept in
 * MyiApplication.soundMap under key note[0]. The volume comes from note[3] read as a percentage.
 */
package com.prirara.piano.tiles.free;

import android.content.Intent;

final class ProgressUpdateRunnable implements Runnable {
    final ActivityTilesAnimPianoShift_Lock activity;
    final int[] note;

    @Override
    public void run() {
        try {
            SoundPoolPlayer player = (SoundPoolPlayer) MyiApplication.soundMap.get(note[0]);
            // note[3] of 80 gives 80 / 100 = 0.8, the player's volume.
            float volume = (float) note[3] / 100.0F;
            player.play(volume);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception while playing relaunches this app's launch activity, with CLEAR_TOP so
            // activities above it are cleared.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    ProgressUpdateRunnable(ActivityTilesAnimPianoShift_Lock lock, int[] noteData) {
        activity = lock;
        note = noteData;
    }
}
