package com.prirara.piano.tiles.free;

import java.io.IOException;

/**
 * Background thread that loads the sound font at the given index and stores a result from the
 * loaded synth.
 */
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
            c.a.a.a.a.a.q0 soundFont = new c.a.a.a.a.a.q0(activity.getAssets().open(activity.soundFontFiles[index]));
            c.a.a.a.a.a.o1 synth = new c.a.a.a.a.a.o1();
            synth.l();
            synth.a(soundFont);
            for (int i = 0; i < synth.b().length; i++) {
                // Each channel from b() gets a call for every value 0 to 107.
                for (int j = 0; j < 108; j++) {
                    synth.b()[i].a(j);
                }
            }
            MyiApplication.synthReceiver = synth.h();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (e.a.b.a.a.e_2 e2) {
            e2.printStackTrace();
        }
    }

}
