// Stand-in for the sequencer of the Android javax.sound.midi port (not served): the JDK's sequencer,
// not connected to any synthesizer.
package f.a.a.a.a.u;

import java.io.IOException;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;

public class c_2 {
    Sequencer sequencer;

    /** open */
    public void k() throws IOException {
        try {
            sequencer = MidiSystem.getSequencer(false);
            sequencer.open();
        } catch (MidiUnavailableException e) {
            throw new IOException(e);
        }
    }

    /** close */
    public void a() {
        sequencer.close();
    }
}
