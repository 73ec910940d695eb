package com.prirara.piano.tiles.free;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The README's start command: starts the program under the manifest's own application, as a device would, and prints
 * what it reached. The application is made on first use, so that a stop in its onCreate can be caught and printed.
 * Not a test of the suite: run it by name (-Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Start {
    @Test
    public void start() throws Exception {
        try {
            System.out.println("START application " + RuntimeEnvironment.getApplication().getClass().getName() + " created");
            // Each intent that launch gives is one screen opened, printed in the order reached.
            for (Intent intent : GameStart.launch()) {
                System.out.println("START " + GameStart.launcher.getClass().getSimpleName() + " opened " + intent.getComponent().getShortClassName());
            }
        } catch (Throwable e) {
            // Walks to the innermost cause, since a stop in onCreate can reach here wrapped in the
            // runner's exceptions.
            while (e.getCause() != null) {
                e = e.getCause();
            }
            // Only the top frame is printed, the place where the program stopped.
            System.out.println("START stopped: " + e + " at " + e.getStackTrace()[0]);
        }
    }
}
