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
        if (activity.fallSpeed < MyiApplication.levelThresholds[MyiApplication.currentLevel] - MyiApplication.levelStep) {
            for (int l = 1; l < MyiApplication.levelThresholds.length; l++) {
                if (activity.fallSpeed >= MyiApplication.levelThresholds[l]) {
                    final Dialog dialgoLvup = new Dialog(activity, R.style.CustomDialogStyle);
                    Window window = dialgoLvup.getWindow();
                    window.setWindowAnimations(R.style.dialogWindowAnim);
                    dialgoLvup.setCancelable(true);
                    window.setContentView(R.layout.alter_diaglo_levelup);
                    KonfettiView kev = window.findViewById(R.id.viewKonfetti);
                    final int w = kev.getMeasuredWidth();
                    final TextView dialoglevel_num = window.findViewById(R.id.dialoglevel_num);
                    final TextView dialoglevelup_awardnum = window.findViewById(R.id.dialoglevelup_awardnum);

                    // 每升過一級獎勵 等級*10 個音符
                    int newLevel = l - 1;
                    int levelNotes = MyiApplication.currentLevel;
                    int levelNote = newLevel * 10;
                    for (newLevel--; newLevel > MyiApplication.currentLevel; newLevel--) {
                        levelNote += newLevel * 10;
                    }

                    SQLiteDatabase myDatabase = DatabaseHelper.openDatabase(
                            new StringBuilder().append(activity.getFilesDir().getAbsolutePath())
                                    .append("/"), MyiApplication.databaseName, null);
                    Cursor cursor = myDatabase.rawQuery("select * from hh where _id=0", null);
                    int noteIndex = -1;
                    cursor.moveToFirst();
                    noteIndex = cursor.getColumnIndex("note");


                    // The reward is added to the stored note total in row 0 of hh, and the new
                    // level is saved in the same row.
                    int level_note = cursor.getInt(noteIndex) + levelNote;
                    myDatabase.execSQL("update hh set le = '" + (l - 1) + "' where _id = 0");
                    myDatabase.execSQL("update hh set note = '" +level_note+"' where _id = 0");
                    int ach_num=l - 1;
                    MyiApplication.currentLevel = ach_num;
                    cursor.close();
                    myDatabase.close();
                    dialoglevel_num.setText(String.valueOf(ach_num));
                    dialoglevelup_awardnum.setText("+"+String.valueOf(levelNote));
                    dialgoLvup.show();

                    kev.getViewTreeObserver().addOnGlobalLayoutListener(new ConfettiLayoutListener(this,kev));
                    // Only one level-up is handled per run.
                    return;
                }
            }
        } else {
            // While the game is paused, no ad or reward prompt is shown.
            if (!MyiApplication.paused) {
                activity.showRewardOrAd();
            }
        }
    }
}
