/*
 * Plays the first note of a list on the shared synth receiver. It sends a note-on, sleeps for the
 * note's length, then sends a note-off, blocking its thread for the whole note.
 */
package com.prirara.piano.tiles.free;

import java.util.List;

class GutPlayTask implements Runnable {
    final List notes;
    GutPlayTask(ActivityTilesAnimClsssicGut activity, List notes) {
        this.notes=notes;
    }

    @Override
    public void run(){
        try {
            e.a.b.a.a.ShortMessage midiMessage = new e.a.b.a.a.ShortMessage();
            // Each note is an int array where [0] is the key and [2] is the hold time in ms. 144
            // is a MIDI note-on for channel 0, sent here with velocity 120.
            midiMessage.setMessage(144, 0, ((int[]) notes.get(0))[0], 120);
            MyiApplication.synthReceiver.send(midiMessage, -1L);
            Thread.sleep(((int[])notes.get(0))[2]);
            midiMessage = new e.a.b.a.a.ShortMessage();
            // 128 is the matching MIDI note-off for the same key, sent with velocity 0.
            midiMessage.setMessage(128, 0, ((int[])notes.get(0))[0], 0);
            MyiApplication.synthReceiver.send(midiMessage, -1L);
        } catch (InterruptedException e){
            e.printStackTrace();
        }  catch (e.a.b.a.a.InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }
}
