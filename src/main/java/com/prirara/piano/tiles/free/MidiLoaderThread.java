package com.prirara.piano.tiles.free;

import java.io.IOException;

class MidiLoaderThread extends java.lang.Thread {

    /**
     * Loads the chosen sound font asset into a new synth on this thread and publishes its receiver
     * in MyiApplication.synthReceiver.
     */
    public void run() {
        super.run();
        try {
            c.a.a.a.a.a.q0 soundFont = new c.a.a.a.a.a.q0(activity.getAssets().open(activity.soundFontFiles[fileIndex]));
            c.a.a.a.a.a.o1 synth = new c.a.a.a.a.a.o1();
            synth.l();
            synth.a(soundFont);
            synth.b()[0].a(0);
            MyiApplication.synthReceiver = synth.h();
        }
        catch (IOException ioException) {
            ioException.printStackTrace();
        }
        catch (e.a.b.a.a.e_2 synthException) {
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
