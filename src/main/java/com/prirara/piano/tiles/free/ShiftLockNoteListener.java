/*
 * Click handler that trades notes for lives. It reads note and mm from row 0 of table hh, lowers
 * note by 10 and raises mm by 10, and stores both. It copies the new mm into
 * MyiApplication.reviveCount and the shown text view, then cancels the dialog.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

class ShiftLockNoteListener implements View.OnClickListener {
    final ActivityTilesAnimPianoShift_Lock lock;
    final Dialog dialog;
    final TextView view;

    ShiftLockNoteListener(ActivityTilesAnimPianoShift_Lock activityTilesAnimPianoShift_Lock, Dialog dialog, TextView view) {
        this.lock = activityTilesAnimPianoShift_Lock;
        this.dialog = dialog;
        this.view = view;
    }

    public void onClick(View v) {
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(this.lock.getFilesDir().getAbsolutePath() + "/" + MyiApplication.databaseName, null);
        Cursor cursor = database.rawQuery("select * from hh where _id=0",null);
        cursor.moveToFirst();
        int note = cursor.getInt(cursor.getColumnIndex("note"));
        int lives = cursor.getInt(cursor.getColumnIndex("mm"));
        lives += 10;
        MyiApplication.reviveCount = lives;
        // For example, note 30 and mm 2 become 20 and 12, and the view shows 12.
        database.execSQL("update hh set note = '" + (note - 10) + "' where _id=0");
        database.execSQL("update hh set mm = '" + lives + "' where _id=0");
        // The dialog is cancelled before the cursor and database are closed.
        this.dialog.cancel();
        this.view.setText(String.valueOf(lives));
        cursor.close();
        database.close();
    }
}
