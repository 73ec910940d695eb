/*
 * Builds a one-track MIDI file in memory, puts a MidiPlayer bar into a Robolectric activity and
 * clicks its rewind and forward buttons. It checks that the pulse position moves one measure at a
 * time, stays within the file and is passed to the first listener.
 */
package com.cyvotro;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MidiPlayerTest {
    /**
     * Holds the last current value that the first listener received.
     */
    private int shaded;

    @Test
    public void rewindAndForwardMoveByOneMeasureWithinTheFile() {
        // One track in 3/4 with 96 pulses a quarter note (288 a measure) that ends at pulse 1000.
        byte[] track = {0, (byte) 0xff, 0x58, 4, 3, 2, 24, 8, (byte) 0x87, 0x68, (byte) 0xff, 0x2f, 0};
        // ByteBuffer writes big-endian, as MIDI files are. The 22 bytes cover the 14-byte header
        // chunk (tag, length 6, format, one track, division 96) plus the track chunk's 8-byte tag
        // and length.
        byte[] midi = ByteBuffer.allocate(22 + track.length).put("MThd".getBytes()).putInt(6).putShort((short) 0)
                .putShort((short) 1).putShort((short) 96).put("MTrk".getBytes()).putInt(track.length).put(track).array();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MidiPlayer bar = new MidiPlayer(activity, new MidiFile(midi), new MidiOptions(), (current, previous, scroll) -> shaded = current, (current, previous) -> { });
        View rewind = bar.getChildAt(0);
        View forward = bar.getChildAt(4);
        assertEquals("   Speed: 100%   ", bar.speedText.getText().toString());

        rewind.performClick(); // only while paused
        assertEquals(0, bar.currentPulseTime, 0);
        // Three clicks reach 3 × 288 = 864, and the fourth click is refused.
        for (int i = 0; i < 4; i++)
            forward.performClick();
        // A fourth measure would end past pulse 1000.
        assertEquals(864, bar.currentPulseTime, 0);
        assertEquals(864, shaded);
        // Rewinding 864 → 576 → 288 → 0 takes three clicks, and the fourth leaves the position at
        // 0.
        for (int i = 0; i < 4; i++)
            rewind.performClick();
        assertEquals(0, bar.currentPulseTime, 0);
        // A rewind at 0 stays at 0, so the forward click lands on the first measure boundary, 288.
        rewind.performClick();
        forward.performClick();
        assertEquals(288, bar.currentPulseTime, 0);
    }
}
