/*
 * Runs a level check against the activity's fallSpeed. On the level-up path it finds the new level
 * from MyiApplication.levelThresholds, adds an award to the note total in row 0 of the hh table,
 * stores the new level there and in MyiApplication.currentLevel, and shows a level-up dialog with
 * confetti. Otherwise it shows the game-over ad unless the game is paused.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Window;
import android.widget.TextView;

import shared.util.support.helper.DatabaseHelper;
import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Shows the level-up dialog when a new level is reached.
 */
class LevelUpRunnable implements Runnable {
    final ActivityTilesAnimClsssicGutShift activity;

    LevelUpRunnable(ActivityTilesAnimClsssicGutShift activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs the level-up path only when fallSpeed is below the current threshold minus
        // levelStep; otherwise it may show an ad.
        if (activity.fallSpeed < MyiApplication.levelThresholds[MyiApplication.currentLevel] - MyiApplication.levelStep) {

            int levelAfter = 0;
            // Takes the first index from 1 whose threshold fallSpeed reaches; index 0 is never
            // checked.
            for (int i = 1; i < MyiApplication.levelThresholds.length; i++) {
                if (activity.fallSpeed >= MyiApplication.levelThresholds[i]) {
                    levelAfter = i;
                    break;
                }
            }
            // No threshold reached: nothing to show
            if (levelAfter == 0) {
                return;
            }
            Dialog dialog;
            TextView levelNum, levelupawardnum;
            dialog = new Dialog(activity, R.style.CustomDialogStyle);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.dialogWindowAnim);
            dialog.setCancelable(true);
            window.setContentView(R.layout.alter_diaglo_levelup);
            levelNum = window.findViewById(R.id.dialoglevel_num);
            levelupawardnum = window.findViewById(R.id.dialoglevelup_awardnum);

            // The stored level is one below the matched index, so a match at index 5 gives level
            // 4.
            levelAfter = levelAfter - 1;
            int award_num = 0;
            award_num += levelAfter * 10;
            // Awards ten times each level from levelAfter down to just above currentLevel: with
            // levelAfter 4 and currentLevel 1, 40 + 30 + 20 = 90.
            for (int i = levelAfter - 1; i > MyiApplication.currentLevel; i--) {
                award_num += i * 10;
            }

            // Opens the named database in the app's files directory; the path built ends with a
            // slash.
            SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(activity.getFilesDir().getAbsolutePath())
                    .append("/"), MyiApplication.databaseName, null);
            Cursor cursor = db.rawQuery("select * from hh where _id=0", null);
            cursor.moveToFirst();
            // Reads note from the first row returned, which is row 0.
            int lastnote = cursor.getInt(cursor.getColumnIndex("note"));
            lastnote += award_num;
            db.execSQL("update hh set le = '" + levelAfter + "' where _id = 0");
            db.execSQL("update hh set note = '" + lastnote + "' where _id = 0");
            // currentLevel is updated with the table, so later checks use the new level's
            // threshold.
            MyiApplication.currentLevel = levelAfter;
            cursor.close();
            db.close();

            levelNum.setText(String.valueOf(levelAfter));
            levelupawardnum.setText("+" + String.valueOf(award_num));

            dialog.show();
            KonfettiView konfetti = window.findViewById(R.id.viewKonfetti);
            konfetti.getViewTreeObserver().addOnGlobalLayoutListener(new KonfettiLayoutListener3(this, konfetti));
        } else {
            // While paused, nothing is shown.
            if (!MyiApplication.paused) {
                activity.showGameOverAd();
            }
        }
    }

}
