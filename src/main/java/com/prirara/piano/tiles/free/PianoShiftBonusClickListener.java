/*
 * Trades one unit of zs for ten more of mm in row _id=0 of the hh table for the piano shift
 * activity. It mirrors the new mm into MyiApplication.reviveCount, then cancels the dialog and
 * shows the count.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import shared.util.support.helper.DatabaseHelper;

class PianoShiftBonusClickListener implements View.OnClickListener {
    final ActivityTilesAnimPianoShift shift;
    final Dialog dialog;
    final TextView view;

    PianoShiftBonusClickListener(ActivityTilesAnimPianoShift activityTilesAnimPianoShift, Dialog dialog, TextView textView) {
        this.shift = activityTilesAnimPianoShift;
        this.dialog = dialog;
        this.view = textView;
    }

    public void onClick(View v) {
        SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(shift.getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
        Cursor cursor = db.rawQuery("select * from hh where _id=0", null);
        int diamonds = DatabaseHelper.readInt(cursor, "zs");
        // The row is read once before both updates, so zs 2 and mm 0 become zs 1 and mm 10.
        int lives = cursor.getInt(cursor.getColumnIndex("mm")) + 10;
        MyiApplication.reviveCount = lives;
        db.execSQL("update hh set zs = '" + (diamonds - 1) + "' where _id=0");
        db.execSQL("update hh set mm = '" + lives + "' where _id=0");
        this.dialog.cancel();
        this.view.setText(String.valueOf(lives));
        cursor.close();
        // The cursor and database stay open through the writes and are closed last.
        db.close();
    }
}
