/*
 * Loads a sound font on a background thread and publishes a synthesizer receiver. The asset is
 * picked by fileIndex from the activity's soundFontFiles. All of its instruments go into a newly
 * opened synthesizer, whose receiver is stored in MyiApplication.synthReceiver. On an I/O or
 * MIDI-unavailable error the stack trace is printed and synthReceiver is not assigned.
 */
package com.prirara.piano.tiles.free;

import java.io.IOException;

class MidiLoaderThread extends java.lang.Thread {

    public void run() {
        super.run();
        try {
            c.a.a.a.a.a.SF2Soundbank soundFont = new c.a.a.a.a.a.SF2Soundbank(activity.getAssets().open(activity.soundFontFiles[fileIndex]));
            c.a.a.a.a.a.SoftSynthesizer synth = new c.a.a.a.a.a.SoftSynthesizer();
            synth.open();
            synth.loadAllInstruments(soundFont);
            synth.getChannels()[0].noteOff(0);
            MyiApplication.synthReceiver = synth.getReceiver();
        }
        catch (IOException ioException) {
            ioException.printStackTrace();
        }
        catch (e.a.b.a.a.MidiUnavailableException synthException) {
            synthException.printStackTrace();
        }
    }

    final ActivityTilesMain_Locked activity;
    final int fileIndex;

    MidiLoaderThread(ActivityTilesMain_Locked mainActivity, int index) {
        activity = mainActivity;
        fileIndex = index;
    }
}
