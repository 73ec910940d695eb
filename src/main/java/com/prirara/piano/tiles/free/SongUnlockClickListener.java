/*
 * Click handler for one song row, where the row's lock state picks the path. For state "1" it
 * compares the stored note count in hh with the unlock cost. With enough notes it shows a confirm
 * dialog; otherwise it shakes a header area, plays sound 9 and offers a buy dialog. For states "2"
 * and "0" it loads the song's row into the adapter's songData, builds the song's asset path and
 * starts playback. Any other state does nothing.
 */
package com.prirara.piano.tiles.free;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

class SongUnlockClickListener implements View.OnClickListener {
    /**
     * Position of this row in the songData arrays lockStates and rowIds.
     */
    final int index;
    final SongRowHolder holder;

    /**
     * Adapter whose songData supplies lock states, row ids, the table name, the activity, and the
     * fields that playback reads.
     */
    final SongListAdapter2 parent;

    SongUnlockClickListener(SongListAdapter2 parent, int index, SongRowHolder holder) {

        this.parent = parent;
        this.index = index;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // State "1" takes the unlock path; "2" and "0" go to playback below.
        if (this.parent.songData.lockStates[this.index].equals("1")) {
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new StringBuilder().append(this.parent.songData.getActivity().getFilesDir().getAbsolutePath()).append("/").append(MyiApplication.databaseName).toString(), null);
            Cursor cursor = db.rawQuery("select * from hh where _id=" + 0, null);
            cursor.moveToFirst();
            // The note balance is kept in the "note" column of hh row 0.
            int notes = cursor.getInt(cursor.getColumnIndex("note"));
            // Example: with 30 notes and unlockCost 20 the confirm dialog opens. With 10 notes the
            // code falls through to the purchase paths.
            if (notes >= MyiApplication.unlockCost) {
                Dialog dialog = new Dialog(this.parent.songData.getActivity(), R.style.CustomDialogStyle);
                Window window = dialog.getWindow();
                window.setWindowAnimations(R.style.dialogWindowAnim);
                dialog.setCancelable(true);
                window.setContentView(R.layout.alter_diaglo_unlocksong);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                Button unlock = window.findViewById(R.id.unlock);
                TextView costText = window.findViewById(R.id.cust_num);
                // The cost is shown negated, e.g. "-20".
                costText.setText(new StringBuilder("-").append(String.valueOf(MyiApplication.unlockCost)).toString());
                // The confirm handler receives the note count read above, along with this listener
                // and the dialog.
                unlock.setOnClickListener(new UnlockConfirmClickListener(this, dialog, notes));
                window.findViewById(R.id.unlock_no).setOnClickListener(new CancelDialogListener(this, dialog));
            } else {
                // A second connection reads the diamond count zs. It is closed at once, while the
                // first cursor and database stay open until after the branch.
                SQLiteDatabase db2 = SQLiteDatabase.openOrCreateDatabase(new StringBuilder().append(this.parent.songData.getActivity().getFilesDir().getAbsolutePath()).append("/").append(MyiApplication.databaseName).toString(), null);
                Cursor cursor2 = db2.rawQuery("select * from hh where _id=" + 0, null);
                cursor2.moveToFirst();
                int zs = cursor2.getInt(cursor2.getColumnIndex("zs"));
                cursor2.close();
                db2.close();
                // With zs above 0 the note area pulses and the buy-note dialog opens after one
                // second, with zs as its diamond count.
                if (zs > 0) {
                    // The cast assumes getActivity() is an ActivityTilesMain_Locked; any other context
                    // throws.
                    ObjectAnimator noteShake = AnimationHelper.createAnimator(((ActivityTilesMain_Locked) this.parent.songData.getActivity()).addMusicNoteLayout);
                    // A repeat count of 2 plays the shake three times in all.
                    noteShake.setRepeatCount(2);
                    noteShake.start();
                    MyiApplication.playSound(9);
                    Handler handler = new Handler();
                    // The Handler posts to the looper of the clicking thread. After 1000 ms it
                    // runs the runnable with zs as the diamond count.
                    handler.postDelayed(new DelayedUnlockRunnable(this, zs), 1000);
                } else {
                    // With zs at 0 or below, the diamond area shakes and the buy-diamond dialog
                    // opens at once, with no delay.
                    ObjectAnimator diamondShake = AnimationHelper.createAnimator(((ActivityTilesMain_Locked) this.parent.songData.getActivity()).addDiamondLayout);
                    diamondShake.setRepeatCount(2);
                    diamondShake.start();
                    MyiApplication.playSound(9);
                    BuyDialogBuilder builder = new BuyDialogBuilder(this.parent.songData.getActivity());
                    builder.showBuyDiamondDialog();
                }
            }
            // These close the first connection on both purchase branches and after the confirm
            // dialog is shown.
            cursor.close();
            db.close();
        } else if (this.parent.songData.lockStates[this.index].equals("2") || this.parent.songData.lockStates[this.index].equals("0")) {
            // The row id is bound as the ? argument, while the table name is placed into the SQL
            // text.
            String rowId = Integer.valueOf(this.parent.songData.rowIds[this.index]).toString();
            String[] selectionArgs = {rowId};
            SQLiteDatabase db3 = SQLiteDatabase.openOrCreateDatabase(new StringBuilder().append(this.parent.songData.getContext().getFilesDir().getAbsolutePath()).append("/").append(MyiApplication.databaseName).toString(), null);
            Cursor cursor2 = db3.rawQuery(new StringBuilder("select * from '").append(this.parent.songData.tableName).append("' where _id=?").toString(),
                    selectionArgs);
            // Only the non-null case reads columns; a null cursor gets an error toast instead.
            if (cursor2 != null) {
                cursor2.moveToFirst();
                this.parent.songData.score = cursor2.getInt(cursor2.getColumnIndex("score"));
                this.parent.songData.grade = cursor2.getInt(cursor2.getColumnIndex("gread"));
                this.parent.songData.bpm = cursor2.getInt(cursor2.getColumnIndex("bpm"));
                this.parent.songData.nameId = cursor2.getString(cursor2.getColumnIndex("egname"));
                // The display name comes from the column named by MyiApplication.localeTag.
                this.parent.songData.name = cursor2.getString(cursor2.getColumnIndex(MyiApplication.localeTag));
                this.parent.songData.songId = cursor2.getInt(cursor2.getColumnIndex("_id"));
                String velocityStr = cursor2.getString(cursor2.getColumnIndex("velocity"));

                // Float.valueOf throws on a velocity string that is not a number.
                this.parent.songData.velocity = Float.valueOf(velocityStr);

                this.parent.songData.position = this.index;
                this.parent.songData.artist = cursor2.getString(cursor2.getColumnIndex("ARTIST"));
                String songTable = this.parent.songData.tableName;
                // Rows in the favorites table store their source table in "tablename", and that
                // name replaces the list table in the path.
                if (this.parent.songData.tableName.equals("favoritesongs")) {
                    songTable = cursor2.getString(cursor2.getColumnIndex("tablename"));
                }
                // Example: table "pop", artist "A", egname "s1" gives "songs/pop/A/s1.mkd".
                this.parent.songData.fileName = "songs/" + songTable + "/" + this.parent.songData.artist + "/" + this.parent.songData.nameId + ".mkd";
                // Every songData field is filled before playback starts.
                this.parent.songData.startPlayback();
                cursor2.close();
                db3.close();
            } else {
                Toast.makeText(this.parent.songData.getContext(), "sorry,error", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
