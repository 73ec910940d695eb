// Stand-in for MidiMessage of the Android javax.sound.midi port (not served); the game only tests it for ShortMessage.
package f.a.a.a.a;

public class MidiMessage {
}
