/*
 * Starts each drop and offset screen with Robolectric from a 7-note song intent. The choreographer
 * is paused, so frames are drawn only as idle moves the main looper's clock 16 ms at a time.
 * Touches are MotionEvents sent to the window's decor view, either at a tile's centre or at a bare
 * point. The tests read score fields, tile lists, the playing flag, dialogs, the root's last child
 * and the TileSpawner threads. GameStart.launch runs before each test, and screens that keep
 * running are paused, stopped and destroyed at the end.
 */
package com.prirara.piano.tiles.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The drop and offset screens, which nothing in the program opens, started as their code expects once the program
 * has started through its launcher: a song in the intent's extras, on a 1080x1920 screen; played with touch events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CheckedApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class DropScreensTest {

    // sounds, fonts and data as the loading screen sets them up
    @Before
    public void launch() throws Exception {
        // Only the launcher's side effects matter here; the list of intents it returns is not
        // used.
        GameStart.launch();
    }

    @Test
    public void animDropScoresTapsThenRevivesAfterMissesAndShowsResult() throws Exception {
        // A longRow of −1 matches no row, so all seven notes are 240 long.
        ActivityTilesAnimDrop drop = start(ActivityTilesAnimDrop.class, -1).get();
        View screen = drop.getWindow().getDecorView();
        // Five taps, each on the first tile whose kind is not 1, with 100 ms between them, give a
        // score of 5.
        for (int row = 0; row < 5; row++) {
            tap(screen, firstUntapped(drop));
            idle(100);
        }
        assertEquals(5, drop.score);

        // a tap on no tile past stage 1 offers a revive, which turns the lowest tile into a start tile
        for (int lane = 0; lane < 4 && drop.playing; lane++) {
            // Taps near the top edge (y = 5) at each lane's centre where no tile lies; with a
            // tileWidth of 270, lane 2's centre is x = 675. The loop stops as soon as playing
            // turns false, so only one such miss is made.
            float x = lane * drop.tileWidth + drop.tileWidth / 2f;
            if (drop.findTile(x, 5) == null) {
                tap(screen, x, 5);
            }
        }
        clickRevive();
        tap(screen, firstUntapped(drop));
        // an untapped tile falling off offers the second revive
        Object firstOffer = ShadowDialog.getLatestDialog();
        waitForMiss(drop);
        assertNotSame(firstOffer, ShadowDialog.getLatestDialog());
        clickRevive();
        tap(screen, firstUntapped(drop));
        idle(100);
        assertTrue(drop.playing);
        // with both revives used, the next miss ends on the result screen
        waitForMiss(drop);
        // The result screen is the root's last child and carries a ConsumeTouchListener.
        View result = drop.root.getChildAt(drop.root.getChildCount() - 1);
        assertTrue(shadowOf(result).getOnTouchListener() instanceof ConsumeTouchListener);
    }

    @Test
    public void dropScoresTapsAndHoldTrailsWhileItsLoopStepsTheTiles() throws Exception {
        // A longRow of 1 makes the second note 480 long, twice the 240 of mini_tileslength; that
        // is the tile held below.
        Intent song = song(ActivityTilesDrop.class, 1);
        // a rest after the song's last note
        ((ArrayList<?>) song.getSerializableExtra("serial_melody")).add(null);
        ActivityController<ActivityTilesDrop> controller = start(ActivityTilesDrop.class, song);
        ActivityTilesDrop drop = controller.get();
        View screen = drop.getWindow().getDecorView();
        TileView hold = (TileView) drop.tiles.get(1);
        // The hold tile's top is kept before play, so the later check can show that the loop moved
        // it down.
        int holdTop = hold.getTop();
        tap(screen, (TileView) drop.tiles.get(0));
        idle(100);
        touch(screen, MotionEvent.ACTION_DOWN, hold);
        idle(500);
        touch(screen, MotionEvent.ACTION_UP, hold);
        tap(screen, (TileView) drop.tiles.get(2));
        idle(100);
        // a tapped tile scores once
        tap(screen, (TileView) drop.tiles.get(2));
        idle(100);
        // Tile 0, the hold and tile 2 score one each, and the second tap on tile 2 adds nothing,
        // giving 3.
        assertEquals(3, drop.score);
        assertTrue(hold.getTop() > holdTop);
        // once the first tile has fallen off, the board fills up again past the rest
        View first = (View) drop.tiles.get(0);
        // Runs at most 5000 rounds. Each round sleeps 1 ms of real time so the loop thread, which
        // runs outside the looper, gets to work, then moves the clock one 16 ms frame.
        for (int i = 0; i < 5000 && (drop.tiles.contains(first) || drop.tiles.size() < 7); i++) {
            Thread.sleep(1);
            idle(16);
        }
        assertFalse(drop.tiles.contains(first));
        assertEquals(7, drop.tiles.size());
        // stopping pauses the game, which ends the loop thread
        controller.pause().stop().destroy();
        // Joins every TileSpawner still alive so none runs on into the next test; a join would
        // block if pausing had not ended its loop.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof TileSpawner) {
                thread.join();
            }
        }
    }

    @Test
    public void touDropScoresTapsAndASecondFinger() throws Exception {
        ActivityController<ActivityTiles2TouDrop> controller = start(ActivityTiles2TouDrop.class, -1);
        ActivityTiles2TouDrop drop = controller.get();
        View screen = drop.getWindow().getDecorView();
        // The first tap starts the run without scoring, so two taps give a score of 1.
        tap(screen, drop.activeTiles.get(0));
        idle(100);
        tap(screen, drop.activeTiles.get(1));
        idle(100);
        assertEquals(1, drop.score);
        // one finger rests on no tile; the second one taps
        float restX = 0;
        // Walks the lanes from x = 0 one laneWidth at a time until the point 1 px inside a lane at
        // y = 5 hits no tile. The first finger rests there.
        while (drop.findTileAtPoint(restX + 1, 5) != null) {
            restX += drop.laneWidth;
        }
        int[] at = new int[2];
        TileView2 tile = drop.activeTiles.get(2);
        tile.getLocationOnScreen(at);
        // Sets up two pointers: id 0 at the resting point and id 1 at the centre of tile 2, in
        // screen coordinates.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] points = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        points[0].x = restX + 1;
        points[0].y = 5;
        points[1].x = at[0] + tile.getWidth() / 2f;
        points[1].y = at[1] + tile.getHeight() / 2f;
        touch(screen, MotionEvent.ACTION_DOWN, points[0].x, points[0].y);
        for (int action : new int[] {MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP}) {
            long now = SystemClock.uptimeMillis();
            // The pointer index goes above ACTION_POINTER_INDEX_SHIFT (8), so POINTER_DOWN (5) is
            // sent as 5 | 1 << 8 = 261 and names the second pointer. Both events carry two
            // pointers.
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now, action | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                    2, ids, points, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        touch(screen, MotionEvent.ACTION_UP, points[0].x, points[0].y);
        idle(100);
        // The second finger's press on tile 2 raises the score to 2.
        assertEquals(2, drop.score);
        controller.pause().stop().destroy();
    }

    @Test
    public void touDropPausesAndResumesBeforeItsFirstTap() throws Exception {
        ActivityController<ActivityTiles2TouDrop> controller = start(ActivityTiles2TouDrop.class, -1);
        ActivityTiles2TouDrop drop = controller.get();
        // Pausing and stopping before any tap shows the pause dialog, and its resume button is
        // clicked before the activity is restarted and resumed.
        controller.pause().stop();
        ShadowDialog.getLatestDialog().findViewById(R.id.resume).performClick();
        controller.restart().resume();
        tap(drop.getWindow().getDecorView(), drop.activeTiles.get(0));
        // The tap on tile 0 after resuming still starts that tile's animator.
        assertTrue(drop.activeTiles.get(0).animator.isStarted());
        controller.pause().stop().destroy();
    }

    @Test
    public void offsetScoresTapsAndGivesEachNoteAnAnimation() throws Exception {
        ActivityController<ActivityTilesAnimOffset> controller = start(ActivityTilesAnimOffset.class, -1);
        ActivityTilesAnimOffset offset = controller.get();
        View screen = offset.getWindow().getDecorView();
        tap(screen, offset.tilesOnScreen.get(0));
        // Every tile on the board is checked, not only the tapped one.
        for (TileView tile : offset.tilesOnScreen) {
            assertTrue(tile.getAnimation() instanceof PausableTranslateAnimation);
        }
        idle(100);
        tap(screen, offset.tilesOnScreen.get(1));
        idle(100);
        // a tapped tile scores once
        tap(screen, offset.tilesOnScreen.get(1));
        idle(100);
        // Tile 0 and one tap on tile 1 count, and the repeated tap on tile 1 adds nothing, giving
        // 2.
        assertEquals(2, offset.tileCount);
        controller.pause().stop().destroy();
    }

    /**
     * mdpi keeps the 360x640 dp screen but makes it 640 px tall, a third of the 1920 px it is at
     * xxhdpi.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void offsetTilesFallForAWhileOnAScreenShorterThanTheirFallTime() throws Exception {
        ActivityController<ActivityTilesAnimOffset> controller = start(ActivityTilesAnimOffset.class, -1);
        ActivityTilesAnimOffset offset = controller.get();
        TileView second = offset.tilesOnScreen.get(1);
        tap(offset.getWindow().getDecorView(), offset.tilesOnScreen.get(0));
        idle(100);
        assertTrue(offset.tilesOnScreen.contains(second));
        controller.pause().stop().destroy();
    }

    @Test
    public void offsetClosesWhenItsSongCannotBeLaidOut() throws Exception {
        Intent song = song(ActivityTilesAnimOffset.class, -1);
        // Without mini_tileslength the screen is already finishing right after it starts.
        song.removeExtra("mini_tileslength");
        assertTrue(start(ActivityTilesAnimOffset.class, song).get().isFinishing());
    }

    @Test
    public void screensBeginTheirSongAtItsFirstNoteWhenStartedAgain() throws Exception {
        ActivityController<ActivityTilesAnimDrop> earlier = start(ActivityTilesAnimDrop.class, -1);
        // The first screen gets a back key before it is destroyed, and the next start still gives
        // its first tile row 0.
        earlier.get().onKeyDown(KeyEvent.KEYCODE_BACK, null);
        earlier.pause().stop().destroy();
        assertEquals(0, start(ActivityTilesAnimDrop.class, -1).get().tiles.get(0).row);

        // An offset screen started and destroyed first leaves the next one still starting with 7
        // tiles on screen.
        start(ActivityTilesAnimOffset.class, -1).pause().stop().destroy();
        assertEquals(7, start(ActivityTilesAnimOffset.class, -1).get().tilesOnScreen.size());
    }

    // The screen with a 7-note song (the note at longRow twice as long) in the extras it reads, its board laid out
    private static <T extends Activity> ActivityController<T> start(Class<T> screen, int longRow) throws Exception {
        return start(screen, song(screen, longRow));
    }

    /**
     * Pausing the choreographer before setup means a frame is drawn only when idle advances the
     * clock. The 100 ms idle (seven frames) lays out the board before any touch.
     */
    private static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent song) throws Exception {
        ShadowChoreographer.setPaused(true);
        ActivityController<T> controller = Robolectric.buildActivity(screen, song).setup();
        idle(100);
        return controller;
    }

    /**
     * Each of the 7 rows holds one note, 60 + i, whose last value is 240, or 480 at longRow. For
     * example, longRow 1 gives 240, 480, 240, 240, 240, 240, 240.
     */
    private static Intent song(Class<?> screen, int longRow) {
        ArrayList<ArrayList<int[]>> melody = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            ArrayList<int[]> notes = new ArrayList<>();
            notes.add(new int[] {60 + i, 0, i == longRow ? 480 : 240});
            melody.add(notes);
        }
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("egname", "MorningSteps").putExtra("mini_tileslength", 240)
                .putExtra("serial_back_melody", new HashMap<Integer, Object>())
                .putExtra("serial_melody", melody).putExtra("name", "Morning Steps");
    }

    // The paused choreographer draws one frame each time the clock moves: move it a frame at a time
    private static void idle(long ms) {
        // Rounds up to whole frames: idle(100) runs 7 frames (112 ms) and idle(20) runs 2.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * Returns the first tile in list order whose kind is not 1, or null when every tile's kind is
     * 1; a null would make the next tap throw.
     */
    private static TileView2 firstUntapped(ActivityTilesAnimDrop drop) {
        for (TileView2 tile : drop.tiles) {
            if (tile.kind != 1) {
                return tile;
            }
        }
        return null;
    }

    /**
     * Idles up to 100 more steps of 100 ms while playing stays true, then 2000 ms more so whatever
     * follows the miss has appeared.
     */
    private static void waitForMiss(ActivityTilesAnimDrop drop) {
        idle(100);
        for (int i = 0; i < 100 && drop.playing; i++) {
            idle(100);
        }
        idle(2000);
    }

    private static void clickRevive() {
        // Finds the revive button through the dialog's window, then idles 1000 ms before play goes
        // on.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.revive).performClick();
        idle(1000);
    }

    /**
     * Down and up go out back to back with no time between them; the caller idles afterwards.
     */
    private static void tap(View screen, View tile) {
        touch(screen, MotionEvent.ACTION_DOWN, tile);
        touch(screen, MotionEvent.ACTION_UP, tile);
    }

    /**
     * Unlike the tile version, this tap idles 100 ms itself.
     */
    private static void tap(View screen, float x, float y) {
        touch(screen, MotionEvent.ACTION_DOWN, x, y);
        touch(screen, MotionEvent.ACTION_UP, x, y);
        idle(100);
    }

    private static void touch(View screen, int action, View tile) {
        int[] at = new int[2];
        tile.getLocationOnScreen(at);
        // Aims at the tile's centre, taken in screen coordinates.
        touch(screen, action, at[0] + tile.getWidth() / 2f, at[1] + tile.getHeight() / 2f);
    }

    private static void touch(View screen, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds a single-pointer event whose down time and event time are both now; it is
        // recycled once dispatchTouchEvent has returned.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        screen.dispatchTouchEvent(event);
        event.recycle();
    }
}
