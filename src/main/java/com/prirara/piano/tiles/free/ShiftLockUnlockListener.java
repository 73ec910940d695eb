/*
 * Click handler that trades one zs for 10 lives. It reads zs and mm from row 0 of table hh, stores
 * zs minus 1 and mm plus 10, and puts the new mm into MyiApplication.reviveCount and the given
 * text view. Then it cancels the dialog.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

class ShiftLockUnlockListener implements View.OnClickListener {
    final ActivityTilesAnimPianoShift_Lock lock;
    final Dialog dialog;
    final TextView view;

    ShiftLockUnlockListener(ActivityTilesAnimPianoShift_Lock lock, Dialog dialog, TextView view) {
        this.lock = lock;
        this.dialog = dialog;
        this.view = view;
    }

    public void onClick(View v) {
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(this.lock.getFilesDir().getAbsolutePath() + "/" + MyiApplication.databaseName, null);
        Cursor cursor = database.rawQuery("select * from hh where _id=0", null);
        cursor.moveToFirst();
        int diamonds = cursor.getInt(cursor.getColumnIndex("zs"));
        int lives = cursor.getInt(cursor.getColumnIndex("mm"));
        lives += 10;
        MyiApplication.reviveCount = lives;
        // For example, zs 3 and mm 2 become 2 and 12, and the view shows 12.
        database.execSQL("update hh set zs = '" + (diamonds - 1) + "' where _id=0");
        database.execSQL("update hh set mm = '" + lives + "' where _id=0");
        this.dialog.cancel();
        this.view.setText(String.valueOf(lives));
        cursor.close();
        database.close();
    }
}
