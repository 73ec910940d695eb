// Stand-in for InvalidMidiDataException of the Android javax.sound.midi port the synthesizer came with (not served).
package e.a.b.a.a;

public class b_2 extends Exception {

    public b_2(Throwable cause) {
        super(cause);
    }
}
