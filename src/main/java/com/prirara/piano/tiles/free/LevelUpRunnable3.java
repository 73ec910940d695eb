/*
 * When run, checks whether fallSpeed has dropped below the current level's threshold by more than
 * levelStep. If so, it finds the level for that speed, writes that level and the notes awarded for
 * each level passed to row 0 of table hh, updates MyiApplication.currentLevel and shows the
 * level-up dialog. The dialog's konfetti starts through KonfettiLayoutListener2 once the dialog is
 * laid out. If the speed has not dropped that far and the game is not paused, it shows an ad
 * instead.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Window;
import android.widget.TextView;

import shared.util.support.helper.DatabaseHelper;
import nl.dionsegijn.konfetti.KonfettiView;

class LevelUpRunnable3 implements Runnable {
    final ActivityTilesAnimPianoShift_Lock activity;

    LevelUpRunnable3(ActivityTilesAnimPianoShift_Lock activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Example: with a threshold of 500 and levelStep 20, a fallSpeed of 479 triggers a
        // level-up and 480 does not.
        if (activity.fallSpeed < MyiApplication.levelThresholds[MyiApplication.currentLevel] - MyiApplication.levelStep) {
            // The first index i whose threshold is at most fallSpeed gives the new level i - 1. If
            // no index matches, the run ends with no dialog and no ad.
            for (int i = 1; i < MyiApplication.levelThresholds.length; i++) {
                if (activity.fallSpeed >= MyiApplication.levelThresholds[i]) {
                    final Dialog dialog = new Dialog(activity, R.style.CustomDialogStyle);
                    Window window = dialog.getWindow();
                    window.setWindowAnimations(R.style.dialogWindowAnim);
                    dialog.setCancelable(true);
                    window.setContentView(R.layout.alter_diaglo_levelup);
                    KonfettiView konfettiView = window.findViewById(R.id.viewKonfetti);

                    konfettiView.getMeasuredWidth();
                    TextView levelNum = window.findViewById(R.id.dialoglevel_num);
                    TextView awardNum = window.findViewById(R.id.dialoglevelup_awardnum);

                    int newLevel = i - 1;
                    int oldLevel = MyiApplication.currentLevel;
                    int notesAwarded = newLevel * 10;
                    // The award is 10 times each level from newLevel down to currentLevel + 1.
                    // Example: going from level 2 to level 5 gives 50 + 40 + 30 = 120 notes. One
                    // level up adds nothing in this loop.
                    for (int j = newLevel - 1; j > MyiApplication.currentLevel; j--) {
                        notesAwarded += j * 10;
                    }

                    SQLiteDatabase database = DatabaseHelper.openDatabase(
                            new StringBuilder().append(activity.getFilesDir().getAbsolutePath()).append("/"),
                            MyiApplication.databaseName, null);
                    Cursor cursor = database.rawQuery("select * from hh where _id=0", null);
                    // moveToFirst places the cursor on row 0 before the note column is read.
                    cursor.moveToFirst();
                    int totalNotes = cursor.getInt(cursor.getColumnIndex("note")) + notesAwarded;

                    database.execSQL("update hh set le = '" + newLevel + "' where _id = 0");
                    database.execSQL("update hh set note = '" + totalNotes + "' where _id = 0");

                    // The award loop reads the old currentLevel, so this update must come after
                    // it.
                    MyiApplication.currentLevel = newLevel;

                    cursor.close();
                    database.close();

                    levelNum.setText(String.valueOf(newLevel));
                    awardNum.setText("+" + String.valueOf(notesAwarded));
                    dialog.show();

                    // The listener is added after show, so the konfetti is built once the dialog's
                    // views have a width.
                    konfettiView.getViewTreeObserver().addOnGlobalLayoutListener(new KonfettiLayoutListener2(this, konfettiView));
                    // Stops the scan at the first matching threshold.
                    return;
                }
            }
        } else if (!MyiApplication.paused) {
            activity.showAd();
        }
    }
}
