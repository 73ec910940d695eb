package com.prirara.piano.tiles.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** Starts the piano game screens the way the song list starts them, and plays them by touch. */
final class PianoGames {
    static final String SONG = "MorningSteps";

    private PianoGames() {
    }

    /** Starts the program through its launcher; from then on animation frames follow the test's clock. */
    static void load() throws Exception {
        GameStart.launch();
        // With the choreographer paused, animation frames run only as the test advances the main
        // looper's clock.
        ShadowChoreographer.setPaused(true);
        // the menu loads the interstitial that the result screens show
        MyiApplication.loadInterstitial(RuntimeEnvironment.getApplication());
        // the first game after start-up: no game screen has made the rewarded video yet
        MyiApplication.rewardedVideoAdBackup = null;
        // These counters are static and outlive a screen, so each new screen starts from its first
        // note.
        ActivityTilesAnimPiano.noteIndex = 0;
        ActivityTilesAnimPianoShift.nextTileIndex = 0;
        ActivityTilesAnimPianoShift_Lock.nextTileIndex = 0;
    }

    /** A melody of rows one note each, row 3 twice as long (a hold tile), as SongListFragment2 builds it. */
    static ArrayList<ArrayList<int[]>> melody(int rows) {
        ArrayList<ArrayList<int[]>> melody = new ArrayList<>();
        for (int row = 0; row < rows; row++) {
            ArrayList<int[]> notes = new ArrayList<>();
            // Layout {pitch, 0, length, 80, start}, read by index as melodyIn reads it. Pitches
            // cycle 60-71: row 13 is pitch 61 starting at 6240. Row 3 lasts 960, two rows' worth.
            notes.add(new int[]{60 + row % 12, 0, row == 3 ? 960 : 480, 80, row * 480});
            melody.add(notes);
        }
        return melody;
    }

    static <T extends Activity> T start(Class<T> screen, ArrayList<ArrayList<int[]>> melody) throws Exception {
        Intent intent = new Intent(GameStart.launcher, screen);
        Bundle bundle = new Bundle();
        bundle.putSerializable("serial_melody", melody);
        bundle.putSerializable("name", "Morning Steps");
        bundle.putSerializable("nameid", SONG);
        bundle.putSerializable("table", "pganqia");
        // Matches the 480-tick length of one row.
        bundle.putSerializable("mini_tileslength", 480);
        intent.putExtras(bundle);
        intent.putExtra("_id", 0);
        intent.putExtra("velocity_f", 0f);
        intent.putExtra("bpm", 90);
        intent.putExtra("score", 0);
        intent.putExtra("gread", 0);
        return GameStart.open(intent);
    }

    /** Volumes the game plays the sound under key at, from the next play on. */
    static List<Float> played(int key) {
        // Note threads add to this while the test thread reads it.
        List<Float> volumes = new CopyOnWriteArrayList<>();
        // The key's player stays replaced for the rest of the test; volumes are recorded instead
        // of played.
        MyiApplication.soundMap.put(key, new SoundPoolPlayer(null, 0) {
            @Override
            public void play(float volume) {
                volumes.add(volume);
            }
        });
        return volumes;
    }

    /** Waits for the note threads the game started. */
    static void heard(List<Float> volumes) throws InterruptedException {
        // Polls up to 100 × 10 ms, about a second. It returns quietly if nothing was heard, so the
        // caller's assertion reports it.
        for (int wait = 0; wait < 100 && volumes.isEmpty(); wait++) {
            Thread.sleep(10);
        }
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, with no meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The layer has consumed the event, so it is returned to the pool.
        event.recycle();
    }

    /** Taps the middle of the tile through the layer that holds it. */
    static void tap(View layer, View tile) {
        int[] at = new int[2];
        tile.getLocationOnScreen(at);
        // Screen coordinates are handed to the layer as its own. They match only while the layer
        // starts at the screen's top left.
        float x = at[0] + tile.getWidth() / 2f;
        float y = at[1] + tile.getHeight() / 2f;
        touch(layer, MotionEvent.ACTION_DOWN, x, y);
        touch(layer, MotionEvent.ACTION_UP, x, y);
    }

    /** Touches the empty lane beside the tile, level with its bottom. */
    static void missBeside(View layer, View tile) {
        int[] at = new int[2];
        tile.getLocationOnScreen(at);
        // One and a half tile widths to the right, wrapped within four lanes. A tile at 3w is
        // touched at 4.5w % 4w = 0.5w, the middle of lane 0. The y is one pixel above the tile's
        // bottom. Only a down is sent.
        touch(layer, MotionEvent.ACTION_DOWN, (at[0] + tile.getWidth() * 1.5f) % (tile.getWidth() * 4), at[1] + tile.getHeight() - 1);
    }

    /** Lets ms of game time pass, one frame at a time. */
    /**
     * Taps the start tile and the next, then both again while they fall: the score stays at 2 and the board's fall is
     * not started again.
     */
    static void tapTwiceScoresOnce(View layer, List<TileView2> tiles, TextView score) {
        tap(layer, tiles.get(0));
        tap(layer, tiles.get(1));
        // 100 ms of frames, so the board is falling before the repeat taps.
        idle(100);
        float fallen = tiles.get(2).getTranslationY();
        tap(layer, tiles.get(1));
        tap(layer, tiles.get(0));
        assertEquals("2", score.getText().toString());
        // Translation grows as a tile falls, so the third tile must not be above where it was.
        assertTrue(tiles.get(2).getTranslationY() >= fallen);
    }

    /**
     * Steps of 16 ms, the last one shorter: 40 ms runs as 16, 16 and 8.
     */
    static void idle(long ms) {
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, ms - t)));
        }
    }

    /** The first view under root whose background is the given drawable. */
    static View withBackground(View root, int drawable) {
        // Depth first, a parent before its children.
        if (root.getBackground() != null && shadowOf(root.getBackground()).getCreatedFromResId() == drawable) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withBackground(((ViewGroup) root).getChildAt(i), drawable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void setLives(int lives) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getFilesDir() + "/"
                + MyiApplication.databaseName, null, SQLiteDatabase.OPEN_READWRITE);
        // The life count is bound as an argument.
        db.execSQL("update hh set mm = ? where _id = 0", new Object[]{lives});
        db.close();
    }

    static int hh(String column) {
        return readInt("select * from hh where _id=0", column);
    }

    static int song(String column) {
        return readInt("select * from pganqia where egname='" + SONG + "'", column);
    }

    private static int readInt(String sql, String column) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getFilesDir() + "/"
                + MyiApplication.databaseName, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        // A column missing from the row gives index -1, and getInt then fails.
        int value = cursor.getInt(cursor.getColumnIndex(column));
        cursor.close();
        db.close();
        return value;
    }
}
