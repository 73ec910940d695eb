/*
 * On click, opens the app's SQLite database in the files directory and reads row 0 of table hh. It
 * writes note back as 10 less and mm as 10 more. The new mm value also goes into
 * MyiApplication.reviveCount and the given TextView, and the dialog is cancelled. Cursor and
 * database are closed at the end of each click.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import shared.util.support.helper.DatabaseHelper;

class BonusClickListener implements View.OnClickListener {
    final ActivityTilesAnimPiano activity;
    final Dialog dialog;
    final TextView coinsView;

    BonusClickListener(ActivityTilesAnimPiano piano, Dialog dialog, TextView livesView) {
        this.activity = piano;
        this.dialog = dialog;
        this.coinsView = livesView;
    }
    @Override
    public void onClick(View v) {

        SQLiteDatabase db= DatabaseHelper.openDatabase(new StringBuilder().append(activity.getFilesDir().getAbsolutePath()).append("/"),MyiApplication.databaseName,null);
        Cursor cursor=db.rawQuery("select * from hh where _id=0",null);
        int notes= DatabaseHelper.readInt(cursor,"note");
        int lives= cursor.getInt(cursor.getColumnIndex("mm"));

        // For example, mm 3 and note 25 are stored as 13 and 15.
        int newLives=lives+10;
        MyiApplication.reviveCount=newLives;
        db.execSQL("update hh set note = '"+(notes-10)+"' where _id=0");
        db.execSQL("update hh set mm = '"+newLives+"' where _id=0");

        dialog.cancel();
        coinsView.setText(String.valueOf(newLives));

        cursor.close();
        db.close();

    }
}
