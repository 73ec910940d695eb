// Stands in for the USB-MIDI driver's listener for attached MIDI devices, which
// jp.selronia.driver.midi.fragment.AbstractMidiFragment implements.
package e.a.a.a.c;

public interface OnMidiDeviceAttachedListener {
}
