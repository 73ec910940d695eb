/*
 * Runs prepareDataFiles twice on the same context. Between the runs it changes the diamond count
 * in the wallet row. The test then checks that the second run leaves the changed value in place
 * instead of bringing back the shipped database.
 */
package com.prirara.piano.tiles.free;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import shared.util.support.helper.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = CheckedApplication.class)
public class ResourceCopierTest {
    @Test
    public void theBundledDatabaseIsCopiedOnceSoTheWalletKeepsWhatThePlayerEarned() {
        Context context = RuntimeEnvironment.getApplication();
        // After the first run the wallet holds the shipped 10 diamonds.
        new ResourceCopier(context).prepareDataFiles();
        SQLiteDatabase database = DatabaseHelper.openDatabase(new StringBuilder(context.getFilesDir().getAbsolutePath() + "/"), MyiApplication.databaseName, null);
        Cursor wallet = database.rawQuery("select * from hh where _id=0", null);
        assertEquals(10, DatabaseHelper.readInt(wallet, "zs"));
        wallet.close();
        // The change is made on the same open connection, between the two copier runs.
        database.execSQL("update hh set zs = '25' where _id=0");

        new ResourceCopier(context).prepareDataFiles();
        wallet = database.rawQuery("select * from hh where _id=0", null);
        // Had the second run copied the bundled file again, zs would read the shipped 10 instead
        // of 25.
        assertEquals(25, DatabaseHelper.readInt(wallet, "zs"));
        wallet.close();
        database.close();
    }
}
