/*
 * Plays one note on the shift piano screen; if that fails in any way, it relaunches the app from
 * its launch intent.
 */
package com.prirara.piano.tiles.free;

import android.content.Intent;

/**播放音符，失敗時重新啟動應用*/
class ShiftRestartRunnable implements Runnable {
    final ActivityTilesAnimPianoShift activity;
    final int[] note;

    ShiftRestartRunnable(ActivityTilesAnimPianoShift activity, int[] note) {
        this.activity = activity;
        this.note = note;
    }

    @Override
    public void run() {
        try {
            SoundPoolPlayer player = (SoundPoolPlayer) MyiApplication.soundMap.get(note[0]);
            // note[0] is the soundMap key and note[3] is a volume percentage, so 80 plays at 0.8.
            player.play(note[3] /100f);
        } catch (Exception e) {
            e.printStackTrace();
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            // CLEAR_TOP clears the activities above an existing instance of the launch activity
            // instead of stacking another copy on top.
            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(launch);
        }
    }
}
