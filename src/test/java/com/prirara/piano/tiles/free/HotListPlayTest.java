package com.prirara.piano.tiles.free;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CheckedApplication.class)
public class HotListPlayTest {
    @Test
    public void aNewPlayersFirstSongOpensTheSynthShiftScreen() throws Exception {
        Intent play = GameStart.play(GameStart.openMenu(), 0);

        assertEquals(ActivityTilesAnimClsssicGutShift.class.getName(), play.getComponent().getClassName());
        // the song's melody is on the board, seven tiles ahead
        ActivityTilesAnimPianoShift.nextTileIndex = 0;
        assertEquals(7, GameStart.<ActivityTilesAnimClsssicGutShift>open(play).tiles.size());
    }
}
