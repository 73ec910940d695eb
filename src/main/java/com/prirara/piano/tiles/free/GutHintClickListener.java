/*
 * Handles the revive button on the gut game-over dialog. It sets gut.reviving before anything
 * else, so a pending DeferredGutStart will not open the game-over dialog. With revives left, it
 * spends one, stores the remainder in mm of row _id 0 and shows it as "X" and the number, then
 * posts DismissRunnable after 500 ms. With none left, it shakes the count layout three times,
 * plays a sound and after 1000 ms DelayedGutRestart hands off to showBuyMedicalDialog.
 */
package com.prirara.piano.tiles.free;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import shared.util.support.helper.DatabaseHelper;

class GutHintClickListener implements View.OnClickListener {
    final ActivityTilesAnimClsssicGut gut;
    final TextView countText;
    final Dialog dialog;
    final int tileIndex;
    final RelativeLayout countLayout;

    GutHintClickListener(ActivityTilesAnimClsssicGut gut, TextView countText, Dialog dialog, int tileIndex, RelativeLayout countLayout) {
        this.gut = gut;
        this.countText = countText;
        this.dialog = dialog;
        this.tileIndex = tileIndex;
        this.countLayout = countLayout;
    }

    @Override
    public void onClick(View view) {
        Handler handler;
        Runnable runnable;
        long delay;
        this.gut.reviving = true;
        if (MyiApplication.reviveCount > 0) {
            // backLocked is cleared only on the path that spends a revive.
            this.gut.backLocked = false;
            // Decrementing before the write means mm stores the remaining count; for example 3
            // becomes 2 in both memory and the database.
            --MyiApplication.reviveCount;
            SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(this.gut.getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
            db.execSQL(new StringBuilder("update hh set mm = '").append(MyiApplication.reviveCount).append("' where _id = 0").toString());
            db.close();
            this.countText.setText(new StringBuilder("X").append(String.valueOf(MyiApplication.reviveCount)).toString());
            handler = new Handler();
            runnable = new DismissRunnable(this);
            delay = 500L;
        } else {
            ObjectAnimator objectAnimator = AnimationHelper.createAnimator(this.countLayout);
            objectAnimator.setRepeatCount(2);
            objectAnimator.start();
            MyiApplication.playSound(9);
            handler = new Handler();
            runnable = new DelayedGutRestart(this);
            delay = 1000L;
        }
        // A new Handler on the calling thread's looper runs whichever runnable was chosen after
        // its delay.
        handler.postDelayed(runnable, delay);
    }
}
