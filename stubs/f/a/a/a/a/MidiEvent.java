// Stand-in for MidiEvent of the Android javax.sound.midi port (not served): a JDK MidiEvent.
package f.a.a.a.a;

public class MidiEvent {
    final javax.sound.midi.MidiEvent event;

    MidiEvent(javax.sound.midi.MidiEvent event) {
        this.event = event;
    }

    public MidiMessage getMessage() {
        javax.sound.midi.MidiMessage message = event.getMessage();
        // Non-short messages come back empty, where javax.sound.midi keeps their bytes.
        return message instanceof javax.sound.midi.ShortMessage
                ? new ShortMessage((javax.sound.midi.ShortMessage) message) : new MidiMessage();
    }

    public long getTick() {
        return event.getTick();
    }
}
