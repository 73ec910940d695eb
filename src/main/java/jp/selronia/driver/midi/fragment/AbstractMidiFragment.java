package jp.selronia.driver.midi.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;

import e.a.a.a.a.g_2;
import e.a.a.a.c.a_2;
import e.a.a.a.c.b_2;
import e.a.a.a.c.c_2;

/**
 * Abstract MIDI fragment class
 */
public abstract class AbstractMidiFragment extends Fragment implements b_2, a_2, c_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // gets MidiFragmentHostActivity
        Activity activity = getActivity();
        // A host activity that does not implement g_2 makes onCreate log the activity and throw
        // IllegalArgumentException.
        if (activity instanceof g_2) {
            g_2 midiFragmentHost = (g_2) activity;
        } else {
            Log.i("MIDIDriver", "activity:" + activity);
            throw new IllegalArgumentException("Parent Activity is not MidiFragmentHostActivity.");
        }
    }
}
