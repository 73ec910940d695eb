/*
 * Toggles one song's favourite state. It writes the favorite column for the row's egname, mirrors
 * the value in the owner fragment's favorites array and rebinds the row. When unfavouriting, it
 * also clears the matching entries in SongListFragment2's static favoriteFlags and rebinds that
 * list's row.
 */
package com.prirara.piano.tiles.free;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import shared.util.support.helper.DatabaseHelper;

final class SongFavoriteClickListener implements View.OnClickListener {
   final SongListAdapter adapter;
   final int pos;
   SongFavoriteClickListener(SongListAdapter a, int p) {
      adapter = a;
      pos = p;
   }
   public void onClick(View v) {
      SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(adapter.owner.getActivity().getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
      // Any non-zero value counts as favourite and becomes 0 on click; only 0 becomes 1.
      if (adapter.owner.favorites[pos] != 0) {
         db.execSQL("update '" + adapter.owner.tableName + "' set favorite = 0 where egname = ?", new Object[]{adapter.owner.egNames[pos]});
         adapter.owner.favorites[pos] = 0;
         int match = 0;
         // clears the favourite flag for every title equal to this egname; match keeps the last equal index
         // and stays 0 when nothing matches
         for (int i = 0; i < SongListFragment2.songNames.length; i++) {
            if (adapter.owner.egNames[pos].equals(SongListFragment2.songNames[i])) {
               SongListFragment2.favoriteFlags[i] = 0;
               match = i;
               StringBuilder logText = new StringBuilder("FragmentSongListAll.nameids[n]=====").append(SongListFragment2.songNames[i]);
               Log.d("abc", logText.toString());
            }
         }
         ListView allList = SongListFragment2.songList;
         // getChildAt takes an index among visible children, so the list position is shifted by
         // the first visible position. For an off-screen row it returns null, and getView then
         // binds a view that is not shown.
         View matchRow = allList.getChildAt(match - allList.getFirstVisiblePosition());
         SongListFragment2.songList.getAdapter().getView(match, matchRow, SongListFragment2.songList);
      } else {
         db.execSQL("update '" + adapter.owner.tableName + "' set favorite = 1 where egname = ?", new Object[]{adapter.owner.egNames[pos]});
         adapter.owner.favorites[pos] = 1;
      }
      // The database is closed before the rows are rebound; rebinding reads only the in-memory
      // arrays.
      db.close();
      ListView list = adapter.owner.songList;
      // Same shift as above: with first visible position 3, pos 5 is child 2, and getView rebinds
      // that child in place with the new icon.
      v = list.getChildAt(pos - list.getFirstVisiblePosition());
      adapter.owner.songList.getAdapter().getView(pos, v, adapter.owner.songList);
   }
}
