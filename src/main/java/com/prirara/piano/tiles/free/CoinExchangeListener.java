package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import shared.util.support.helper.DatabaseHelper;

/**
 * Exchanges one zs for 10 mm. It updates the database and the shared reviveCount counter, then
 * shows the new mm value.
 */
class CoinExchangeListener implements View.OnClickListener {
    final ActivityTilesAnimClsssicGut activity;
    final Dialog dialog;
    final TextView coinsText;

    CoinExchangeListener(ActivityTilesAnimClsssicGut activity, Dialog dialog, TextView coinsText) {
        this.activity = activity;
        this.dialog = dialog;
        this.coinsText = coinsText;
    }

    @Override
    public void onClick(View view) {
        SQLiteDatabase database = DatabaseHelper.openDatabase(
                new StringBuilder().append(activity.getFilesDir().getAbsolutePath()).append("/"),
                MyiApplication.databaseName, null);
        Cursor cursor = database.rawQuery("select * from hh where _id=0", null);
        int currentZs = DatabaseHelper.readInt(cursor, "zs");
        int currentMm = cursor.getInt(cursor.getColumnIndex("mm"));
        int newMm = currentMm + 10;
        // reviveCount is kept equal to the stored mm, so other code can read the count without a
        // database query.
        MyiApplication.reviveCount = newMm;
        // Nothing checks that zs is at least 1 first. A click with zs at 0 stores -1.
        database.execSQL("update hh set zs = '" + (currentZs - 1) + "' where _id=0");
        database.execSQL("update hh set mm = '" + newMm + "' where _id=0");
        dialog.cancel();
        coinsText.setText(String.valueOf(newMm));
        cursor.close();
        database.close();
    }
}
