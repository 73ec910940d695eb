// Stand-in for the SF2 soundbank of the Android software-synthesizer port (not served): the JDK reads the soundfont.
package c.a.a.a.a.a;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Soundbank;

public class SF2Soundbank {
    final Soundbank soundbank;

    public SF2Soundbank(InputStream stream) throws IOException {
        try {
            soundbank = MidiSystem.getSoundbank(new BufferedInputStream(stream));
        } catch (InvalidMidiDataException e) {
            throw new IOException(e);
        }
    }
}
