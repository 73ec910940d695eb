/*
 * After a round, checks whether the tile duration has dropped far enough to raise the player's
 * level. If so, it picks the new level, adds the award to the stored note count, saves both to row
 * 0 of the hh table and shows a level-up dialog with confetti. When the duration has not passed
 * that margin and the game is not paused, it shows the activity's reward ad instead.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Window;
import android.widget.TextView;

import nl.dionsegijn.konfetti.KonfettiView;

class LevelUpDialogTask implements Runnable{
	final ActivityTilesAnimClsssicGut activity;
	LevelUpDialogTask(ActivityTilesAnimClsssicGut a){
		activity = a;
	}
    @Override
    public void run()
    {
    	// A level-up needs the duration to be more than levelStep below the current level's
    	// threshold. Once inside this branch the method returns without the reward ad, whether or
    	// not a level is found.
    	if(activity.tileDuration < MyiApplication.levelThresholds[MyiApplication.currentLevel] - MyiApplication.levelStep){
    		// the first threshold the current speed has reached gives the new level
    		for (int i=1;i<MyiApplication.levelThresholds.length;i++){
    			if (activity.tileDuration >= MyiApplication.levelThresholds[i]) {
    			
                	Dialog dialog = new Dialog(activity, R.style.CustomDialogStyle);
					Window win = dialog.getWindow();
			    	win.setWindowAnimations(R.style.dialogWindowAnim);
					dialog.setCancelable(true);
			    	win.setContentView(R.layout.alter_diaglo_levelup);

                    KonfettiView konfettiView = win.findViewById(R.id.viewKonfetti);
			    	TextView levelText = win.findViewById(R.id.dialoglevel_num);
			    	TextView awardText = win.findViewById(R.id.dialoglevelup_awardnum);
			    	// Thresholds are indexed one above levels, so a match at index i means level
			    	// i-1.
			    	int upLevel = i-1;
			    	int curLevel = MyiApplication.currentLevel;
			    	int award = upLevel*10;
			    	// The award adds ten times each level gained above the current one. Going from
			    	// level 2 to level 5 gives 50 + 40 + 30 = 120.
			    	for (int j=upLevel-1;j>curLevel;j--){
			    		award += j*10;
			    	}	
			    	SQLiteDatabase	db = SQLiteDatabase.openOrCreateDatabase(activity.getFilesDir().getAbsolutePath()+"/"+MyiApplication.databaseName, null);
			    	Cursor cursor = db.rawQuery("select * from hh where _id=0",null);
			    	 
		     		// Row 0 holds the level in column le and the note balance in column note. The
		     		// new balance is the value read here plus the award.
		     		cursor.moveToFirst();
		     		int notes = cursor.getInt(cursor.getColumnIndex("note"));
		     		db.execSQL("update hh set le = '"+String.valueOf(upLevel)+"' where _id = 0");
		     		db.execSQL("update hh set note = '"+String.valueOf(notes + award)+"' where _id = 0");
		     		// The shared level is updated before the dialog appears, so later checks
		     		// compare against the new level's threshold.
		     		MyiApplication.currentLevel = upLevel;
		     		
		     		cursor.close();
		     		db.close();

			    	levelText.setText(String.valueOf(upLevel));
			    	awardText.setText("+"+String.valueOf(award));
			        dialog.show();
    	    	    // The layout listener is added after show(), so it fires once the dialog's
    	    	    // confetti view has been laid out.
    	    	    konfettiView.getViewTreeObserver().addOnGlobalLayoutListener(new KonfettiLayoutListener(this,konfettiView));
    		        
    		    	return;
    			}
    		}
    		return;
    	}

    	if (MyiApplication.paused == false){
    		activity.showRewardAd();
    	}
    }
}
