/*
 * Base for fragments that receive MIDI device attach, detach and input events and that need their
 * host Activity to implement MidiFragmentHostActivity, which onCreate verifies once the Fragment's
 * own creation has run.
 */
package jp.selronia.driver.midi.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;

import e.a.a.a.a.MidiFragmentHostActivity;
import e.a.a.a.c.OnMidiDeviceAttachedListener;
import e.a.a.a.c.OnMidiDeviceDetachedListener;
import e.a.a.a.c.OnMidiInputEventListener;

/**
 * Abstract MIDI fragment class
 */
public abstract class AbstractMidiFragment extends Fragment implements OnMidiDeviceDetachedListener, OnMidiDeviceAttachedListener, OnMidiInputEventListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to run first; Android throws SuperNotCalledException for a Fragment
        // whose onCreate skips it.
        super.onCreate(savedInstanceState);

        // gets MidiFragmentHostActivity
        Activity activity = getActivity();
        // A host activity that does not implement MidiFragmentHostActivity makes onCreate log the activity and throw
        // IllegalArgumentException.
        if (activity instanceof MidiFragmentHostActivity) {
            MidiFragmentHostActivity midiFragmentHost = (MidiFragmentHostActivity) activity;
        } else {
            Log.i("MIDIDriver", "activity:" + activity);
            throw new IllegalArgumentException("Parent Activity is not MidiFragmentHostActivity.");
        }
    }
}
