/*
 * Handles the revive button of the classic game's dialog. With a positive global revive count, it
 * spends one and writes the new count to row 0 of table hh. It then updates the label and, half a
 * second later, runs DismissDialogTask. With none left, it shakes the layout, plays sound 9 and
 * runs DelayedShiftTask after one second. Both delayed tasks receive this listener, so its
 * package-visible fields are reachable from them.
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

class CountdownClickListener implements View.OnClickListener
{
    private final TextView countText;
    final Dialog dialog;
    final int tileIndex;
    private final RelativeLayout layout;
    final ActivityTilesAnimClsssicGutShift activity;
    
    CountdownClickListener(final ActivityTilesAnimClsssicGutShift activity, final TextView countText, final Dialog dialog, final int tileIndex, final RelativeLayout layout) {
        this.activity = activity;
        this.countText = countText;
        this.dialog = dialog;
        this.tileIndex = tileIndex;
        this.layout = layout;
    }
    
    @Override
    public void onClick(final View view) {
		// ShiftDelayRunnable shows game over only while this is false. Setting it before the
		// branch stops that runnable once the button has been pressed, whichever path follows.
		this.activity.reviveShown = true;
        if (MyiApplication.reviveCount > 0) {
            this.activity.exiting = false;
            --MyiApplication.reviveCount;
            final SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(this.activity.getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
            // The count is written as a quoted string into column mm. For example, going from 3 to
            // 2 stores '2' in row 0.
            db.execSQL(String.valueOf(new StringBuilder("update hh set mm = '")) + MyiApplication.reviveCount + "' where _id = 0");
            db.close();
            this.countText.setText(new StringBuilder("X") + String.valueOf(MyiApplication.reviveCount));
            new Handler().postDelayed(new DismissDialogTask(this), 500L);
        }
        else {
            final ObjectAnimator shake = AnimationHelper.createAnimator(this.layout);
            // A repeat count of 2 plays the shake three times in all.
            shake.setRepeatCount(2);
            shake.start();
            MyiApplication.playSound(9);
            new Handler().postDelayed(new DelayedShiftTask(this), 1000L);
        }
    }
}
