/*
 * Tests ActivityTilesAnimPiano under Robolectric. Besides the scoring, miss and revive checks
 * shared with the other piano screens, it holds tiles down, buys a life with a diamond, shares the
 * result screen, pauses with the back key and levels up after a fast run. Each test loads the
 * game, starts a melody of a given row count and moves the looper with idle between touches.
 * Anything the screen schedules only happens once enough idle time has passed.
 */
package com.prirara.piano.tiles.free;

import static com.prirara.piano.tiles.free.PianoGames.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import nl.dionsegijn.konfetti.KonfettiView;

@RunWith(RobolectricTestRunner.class)
@Config(application = CheckedApplication.class)
public class ActivityTilesAnimPianoTest {
    ActivityTilesAnimPiano piano;

    @Before
    public void loadTheGame() throws Exception {
        load();
    }

    /**
     * Touches tile 0 down, which starts the run without scoring, then taps each listed row in
     * order. startAndTap(12, 1) leaves the score at 1.
     */
    private void startAndTap(int rows, int... taps) throws Exception {
        piano = start(ActivityTilesAnimPiano.class, melody(rows));
        touch(piano.activeTiles.get(0), MotionEvent.ACTION_DOWN, 1, 1);
        for (int row : taps) {
            tap(piano.tileLayer, piano.activeTiles.get(row));
        }
    }

    @Test
    public void tapsScoreAndPlayTheirNoteAMissedTileEndsTheRunWritesTheSongRowAndHomeReturnsToTheMenu() throws Exception {
        List<Float> note = played(61);
        startAndTap(12, 1);
        heard(note);
        assertEquals(0.8f, note.get(0), 0.001f);
        assertEquals("1", piano.scoreText.getText().toString());

        idle(4000);
        assertEquals(1, song("score"));
        assertEquals(1, song("gread"));
        assertTrue(song("velocity") > 0);
        withBackground(piano.gameRoot, R.drawable.dialogbutton_menu).performClick();
        assertEquals(100, shadowOf(piano).getResultCode());
        assertTrue(piano.isFinishing());
    }

    @Test
    public void aWrongTapOffersAReviveThatSpendsALifeAndPlaysOnFromAStartTile() throws Exception {
        // six rows: the first tapped row is near enough every checkpoint to earn the diamonds a revive needs
        startAndTap(6, 1);
        missBeside(piano.tileLayer, piano.activeTiles.get(0));
        Dialog revive = ShadowDialog.getLatestDialog();
        revive.findViewById(R.id.revive).performClick();
        assertEquals(4, hh("mm"));

        idle(600);
        piano.activeTiles.get(1).performClick();
        assertTrue(piano.gameStarted);
    }

    @Test
    public void aHoldTileHeldDownScoresItsLength() throws Exception {
        startAndTap(12, 1);
        // Holding tile 3 down for 400 ms lifts the score from 1 to 3. The next test lets go after
        // 50 ms, and the score stays at 1.
        hold(piano.activeTiles.get(3), MotionEvent.ACTION_DOWN);
        idle(400);
        assertEquals("3", piano.scoreText.getText().toString());
    }

    @Test
    public void aHoldLetGoEarlyScoresNothing() throws Exception {
        startAndTap(12, 1);
        hold(piano.activeTiles.get(3), MotionEvent.ACTION_DOWN);
        idle(50);
        hold(piano.activeTiles.get(3), MotionEvent.ACTION_UP);
        idle(400);
        assertEquals("1", piano.scoreText.getText().toString());
    }

    /**
     * Touches tileLayer at the tile's screen coordinates: its horizontal centre, 20 px above its
     * bottom edge, so the touch falls on its lower end.
     */
    private void hold(TileView2 tile, int action) {
        int[] at = new int[2];
        tile.getLocationOnScreen(at);
        touch(piano.tileLayer, action, at[0] + tile.getWidth() / 2f, at[1] + tile.getHeight() - 20);
    }

    @Test
    public void livesBoughtWithADiamondPayForTheRevive() throws Exception {
        setLives(0);
        // With no lives left, the revive click leads to the buy dialog, which is only looked up
        // after 1100 ms of idling.
        startAndTap(6, 1);
        missBeside(piano.tileLayer, piano.activeTiles.get(0));
        Dialog revive = ShadowDialog.getLatestDialog();
        revive.findViewById(R.id.revive).performClick();
        idle(1100);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_buymedical_diamond).performClick();
        // The purchase leaves "zs" at 9 and "mm" at 10. Clicking revive again on the same dialog
        // spends one, bringing "mm" down to 9.
        assertEquals(9, hh("zs"));
        assertEquals(10, hh("mm"));

        revive.findViewById(R.id.revive).performClick();
        assertEquals(9, hh("mm"));
    }

    @Test
    public void theResultScreenSharesItsScreenshotToWhatsAppForThreeLives() throws Exception {
        startAndTap(12, 1);
        idle(4000);
        withBackground(piano.gameRoot, R.drawable.dialogbutton_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sharewhatsapp).performClick();
        // The share goes through a chooser started for result. The intent for WhatsApp is its
        // EXTRA_INTENT, and the screenshot rides along as EXTRA_STREAM.
        ShadowActivity.IntentForResult chooser = shadowOf(piano).getNextStartedActivityForResult();
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("product.jpg"));

        // A RESULT_OK from the chooser is what moves "mm" to 8.
        shadowOf(piano).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(8, hh("mm"));
    }

    @Test
    public void backPausesThePlayAndTheStartTileResumesIt() throws Exception {
        startAndTap(12, 1);
        piano.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Resume closes the pause dialog, but the tiles stay still for 500 ms. Only the click on
        // start tile 1 sets them falling again.
        ShadowDialog.getLatestDialog().findViewById(R.id.resume).performClick();
        float paused = piano.activeTiles.get(2).getTranslationY();
        idle(500);
        assertEquals(paused, piano.activeTiles.get(2).getTranslationY(), 0f);

        piano.activeTiles.get(1).performClick();
        idle(100);
        assertTrue(piano.activeTiles.get(2).getTranslationY() > paused);
    }

    @Test
    public void aRunFasterThanTheNextLevelLevelsUpWithNotesAndConfetti() throws Exception {
        MyiApplication.currentLevel = 0;
        startAndTap(12, 1);
        // Steps one 16 ms frame at a time until the result screen's menu button exists, so the run
        // has only just ended.
        while (withBackground(piano.gameRoot, R.drawable.dialogbutton_menu) == null) {
            idle(16);
        }
        // the run ended as fast as the third threshold: level 1 is reached
        piano.fallSpeed = MyiApplication.levelThresholds[2];
        // Within a second the level-up dialog shows an award of +10, "le" reads 1 and one confetti
        // system is running.
        idle(1000);

        Dialog levelUp = ShadowDialog.getLatestDialog();
        assertEquals("+10", ((TextView) levelUp.findViewById(R.id.dialoglevelup_awardnum)).getText().toString());
        assertEquals(1, hh("le"));
        assertEquals(1, ((KonfettiView) levelUp.findViewById(R.id.viewKonfetti)).getActiveSystems().size());
    }
}
