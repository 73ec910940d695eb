package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import shared.util.support.helper.DatabaseHelper;

class ClassicShiftBonusClickListener implements View.OnClickListener {
    final ActivityTilesAnimClsssicGutShift shift;
    final Dialog dialog;
    final TextView view;

    ClassicShiftBonusClickListener(ActivityTilesAnimClsssicGutShift activityTilesAnimClsssicGutShift, Dialog dialog, TextView textView) {
        this.shift = activityTilesAnimClsssicGutShift;
        this.dialog = dialog;
        this.view = textView;
    }

    public void onClick(View v) {
        SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(shift.getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
        Cursor prefsCursor = db.rawQuery("select * from hh where _id=0", null);
        int speedValue = DatabaseHelper.readInt(prefsCursor, "zs");
        int red = prefsCursor.getInt(prefsCursor.getColumnIndex("mm")) + 10;
        MyiApplication.reviveCount = red;
        db.execSQL("update hh set zs = '" + (speedValue - 1) + "' where _id=0");
        db.execSQL("update hh set mm = '" + red + "' where _id=0");
        this.dialog.cancel();
        this.view.setText(String.valueOf(red));
        prefsCursor.close();
        db.close();
    }
}
