/*
 * Handles the revive button of the shift game's dialog, first setting reviveShown so
 * ShiftLockDelayRunnable skips game over. With lives left, it updates the count label and runs
 * ShiftLockDismissTask after 500 ms. Otherwise it shakes the panel, plays sound 9 and runs
 * ShiftLockUnlockTask after 1000 ms.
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

class ShiftLockRetryClickListener implements View.OnClickListener {
    final RelativeLayout shakeView;
    final ActivityTilesAnimPianoShift_Lock activity;
    final TextView countView;
    final Dialog dialog;
    final int tileIndex;

    ShiftLockRetryClickListener(ActivityTilesAnimPianoShift_Lock activity, TextView countView, Dialog dialog, int tileIndex, RelativeLayout relativeLayout) {
        this.activity = activity;
        this.countView = countView;
        this.dialog = dialog;
        this.tileIndex = tileIndex;
        this.shakeView = relativeLayout;
    }

    @Override
    public void onClick(View view) {
        this.activity.reviveShown = true;
        // Uses one life to continue the game and stores the new count in the database;
        // with none left, the panel shakes and the unlock task runs instead.
        if (MyiApplication.reviveCount > 0) {
            this.activity.roundStarted = false;
            MyiApplication.reviveCount = MyiApplication.reviveCount - 1;
            SQLiteDatabase database = DatabaseHelper.openDatabase(new StringBuilder().append(this.activity.getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
            // The statement reads: update hh set mm = '<count>' where _id = 0. Going from 3 lives
            // to 2 stores '2' in row 0.
            database.execSQL(new StringBuilder("update hh set " + "mm" + " = '").append(MyiApplication.reviveCount).append("' where " + "_id" + " = 0").toString());
            database.close();
            // The label reads X followed by the remaining count, for example X2.
            this.countView.setText(new StringBuilder("X").append(String.valueOf(MyiApplication.reviveCount)).toString());
            new Handler().postDelayed(new ShiftLockDismissTask(this), 500);
            return;
        }
        ObjectAnimator animator = AnimationHelper.createAnimator(this.shakeView);
        // A repeat count of 2 plays the shake animation three times in all.
        animator.setRepeatCount(2);
        animator.start();
        MyiApplication.playSound(9);
        new Handler().postDelayed(new ShiftLockUnlockTask(this), 1000);
    }
}
