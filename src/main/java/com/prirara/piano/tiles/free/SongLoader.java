/*
 * Background thread that loads the sound font picked by index from the app assets into a new
 * software synthesizer. It silences every note and publishes the synthesizer's receiver in a
 * shared static field.
 */
package com.prirara.piano.tiles.free;

import java.io.IOException;

class SongLoader extends Thread {
    final ActivityTilesMain_Locked activity;
    final int index;

    SongLoader(ActivityTilesMain_Locked activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        super.run();
        try {
            c.a.a.a.a.a.SF2Soundbank soundFont = new c.a.a.a.a.a.SF2Soundbank(activity.getAssets().open(activity.soundFontFiles[index]));
            c.a.a.a.a.a.SoftSynthesizer synth = new c.a.a.a.a.a.SoftSynthesizer();
            synth.open();
            synth.loadAllInstruments(soundFont);
            for (int i = 0; i < synth.getChannels().length; i++) {
                // Each channel from getChannels() gets noteOff for every value 0 to 107.
                for (int j = 0; j < 108; j++) {
                    synth.getChannels()[i].noteOff(j);
                }
            }
            // Set last, so the receiver is published only after the instruments load and the notes
            // are silenced; on either exception it keeps its earlier value.
            MyiApplication.synthReceiver = synth.getReceiver();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (e.a.b.a.a.MidiUnavailableException e2) {
            e2.printStackTrace();
        }
    }

}
