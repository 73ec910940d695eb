/*
 * Handles a tap on the use-a-life button. With reviveCount above 0, it spends one life, writes the
 * new count to column mm of row 0 in hh, shows it as "X" plus the count, and after 500 ms posts
 * DismissAndRefreshRunnable. With no lives left, it shakes the icon layout three times (one run
 * plus two repeats), plays sound 9 and after 1 s posts DelayedRefreshRunnable.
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

class LifeUseClickListener implements View.OnClickListener {
    final ActivityTilesAnimPiano activity;
    final TextView lifeText;
    final Dialog dialog;
    /**
     * Tile index passed on to markStartTile after a life is spent.
     */
    final int tileIndex;
    final RelativeLayout iconLayout;

    LifeUseClickListener(ActivityTilesAnimPiano activity, TextView lifeText, Dialog dialog, int tileIndex, RelativeLayout iconLayout) {
        this.activity = activity;
        this.lifeText = lifeText;
        this.dialog = dialog;
        this.tileIndex = tileIndex;
        this.iconLayout = iconLayout;
    }

    @Override
    public void onClick(View view) {
        // Set on both paths, before the count is checked.
        activity.isResultShown = true;
        int currentLifeCount = MyiApplication.reviveCount;
        if (currentLifeCount > 0) {
            // roundStarted is cleared only when a life is actually spent.
            activity.roundStarted = false;
            // reviveCount is the in-memory copy of mm. It is decremented first and then written
            // back, keeping the two equal.
            MyiApplication.reviveCount = currentLifeCount - 1;
            SQLiteDatabase database = DatabaseHelper.openDatabase(
                    new StringBuilder().append(activity.getFilesDir().getAbsolutePath()).append("/"),
                    MyiApplication.databaseName, null);
            // Example: reviveCount 3 becomes 2, stored as mm '2' and shown as X2.
            database.execSQL(new StringBuilder("update hh set mm = '").append(MyiApplication.reviveCount).append("' where _id = 0").toString());
            database.close();
            lifeText.setText(new StringBuilder("X").append(String.valueOf(MyiApplication.reviveCount)).toString());
            new Handler().postDelayed(new DismissAndRefreshRunnable(this), 500L);
        } else {
            ObjectAnimator shake = AnimationHelper.createAnimator(iconLayout);
            shake.setRepeatCount(2);
            shake.start();
            MyiApplication.playSound(9);
            new Handler().postDelayed(new DelayedRefreshRunnable(this), 1000L);
        }
    }
}
