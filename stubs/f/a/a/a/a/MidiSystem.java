// Stand-in for MidiSystem of the Android javax.sound.midi port the game was built with (not served):
// reads a MIDI file through the JDK's javax.sound.midi.
package f.a.a.a.a;

import java.io.IOException;
import java.io.InputStream;

public class MidiSystem {

    public static Sequence getSequence(InputStream stream) throws InvalidMidiDataException, IOException {
        try {
            return new Sequence(javax.sound.midi.MidiSystem.getSequence(stream));
        } catch (javax.sound.midi.InvalidMidiDataException e) {
            throw new InvalidMidiDataException(e);
        }
    }
}
