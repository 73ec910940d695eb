// Stand-in for InvalidMidiDataException of the Android javax.sound.midi port (not served).
package f.a.a.a.a;

public class b_2 extends Exception {

    public b_2(Throwable cause) {
        super(cause);
    }
}
