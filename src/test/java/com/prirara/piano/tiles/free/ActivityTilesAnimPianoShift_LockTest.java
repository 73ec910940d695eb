/*
 * Runs the same scoring, double-tap, miss and revive checks against
 * ActivityTilesAnimPianoShift_Lock as against the other piano screens, through the same PianoGames
 * helpers. This screen keeps its tiles in tileViewList and its score in counterText, takes touches
 * on gameLayer and sets isStarted when play starts.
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

@RunWith(RobolectricTestRunner.class)
@Config(application = CheckedApplication.class)
public class ActivityTilesAnimPianoShift_LockTest {
    ActivityTilesAnimPianoShift_Lock lock;

    @Before
    public void loadTheGame() throws Exception {
        load();
    }

    /**
     * Starts a fresh screen for the given row count, touches tile 0 down and taps tile 1, which
     * leaves the counter at 1.
     */
    private void startAndTap(int rows) throws Exception {
        lock = start(ActivityTilesAnimPianoShift_Lock.class, melody(rows));
        touch(lock.tileViewList.get(0), MotionEvent.ACTION_DOWN, 1, 1);
        tap(lock.gameLayer, lock.tileViewList.get(1));
    }

    @Test
    public void tapsScoreAndPlayTheirNoteAMissedTileEndsTheRunWritesTheSongRowAndHomeReturnsToTheMenu() throws Exception {
        List<Float> note = played(61);
        startAndTap(12);
        heard(note);
        assertEquals(0.8f, note.get(0), 0.001f);
        assertEquals("1", lock.counterText.getText().toString());

        // No tap follows, so the run ends within 4000 ms and writes the song entries checked next.
        idle(4000);
        assertEquals(1, song("score"));
        assertEquals(1, song("gread"));
        withBackground(lock.rootLayout, R.drawable.dialogbutton_menu).performClick();
        assertEquals(100, shadowOf(lock).getResultCode());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void tilesTappedAgainWhileFallingDoNothingMore() throws Exception {
        lock = start(ActivityTilesAnimPianoShift_Lock.class, melody(12));
        tapTwiceScoresOnce(lock.gameLayer, lock.tileViewList, lock.counterText);
    }

    @Test
    public void aWrongTapOffersAReviveThatSpendsALifeAndPlaysOnFromAStartTile() throws Exception {
        // six rows: the first tapped row is near enough every checkpoint to earn the diamonds a revive needs
        startAndTap(6);
        missBeside(lock.gameLayer, lock.tileViewList.get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.revive).performClick();
        // One revive takes the "mm" value to 4. The diamond test in ActivityTilesAnimPianoTest
        // shows a revive lowering it by one.
        assertEquals(4, hh("mm"));

        idle(600);
        lock.tileViewList.get(1).performClick();
        assertTrue(lock.isStarted);
    }
}
