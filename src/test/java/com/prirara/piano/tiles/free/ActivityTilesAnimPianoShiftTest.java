/*
 * Drives ActivityTilesAnimPianoShift under Robolectric with the PianoGames helpers. Each test
 * loads the game first, starts the screen with a melody of a given number of rows, sends it
 * touches and waits with idle. The checks read the screen's score text, tile list and started
 * flag, the values song and hh return, the dialogs it shows and its activity result. startAndTap
 * leaves one scored tap, which the later tests build on.
 */
package com.prirara.piano.tiles.free;

import static com.prirara.piano.tiles.free.PianoGames.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * CheckedApplication's onCreate only calls onSignatureChecked, so MyiApplication's own onCreate
 * body never runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CheckedApplication.class)
public class ActivityTilesAnimPianoShiftTest {
    ActivityTilesAnimPianoShift shift;

    @Before
    public void loadTheGame() throws Exception {
        load();
    }

    /**
     * The down on tile 0 starts the run without scoring; the retry test sees gameStarted right
     * after such a touch. The tap on tile 1 is the one scored tap.
     */
    private void startAndTap(int rows) throws Exception {
        shift = start(ActivityTilesAnimPianoShift.class, melody(rows));
        touch(shift.tiles.get(0), MotionEvent.ACTION_DOWN, 1, 1);
        tap(shift.tileLayer, shift.tiles.get(1));
    }

    @Test
    public void tapsScoreAndPlayTheirNoteAMissedTileEndsTheRunWritesTheSongRowAndHomeReturnsToTheMenu() throws Exception {
        List<Float> note = played(61);
        startAndTap(12);
        heard(note);
        assertEquals(0.8f, note.get(0), 0.001f);
        assertEquals("1", shift.scoreText.getText().toString());

        // With no more taps the run ends within these 4000 ms, and the song entries written at its
        // end each read 1.
        idle(4000);
        assertEquals(1, song("score"));
        assertEquals(1, song("gread"));
        withBackground(shift.rootLayout, R.drawable.dialogbutton_menu).performClick();
        // Clicking the menu button sets result code 100 and finishes the screen.
        assertEquals(100, shadowOf(shift).getResultCode());
        assertTrue(shift.isFinishing());
    }

    @Test
    public void tilesTappedAgainWhileFallingDoNothingMore() throws Exception {
        shift = start(ActivityTilesAnimPianoShift.class, melody(12));
        tapTwiceScoresOnce(shift.tileLayer, shift.tiles, shift.scoreText);
    }

    @Test
    public void aWrongTapOffersAReviveThatSpendsALifeAndPlaysOnFromAStartTile() throws Exception {
        // six rows: the first tapped row is near enough every checkpoint to earn the diamonds a revive needs
        startAndTap(6);
        missBeside(shift.tileLayer, shift.tiles.get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.revive).performClick();
        assertEquals(4, hh("mm"));

        idle(600);
        shift.tiles.get(1).performClick();
        assertTrue(shift.gameStarted);
    }

    @Test
    public void aRewardedVideoBuysALifeWhenNoneAreLeft() throws Exception {
        setLives(0);
        startAndTap(6);
        missBeside(shift.tileLayer, shift.tiles.get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.revive).performClick();
        idle(1100);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_buymedical_ad).performClick();
        idle(100);
        assertEquals(1, hh("mm"));
    }

    @Test
    public void retryLaysOutANewBoardThatStartsFromItsFirstTile() throws Exception {
        startAndTap(12);
        idle(4000);
        withBackground(shift.rootLayout, R.drawable.dialogbutton_ref).performClick();
        assertEquals("0", shift.scoreText.getText().toString());
        assertEquals(7, shift.tiles.size());

        idle(20);
        touch(shift.tiles.get(0), MotionEvent.ACTION_DOWN, 1, 1);
        assertTrue(shift.gameStarted);
    }
}
