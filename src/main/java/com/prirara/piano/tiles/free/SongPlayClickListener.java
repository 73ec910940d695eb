/*
 * Looks up the clicked song in the fragment's table by the id at songIds[position]. It copies
 * score, grade, bpm, names, id and artist into fields of the fragment, builds the song's .mkd
 * asset path and calls startPlayback. Afterwards it writes MyiApplication.bonusF, passed through
 * xorString, into row 0 of hh, and saves it with saveEncryptedFile.
 */
package com.prirara.piano.tiles.free;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import shared.util.support.helper.DatabaseHelper;

// Click listener for song play button
class SongPlayClickListener implements View.OnClickListener {
    final SongListAdapter3 adapter;
    /**
     * The songIds index fixed when the adapter binds the row.
     */
    final int position;

    SongPlayClickListener(SongListAdapter3 songAdapter, int index) {
        this.adapter = songAdapter;
        this.position = index;
    }

    @Override
    public void onClick(View v) {
        // Retrieve song ID from songIds array using position
        String songId=Integer.valueOf(adapter.fragment.songIds[position]).toString();
        String[] selectionArgs=new String[]{songId};
        SQLiteDatabase db= DatabaseHelper.openDatabase(new StringBuilder().append(adapter.fragment.getContext().getFilesDir().getAbsolutePath()).append("/"),MyiApplication.databaseName,null);
        // The table name is spliced into the SQL between quotes, while the id is passed as a ?
        // argument.
        Cursor cursor=db.rawQuery(new StringBuilder("select * from '").append(adapter.fragment.tableName).append("' where _id=?").toString(),selectionArgs);

        if (cursor!=null){
            cursor.moveToFirst();
            adapter.fragment.score =cursor.getInt(cursor.getColumnIndex("score"));
            adapter.fragment.grade =cursor.getInt(cursor.getColumnIndex("gread"));
            adapter.fragment.bpm =cursor.getInt(cursor.getColumnIndex("bpm"));
            adapter.fragment.nameId =cursor.getString(cursor.getColumnIndex("egname"));
            // The name column is chosen by MyiApplication.localeTag, so that tag has to be a
            // column name of the table.
            adapter.fragment.songName =cursor.getString(cursor.getColumnIndex(MyiApplication.localeTag));
            adapter.fragment.songId =cursor.getInt(cursor.getColumnIndex("_id"));
            adapter.fragment.selectedPosition = position;

            adapter.fragment.artist =cursor.getString(cursor.getColumnIndex("ARTIST"));
            String database=adapter.fragment.tableName;
            // Rows of favoritesongs carry their source table in a tablename column, so the path
            // points at that table's folder.
            if (database.equals("favoritesongs")){
                database=cursor.getString(cursor.getColumnIndex("tablename"));
            }
            // For example, table pop, artist A and egname x give songs/pop/A/x.mkd.
            adapter.fragment.midiAssetPath ="songs" + "/" + database + "/" + adapter.fragment.artist + "/" + adapter.fragment.nameId + ".mkd";

            // All fragment fields above are set before startPlayback runs.
            adapter.fragment.startPlayback();

            db.execSQL(new StringBuilder("update hh set ll='").append(MyiApplication.xorString(String.valueOf(MyiApplication.bonusF),1)).append("' where _id=0").toString());
            MyiApplication.saveEncryptedFile(String.valueOf(MyiApplication.bonusF),3);

            // The cursor and database are closed only after the update and the file write.
            cursor.close();
            db.close();
        }else{
            Toast.makeText(adapter.fragment.getContext(), "sorry,error", Toast.LENGTH_SHORT).show();
        }
    }
}
