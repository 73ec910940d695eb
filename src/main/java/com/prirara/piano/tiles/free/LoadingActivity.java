/*
 * A loading screen. It sets full-screen immersive mode and records the screen size. It puts shared
 * preferences and fresh playback record state into static fields, registers itself in the
 * application's activity list and builds a frame layout with two centred messages and a horizontal
 * progress bar. It then creates the progress handler and starts a sound-loading thread, both given
 * this activity. On resume it posts a switch to LogoActivity and finishes itself.
 */
package com.prirara.piano.tiles.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;

@SuppressLint("NewApi")
public class LoadingActivity extends Activity {
		
	/**
	 * Set in onCreate to a LoadingProgressHandler. It is public so code that holds this activity
	 * can reach it.
	 */
	public Handler handler;
	int starIndex = 0;
	ProgressBar progressBar;
	boolean loading = true;
	Timer timer;
	int screenWidth;
	int screenHeight;
	int statusBarHeight;
	FrameLayout rootLayout;
	/**
	 * Raw list created empty in onCreate.
	 */
	ArrayList starViews;
	int loadProgress;
	/**
	 * Five falling-star drawable ids.
	 */
	int[] fallingStarIds = new int[]{R.drawable.falling_star1, R.drawable.falling_star2, R.drawable.falling_star3, R.drawable.falling_star4, R.drawable.falling_star5};
	MyiApplication app;
	Random random = new Random();
	
	public LoadingActivity() {
		new HashMap<>();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 

        // Looks up the platform's status_bar_height dimension by name. If it is absent the id is
        // 0, statusBarHeight stays 0 and the views below start at the very top.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
        	statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

            // The layout flags let content draw under the status and navigation bars. The hide
            // flags remove both bars, and sticky immersive mode shows them only briefly after a
            // swipe.
            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        // Stores a quarter of the screen height in a shared static field, for example 480 on a
        // 1920 px screen.
        MyiApplication.quarterScreenHeight = screenHeight/4;
        
        app=(MyiApplication)getApplication();
    	app.setReady(true);
    	// Both the preferences and their editor are kept in static fields of the application
    	// class, so other code reads and writes the same file.
    	MyiApplication.prefs = getSharedPreferences("crazyit", MODE_PRIVATE);
    	MyiApplication.prefsEditor = MyiApplication.prefs.edit();
    	starViews = new ArrayList();
        
	   long startTime = PlaybackState.startTime;
	   // Resets the static playback record list, the files directory and the record count, so each
	   // launch starts with no records.
	   PlaybackState.records = new ArrayList();
	   PlaybackState.filesDir = getApplicationContext().getFilesDir().getAbsolutePath(); 
	   PlaybackState.recordCount = 0;
       rootLayout = new FrameLayout(this);
       FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
       rootLayout.setLayoutParams(lp); 
              
       setContentView(rootLayout);

       MyiApplication application = (MyiApplication)getApplication();
       // The activity list is created on demand before this activity is added to it.
       if (application.getActivities() == null) {
       	application.resetActivities();
       }
       application.getActivities().add(this);
    	
   
       new LoadingTileAnimHandler(this);
   
             
       MyiApplication.typeface = Typeface.createFromAsset(this.getAssets(), "");
       
       final TextView textView = new TextView(this);
       textView.setText(getResources().getString(R.string.wait));
       textView.setTypeface(MyiApplication.typeface);
       textView.setGravity(Gravity.CENTER_HORIZONTAL);

       // Each message is half the screen wide with its left margin at a quarter width, which
       // centres it. On a 1080 px screen that is 540 px wide starting at x = 270.
       FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams((screenWidth / 2),FrameLayout.LayoutParams.WRAP_CONTENT);
       tlp.gravity = Gravity.LEFT | Gravity.TOP;
       tlp.leftMargin = screenWidth/2 - screenWidth / 4;
       // The messages sit 50 px and 150 px below the status bar. This keeps them clear of the 32
       // px progress bar placed right at the status bar line.
       tlp.topMargin = statusBarHeight + 50;
       rootLayout.addView(textView, tlp);
       
       final TextView textView2 = new TextView(this);
       textView2.setText(getResources().getString(R.string.loadsound));
       textView2.setTypeface(MyiApplication.typeface);
       textView2.setGravity(Gravity.CENTER_HORIZONTAL);

       FrameLayout.LayoutParams tlp2 = new FrameLayout.LayoutParams((screenWidth / 2),FrameLayout.LayoutParams.WRAP_CONTENT);
       tlp2.gravity = Gravity.LEFT | Gravity.TOP;
       tlp2.leftMargin = screenWidth/2 - screenWidth / 4;
       tlp2.topMargin = statusBarHeight + 150;
       rootLayout.addView(textView2, tlp2);
       
       
       
       progressBar = new ProgressBar(this, null,
               android.R.attr.progressBarStyleHorizontal);
       progressBar.setMax(107);
       progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.loadingprogressbarbg));
       
       // The progress bar spans the full screen width at a fixed 32 px height, with no left
       // margin.
       FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(screenWidth, 32);
       lp2.gravity = Gravity.LEFT | Gravity.TOP;
       lp2.leftMargin = 0;
       lp2.topMargin = statusBarHeight;
       rootLayout.addView(progressBar,lp2);
      
       new NoopRunnable(this);
       // The handler exists before the loading thread starts, so anything that thread sends to it
       // through this activity has a target.
       handler = new LoadingProgressHandler(this);   
       new SoundLoadingThread(this).start();
       
       // Reads the 'yest' preference, falling back to xorString of "0" with key 1, and passes the
       // result back through xorString with the same key before parsing it. Integer.valueOf throws
       // NumberFormatException if the outcome is not a number.
       String ee = MyiApplication.prefs.getString("yest", MyiApplication.xorString(String.valueOf(0), 1));
	   int qq = Integer.valueOf(MyiApplication.xorString(ee, 1)).intValue();

    }
	/**
	 * Builds a bitmap rotated about its centre and then scaled. postScale is applied after the
	 * rotation, so the factors act on the turned image. A 100x50 bitmap turned 90 degrees with
	 * target 200x100 gets factors 2 and 2 and comes out about 100x200. createBitmap sizes the
	 * result to the transformed bounds and filters it.
	 */
	public Bitmap scaleAndRotate(Bitmap srcBmp,double newWidth,double newHeight,float degrees) 
    { 
        float width = srcBmp.getWidth();  
        float height = srcBmp.getHeight();  
        Matrix matrix = new Matrix();  
        //旋转 图像  
        matrix.setRotate(degrees,srcBmp.getWidth()/2f,srcBmp.getHeight()/2f);  
        matrix.postScale((float)newWidth/(float)width, (float)newHeight/(float)height);  
       
        Bitmap bitmap=Bitmap.createBitmap(srcBmp, 0, 0, (int)width, (int)height, matrix, true); 
        return bitmap; 
      
    } 

    @Override
    protected void onDestroy(){
    	super.onDestroy();
    } 
    

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onResume(){
    	super.onResume();
        // A zero delay still defers the switch until after onResume returns, rather than starting
        // LogoActivity inside the callback. Finishing removes this screen from the back stack.
        new Handler().postDelayed(new java.lang.Runnable(){  
            @Override  
            public void run() {  
                final Context context = LoadingActivity.this;
    		    Intent i = new Intent(context, LogoActivity.class);

    		    startActivity(i);
			    LoadingActivity.this.finish();

            }      
        }, 0);
    }
    
    
    @Override    
    public void  onWindowFocusChanged(boolean hasFocus){     
        super.onWindowFocusChanged(hasFocus);    
        // Reapplies the immersive flags whenever the window regains focus.
        if(hasFocus){
                    View decorView = getWindow().getDecorView();
        	       decorView.setSystemUiVisibility(
        	                     View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        	                         | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        	                             | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION// hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN //hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
    
}
