/*
 * Toggles a song's favorite mark when its row button is clicked. The row in the adapter's table
 * whose egname matches the song name is updated, the shared in-memory flag array is flipped to
 * match, and the visible row's view is rebound in place.
 */
package com.prirara.piano.tiles.free;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

class FavoriteToggleListener implements View.OnClickListener{
	final SongListAdapter2 outer;
	final int index;
	FavoriteToggleListener(SongListAdapter2 outer,int index){
		this.outer = outer;
		this.index = index;
	}
    @Override
    public void onClick(View v) {
    	SQLiteDatabase	db = SQLiteDatabase.openOrCreateDatabase(outer.songData.getContext().getFilesDir().getAbsolutePath()+"/"+MyiApplication.databaseName, null);
		// A flag of 0 means not a favorite. Any other value counts as a favorite and is reset to
		// 0.
		if (SongListFragment2.favoriteFlags[index] == 0){
    		db.execSQL("update '"+outer.songData.tableName+"' set favorite = 1 where egname = ?", new Object[]{SongListFragment2.songNames[index]});
    		SongListFragment2.favoriteFlags[index] = 1;
    	} else {
    		db.execSQL("update '"+outer.songData.tableName+"' set favorite = 0 where egname = ?", new Object[]{SongListFragment2.songNames[index]});
    		SongListFragment2.favoriteFlags[index] = 0;
    	}
    	db.close();
		ListView songList = SongListFragment2.songList;
		      // getChildAt takes a position among the visible children, so the absolute index is
		      // offset by the first visible position: index 12 with 10 first visible reuses child
		      // 2.
		      View view = songList.getChildAt(index - songList.getFirstVisiblePosition());
		      // Passing the existing child as convertView lets the adapter rebind that row without
		      // refreshing the whole list. If the row is off screen, the child is null and the
		      // returned view is discarded.
		      songList.getAdapter().getView(index, view, songList);
        
    }
}
