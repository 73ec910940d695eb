/*
 * Spends one diamond to add ten revives. It reads the single hh row with _id 0, writes zs minus
 * one and mm plus ten back to it, and copies the new mm into the shared
 * MyiApplication.reviveCount. It then cancels the dialog and shows the count in the label. The
 * database and cursor are opened and closed within the one click.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;
import shared.util.support.helper.DatabaseHelper;

class BonusRewardClickListener implements View.OnClickListener {
    final ActivityTilesAnimPiano piano;
    final Dialog dialog;
    final TextView view;

    BonusRewardClickListener(ActivityTilesAnimPiano piano, Dialog dialog, TextView view) {
        this.piano = piano;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(this.piano.getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
        Cursor cursor = db.rawQuery("select * from hh where _id=0", null);
        int diamonds = DatabaseHelper.readInt(cursor, "zs");
        // With mm at 3 this gives 13, which becomes the stored mm, the shared count and the label
        // text.
        int lives = cursor.getInt(cursor.getColumnIndex("mm")) + 10;
        MyiApplication.reviveCount = lives;
        db.execSQL("update hh set zs = '" + (diamonds - 1) + "' where _id=0");
        db.execSQL("update hh set mm = '" + lives + "' where _id=0");
        this.dialog.cancel();
        this.view.setText(String.valueOf(lives));
        cursor.close();
        db.close();
    }
}
