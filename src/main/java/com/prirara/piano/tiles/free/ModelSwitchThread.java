package com.prirara.piano.tiles.free;

import android.util.Log;

import java.io.IOException;

class ModelSwitchThread extends Thread {
	final ActivityTilesMain_Locked activity;
	final int index;
	ModelSwitchThread(ActivityTilesMain_Locked a,int i) {
		super();
		this.activity = a;
		this.index = i;
	}
    @Override
    public void run()
    {
    		super.run();
    		try {

    			c.a.a.a.a.a.q0 x =
     					new c.a.a.a.a.a.q0(activity.getAssets().open(activity.soundFontFiles[index]));
     		      	      			
     			c.a.a.a.a.a.o1 BB = new c.a.a.a.a.a.o1();
    		    BB.l();
    		    BB.a(x);
    		    Log.d("", "synth.getChannels()===="+BB.b().length);
    	        for (int ii = 0; ii < BB.b().length; ii++) {
    	            for (int jj = 0; jj < 108; jj++) {
    	                BB.b()[ii].a(jj);
    	            }
    	        }
    	        MyiApplication.synthReceiver = BB.h();
    	      
			} catch (IOException e) {
				e.printStackTrace();
			} catch (e.a.b.a.a.e_2 e) {
				e.printStackTrace();
			}
        
    }
}
