/*
 * Starts the app two ways. The first test lets Robolectric build the manifest's own application
 * and expects it to fail. It walks to the innermost cause and checks that the throw came from
 * MyiApplication.onCreate. The second test uses CheckedApplication and goes through the launcher.
 * It checks that every sound key is loaded, that the bundled songs database is copied whole into
 * the files directory, and that the last screen started is the main menu.
 */
package com.prirara.piano.tiles.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void theManifestsApplicationStopsAtTheSignatureCheckOnThisUnsignedBuild() {
        // LazyApplication ON delays creating the application until getApplication, so the failure
        // shows up inside this try rather than before the test body.
        try {
            RuntimeEnvironment.getApplication();
            fail("the application started");
        } catch (RuntimeException e) {
            Throwable stop = e;
            // The failure arrives wrapped. The loop follows getCause to the innermost throwable,
            // whose top stack frame is where it was thrown.
            while (stop.getCause() != null) {
                stop = stop.getCause();
            }
            StackTraceElement where = stop.getStackTrace()[0];
            assertEquals(MyiApplication.class.getName() + ".onCreate", where.getClassName() + "." + where.getMethodName());
        }
    }

    @Test
    @Config(application = CheckedApplication.class)
    public void theLauncherLoadsTheSoundsCopiesTheDatabaseAndOpensTheMainMenu() throws Exception {
        List<Intent> started = GameStart.launch();

        assertTrue(GameStart.launcher instanceof LoadingActivity);
        // the effects under 0-9 and the piano notes under their MIDI numbers 21-107
        TreeSet<Integer> keys = new TreeSet<>();
        // The step jumps from 9 to 21, so 0 to 9 gives 10 keys and 21 to 107 gives 87 keys, which
        // makes 97.
        for (int key = 0; key <= 107; key = key == 9 ? 21 : key + 1) {
            keys.add(key);
        }
        assertEquals(97, keys.size());
        assertEquals(keys, new TreeSet<>(MyiApplication.soundMap.keySet()));
        InputStream shipped = GameStart.launcher.getResources().openRawResource(R.raw.songs_12);
        // Comparing available() on the raw resource with the file length checks that the copy has
        // the full size of the packaged file.
        assertEquals(shipped.available(), new File(GameStart.launcher.getFilesDir(), "songs_12.db").length());
        shipped.close();
        // The last started intent is the one checked, because the launcher may start other screens
        // before the menu.
        assertEquals(ActivityTilesMain_Locked.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
    }
}
