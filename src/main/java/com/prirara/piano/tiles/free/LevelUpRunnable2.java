/*
 * Checks whether the piano activity's fall speed has passed the next level threshold. If it has,
 * it finds the level reached, awards notes for each level gained, saves the new level and note
 * total to the database and shows a confetti level-up dialog. Otherwise, when the game is not
 * paused, it passes control to the activity's reward-or-ad step. The thresholds come from
 * MyiApplication and fall as the level rises, so a lower fallSpeed means a higher level.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Window;
import android.widget.TextView;

import shared.util.support.helper.DatabaseHelper;
import nl.dionsegijn.konfetti.KonfettiView;

class LevelUpRunnable2 implements Runnable {
    final ActivityTilesAnimPiano activity;
    LevelUpRunnable2(ActivityTilesAnimPiano activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // thresholds[currentLevel] - levelStep equals the next level's threshold, so this branch
        // needs fallSpeed below it. At level 0 that limit is 1100 - 80 = 1020.
        if (activity.fallSpeed < MyiApplication.levelThresholds[MyiApplication.currentLevel] - MyiApplication.levelStep) {
            // Scans the thresholds from index 1 and takes the first one that fallSpeed reaches;
            // the new level is that index minus one. If fallSpeed is below every threshold, the
            // method ends with no level change and no ad step.
            for (int l = 1; l < MyiApplication.levelThresholds.length; l++) {
                if (activity.fallSpeed >= MyiApplication.levelThresholds[l]) {
                    final Dialog levelUpDialog = new Dialog(activity, R.style.CustomDialogStyle);
                    Window window = levelUpDialog.getWindow();
                    window.setWindowAnimations(R.style.dialogWindowAnim);
                    levelUpDialog.setCancelable(true);
                    window.setContentView(R.layout.alter_diaglo_levelup);
                    KonfettiView konfettiView = window.findViewById(R.id.viewKonfetti);
                    final int width = konfettiView.getMeasuredWidth();
                    final TextView levelNum = window.findViewById(R.id.dialoglevel_num);
                    final TextView awardNum = window.findViewById(R.id.dialoglevelup_awardnum);

                    // 每升過一級獎勵 等級*10 個音符
                    int newLevel = l - 1;
                    int oldLevel = MyiApplication.currentLevel;
                    int notesAwarded = newLevel * 10;
                    // Adds 10 times each level between the old level (exclusive) and the new one.
                    // For example, from level 0 at fallSpeed 900 the scan gives l = 3 and new
                    // level 2, so the award is 20 + 10 = 30.
                    for (newLevel--; newLevel > MyiApplication.currentLevel; newLevel--) {
                        notesAwarded += newLevel * 10;
                    }

                    SQLiteDatabase database = DatabaseHelper.openDatabase(
                            new StringBuilder().append(activity.getFilesDir().getAbsolutePath())
                                    .append("/"), MyiApplication.databaseName, null);
                    // Row _id 0 of table hh holds the saved level (le) and the note total. The
                    // award is added to the stored notes before both columns are overwritten.
                    Cursor cursor = database.rawQuery("select * from hh where _id=0", null);
                    int noteColumn = -1;
                    cursor.moveToFirst();
                    noteColumn = cursor.getColumnIndex("note");


                    int totalNotes = cursor.getInt(noteColumn) + notesAwarded;
                    database.execSQL("update hh set le = '" + (l - 1) + "' where _id = 0");
                    database.execSQL("update hh set note = '" +totalNotes+"' where _id = 0");
                    int reachedLevel=l - 1;
                    // The static level is updated after the writes, so the next run compares
                    // against the new level.
                    MyiApplication.currentLevel = reachedLevel;
                    cursor.close();
                    database.close();
                    levelNum.setText(String.valueOf(reachedLevel));
                    awardNum.setText("+"+String.valueOf(notesAwarded));
                    levelUpDialog.show();

                    // The layout listener is registered after show so it sees the dialog's layout.
                    // The return stops the scan at the first matching threshold.
                    konfettiView.getViewTreeObserver().addOnGlobalLayoutListener(new ConfettiLayoutListener(this,konfettiView));
                    return;
                }
            }
        } else {
            if (!MyiApplication.paused) {
                activity.showRewardOrAd();
            }
        }
    }
}
