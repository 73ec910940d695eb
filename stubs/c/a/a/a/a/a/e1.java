// Stand-in for the receiver of the Android software-synthesizer port (not served): the JDK synthesizer's receiver.
package c.a.a.a.a.a;

import javax.sound.midi.Receiver;

import e.a.b.a.a.h_2;

public class e1 {
    final Receiver receiver;

    e1(Receiver receiver) {
        this.receiver = receiver;
    }

    /** send; a time stamp of -1 means at once */
    public void a(h_2 message, long timeStamp) {
        receiver.send(message, timeStamp);
    }
}
