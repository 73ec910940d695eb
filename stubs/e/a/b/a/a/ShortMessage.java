// Stand-in for ShortMessage of the Android javax.sound.midi port the synthesizer came with (not served):
// it holds a JDK ShortMessage.
package e.a.b.a.a;

public class ShortMessage {
    public final javax.sound.midi.ShortMessage message = new javax.sound.midi.ShortMessage();

    public void setMessage(int command, int channel, int data1, int data2) throws InvalidMidiDataException {
        try {
            message.setMessage(command, channel, data1, data2);
        } catch (javax.sound.midi.InvalidMidiDataException e) {
            throw new InvalidMidiDataException(e);
        }
    }
}
