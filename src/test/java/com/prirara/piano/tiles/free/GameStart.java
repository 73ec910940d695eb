package com.prirara.piano.tiles.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the program the way it starts itself, under the test's application (CheckedApplication): the manifest's
 * launcher activity from the launcher intent, then each screen from the intent the previous one sent. After each step
 * the threads that the game's own classes started (the sound loading, the soundfont loading) are joined and the main
 * looper runs what they posted, up to a second later.
 */
public final class GameStart {
    /** The launcher activity (LoadingActivity), once started and loaded. */
    public static Activity launcher;

    /** Starts the launcher and returns the intents of the activities it started, in order (the last opens the menu). */
    public static List<Intent> launch() throws Exception {
        // The launch intent is the one the system would send for the manifest's launcher activity.
        Application application = RuntimeEnvironment.getApplication();
        launcher = open(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        List<Intent> started = new ArrayList<>();
        // the shadow hands the most recent first
        for (Intent next; (next = shadowOf(application).getNextStartedActivity()) != null; ) {
            // Inserting at the front puts the intents back in start order, so the last entry is
            // the latest start.
            started.add(0, next);
        }
        return started;
    }

    /** Starts the launcher, then the main menu (ActivityTilesMain_Locked) from the intent the loading screen sent. */
    public static <T extends Activity> T openMenu() throws Exception {
        List<Intent> started = launch();
        // as in a new process, the menu's one fragment navigator is made anew for this menu
        ReflectionHelpers.setStaticField(Class.forName(GameStart.class.getPackage().getName() + ".FragmentNavigator"), "instance", null);
        // The last intent the loading screen sent is the one that opens the menu.
        return open(started.get(started.size() - 1));
    }

    /**
     * Taps PLAY on a row of the menu's song list and returns the intent the menu sent to the game screen, or null.
     * The screen follows MyiApplication.instrumentIndex and speedMode, as the menu's instrument and mode choices set them.
     */
    public static Intent play(Activity menu, int row) throws Exception {
        ListView songs = menu.findViewById(R.id.frame_listviews).findViewById(R.id.songlist);
        settle(() -> songs.getAdapter().getView(row, null, songs).findViewById(R.id.sonlist_play).performClick());
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Starts the activity the intent names, as the system would, and lets it settle. */
    public static <T extends Activity> T open(Intent intent) throws Exception {
        List<Activity> opened = new ArrayList<>();
        // setup() takes the activity through create, start and resume. The list carries it out of
        // the lambda, which cannot assign a local.
        settle(() -> opened.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get()));
        // The cast is unchecked, so a wrong type only fails where the caller assigns the result.
        return (T) opened.get(0);
    }

    interface Step {
        void run() throws Exception;
    }

    /**
     * Runs the step, then joins only threads that appeared during it and whose class sits in the
     * app's package. Plain java.lang.Thread instances are not waited for. The join has no timeout,
     * so a thread that never ends hangs the test.
     */
    static void settle(Step step) throws Exception {
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        step.run();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getClass().getName().startsWith(RuntimeEnvironment.getApplication().getPackageName())) {
                thread.join();
            }
        }
        // Posts delayed by more than one second of looper time stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
