package com.prirara.piano.tiles.free;

import java.util.List;

/**
 * Plays the first note in the list: note-on, wait for the note's duration, then note-off.
 */
class GutPlayTask implements Runnable {
    final List notes;
    GutPlayTask(ActivityTilesAnimClsssicGut activity, List notes) {
        this.notes=notes;
    }

    @Override
    public void run(){
        try {
            e.a.b.a.a.h_2 midiMessage = new e.a.b.a.a.h_2();
            // 144 is a MIDI note-on and 128 a note-off on channel 0; element 0 holds the pitch.
            midiMessage.a(144, 0, ((int[]) notes.get(0))[0], 120);
            ((c.a.a.a.a.a.e1) MyiApplication.synthReceiver).a(midiMessage, -1L);
            // Element 2 is the hold time in milliseconds; this call blocks the thread that runs
            // the task.
            Thread.sleep(((int[])notes.get(0))[2]);
            midiMessage = new e.a.b.a.a.h_2();
            midiMessage.a(128, 0, ((int[])notes.get(0))[0], 0);
            ((c.a.a.a.a.a.e1) MyiApplication.synthReceiver).a(midiMessage, -1L);
        } catch (InterruptedException e){
            e.printStackTrace();
        }  catch (e.a.b.a.a.b_2 e) {
            e.printStackTrace();
        }
    }
}
