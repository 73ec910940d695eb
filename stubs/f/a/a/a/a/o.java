// Stand-in for ShortMessage of the Android javax.sound.midi port (not served): a JDK ShortMessage.
package f.a.a.a.a;

import javax.sound.midi.ShortMessage;

public class o extends i {
    final ShortMessage message;

    o(ShortMessage message) {
        this.message = message;
    }

    /** getChannel */
    public int a() {
        return message.getChannel();
    }

    /** getCommand */
    public int j() {
        return message.getCommand();
    }

    /** getData1 */
    public int k() {
        return message.getData1();
    }

    /** getData2 */
    public int l() {
        return message.getData2();
    }
}
