// Stand-in for InvalidMidiDataException of the Android javax.sound.midi port the synthesizer came with (not served).
package e.a.b.a.a;

public class InvalidMidiDataException extends Exception {

    public InvalidMidiDataException(Throwable cause) {
        super(cause);
    }
}
