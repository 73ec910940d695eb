package com.prirara.piano.tiles.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shared.util.support.helper.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = CheckedApplication.class)
public class RewardAdTest {
    private Activity activity;
    private TextView revives;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The wallet that the first test reads back lives in the database copied here into the
        // activity's files directory.
        new ResourceCopier(activity).prepareDataFiles();
        // as the game screens do in onCreate
        MyiApplication.rewardedVideoAdBackup = MobileAds.getRewardedVideoAdInstance(activity);
        revives = new TextView(activity);
    }

    @Test
    public void aWatchedRewardedVideoAddsItsRewardToTheRevives() {
        RewardAdController controller = new RewardAdController(activity, revives, null);
        controller.loadAd();
        shadowOf(Looper.getMainLooper()).idle();

        controller.loadAndShowAd();
        // Runs the posted opened, rewarded and closed callbacks, in that order, with a reward
        // amount of 1.
        shadowOf(Looper.getMainLooper()).idle();
        // 5 revives in the shipped wallet, and a reward of 1
        assertEquals("6", revives.getText().toString());
        // Reopens the database from the same files directory to check that the new count was
        // written as well as shown.
        SQLiteDatabase database = DatabaseHelper.openDatabase(new StringBuilder(activity.getFilesDir().getAbsolutePath() + "/"), MyiApplication.databaseName, null);
        Cursor wallet = database.rawQuery("select * from hh where _id=0", null);
        // Column mm of row 0 of table hh holds the revive count; 5 plus the reward of 1 gives 6.
        assertEquals(6, DatabaseHelper.readInt(wallet, "mm"));
        wallet.close();
        database.close();
    }

    @Test
    public void aRewardedVideoAskedForBeforeItLoadedIsShownOnceItLoads() {
        // No loadAd first: the test expects loadAndShowAd alone to load the video and then show it
        // when the loaded callback arrives.
        new RewardAdController(activity, revives, null).loadAndShowAd();
        // A single idle runs the loaded callback and then the callbacks that the resulting show()
        // posts behind it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6", revives.getText().toString());
        // Calling isShowing requires the controller to have set MyiApplication.loadingDialog; once
        // the video has run, it must no longer be showing.
        assertFalse(MyiApplication.loadingDialog.isShowing());
    }
}
