/*
 * Whenever scrolling stops, stores the song list's first visible position on the fragment and in
 * the shared preferences. onScroll does nothing.
 */
package com.prirara.piano.tiles.free;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
	final SongListFragment2 fragment;
	ScrollStateListener(SongListFragment2 s){fragment = s;}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Idle, so the position is saved only once scrolling stops.
		if (scrollState == SCROLL_STATE_IDLE){
			fragment.scrollY = SongListFragment2.songList.getFirstVisiblePosition();
			// Stores the position plus 2, so position 10 is saved as 12.
			MyiApplication.prefsEditor.putInt("listscrolledY", fragment.scrollY+2);
			// commit writes synchronously, so the value is on disk before this returns.
			MyiApplication.prefsEditor.commit();
			}
		}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}
}
