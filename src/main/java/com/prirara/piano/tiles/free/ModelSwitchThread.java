/*
 * Loads a SoundFont on a background thread. It opens the asset chosen by index from the activity's
 * file list, loads all its instruments into a new software synthesizer, switches off notes 0 to
 * 107 on every channel and publishes the synth's receiver in a shared static field for note
 * playback.
 */
package com.prirara.piano.tiles.free;

import android.util.Log;

import java.io.IOException;

class ModelSwitchThread extends Thread {
	final ActivityTilesMain_Locked activity;
	final int index;
	ModelSwitchThread(ActivityTilesMain_Locked activity,int index) {
		super();
		this.activity = activity;
		this.index = index;
	}
    @Override
    public void run()
    {
    		super.run();
    		try {

    			c.a.a.a.a.a.SF2Soundbank soundFont =
     					new c.a.a.a.a.a.SF2Soundbank(activity.getAssets().open(activity.soundFontFiles[index]));
     		      	      			
     			c.a.a.a.a.a.SoftSynthesizer synth = new c.a.a.a.a.a.SoftSynthesizer();
    		    synth.open();
    		    synth.loadAllInstruments(soundFont);
    		    Log.d("", "synth.getChannels()===="+synth.getChannels().length);
    	        // Each channel gets a note-off for keys 0 to 107, so every channel starts silent
    	        // before the receiver is published.
    	        for (int i = 0; i < synth.getChannels().length; i++) {
    	            for (int j = 0; j < 108; j++) {
    	                synth.getChannels()[i].noteOff(j);
    	            }
    	        }
    	        MyiApplication.synthReceiver = synth.getReceiver();
    	      
			} catch (IOException e) {
				e.printStackTrace();
			} catch (e.a.b.a.a.MidiUnavailableException e) {
				e.printStackTrace();
			}
        
    }
}
