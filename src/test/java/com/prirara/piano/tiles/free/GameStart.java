package com.prirara.piano.tiles.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program the way it starts itself: the manifest's launcher activity from the launcher intent, under the
 * test's application; the threads it starts from the game's own classes (the sound loading thread) are joined and the
 * main looper runs their messages, including the one sent a second after the last sound.
 */
public final class GameStart {
    /** The launcher activity, once started and loaded. */
    public static Activity launcher;

    /** Starts the launcher and returns the intents of the activities it started, in order. */
    public static List<Intent> launch() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        launcher = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getClass().getName().startsWith(application.getPackageName())) {
                thread.join();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<Intent> started = new ArrayList<>();
        // the shadow hands the most recent first
        for (Intent next; (next = shadowOf(application).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        return started;
    }
}
