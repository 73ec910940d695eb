// Stand-in for InvalidMidiDataException of the Android javax.sound.midi port (not served).
package f.a.a.a.a;

public class InvalidMidiDataException extends Exception {

    public InvalidMidiDataException(Throwable cause) {
        super(cause);
    }
}
