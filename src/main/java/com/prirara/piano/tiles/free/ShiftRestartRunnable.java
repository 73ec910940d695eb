package com.prirara.piano.tiles.free;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**播放音符，失敗時重新啟動應用*/
class ShiftRestartRunnable implements Runnable {
    final ActivityTilesAnimPianoShift activity;
    final int[] params;

    ShiftRestartRunnable(ActivityTilesAnimPianoShift activity, int[] params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            SoundPoolPlayer sound1 = (SoundPoolPlayer) MyiApplication.soundMap.get(params[0]);
            sound1.play(params[3] /100f);
        } catch (Exception e) {
            e.printStackTrace();
            Context ctx = activity;
            PackageManager pm = ctx.getPackageManager();
            Intent launch = pm.getLaunchIntentForPackage(activity.getPackageName());
            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(launch);
        }
    }
}
