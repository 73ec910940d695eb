// Stand-in for ShortMessage of the Android javax.sound.midi port (not served): a JDK ShortMessage.
package f.a.a.a.a;

public class ShortMessage extends MidiMessage {
    final javax.sound.midi.ShortMessage message;

    ShortMessage(javax.sound.midi.ShortMessage message) {
        this.message = message;
    }

    public int getChannel() {
        return message.getChannel();
    }

    public int getCommand() {
        return message.getCommand();
    }

    public int getData1() {
        return message.getData1();
    }

    public int getData2() {
        return message.getData2();
    }
}
