// Stand-in for MidiUnavailableException of the Android javax.sound.midi port the synthesizer came with (not served).
package e.a.b.a.a;

public class MidiUnavailableException extends Exception {

    public MidiUnavailableException(Throwable cause) {
        super(cause);
    }
}
