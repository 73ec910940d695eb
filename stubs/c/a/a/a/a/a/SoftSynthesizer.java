// Stand-in for the software synthesizer of the Android port (not served): the JDK's synthesizer. Without a sound
// device it renders into a stream that is read, and dropped, in real time.
package c.a.a.a.a.a;

import java.io.IOException;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Synthesizer;
import javax.sound.sampled.AudioInputStream;

import com.sun.media.sound.AudioSynthesizer;

import e.a.b.a.a.MidiUnavailableException;

public class SoftSynthesizer {
    final Synthesizer synthesizer;

    public SoftSynthesizer() throws MidiUnavailableException {
        try {
            synthesizer = MidiSystem.getSynthesizer();
        } catch (javax.sound.midi.MidiUnavailableException e) {
            throw new MidiUnavailableException(e);
        }
    }

    public void open() throws MidiUnavailableException {
        try {
            synthesizer.open();
        } catch (javax.sound.midi.MidiUnavailableException noSoundDevice) {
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
            } catch (javax.sound.midi.MidiUnavailableException e) {
                throw new MidiUnavailableException(e);
            }
        }
    }

    public void loadAllInstruments(SF2Soundbank soundFont) {
        synthesizer.loadAllInstruments(soundFont.soundbank);
    }

    public MidiChannel[] getChannels() {
        javax.sound.midi.MidiChannel[] channels = synthesizer.getChannels();
        MidiChannel[] result = new MidiChannel[channels.length];
        for (int n = 0; n < channels.length; n++)
            result[n] = new MidiChannel(channels[n]);
        return result;
    }

    public SoftReceiver getReceiver() throws MidiUnavailableException {
        try {
            return new SoftReceiver(synthesizer.getReceiver());
        } catch (javax.sound.midi.MidiUnavailableException e) {
            throw new MidiUnavailableException(e);
        }
    }

    public static class MidiChannel {
        final javax.sound.midi.MidiChannel channel;

        MidiChannel(javax.sound.midi.MidiChannel channel) {
            this.channel = channel;
        }

        /** Taken as programChange, the callers' loops would leave every channel on program 107, whatever the soundfont. */
        public void noteOff(int note) {
            channel.noteOff(note);
        }
    }
}
