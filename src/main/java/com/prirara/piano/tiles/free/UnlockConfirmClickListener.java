/*
 * Runs from a buy dialog and reaches the song fragment through parent.parent.songData, the row
 * through parent.index and the row's views through parent.holder. It keeps the database, the notes
 * label, the in-memory lockStates and the visible row in agreement. The static SongListFragment2
 * list and names must already be set.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import shared.util.support.helper.DatabaseHelper;

/**
 * Pays the unlock cost in notes, unlocks the song in the database, and plays the unlock animation.
 */
class UnlockConfirmClickListener implements View.OnClickListener {
	final SongUnlockClickListener parent;
	final Dialog buyDialog;
	final int noteCount;
	
	UnlockConfirmClickListener(SongUnlockClickListener s, Dialog buy, int noteCount) {
		parent = s; buyDialog = buy; this.noteCount = noteCount;}

	@Override
	public void onClick(View v) {
		// The dialog closes first; the payment below then runs without any further confirmation.
		buyDialog.cancel();
		SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(parent.parent.songData.getActivity().getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
		// Notes left after paying, e.g. 500 notes with a cost of 200 leaves 300.
		int notesLeft = noteCount - MyiApplication.unlockCost;
		// Row _id 0 of table hh holds the player's note total, which is overwritten with the
		// remainder.
		db.execSQL("update hh set note = '"+ notesLeft + "' where _id = 0");
		((ActivityTilesMain_Locked)parent.parent.songData.getActivity()).musicNoteText.setText(String.valueOf(notesLeft));
		// The lock value "2" is written both here and to the lock column, so memory and the
		// database match.
		parent.parent.songData.lockStates[parent.index] = "2";
		db.execSQL("update '" + parent.parent.songData.tableName + "' set lock = '" + 2 + "' where egname = ?", new Object[]{SongListFragment2.songNames[parent.index]});
		db.close();
		// Redraws only this row by passing its current child view to getView. The list index minus
		// the first visible position gives the child index: index 7 with first visible 5 is child
		// 2.
		SongListFragment2.songList.getAdapter().getView(parent.index, SongListFragment2.songList.getChildAt(parent.index
				- SongListFragment2.songList.getFirstVisiblePosition()), SongListFragment2.songList);
		
		MyiApplication.playSound(0);
        // Sound 0 plays together with the unlock animation on the row's third achievement icon.
        Animation slide = AnimationUtils.loadAnimation(parent.parent.songData.getActivity(), R.anim.unlock_anim);
		parent.holder.achieveIcon3.startAnimation(slide);
	}

}
