/*
 * Trades ten of the note column for ten more of the mm column in row _id=0 of the hh table, then
 * closes the dialog and shows the new mm count. One read of the row feeds both writes and
 * MyiApplication.reviveCount.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import shared.util.support.helper.DatabaseHelper;

class ClassicShiftNoteClickListener implements View.OnClickListener {
    final ActivityTilesAnimClsssicGutShift shift;
    final Dialog dialog;
    final TextView countText;

    ClassicShiftNoteClickListener(ActivityTilesAnimClsssicGutShift shift, Dialog dialog, TextView textView) {
        this.shift = shift;
        this.dialog = dialog;
        this.countText = textView;
    }

    public void onClick(View v) {
        SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(shift.getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
        Cursor cursor = db.rawQuery("select * from hh where _id=0", null);
        int notes = DatabaseHelper.readInt(cursor, "note");
        // Both values are read before any write, so with note 25 and mm 3 the row ends with note
        // 15 and mm 13, and the label shows 13.
        int reviveItems = cursor.getInt(cursor.getColumnIndex("mm")) + 10;
        MyiApplication.reviveCount = reviveItems;
        db.execSQL("update hh set note = '" + (notes - 10) + "' where _id=0");
        db.execSQL("update hh set mm = '" + reviveItems + "' where _id=0");
        this.dialog.cancel();
        this.countText.setText(String.valueOf(reviveItems));
        // The cursor stays open through the updates and the label change, and only then are it and
        // the database closed.
        cursor.close();
        db.close();
    }
}
