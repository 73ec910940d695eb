// Stand-in for the receiver of the Android software-synthesizer port (not served): the JDK synthesizer's receiver.
package c.a.a.a.a.a;

import javax.sound.midi.Receiver;

import e.a.b.a.a.ShortMessage;

public class SoftReceiver {
    final Receiver receiver;

    SoftReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    /** A time stamp of -1 means at once. */
    public void send(ShortMessage message, long timeStamp) {
        receiver.send(message.message, timeStamp);
    }
}
