/*
 * Plays one note through the shared synth receiver. It takes the next channel in rotation from the
 * shift activity, sends note-on, sleeps for the note's length and then sends note-off, so the
 * running thread is blocked for up to 5 s.
 */
package com.prirara.piano.tiles.free;

class NoteSequenceTask implements Runnable{
	final ActivityTilesAnimClsssicGutShift shift;
	final int[] note;
	NoteSequenceTask(ActivityTilesAnimClsssicGutShift shift, int [] note){
		this.shift = shift;
		this.note = note;
	}
    @Override
    public void run()
    {
    	 try{
	    	int channel;
	    	// The post-increment tests the old value. From 14 it becomes 15 and channel 15 is
	    	// used. From 15 it goes to 16 and is then reset to 0.
	    	if (shift.lastChannel++ >= 15){
	    		// channels run 1 to 15, then 0, and round again
	    		shift.lastChannel = 0;
	    		channel = 0;
	    	} else {
	    		channel = shift.lastChannel;
	    	}

    		// note on, then note off after the note's length (at most 5 s)
    		e.a.b.a.a.ShortMessage msgNoteOn = new e.a.b.a.a.ShortMessage();
    		// Status 0x90 is MIDI note-on. The array holds the key in note[0], the velocity in
    		// note[3] and the length in ms in note[2].
    		msgNoteOn.setMessage(0x00000090,channel,note[0],note[3]);
    		MyiApplication.synthReceiver.send(msgNoteOn, -1L);
            Thread.sleep(note[2]>5000?5000:note[2]);
            e.a.b.a.a.ShortMessage msgNoteOff = new e.a.b.a.a.ShortMessage();
            // Status 0x80 is note-off for the same key and channel, which releases the voice
            // started above.
            msgNoteOff.setMessage(0x00000080 ,channel, note[0],0);
             MyiApplication.synthReceiver.send(msgNoteOff, -1L);

        	} catch (InterruptedException e) { e.printStackTrace();} catch (e.a.b.a.a.InvalidMidiDataException e) {
			e.printStackTrace();
		}
    }
}
