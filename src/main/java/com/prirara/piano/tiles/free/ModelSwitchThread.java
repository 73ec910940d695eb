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

    			c.a.a.a.a.a.q0 soundFont =
     					new c.a.a.a.a.a.q0(activity.getAssets().open(activity.soundFontFiles[index]));
     		      	      			
     			c.a.a.a.a.a.o1 synth = new c.a.a.a.a.a.o1();
    		    synth.l();
    		    synth.a(soundFont);
    		    Log.d("", "synth.getChannels()===="+synth.b().length);
    	        for (int i = 0; i < synth.b().length; i++) {
    	            for (int j = 0; j < 108; j++) {
    	                synth.b()[i].a(j);
    	            }
    	        }
    	        MyiApplication.synthReceiver = synth.h();
    	      
			} catch (IOException e) {
				e.printStackTrace();
			} catch (e.a.b.a.a.e_2 e) {
				e.printStackTrace();
			}
        
    }
}
