// Stand-in for MidiEvent of the Android javax.sound.midi port (not served): a JDK MidiEvent.
package f.a.a.a.a;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;

public class g_2 {
    final MidiEvent event;

    g_2(MidiEvent event) {
        this.event = event;
    }

    /** getMessage */
    public i a() {
        MidiMessage message = event.getMessage();
        return message instanceof ShortMessage ? new o((ShortMessage) message) : new i();
    }

    /** getTick */
    public long b() {
        return event.getTick();
    }
}
