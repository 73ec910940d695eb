// Stand-in for the software synthesizer of the Android port (not served): the JDK's synthesizer. Without a sound
// device it renders into a stream that is read, and dropped, in real time.
package c.a.a.a.a.a;

import java.io.IOException;

import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Synthesizer;
import javax.sound.sampled.AudioInputStream;

import com.sun.media.sound.AudioSynthesizer;

import e.a.b.a.a.e_2;

public class o1 {
    final Synthesizer synthesizer;

    public o1() throws e_2 {
        try {
            synthesizer = MidiSystem.getSynthesizer();
        } catch (MidiUnavailableException e) {
            throw new e_2(e);
        }
    }

    /** open */
    public void l() throws e_2 {
        try {
            synthesizer.open();
        } catch (MidiUnavailableException noSoundDevice) {
            try {
                final AudioInputStream stream = ((AudioSynthesizer) synthesizer).openStream(null, null);
                Thread renderer = new Thread() {
                    @Override
                    public void run() {
                        // 10 ms of sound per read
                        byte[] block = new byte[(int) stream.getFormat().getFrameRate() / 100 * stream.getFormat().getFrameSize()];
                        try {
                            while (stream.read(block) > 0)
                                Thread.sleep(10);
                        } catch (IOException | InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                renderer.setDaemon(true);
                renderer.start();
            } catch (MidiUnavailableException e) {
                throw new e_2(e);
            }
        }
    }

    /** loadAllInstruments */
    public void a(q0 soundFont) {
        synthesizer.loadAllInstruments(soundFont.soundbank);
    }

    /** getChannels */
    public Channel[] b() {
        MidiChannel[] channels = synthesizer.getChannels();
        Channel[] result = new Channel[channels.length];
        for (int n = 0; n < channels.length; n++)
            result[n] = new Channel(channels[n]);
        return result;
    }

    /** getReceiver */
    public e1 h() throws e_2 {
        try {
            return new e1(synthesizer.getReceiver());
        } catch (MidiUnavailableException e) {
            throw new e_2(e);
        }
    }

    /** MidiChannel */
    public static class Channel {
        final MidiChannel channel;

        Channel(MidiChannel channel) {
            this.channel = channel;
        }

        /** noteOff (as programChange it would leave every channel on program 107, whatever the soundfont) */
        public void a(int note) {
            channel.noteOff(note);
        }
    }
}
