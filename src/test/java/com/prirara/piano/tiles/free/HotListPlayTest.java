package com.prirara.piano.tiles.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CheckedApplication.class)
public class HotListPlayTest {
    @Test
    public void aNewPlayersFirstSongOpensTheSynthShiftScreen() throws Exception {
        GameStart.launch();
        ActivityTilesMain_Locked menu = Robolectric.buildActivity(ActivityTilesMain_Locked.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView hotList = SongListFragment2.songList;

        hotList.getAdapter().getView(0, null, hotList).findViewById(R.id.sonlist_play).performClick();

        Intent play = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityTilesAnimClsssicGutShift.class.getName(), play.getComponent().getClassName());
        // the song's melody is on the board, seven tiles ahead
        ActivityTilesAnimPianoShift.nextTileIndex = 0;
        assertEquals(7, Robolectric.buildActivity(ActivityTilesAnimClsssicGutShift.class, play).setup().get().tiles.size());
    }
}
