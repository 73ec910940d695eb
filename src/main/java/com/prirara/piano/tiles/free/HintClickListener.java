/*
 * Handles the revive choice. If revives remain, it spends one, writes the new count to the app
 * database, updates the lives label and posts a runnable after 500 ms. Otherwise it pulses the
 * layout three times, plays sound 9 and posts a different runnable after 1000 ms.
 */
package com.prirara.piano.tiles.free;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class HintClickListener implements View.OnClickListener {
    final ActivityTilesAnimPianoShift activity;
    final TextView livesText;
    final Dialog dialog;
    final int tileIndex;
    final RelativeLayout layout;

    HintClickListener(ActivityTilesAnimPianoShift activity, TextView livesText, Dialog dialog, int tileIndex, RelativeLayout layout) {
        this.activity = activity;
        this.livesText = livesText;
        this.dialog = dialog;
        this.tileIndex = tileIndex;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Set on both paths, which stops ShiftIdleChecker from calling showGameOver while this
        // choice plays out.
        activity.reviveShown = true;
        int remaining = MyiApplication.reviveCount;
        if (remaining > 0) {
            activity.exiting = false;
            MyiApplication.reviveCount = remaining - 1;
            // The count is kept in the row with _id 0 of table hh; starting from 3 revives, the
            // row is set to '2' and the label reads X2.
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(activity.getFilesDir().getAbsolutePath() + "/" + MyiApplication.databaseName, null);
            db.execSQL(new StringBuilder("update hh set mm = '").append(MyiApplication.reviveCount).append("' where _id = 0").toString());
            db.close();
            livesText.setText(new StringBuilder("X").append(String.valueOf(MyiApplication.reviveCount)).toString());
            new Handler().postDelayed(new PianoShiftDismissRunnable(this), 500);
        } else {
            ObjectAnimator pulse = AnimationHelper.createAnimator(layout);
            pulse.setRepeatCount(2);
            pulse.start();
            MyiApplication.playSound(9);
            new Handler().postDelayed(new PianoShiftAccessRunnable(this), 1000);
        }
    }

}
