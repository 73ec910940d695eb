// Stand-in for MidiSystem of the Android javax.sound.midi port the game was built with (not served):
// reads a MIDI file through the JDK's javax.sound.midi.
package f.a.a.a.a;

import java.io.IOException;
import java.io.InputStream;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;

public class j {

    /** getSequence */
    public static l a(InputStream stream) throws b_2, IOException {
        try {
            return new l(MidiSystem.getSequence(stream));
        } catch (InvalidMidiDataException e) {
            throw new b_2(e);
        }
    }
}
