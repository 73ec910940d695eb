/*
 * Opens the main menu through GameStart, starts hot-list song 0 and drives the game screen it
 * opens. The first test checks which screen a new player's first song opens and how many tiles its
 * board holds. The second forces a level-up and checks three things: the award shown in the
 * dialog, the wallet row written to the database, and the confetti. Each test sets the static
 * ActivityTilesAnimPianoShift.nextTileIndex to 0 before opening the screen, so the board starts
 * from the first tile.
 */
package com.prirara.piano.tiles.free;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import nl.dionsegijn.konfetti.KonfettiView;
import shared.util.support.helper.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = CheckedApplication.class)
public class HotListPlayTest {
    @Test
    public void aNewPlayersFirstSongOpensTheSynthShiftScreen() throws Exception {
        // Only the intent is built here. The screen is created later by open, after the static
        // tile index has been reset.
        Intent play = GameStart.play(GameStart.openMenu(), 0);

        assertEquals(ActivityTilesAnimClsssicGutShift.class.getName(), play.getComponent().getClassName());
        // the song's melody is on the board, seven tiles ahead
        ActivityTilesAnimPianoShift.nextTileIndex = 0;
        assertEquals(7, GameStart.<ActivityTilesAnimClsssicGutShift>open(play).tiles.size());
    }

    @Test
    public void aFasterLevelAwardsNotesAndShowsTheConfettiDialog() throws Exception {
        ActivityTilesAnimPianoShift.nextTileIndex = 0;
        ActivityTilesAnimClsssicGutShift game = GameStart.open(GameStart.play(GameStart.openMenu(), 0));
        // LevelUpRunnable reads the screen's fallSpeed and the static currentLevel, so both are
        // set before it runs.
        MyiApplication.currentLevel = 0;
        // the tiles fall as fast as the third threshold: level 1 is reached
        game.fallSpeed = MyiApplication.levelThresholds[2];
        GameStart.settle(() -> new LevelUpRunnable(game).run());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+10", ((TextView) dialog.findViewById(R.id.dialoglevelup_awardnum)).getText().toString());
        Cursor wallet = DatabaseHelper.openDatabase(new StringBuilder(game.getFilesDir() + "/"), MyiApplication.databaseName, null)
                .rawQuery("select * from hh where _id=0", null);
        // 110 is the shipped 100 notes plus the +10 the dialog shows. The "le" column then records
        // the new level, 1.
        assertEquals(110, DatabaseHelper.readInt(wallet, "note"));
        assertEquals(1, wallet.getInt(wallet.getColumnIndex("le")));
        assertEquals(1, ((KonfettiView) dialog.findViewById(R.id.viewKonfetti)).getActiveSystems().size());
    }
}
