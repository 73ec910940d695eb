// Stands in for the USB-MIDI driver's host activity type: the type an activity must have to host
// jp.selronia.driver.midi.fragment.AbstractMidiFragment.
package e.a.a.a.a;

public interface MidiFragmentHostActivity {
}
