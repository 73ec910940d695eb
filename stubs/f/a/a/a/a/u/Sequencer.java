// Stand-in for the sequencer of the Android javax.sound.midi port (not served): the JDK's sequencer,
// not connected to any synthesizer.
package f.a.a.a.a.u;

import java.io.IOException;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;

public class Sequencer {
    javax.sound.midi.Sequencer sequencer;

    public void open() throws IOException {
        try {
            sequencer = MidiSystem.getSequencer(false);
            sequencer.open();
        } catch (MidiUnavailableException e) {
            throw new IOException(e);
        }
    }

    public void close() {
        sequencer.close();
    }
}
