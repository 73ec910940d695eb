/*
 * Handles PLAY for one list position. It opens the app database in the activity's files directory,
 * reads the row of the fragment's table whose _id is the fragment's id at that position, and
 * copies its score, grade, bpm, names and id into the fragment. It then builds the song's asset
 * path and closes the cursor and the database. Only after that does it call startPlaying, so
 * playback sees the filled fields.
 */
package com.prirara.piano.tiles.free;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import shared.util.support.helper.DatabaseHelper;

/**
 * PLAY on a favourite row: reads the song's row by its _id into the fragment, then plays it.
 */
final class SongSelectClickListener implements View.OnClickListener {
   final SongListAdapter adapter;
   final int pos;

   SongSelectClickListener(SongListAdapter a, int p) {
      adapter = a;
      pos = p;
   }

   public void onClick(View v) {
      SongListFragment owner = adapter.owner;
      SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(owner.getActivity().getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
      // The table name is joined into the SQL text; only the id is a bound parameter.
      Cursor c = db.rawQuery(new StringBuilder("select * from '").append(owner.tableName).append("' where _id=?").toString(), new String[]{String.valueOf(owner.ids[pos])});
      // The id is expected to match a row: the getters below read the first row without checking
      // that one exists.
      c.moveToFirst();
      owner.score = c.getInt(c.getColumnIndex("score"));
      owner.grade = c.getInt(c.getColumnIndex("gread"));
      owner.bpm = c.getInt(c.getColumnIndex("bpm"));
      owner.nameId = c.getString(c.getColumnIndex("egname"));
      owner.name = c.getString(c.getColumnIndex(MyiApplication.localeTag));
      owner.songId = c.getInt(c.getColumnIndex("_id"));
      owner.position = pos;
      // songs/<table>/<artist>/<egname>.mkd, as the hot list builds it
      owner.fileName = "songs/" + owner.tableName + "/" + c.getString(c.getColumnIndex("ARTIST")) + "/" + owner.nameId + ".mkd";
      c.close();
      db.close();
      owner.startPlaying();
   }
}
