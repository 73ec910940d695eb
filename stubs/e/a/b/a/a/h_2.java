// Stand-in for ShortMessage of the Android javax.sound.midi port the synthesizer came with (not served):
// a JDK ShortMessage.
package e.a.b.a.a;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.ShortMessage;

public class h_2 extends ShortMessage {

    /** setMessage */
    public void a(int command, int channel, int data1, int data2) throws b_2 {
        try {
            setMessage(command, channel, data1, data2);
        } catch (InvalidMidiDataException e) {
            throw new b_2(e);
        }
    }
}
