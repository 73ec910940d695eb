/*
 * Runs a falling-tile play screen. onCreate stacks FrameLayouts on a root layout: decorative
 * bubbles, a transparent touch layer that holds the tiles, a centred counter and looping sprites.
 * It then reads the melody from the intent extras, adds 20 ring views and calls spawnTile once per
 * melody entry. spawnTile sizes each TileView from its first note, puts it in one of four lanes
 * and places it directly above the previously spawned tile, recording it in tilesOnScreen. Touch
 * listeners call the static handleTileTouch and handleLongTileRelease, which find tiles with
 * findTileAt and findLongTileAt and raise tileCount, shown through setCounter. animateTile gives a
 * tile a linear downward animation timed from the screen height and baseDuration.
 */
package com.prirara.piano.tiles.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import shared.util.support.helper.DatabaseHelper;

@SuppressLint("NewApi")
public class ActivityTilesAnimOffset extends Activity 
{

	public static int firstSpawnCount;
	public static int secondSpawnCount;
	public static int thirdSpawnCount;
	/**
	 * Index of the next melodyTiles entry that spawnTile reads. It is static, so all instances
	 * share it, and onCreate resets it to 0 before spawning.
	 */
	public static int nextTileIndex;


	

	private MyiApplication app;
	/**
	 * Melody entries, each an ArrayList of int[] notes. spawnTile reads index 2 of an entry's
	 * first note as its beats, and handleTileTouch uses each note's index 1 as a delay in
	 * milliseconds.
	 */
	List melodyTiles ;
	long elapsedTime;
	boolean paused;
	boolean finished;
	public long lastUpdateTime;
	Runnable tickTask;
	/**
	 * Wrapped by Collections.synchronizedList, so any iteration over it must hold its lock, as
	 * onKeyDown does.
	 */
	List<TileView> pendingTiles;

	long lastTapTime;
	TextView counterText;

	int upgoldNum;
	int goldNum;
	int starNum;
	/**
	 * Both are set in onCreate to a quarter of the screen: four lanes across, and one tile unit is
	 * a quarter of the height, so 1080 pixels gives 270-pixel units.
	 */
	int tileWidth;
	int unitHeight;
	Animation counterAnim;

	int screenHeight;

	private int halfScreenHeight;
	private int screenWidth;
	private int columnWidth;

	/**
	 * Set in onCreate to half the screen height plus unitScale; with 1080 pixels, unitScale is 72,
	 * hitLineY 612 and hitLineBottomY 684.
	 */
	private int hitLineY;
	private int hitLineBottomY;
	private int ringWidth;

	private int ringHeight;


	private double unitScale;
	FrameLayout rootLayout;
	FrameLayout touchLayer;
	private FrameLayout bubbleLayer;

	/**
	 * Each of the 10 slots is set to -1 in onCreate.
	 */
	private int[] lastTouchIds;
	boolean ended;
	int songId;
	private Random random;

	int tileCount;

	private int songScore;
	private int miniTilesLength;

	ArrayList activeTiles;
	ArrayList finishedTiles;

	private boolean[] laneStates;
	boolean pauseDialogShown;
	private int[] bitmapIds;
	int bonusCount;
	int sdkVersion;

	private List ringViews;
	boolean locked;
	int congoFlag;
	int baseDuration;
	/**
	 * Holds tiles in spawn order. Each new tile's topPosition is derived from the last entry in
	 * this list, and findTileAt scans it for touches.
	 */
	List<TileView> tilesOnScreen;
	List bubbles;
	/**
	 * Growing layers for long tiles that are being held. handleTileTouch adds to this list and
	 * handleLongTileRelease removes from it.
	 */
	List longTileLayers;
	int lastLane;
	int placedTiles;

	/**
	 * A tapped tile is marked by setting column to 1, and findTileAt skips tiles whose column is
	 * not 0, so the same tile cannot be hit twice. A short tile is counted at once; a long tile is
	 * counted only when handleLongTileRelease finds its layer.
	 */
	static void handleTileTouch(ActivityTilesAnimOffset activity, float x, float y)
	{
		TileView tile = activity.findTileAt(x, y);
		if (tile != null) {
			tile.setBackgroundResource(R.drawable.tileshapedefaulttiped);
			tile.column = 1;
			// A tile counts as long when it is at least two units tall; the minus one makes
			// exactly 2 × unitHeight qualify.
			if (tile.getHeight() > activity.unitHeight * 2 - 1) {
				// long tile: add a growing layer that follows the finger
				tile.container = new FrameLayout(activity);
				tile.container.setBackgroundResource(R.drawable.tileshapelongtoast);
				tile.longPressed = 1;
				// The tile's tag keeps its topMargin at the moment of the touch, and the layer's
				// tag points back to the tile so that the release handler can clear
				// tile.container.
				tile.setTag(Integer.valueOf(((FrameLayout.LayoutParams) tile.getLayoutParams()).topMargin));
				tile.container.setTag(tile);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(activity.tileWidth, 0);
				// 51 is Gravity.TOP | Gravity.LEFT, so the margins are measured from the layer's
				// top-left corner; the same value is used for every child added in this class.
				params.gravity = 51;
				params.leftMargin = ((FrameLayout.LayoutParams) tile.getLayoutParams()).leftMargin;
				// The layer starts at zero height, a little above the touch point. The offset is
				// an integer quotient of the screen height, so 1080 pixels give 211.
				params.topMargin = (int) y - 228240 / activity.screenHeight;
				params.height = 0;
				activity.touchLayer.addView(tile.container, params);
				activity.longTileLayers.add(tile.container);
			} else {
				activity.tileCount++;
				activity.setCounter(activity.tileCount);
			}
			for (int[] note : (List<int[]>) tile.children) {
				try {
					// A new Handler binds to the calling thread's looper, so this must run on a
					// looper thread such as the UI thread. Each note gets its own runnable, fired
					// after that note's delay; a failure to post one note does not stop the rest.
					new Handler().postDelayed(new TileFlashRunnable(activity, note), note[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	static void handleLongTileRelease(ActivityTilesAnimOffset activity, float x, float y)
	{
		FrameLayout layer = activity.findLongTileAt(x);
		if (layer != null) {
			// A part unit counts as a whole one: a 500-pixel layer with 270-pixel units gives 2.
			int units = (int) Math.ceil((double) layer.getHeight() / activity.unitHeight);
			// A layer released before it grew has height 0 and still adds 1 to the count.
			activity.tileCount += units == 0 ? 1 : units;
			activity.setCounter(activity.tileCount);
			// The layer leaves the view tree and the list, and the tile loses its container link,
			// so the next release at the same x cannot count it again.
			activity.touchLayer.removeView(layer);
			((TileView) layer.getTag()).container = null;
			activity.longTileLayers.remove(layer);
		}
	}
	
	public ActivityTilesAnimOffset()
	{
		this.pendingTiles = Collections.synchronizedList(new ArrayList<TileView>());
		this.activeTiles = new ArrayList();
		this.finishedTiles = new ArrayList();
		this.laneStates = new boolean[22];
		this.pauseDialogShown = false;
		this.bitmapIds = new int[] { R.drawable.start3, R.drawable.start4 };
		this.bonusCount = 0;
		this.sdkVersion = Build.VERSION.SDK_INT;
		this.ringViews = new ArrayList();
		this.locked = false;
		this.congoFlag = 1;
		// Time base in milliseconds for animateTile: a tile falls screenHeight pixels in this
		// time.
		this.baseDuration = 1300;
		this.tilesOnScreen = Collections
				.synchronizedList(new ArrayList());
		this.bubbles = new ArrayList();
		this.longTileLayers = new ArrayList();
		this.lastLane = 0;
		this.placedTiles = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.app = ((MyiApplication)getApplication());
		// When the application is not ready, the launcher intent is started with CLEAR_TOP and the
		// activity list is reset to this activity alone. Setup then continues here anyway.
		if (!this.app.isReady()) {
			Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			MyiApplication app = (MyiApplication)getApplication();
			app.resetActivities();
			app.getActivities().add(this);
		} 

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);


		this.screenHeight = dm.heightPixels;
		int bubbleSize = 100;
		int bubbleCount = 3;
		// One fifteenth of the screen height, 72 pixels on a 1080-pixel screen.
		this.unitScale=(screenHeight * 0.06666667014360428D);
		int miniTileHeight=300 * screenHeight / 1080;
		// Side of the square cropped from each sprite frame, 52 pixels on a 1080-pixel screen.
		int picTileHeight = (int)(0.0486111119389534D * screenHeight);	


		this.halfScreenHeight = (this.screenHeight / 2);
		this.screenWidth = dm.widthPixels;
		int screenPadW = this.screenWidth / 2;
		this.columnWidth = (this.screenWidth / 7);
		this.hitLineY = (int)(this.halfScreenHeight + this.unitScale);
		this.hitLineBottomY = (int)(this.hitLineY + this.unitScale);
		this.laneStates = new boolean[21];
		// Ring view size; a 1080-pixel screen gives 13 by 34 pixels.
		this.ringWidth = (this.screenHeight * 13 / 1080);
		this.ringHeight = (this.screenHeight * 34 / 1080);
		int firstTileYPos = this.screenHeight * 120 * 2 / 5400;
		this.tileWidth=screenWidth/4;
		this.unitHeight=screenHeight/4;


		for (int i = 0; i < this.laneStates.length; ++i)
			this.laneStates[i] = false;


		this.lastTouchIds = new int[10];
		for (int i = 0; i < this.lastTouchIds.length; ++i) {
			this.lastTouchIds[i] = -1;
		}

		this.random = new Random();
		this.rootLayout = new FrameLayout(this);
		this.rootLayout.setBackgroundResource(R.drawable.tilesshapebg_green);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, 
				FrameLayout.LayoutParams.MATCH_PARENT);
		this.rootLayout.setLayoutParams(params);

		setContentView(this.rootLayout);

		this.rootLayout.setClickable(true);


		this.bubbleLayer = new FrameLayout(this);
		this.bubbleLayer.setBackgroundColor(Color.TRANSPARENT);
		params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, 
				FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = 51;
		params.leftMargin = 0;
		params.topMargin = 0;

		// Children added later are drawn above earlier ones, so the bubbles stay behind the touch
		// layer, the counter and the sprites.
		this.rootLayout.addView(this.bubbleLayer, params);


		int[] bubblePics = new int[] { 
				R.drawable.circularshape_0, 
				R.drawable.circularshape_1, 
				R.drawable.circularshape_2,
				R.drawable.circularshape_3,
				R.drawable.circularshape_10,
				R.drawable.circularshape_11
				};

		// Each bubble is a random background, 100 to 199 pixels square, with its top-left corner
		// at a random point on the screen.
		for (int i = 0; i < bubbleCount; ++i) {
			int sizeVarianceRandom = this.random.nextInt(100);
			FrameLayout bubble = new FrameLayout(this);
			bubble.setBackgroundResource(bubblePics[this.random.nextInt(bubblePics.length)]);
			params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, 
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.width = (bubbleSize + sizeVarianceRandom);
			params.height = (bubbleSize + sizeVarianceRandom);
			params.gravity = 51;
			params.leftMargin = this.random.nextInt(this.screenWidth);
			params.topMargin = this.random.nextInt(this.screenHeight);

			this.bubbleLayer.addView(bubble, params);
			this.bubbles.add(bubble);
		}


		this.touchLayer = new FrameLayout(this);
		this.touchLayer.setBackgroundColor(Color.TRANSPARENT);
		params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, 
				FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = 51;
		params.leftMargin = 0;
		params.topMargin = 0;

		// All touches on the tile area go through this listener, so the tiles are children of this
		// layer, not of the root.
		touchLayer.setOnTouchListener(new OffsetTouchListener2(this, null));

		this.rootLayout.addView(this.touchLayer, params);


		this.counterText = new TextView(this);
		this.counterText.setGravity(Gravity.CENTER);
		this.counterText.setTypeface(MyiApplication.typeface);
		this.counterText.setTextColor(Color.RED);
		this.counterText.setTextSize(25.0F);
		params = new FrameLayout.LayoutParams(
				this.columnWidth, 
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = 51;

		params.leftMargin = (this.screenWidth / 2 - this.columnWidth / 2);
		params.topMargin = 5;

		this.rootLayout.addView(this.counterText, params);


		// Grows the counter by a fifth about its centre for 300 ms; setCounter replays it on every
		// change.
		this.counterAnim = new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.2F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		this.counterAnim.setDuration(300L);

		Log.d("abc","add-----------tileslayout");
		// Four looping sprites, each built from two frames shown for 100 ms apiece.
		for (int i = 0; i < 4; ++i) {
			View sprite= new TileView(this);
			AnimationDrawable spriteFrameAnimation = new AnimationDrawable();

			for (int k = 0; k < this.bitmapIds.length; ++k) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), this.bitmapIds[k]);
				// Each frame copies the top-left picTileHeight square of the decoded resource into
				// a new ARGB_4444 bitmap, so the full decoded bitmap can be recycled straight
				// away.
				Rect src = new Rect(0, 0, picTileHeight, picTileHeight);
				Bitmap.Config config;

				config = Bitmap.Config.ARGB_4444;

				int srcw = src.width();
				int srch = src.height();
				Bitmap frame = Bitmap.createBitmap(srcw, srch, config);
				Canvas canvas = new Canvas(frame);
				canvas.drawBitmap(bitmap, src, new Rect(0, 0, srcw, srch), null);
				bitmap.recycle();

				spriteFrameAnimation.addFrame(new BitmapDrawable(getResources(), frame), 100);
			}

			spriteFrameAnimation.setOneShot(false);
			setViewBackground(sprite, spriteFrameAnimation);

			params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, 
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = 51;
			// Random.nextInt needs a positive bound, so these calls throw IllegalArgumentException
			// unless the screen is at least 4 pixels wide and hitLineY exceeds 50.
			params.leftMargin = this.random.nextInt(this.screenWidth / 4 * 3);
			params.topMargin = this.random.nextInt(this.hitLineY - 50);

			this.rootLayout.addView(sprite, params);
			spriteFrameAnimation.start();
		}

		Intent intent = getIntent();
		String name = intent.getStringExtra("egname");
		int intervalDuration = intent.getIntExtra("note_space_time", 500);

		this.songId = intent.getIntExtra("_id", 0);
		int bpm = intent.getIntExtra("bpm", 0);
		// spawnTile divides by this, so a missing extra (0) throws ArithmeticException there,
		// which the catch below turns into finish.
		this.miniTilesLength = intent.getIntExtra("mini_tileslength", 0);

		this.songScore = intent.getIntExtra("score", 0);
		// The spare counter starts at 10 when no score extra was passed, and at 5 otherwise.
		MyiApplication.spareCounter = this.songScore == 0 ? 10 : 5;

		intent.getBooleanExtra("lock", false);
		intent.getBooleanExtra("is_end", false);

		int switchLast = intent.getIntExtra("switch_last", 0);
		intent.getIntExtra("note_front", 0);

		try
		{
			Bundle bundle= getIntent().getExtras(); 
			Serializable backMelody=bundle.getSerializable("serial_back_melody");
			Serializable melody=bundle.getSerializable("serial_melody");
			Serializable sequenceSpeed=bundle.getSerializable("sequence_speed");
			String songName=(String) bundle.getSerializable("name");
			String table=(String) bundle.getSerializable("table");


			// Both the melody and the back melody must be present; otherwise the screen closes.
			if((melody!=null)&&(backMelody!=null)){
				melodyTiles = (List) melody; 

				int melodyTilesLength=melodyTiles.size();
				int countMin=PlaybackState.baseWidth / 36;
				int index;
				// Exactly 20 indicators are placed leftward from the counter, each one ringWidth
				// apart; ringDrawables must hold at least 20 drawables.
				for (index=0;index<20;index++){
					TileView ring = new TileView(this);

					if(PlaybackState.hideRings){
						ring.setVisibility(View.GONE);
					}

					setViewBackground(ring, (Drawable) MyiApplication.ringDrawables.get(index));
					FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(ringWidth,ringHeight );
					ringParams.gravity = 51;
					// Ring index 0 sits 20 ring widths left of the counter and index 19 one width
					// left, so the row ends flush against the counter; with the counter at 500 and
					// 13-pixel rings, they span 240 to 499.
					ringParams.leftMargin = (((FrameLayout.LayoutParams)this.counterText.getLayoutParams()).leftMargin-(20-index)*ringWidth );
					ringParams.topMargin = 0;
					rootLayout.addView(ring, ringParams);
					ringViews.add(ring);
			}

				HashMap<String,ArrayList<int[]>> backMelodyMap=(HashMap<String,ArrayList<int[]>>)backMelody;


				// One tile is spawned per melody entry, from the melody's first note.
				nextTileIndex = 0;
				for (index=0;index<melodyTiles.size();index++)
					spawnTile();
				
				Log.d("abc","start   while--------");

				// Only the first spawned tile gets its own touch listener. An empty melody, or one
				// with only null entries, leaves the list empty, so get(0) throws and the catch
				// closes the screen.
				this.tilesOnScreen.get(0).setOnTouchListener(new OffsetTouchListener(this));
				
			}else{
				finish();
			}

		}catch(Exception e){
			// A screen whose setup failed closes, as one without its melody extras does.
			finish();
		}	

	}
	
	

	private void spawnTile() {
		// Post-increment: the entry at the old index is read, and a null entry is skipped but
		// still uses up its index.
		if (melodyTiles.get(nextTileIndex++) != null) {

			ArrayList notesInMelody = (ArrayList) melodyTiles.get(nextTileIndex - 1);

			TileView view = new TileView(this);


			view.setLayerType(view.LAYER_TYPE_HARDWARE,null);

			view.children = notesInMelody;

			int[] noteData = (int[]) notesInMelody.get(0);
			int beats = noteData[2];

			// beats / miniTilesLength is integer division, done before the result becomes a float,
			// so the ratio is whole: 5 beats over a length of 2 gives 2, a two-unit tile.
			float ratio=beats/miniTilesLength;

			int tileHeight;

			if(ratio<1){
				tileHeight=unitHeight;
			}else{
				tileHeight=(int)(ratio*unitHeight);
			}


			// Tile heights therefore stay between one and three units.
			if(tileHeight>(unitHeight*3)){
				tileHeight=unitHeight*3;
			}


			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					tileWidth, tileHeight);

			params.gravity = 51;

			int randomLane = this.random.nextInt(4);

			if (randomLane != lastLane) {
				lastLane = randomLane;
			}

			// shift the random lane one to the right, the last lane wraps to the first
			int lane = 0;
			switch (randomLane) {
			case 0:
				lane = 1;
				break;
			case 1:
				lane = 2;
				break;
			case 2:
				lane = 3;
				break;
			case 3:
				break;
			default:
				lane = randomLane;
				break;
			}
			lastLane = lane;


			// Lanes 0 to 3 at a quarter of the width each cover the screen with no gap.
			params.leftMargin = (lane * tileWidth);
			params.height = tileHeight;		


			synchronized (tilesOnScreen) {


				// The first tile fills the bottom unit row, and each later tile stacks directly
				// above the one before it. With 270-pixel units, tops run 810, then 540 for a
				// one-unit tile, then 0 for a two-unit tile, and go negative after that.
				if (tilesOnScreen.size() > 0) {
					view.topPosition =( tilesOnScreen.get(tilesOnScreen.size()-1).topPosition - tileHeight);
				} else {
					view.topPosition = ((screenHeight-unitHeight));
				}

				// Entries from the fifth onward (counting skipped nulls) start parked just above
				// the top edge; their stacked position is kept only in topPosition.
				if(nextTileIndex>4){
					params.topMargin = -params.height;	
				}else {
					params.topMargin =view.topPosition;
				}
				
				view.setBackgroundResource(R.drawable.tileshapedefault);
				touchLayer.addView(view, params);

				placedTiles++;

				tilesOnScreen.add(view);
			}
		}
	}

	final void animateTile(TileView tile, FrameLayout.LayoutParams params, int index) {

		// distance from the tile's top edge to the bottom of the screen
		int travelDistance;

		// A tile parked at -height must travel screenHeight + height for its top to reach the
		// bottom edge.
		if(params.topMargin>=0){
			travelDistance=screenHeight-params.topMargin;
		}else{
			int tileHeight=params.height;
			tileHeight=Math.abs(tileHeight);
			travelDistance = screenHeight +tileHeight;
		}


		TranslateAnimation translateAnim = new PausableTranslateAnimation(0, 0, 0, travelDistance);



		// Pixels per millisecond, kept as a fraction so that a screen shorter than baseDuration
		// does not give 0.
		float speed = ((float)screenHeight/baseDuration);

		if(index>4){

			// Parked tiles get baseDuration plus the time to cover their own height: at 1080/1300
			// px per ms, a 270-pixel tile takes 224 + 1300 = 1524 ms.
			translateAnim.setDuration((long)(speed*params.height+baseDuration));
			
			// Kept as a fraction too, so a tile taller than baseDuration still gets a delay.
			float offsetRate=(float)baseDuration/params.height ;
			
			// The offset is the tile's stacked distance above its own height, scaled by
			// baseDuration / height. A tile at -810 with height 270 waits 540 × 4.81, about 2600
			// ms; one at -270 waits 0.
			int startOffset = (int)((Math.abs(tile.topPosition)-params.height)*offsetRate);
			
			Log.d("abc",new StringBuilder("Math.abs(tile.top_position)=========").append(Math.abs(tile.topPosition)).toString());

			Log.d("abc","offsettime=========" + startOffset);
			translateAnim.setStartOffset(startOffset);
		}else{
			
			translateAnim.setStartOffset(0);
			// Tiles placed on screen start at once, taking speed × (screenHeight − height): 810 ×
			// 0.83, about 673 ms, for a 270-pixel tile on a 1080-pixel screen.
			translateAnim.setDuration((long)((speed*(screenHeight-params.height))));
		}


		// Linear timing keeps the pixel speed constant, which the duration and offset arithmetic
		// above relies on.
		translateAnim.setInterpolator(new LinearInterpolator());


		translateAnim.setAnimationListener(new TileAnimationListener(this,tile));

		tile.setAnimation(translateAnim);

	}

	private void setCounter(int count)
	{

		this.counterText.setText(String.valueOf(count));
		this.counterText.startAnimation(this.counterAnim);
	}

	/**
	 * Matches on x alone, strictly inside the layer's left and right edges, and returns the first
	 * layer in insertion order.
	 */
	public FrameLayout findLongTileAt(float x) {
		synchronized (this.longTileLayers) {
			Iterator iterator = this.longTileLayers.iterator();
			while (iterator.hasNext()) {
				FrameLayout layer = (FrameLayout)iterator.next();
				if (((FrameLayout.LayoutParams)layer.getLayoutParams()).leftMargin < x) {
					if (x < ((FrameLayout.LayoutParams)layer.getLayoutParams()).leftMargin + layer.getWidth()) {
						return layer;
					}

				}

			}

			return null;
		}
	}

	/**
	 * Returns the first untapped, not-long-pressed tile whose bounds strictly contain the point;
	 * edge pixels do not count.
	 */
	public TileView findTileAt(float x, float y) {
		// A synchronizedList must be locked by hand for iteration; this also keeps spawnTile from
		// adding a tile during the scan.
		synchronized (this.tilesOnScreen) {
			Iterator iterator = this.tilesOnScreen.iterator();
			while (iterator.hasNext()) {
				TileView view = (TileView)iterator.next();
				if ((view.longPressed == 0) && (view.column == 0) &&
						(((FrameLayout.LayoutParams)view.getLayoutParams()).leftMargin < x)) {
					if (x < ((FrameLayout.LayoutParams)view.getLayoutParams()).leftMargin + view.getWidth()) {
						if ((((FrameLayout.LayoutParams)view.getLayoutParams()).topMargin < y) && 
								(y < ((FrameLayout.LayoutParams)view.getLayoutParams()).topMargin + view.getHeight()))
							return view;
					}
				}
			}

			return null;
		}
	}


	/**
	 * View.setBackground exists from API 16 (Jelly Bean); on older versions the equivalent
	 * setBackgroundDrawable is used instead.
	 */
	public void setViewBackground(View v, Drawable d)
	{
		if (this.sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
			v.setBackgroundDrawable(d);
		} else {
			v.setBackground(d);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Removing every child drops the layout's references to tiles, sprites and their bitmaps
		// before asking for a collection.
		this.rootLayout.removeAllViews();
		System.gc();
	}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event)
{
	// Only the back key acts, and only while unlocked; the method returns false so the
	// key is never consumed.
	if ((!this.locked) && (keyCode == KeyEvent.KEYCODE_BACK)) {
		synchronized (this.pendingTiles) {
			Iterator iterator = this.pendingTiles.iterator();
			while (iterator.hasNext()) {
				TileView pnv = (TileView)iterator.next();
			}
		}
		// The flag is cleared before the dialog is built, so each time it is set it yields at most
		// one dialog.
		if (this.pauseDialogShown) {
			this.pauseDialogShown = false;

			final Dialog dialog = new Dialog(this, R.style.CustomDialogStyle);

			Window window = DatabaseHelper.createDialogWindow(
					dialog, 
					R.style.dialogWindowAnim, 
					false, 
					R.layout.alter_diaglo_pause, 
					false);
			Button resume = window.findViewById(R.id.resume);
			resume.setOnClickListener(new OffsetResumeClickListener(this, dialog));

			Button exit = window.findViewById(R.id.exit);
			exit.setOnClickListener(new OffsetFinishClickListener(this, dialog));

			dialog.show();
		}
	}

	return false;
}

@Override
protected void onPause()
{
	super.onPause();
}

@Override
protected void onResume()
{
	super.onResume();
}

@Override
protected void onSaveInstanceState(Bundle outState)
{
	super.onSaveInstanceState(outState);
	outState.putInt("is_congorover", this.congoFlag);
	// The tile count is saved under "score"; onCreate reads "score" from the intent, not from the
	// saved state.
	outState.putInt("score", this.tileCount);
	outState.putInt("upgold_num", this.upgoldNum);
	outState.putInt("gold_num", this.goldNum);
	outState.putInt("star_num", this.starNum);
}

@Override
protected void onStop()
{
	super.onStop();
	// onKeyDown never reads its KeyEvent, so passing null is fine. Stopping the screen acts like a
	// back press and may show the pause dialog.
	onKeyDown(KeyEvent.KEYCODE_BACK, null);
}
}
