// Stand-in for MidiUnavailableException of the Android javax.sound.midi port the synthesizer came with (not served).
package e.a.b.a.a;

public class e_2 extends Exception {

    public e_2(Throwable cause) {
        super(cause);
    }
}
