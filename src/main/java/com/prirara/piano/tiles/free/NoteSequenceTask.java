package com.prirara.piano.tiles.free;

class NoteSequenceTask implements Runnable{
	final ActivityTilesAnimClsssicGutShift shift;
	final int[] noteParams;
	NoteSequenceTask(ActivityTilesAnimClsssicGutShift s, int [] np){
		this.shift = s;
		this.noteParams = np;
	}
    @Override
    public void run()
    {
    	 try{
	    	int lastIndex;
	    	if (shift.lastIndex++ >= 15){
	    		// channels run 1 to 15, then 0, and round again
	    		shift.lastIndex = 0;
	    		lastIndex = 0;
	    	} else {
	    		lastIndex = shift.lastIndex;
	    	}

    		// note on, then note off after the note's length (at most 5 s)
    		e.a.b.a.a.h_2 msgNoteOn = new e.a.b.a.a.h_2();
    		msgNoteOn.a(0x00000090,lastIndex,noteParams[0],noteParams[3]);
    		((c.a.a.a.a.a.e1) MyiApplication.synthReceiver) .a(msgNoteOn, -1L);
            Thread.sleep(noteParams[2]>5000?5000:noteParams[2]);
            e.a.b.a.a.h_2 msgNoteOff = new e.a.b.a.a.h_2();
            msgNoteOff.a(0x00000080 ,lastIndex, noteParams[0],0);
             ((c.a.a.a.a.a.e1) MyiApplication.synthReceiver).a(msgNoteOff, -1L);

        	} catch (InterruptedException e) { e.printStackTrace();} catch (e.a.b.a.a.b_2 e) {
			e.printStackTrace();
		}
    }
}
