/*
 * Runs the same cases once for each synth game screen class named by the parameters, with a song
 * of six single-note rows played by touch. Setup opens the menu, which loads the piano soundfont,
 * then puts a recording receiver in front of the synthesizer, and opens the chosen screen with the
 * melody and the song's extras. Helpers find the screen's tiles and score text by its class, tap
 * views through the window's decor view, and read one column of row 0 of a table from the game
 * database. The tests then check the score, the first note sent, a hold tile and both choices in
 * the revive dialog.
 */
package com.prirara.piano.tiles.free;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import c.a.a.a.a.a.SoftReceiver;
import shared.util.support.helper.DatabaseHelper;

/**
 * Both game screens of the synth instruments (speed modes classic and shift), played by touch with
 * a song of the shipped list and the piano soundfont loaded into the synthesizer.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = CheckedApplication.class)
public class SynthGameTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Each array is one constructor argument, and the name pattern labels each run with the
        // screen class.
        return Arrays.asList(new Object[]{ActivityTilesAnimClsssicGut.class}, new Object[]{ActivityTilesAnimClsssicGutShift.class});
    }

    private final Class<? extends Activity> screen;
    /**
     * Written from inside the receiver callback and read by the test thread, which polls for the
     * first message, so these are concurrent lists.
     */
    private final List<ShortMessage> sent = new CopyOnWriteArrayList<>();
    private final List<Long> sentAt = new CopyOnWriteArrayList<>();
    private Activity game;

    public SynthGameTest(Class<? extends Activity> screen) {
        this.screen = screen;
    }

    @Before
    public void playMorningStepsWithThePianoSoundfont() throws Exception {
        // the menu loads the soundfont of the default instrument, the piano
        GameStart.openMenu();
        // what reaches the synthesizer's receiver is kept, and passed on
        Field field = SoftReceiver.class.getDeclaredField("receiver");
        field.setAccessible(true);
        // The synthesizer's own receiver is read from the private field of the receiver the menu
        // set up, so the recorder can pass messages on to it.
        Receiver synth = (Receiver) field.get(MyiApplication.synthReceiver);
        // The stub's constructor is package-private, so it is made accessible before a new
        // SoftReceiver is built around the recorder.
        Constructor<SoftReceiver> receiver = SoftReceiver.class.getDeclaredConstructor(Receiver.class);
        receiver.setAccessible(true);
        // Replacing the application-wide receiver routes every note the game sends through the
        // recorder from here on.
        MyiApplication.synthReceiver = receiver.newInstance(new Receiver() {
            public void send(MidiMessage message, long timeStamp) {
                sentAt.add(timeStamp);
                sent.add((ShortMessage) message);
                // Passing each message on keeps the synthesizer sounding as it would without the
                // recorder.
                synth.send(message, timeStamp);
            }

            public void close() {
            }
        });
        // the first game after start-up: no game screen has made the rewarded video yet
        MyiApplication.rewardedVideoAdBackup = null;
        // These statics are set back to 0 so that no earlier game's values carry into this one.
        ActivityTilesAnimClsssicGut.melodyIndex = 0;
        ActivityTilesAnimPianoShift.nextTileIndex = 0;
        // six rows of one note each, a beat apart, as the song list hands them on; row 1 lasts one and a half rows
        ArrayList<ArrayList<int[]>> melody = new ArrayList<>();
        for (int row = 0; row < 6; row++) {
            // Row r plays note 60 + r and starts at 480 times r, so row 3 is note 63 at 1440; the
            // third value is 360 for row 1 and 240 for every other row, which is one and a half
            // times the 240 passed as mini_tileslength.
            melody.add(new ArrayList<>(Arrays.asList(new int[]{60 + row, 0, row == 1 ? 360 : 240, 100, 480 * row})));
        }
        // The table pganqia and _id 0 name the song row that the revive tests later read back;
        // score and gread start at 0.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(GameStart.launcher, screen)
                .putExtra("serial_melody", melody).putExtra("name", "Morning Steps").putExtra("nameid", "MorningSteps")
                .putExtra("table", "pganqia").putExtra("mini_tileslength", Integer.valueOf(240)).putExtra("_id", 0)
                .putExtra("velocity_f", 0.0f).putExtra("bpm", 90).putExtra("score", 0).putExtra("gread", 0);
        game = GameStart.open(intent);
    }

    private List<TileView2> tiles() {
        // Any screen that is not an ActivityTilesAnimClsssicGut is read as an
        // ActivityTilesAnimPianoShift.
        return game instanceof ActivityTilesAnimClsssicGut ? ((ActivityTilesAnimClsssicGut) game).tiles : ((ActivityTilesAnimPianoShift) game).tiles;
    }

    private void touch(float x, float y) {
        long now = SystemClock.uptimeMillis();
        View window = game.getWindow().getDecorView();
        // Dispatching through the decor view lets the view hierarchy route the touch to whatever
        // lies under the point; the up event is stamped 50 ms after the down, at the same point.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Tile 0 is the start tile; its screen position is returned so callers can aim relative to it.
     * For example, a 270 by 480 tile at (0, 600) is tapped at (135, 840).
     */
    private int[] tapStart() {
        View start = tiles().get(0);
        int[] at = new int[2];
        start.getLocationOnScreen(at);
        touch(at[0] + start.getWidth() / 2f, at[1] + start.getHeight() / 2f);
        return at;
    }

    private String score() {
        TextView score = game instanceof ActivityTilesAnimClsssicGut ? ((ActivityTilesAnimClsssicGut) game).scoreText : ((ActivityTilesAnimPianoShift) game).scoreText;
        return score.getText().toString();
    }

    /** Taps the start tile, then the lane beside it: the first tile gives a second diamond, and the miss stops the run. */
    private Dialog startThenMiss() {
        View start = tiles().get(0);
        int[] at = tapStart();
        // The tap is one and a half tile widths right of the start tile's left edge, wrapped by
        // the window width. With 270 px tiles in a 1080 px window, a start at 0 gives 405, the
        // centre of the next lane, and a start at 810 gives 1215 % 1080 = 135, the first lane.
        touch((at[0] + start.getWidth() * 1.5f) % game.getWindow().getDecorView().getWidth(), at[1] + start.getHeight() / 2f);
        // The miss is expected to leave the revive offer as the latest dialog.
        return ShadowDialog.getLatestDialog();
    }

    private int column(String table, String column) {
        SQLiteDatabase database = DatabaseHelper.openDatabase(new StringBuilder(game.getFilesDir().getAbsolutePath() + "/"), MyiApplication.databaseName, null);
        // The table name is joined into the SQL text and is only ever one of the fixed names used
        // in these tests.
        Cursor row = database.rawQuery("select * from " + table + " where _id=0", null);
        int value = DatabaseHelper.readInt(row, column);
        row.close();
        database.close();
        return value;
    }

    @Test
    public void tappingTheStartTileScoresAndSoundsItsNoteThroughTheSynthesizer() throws Exception {
        tapStart();
        assertEquals("1", score());
        // The note reaches the receiver off the test thread, so the test polls for up to about one
        // second, 100 waits of 10 ms; if nothing arrives, sent.get(0) throws and the test fails.
        for (int wait = 0; wait < 100 && sent.isEmpty(); wait++) {
            Thread.sleep(10);
        }
        ShortMessage first = sent.get(0);
        assertEquals(ShortMessage.NOTE_ON, first.getCommand());
        // 60 is the note of row 0, the start tile.
        assertEquals(60, first.getData1());
        // A time stamp of -1 asks the synthesizer to play the note at once.
        assertEquals(-1L, sentAt.get(0).longValue());
    }

    @Test
    public void aHoldTileOneAndAHalfRowsLongHeldToItsTopScoresTwo() {
        tapStart();
        View hold = tiles().get(1);
        int[] at = new int[2];
        hold.getLocationOnScreen(at);
        // Only a down event is sent, 20 px above the hold tile's lower edge, so the finger stays
        // down while the next line lets time pass.
        PianoGames.touch(game.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, at[0] + hold.getWidth() / 2f, at[1] + hold.getHeight() - 20);
        PianoGames.idle(400);
        // The start tile scores 1 and the hold tile held to its top scores 2 more, so the total is
        // 3.
        assertEquals("3", score());
    }

    @Test
    public void aReviveAfterAMissSpendsALife() {
        Dialog revive = startThenMiss();
        revive.findViewById(R.id.revive).performClick();

        // Spending one revive takes the wallet in column mm of hh from the shipped 5 down to 4.
        assertEquals(4, column("hh", "mm"));
    }

    @Test
    public void closingTheReviveOfferEndsTheGameAndUpdatesTheSongsRow() {
        Dialog revive = startThenMiss();
        revive.findViewById(R.id.close).performClick();

        // Ending the run writes its score of 1 and a gread of 2 to the song's row, replacing the 0
        // passed in for each.
        assertEquals(1, column("pganqia", "score"));
        assertEquals(2, column("pganqia", "gread"));
    }
}
