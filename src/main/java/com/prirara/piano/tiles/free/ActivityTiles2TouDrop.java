/*
 * Runs a falling-tile piano game on a four-lane, full-screen layout. onCreate measures the display
 * into lane and tile-unit sizes, builds the decorative layers, the score text and a row of ring
 * views, and reads the melody from the intent extras. onResume stacks tiles with spawnTileFromTop;
 * spawnTile adds tiles above the last one on screen and, when asked, starts them falling through
 * animateTile. Touch listeners route into handleTap and handleHold, which find tiles by screen
 * coordinates, score them and play their notes on separate threads. activeTiles is the shared tile
 * list and is locked by its own monitor; pauseAnimations and the back-key pause dialog freeze
 * every tile animator.
 */
package com.prirara.piano.tiles.free;

import android.animation.ObjectAnimator;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import frame.anim.util.FrameAnimator;
import shared.util.support.helper.DatabaseHelper;

@SuppressLint("NewApi")
public class ActivityTiles2TouDrop extends Activity
{
	/**
	 * Root container for every tile, decoration and overlay; onDestroy clears all of its children.
	 */
	FrameLayout gameRoot;
	public long unusedTime;
	long startTime;
	long elapsedTime;
	TextView scoreText;
	private FrameLayout overlayLayer;
	/**
	 * Ten slots, each set to -1 in onCreate.
	 */
	private int[] trackIds;
	private Random random;
	int score;
	int lastLane = 0;
	int tileCount = 0;
	boolean unusedFlagC;
	boolean unusedFlagD;
	boolean unusedFlagQ;
	boolean unusedFlagR;
	int delayCounter = 0;
	public static int unusedStaticZ;
	int tapCount = 0;
	/**
	 * A quarter of the screen height: the height of a normal tile, the unit long tiles are sized
	 * in (up to three units) and the unit handleHold scores by.
	 */
	int tileUnitHeight; 
	public static int unusedStaticA;
	public static int unusedStaticB;
	int recordId;
	private int miniTilesLength;
	private MyiApplication app;
	private int screenHeight;
	private int screenWidth;
	private int scoreWidth;
	private int halfScreenHeight;
	/**
	 * A quarter of the screen width; a lane index from pickLane times this gives a tile's left
	 * margin.
	 */
	int laneWidth;
	private double screenScale;
	private int ringWidth;
	private int ringHeight;
	int ringOffset;
	/**
	 * Half the screen height plus screenScale; sprites in onCreate are placed at least 50 pixels
	 * above it.
	 */
	private int hitLine;
	private int bottomLine;
	Animation scoreAnimation;
	private boolean[] laneUsed = new boolean[22];
	int upgoldNum;
	int goldNum;
	int starNum;
	private int intentScore;
	private int[] frameResIds = new int[] { R.drawable.start3,  
			R.drawable.start4 };
	/**
	 * Note groups from the "serial_melody" extra; each entry is a list of int arrays, where
	 * element [2] of the first array sizes the tile and every array is handed to
	 * SoundPlayRunnable.
	 */
	List melodyNotes;
	/**
	 * Static, so the melody position carries over to the next instance of this screen; both spawn
	 * methods wrap it back to 0 once it passes the last entry.
	 */
	public static int melodyIndex;
	int sdkVersion = Build.VERSION.SDK_INT;
	private List ringViews = new ArrayList();
	
	boolean dialogShown = false;
	int isCongOver = 1;
	/**
	 * Milliseconds for a tile to fall one screen height when its delay is 0; animateTile subtracts
	 * the delay from it.
	 */
	int maxDelay = 1000;
	/**
	 * Iterating a synchronized list is not locked by the wrapper itself, so pauseAnimations,
	 * findTouchedTile and both spawn methods take the list's monitor explicitly.
	 */
	List<TileView2> activeTiles=Collections.synchronizedList(new ArrayList());
	/**
	 * Collects the long-press overlays that onTileTapped adds to long tiles.
	 */
	List longToastList = new ArrayList();
	Runnable pendingTask;
	ArrayList<View> touchedTiles = new ArrayList();
	ArrayList<Bitmap> pendingTiles =new ArrayList();
	/**
	 * The touch y is forwarded because a long tile sizes its press overlay from it.
	 */
	void handleTap(float x, float y)
	{
		TileView2 tile = findTileAtPoint(x, y);
		if (tile != null)
		{
			onTileTapped(tile, y);
		}
		else
		{
			// a tap outside every tile counts as a miss
			runOnUiThread(new DropRunnable2(this, x, y));
		}
	}
	/**
	 * findTouchedTile only matches long tiles (count 1), so a hold over a short tile or over
	 * nothing does nothing.
	 */
	void handleHold(float x, float y)
	{
		TileView2 tile = findTouchedTile(x, y);
		if (tile != null)
		{
			tile.pressed = true;
			// a finished long tile scores one point per tile unit of its height
			int units = (int) Math.ceil(tile.getHeight() / tileUnitHeight);
			// A tile shorter than one unit gives 0 and still scores 1.
			this.score += units == 0 ? 1 : units;
			showScore(this.score);
		}
	}
	/**
	 * Stops every falling tile, then draws a red column one lane wide and 1000 pixels tall from
	 * the touch y down. It is snapped to the lane: x 300 with laneWidth 270 gives leftMargin 270.
	 */
	void showMissMarker(float x, float y)
	{
		pauseAnimations();
		LinearLayout marker = new LinearLayout(this);
		marker.setBackgroundColor(Color.RED);
		FrameLayout.LayoutParams markerParams = new FrameLayout.LayoutParams(laneWidth, 1000);
		markerParams.gravity = Gravity.START | Gravity.TOP;
		markerParams.leftMargin = (int) Math.floor(x / laneWidth) * laneWidth;
		markerParams.topMargin = (int) y;
		this.gameRoot.addView(marker, markerParams);
	}
	private int pickLane()
	{
		// never pick the same lane twice in a row
		int track = this.random.nextInt(4);
		// On a repeat the lane moves one step right and 3 wraps to 0, so 2 drawn twice in a row
		// becomes 3. lastLane ends up holding the returned lane in both branches.
		if (track == lastLane) {
			lastLane = track;
			if (track == 0) {
				track = 1;
			} else if (track == 1) {
				track = 2;
			} else if (track == 2) {
				track = 3;
			} else if (track == 3) {
				track = 0;
			}
			lastLane = track;
		} else {
			lastLane = track;
		}
		return track;
	}
	/**
	 * Relies on scoreText and scoreAnimation built in onCreate; each call replays the 300 ms
	 * scale-up.
	 */
	private void showScore(int value)
	{
		scoreText.setText(String.valueOf(value));
		scoreText.startAnimation(scoreAnimation);
	}
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.app = (MyiApplication)getApplication();
		// When the application is not ready, the app's launch activity is started with CLEAR_TOP
		// and this activity is registered in the application's freshly reset activity list; the
		// setup below continues in both cases.
		if (!this.app.isReady())
		{
			Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			MyiApplication app = (MyiApplication)getApplication();
			app.resetActivities();
			app.getActivities().add(this);
		}
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// requestWindowFeature has to come before setContentView, which is called further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// For a 1080x1920 portrait display: screenScale 128, halfScreenHeight 960, hitLine 1088,
		// bottomLine 1216, scoreWidth 154, laneWidth 270, tileUnitHeight 480, ringOffset 240,
		// ringWidth 23 and ringHeight 60.
		this.screenHeight = metrics.heightPixels;
		this.screenScale = (metrics.heightPixels * 0.06666667014360428);
		int frameSize = (int)(metrics.heightPixels * 0.0486111119389534);
		this.halfScreenHeight = (metrics.heightPixels / 2);
		this.screenWidth = metrics.widthPixels;
		this.scoreWidth = (metrics.widthPixels / 7);
		this.hitLine = ((int)(this.halfScreenHeight + this.screenScale));
		this.bottomLine = ((int)(this.hitLine + this.screenScale));
		this.laneUsed = new boolean[21];
		this.ringWidth = (metrics.heightPixels * 13 / 1080);
		this.ringHeight = (metrics.heightPixels * 34 / 1080);
		this.laneWidth = (metrics.widthPixels / 4);
		this.tileUnitHeight = (metrics.heightPixels / 4);
		this.ringOffset = (metrics.heightPixels / 8);
		for (int m = 0; m < this.laneUsed.length; m++)
		{
			this.laneUsed[m] = false;
		}
		this.trackIds = new int[10];
		for (int i1 = 0; i1 < this.trackIds.length; i1++)
		{
			this.trackIds[i1] = -1;
		}
		this.random = new Random();
		this.gameRoot = new TileView(this);
		this.gameRoot.setBackgroundResource(R.drawable.tilesshapebg_green);

		android.widget.FrameLayout.LayoutParams rootParams = new android.widget.FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		this.gameRoot.setLayoutParams(rootParams);
		setContentView(this.gameRoot);
		// Touches that reach the root rather than a tile go to MultiTouchDropListener.
		this.gameRoot.setOnTouchListener(new MultiTouchDropListener(this,null));
		// Full-screen layer animated by FrameAnimator with the trans drawable for 4000 ms; it is
		// added first, so everything added afterwards draws above it.
		LinearLayout flashLayer = new LinearLayout(this);
		FrameLayout.LayoutParams flashLayerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		flashLayerParams.gravity = 51;
		flashLayerParams.leftMargin = 0;
		flashLayerParams.topMargin = 0;
		this.gameRoot.addView(flashLayer, flashLayerParams);
		FrameAnimator flashAnimator = new FrameAnimator();
		flashAnimator.setDrawable(R.drawable.trans);
		flashAnimator.setTarget(flashLayer);
		flashAnimator.setDuration(4000);
		flashAnimator.start();
		// Transparent full-screen layer added right after the flash layer, so circles, dividers,
		// text, sprites, rings and tiles all draw above it.
		this.overlayLayer = new FrameLayout(this);
		this.overlayLayer.setBackgroundColor(Color.TRANSPARENT);
		FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		overlayParams.gravity = 51;
		overlayParams.leftMargin = 0;
		overlayParams.topMargin = 0;
		this.gameRoot.addView(this.overlayLayer, overlayParams);
		int[] circleIds = new int[] { 
				R.drawable.circularshape_0,
				R.drawable.circularshape_1,
				R.drawable.circularshape_2,
				R.drawable.circularshape_3,
				R.drawable.circularshape_10,
				R.drawable.circularshape_11 };
		// Three background circles with a random side of 100 to 199 pixels, one of six shape
		// drawables, at a random point on screen.
		for (int i2 = 0; i2 < 3; i2++)
		{
			int size = this.random.nextInt(100);
			FrameLayout circle = new FrameLayout(this);
			circle.setBackgroundResource(circleIds[this.random.nextInt(6)]);
			FrameLayout.LayoutParams circleParams = new FrameLayout.LayoutParams(size + 100, size + 100);
			circleParams.gravity = 51;
			circleParams.leftMargin = this.random.nextInt(screenWidth);
			circleParams.topMargin = this.random.nextInt(screenHeight);
			this.gameRoot.addView(circle, circleParams);
		}
		// Draws 1-pixel white lines at x = 0, laneWidth, 2*laneWidth and 3*laneWidth, marking the
		// four lanes.
		for (int i3 = 0; i3 < 4; i3++)// 分割线
		{
			LinearLayout divider = new LinearLayout(this);
			divider.setBackgroundColor(Color.WHITE);
			FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams(1, FrameLayout.LayoutParams.MATCH_PARENT);
			dividerParams.gravity = 51;
			dividerParams.leftMargin = (i3 * this.laneWidth);
			dividerParams.topMargin = 0;
			this.gameRoot.addView(divider, dividerParams);
		}
		this.scoreText = new TextView(this);
		this.scoreText.setGravity(Gravity.CENTER);
		
		this.scoreText.setTypeface(MyiApplication.typeface);
		this.scoreText.setTextColor(Color.RED);
		this.scoreText.setTextSize(25F);
		FrameLayout.LayoutParams scoreParams = new FrameLayout.LayoutParams(this.scoreWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		scoreParams.gravity = 51;
		// Centres the score box: on a 1080-pixel width, 540 - 77 = 463.
		scoreParams.leftMargin = (this.screenWidth / 2 - this.scoreWidth / 2);
		scoreParams.topMargin = 5;
		this.gameRoot.addView(this.scoreText, scoreParams);
		// Grows the text from 1x to 1.2x about its own centre; showScore starts it on every score
		// change.
		this.scoreAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		this.scoreAnimation.setDuration(300);
		Log.d("abc", "add-----------tileslayout");
		// Four looping sprites. Each frame is the top-left frameSize square of a resource, copied
		// into a new ARGB_4444 bitmap so the decoded source can be recycled, and shown for a
		// random 100 to 399 ms.
		for (int i4 = 0; i4 < 4; i4++) {
			
			TileView sprite = new TileView(this);
			AnimationDrawable frames = new AnimationDrawable();
			for (int i = 0; i < frameResIds.length; i++) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), frameResIds[i]);
				Rect src = new Rect(0, 0, frameSize, frameSize);
				Bitmap output = Bitmap.createBitmap(src.width(), src.height(), Bitmap.Config.ARGB_4444);
				Canvas canvas = new Canvas(output);
				canvas.drawBitmap(bitmap, src, new Rect(0, 0,
						src.width(), src.height()), null);
				bitmap.recycle();
				frames.addFrame(new BitmapDrawable(this.getResources(),output), this.random.nextInt(300) + 100);
			}
			frames.setOneShot(false);
			setBackgroundCompat(sprite, frames);
			FrameLayout.LayoutParams spriteParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			spriteParams.gravity = Gravity.LEFT | Gravity.TOP;
			// Left margin falls within the first three quarters of the width; top margin lies
			// above hitLine - 50.
			spriteParams.leftMargin = this.random
					.nextInt((screenWidth / 4 * 3));
			spriteParams.topMargin = this.random.nextInt((hitLine - 50));
			gameRoot.addView(sprite, spriteParams);
			frames.start(); // 开启动画

		}
		// Of these extras, recordId, miniTilesLength and intentScore are stored; miniTilesLength
		// divides each note length in the spawn methods.
		Intent intent = getIntent();
		String egname = intent.getStringExtra("egname");
		intent.getIntExtra("note_space_time", 500);
		recordId = intent.getIntExtra("_id", 0);
		int bpm = intent.getIntExtra("bpm", 0);
		miniTilesLength = intent.getIntExtra("mini_tileslength", 0);
		intentScore = intent.getIntExtra("score", 0);
		// spareCounter becomes 10 when the score extra is 0 or absent, otherwise 5.
		MyiApplication.spareCounter = (intentScore == 0 ? 10: 5);
		boolean lock = intent.getBooleanExtra("lock", false);
		boolean isEnd = intent.getBooleanExtra("is_end", false);
		int switchLast = intent.getIntExtra("switch_last", 0);
		int noteFront = intent.getIntExtra("note_front", 0);
		try
		{
			Bundle bundle = getIntent().getExtras();
			Object backMelody = bundle.getSerializable("serial_back_melody");
			Object melody = bundle.getSerializable("serial_melody");
			Object seqSpd = bundle.getSerializable("sequence_speed");
			String name = (String) bundle.getSerializable("name");
			String table = (String) bundle.getSerializable("table");
			// A missing melody or back melody finishes the activity instead of building the rings.
			if ((melody != null) && (backMelody != null))
			{
				this.melodyNotes = ((List)melody);
				// Twenty ring views take their backgrounds from the first 20 entries of
				// ringDrawables. They are laid out leftward from the score text in ringWidth
				// steps.
				for (int i =0;i<20;i++) {
					TileView ring = new TileView(this);
					if (PlaybackState.hideRings) {
						ring.setVisibility(View.GONE);
					}
					setBackgroundCompat(ring,(Drawable) MyiApplication.ringDrawables.get(i));
					FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(
							ringWidth, this.ringHeight);
					ringParams.gravity = Gravity.LEFT | Gravity.TOP;
					// Ring i ends (20 - i) ring widths left of the score text, so ring 19 ends
					// exactly at its left edge: with the score at 463 and ringWidth 23, ring 19
					// starts at 440 and ring 0 at 3.
					ringParams.leftMargin = 
							((FrameLayout.LayoutParams)scoreText.getLayoutParams()).leftMargin - (20 - i) * ringWidth;
					ringParams.topMargin = ((0));
					this.gameRoot.addView(ring, ringParams);
					ringViews.add(ring);
				}
				Map backMelodyMap = (HashMap)backMelody;
			}
			else
			{
				finish();
			}
		}
		catch (Exception e)
		{
		}
	}
	void onTileTapped(TileView2 tile,
			float y
			)
	{
		// kind = 1 marks the tile as tapped for the other tile handlers.
		tile.setBackgroundResource(R.drawable.tileshapedefaulttiped);// 按压效果
		tile.kind = 1;
		// A long tile is not scored on the first tap. A "longtoast" overlay is grown from the
		// touch point, the start topMargin is saved as the tile's tag, and the touch y is stored
		// in holdTop. Points come later in handleHold.
		if (tile.count == 1)
		{
			tile.topRing= new TileView3(this);
			tile.topRing.setBackgroundResource(R.drawable.tileshapelongtoast);
			tile.setTag(((android.widget.FrameLayout.LayoutParams)tile.getLayoutParams()).topMargin);
			tile.topRing.setTag("longtoast");

			android.widget.FrameLayout.LayoutParams toastParams = new android.widget.FrameLayout.LayoutParams(laneWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
			toastParams.gravity = 51;
			toastParams.leftMargin = 0;
			int[] location = new int[2];
			tile.getLocationOnScreen(location);
			// The overlay spans from the touch point to the tile's bottom plus ringOffset, and its
			// top margin puts its bottom on the tile's bottom. A 960-pixel tile at screen y 200
			// touched at y 900 with ringOffset 240 gets height 500 and topMargin 460.
			toastParams.height = (int)(tile.getHeight() + location[1] - y) + ringOffset;
			toastParams.topMargin = (tile.getHeight() - toastParams.height) ;
			tile.holdTop = ((int)y);
			
			tile.addView(tile.topRing, toastParams);
			this.longToastList.add(tile.topRing);
		}
		else
		{
			this.score++;
			showScore(this.score);
		}
		/*播放多线程声音, 异步执行*/
		for (int[] temp : (List<int[]>) tile.notes) {
			new Thread(new SoundPlayRunnable(this, temp)).start();
		}
	}
	
	/**
	 * Scans in list order and returns the first tile whose on-screen box, laneWidth wide, strictly
	 * contains the point; a touch exactly on an edge matches nothing. getLocationOnScreen includes
	 * translationY, so falling tiles are matched where they are drawn.
	 */
	public TileView2 findTileAtPoint(float x, float y)
	{
		int i = 0;
		for (int j = 0; j < activeTiles.size(); j++)
		{
			TileView2 tile = activeTiles.get(j);
			int[] location = new int[2];
			tile.getLocationOnScreen(location);
			if (j > i)
				i = j;
			if ((location[0] < x)
					&& (x < location[0] + this.laneWidth)
					&& (location[1] < y)
					&& (y < location[1]
							+ tile.getHeight()))
				return tile;
		}
		return null;
	}
	/**
	 * Detaches every child view of the root before the activity goes away; System.gc is only a
	 * request to collect.
	 */
	protected void onDestroy()
	{
		super.onDestroy();
		this.gameRoot.removeAllViews();
		System.gc();
	}
/*键盘事件*/
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the pause dialog is up, every key returns false at once. The back key pauses all
		// tile animators and opens the dialog with resume and exit buttons. false is returned on
		// every path.
		boolean bool = false;
		if (dialogShown)
			return false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			pauseAnimations();
			Dialog dialog = new Dialog(this,R.style.CustomDialogStyle);
			Window window = DatabaseHelper.createDialogWindow(dialog,R.style.dialogWindowAnim,false,R.layout.alter_diaglo_pause,bool);
			
			window.findViewById(R.id.resume).setOnClickListener(new DialogResumeListener(this,dialog));
			window.findViewById(R.id.exit).setOnClickListener(new ExitClickListener(this,dialog));
			
			dialogShown = true;
			dialog.show();
		}
		return bool;
	}
	protected void onPause()
	{
		super.onPause();
	}
	/**
	 * Runs on every resume, and each run tries seven spawns; the under-seven check in
	 * spawnTileFromTop stops growth once seven tiles are listed. Tiles start without an animator
	 * because timingTapping is false.
	 */
	protected void onResume()
	{
		super.onResume();
		for (int i=0;i<7;i++)
			spawnTileFromTop(false);
		// Needs at least one tile in the list. The first tile's DropTouchListener22 is replaced by
		// TouDropTouchListener.
		TileView2 firstTile = activeTiles.get(0);
		firstTile.setOnTouchListener(new TouDropTouchListener(this));
		
	}
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("is_congorover", this.isCongOver);
		outState.putInt("score", this.score);
		outState.putInt("upgold_num", this.upgoldNum);
		outState.putInt("gold_num", this.goldNum);
		outState.putInt("star_num", this.starNum);
	}
	/**
	 * Leaving the screen runs the back-key path, pausing the tiles and opening the pause dialog
	 * unless one is already shown; the null event is never read there.
	 */
	protected void onStop()
	{
		super.onStop();
		onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
	/**
	 * View.setBackground exists from API 16 (JELLY_BEAN); older devices use setBackgroundDrawable.
	 */
	public void setBackgroundCompat(View view, Drawable drawable)
	{
		if (this.sdkVersion < Build.VERSION_CODES.JELLY_BEAN)
		{
			view.setBackgroundDrawable(drawable);
		}
		else
		{
			view.setBackground(drawable);
		}
	}
	final void animateTile(TileView2 tile, final FrameLayout.LayoutParams tileParams, int delay)
	{
		// Both branches equal screenHeight - topMargin, the distance from the tile's top to the
		// screen bottom.
		int animLen = (tileParams.topMargin >= 0) ?
				(screenHeight - tileParams.topMargin)
				: (screenHeight + Math.abs(tileParams.topMargin));
		final ObjectAnimator animator = 
				ObjectAnimator.ofFloat(tile, "translationY", 0.0F,  animLen);
		animator.setInterpolator(new LinearInterpolator());
		// Integer arithmetic: topMargin -480 on a 1920-pixel screen gives animLen 2400, and with
		// delay 700 the duration is 300 * 2400 / 1920 = 375 ms. A larger delay means a faster
		// fall.
		animator.setDuration((maxDelay-delay)* animLen / screenHeight);
		animator.start();
		// Only long tiles get per-frame updates; every tile gets the end listener.
		if (tile.count == 1)
		{
			animator.addUpdateListener(new DropUpdateListener(this,tile));
		}
		animator.addListener(new DropAnimatorEndListener(this,tile));
		// Stored so pauseAnimations can reach it later.
		tile.animator= animator;
	}
	void spawnTile(boolean timingTapping)
	{
		if (melodyIndex > melodyNotes.size()-1)
			melodyIndex = 0;
		// The && short-circuits, so with seven tiles listed melodyIndex does not advance. A null
		// melody entry advances it but adds no tile.
		if ((activeTiles.size() < 7)&&(melodyNotes.get(melodyIndex++)!=null))
		{
			ArrayList notes= (ArrayList) melodyNotes.get(melodyIndex - 1);
			
			final TileView2 tile = new TileView2(this);
			tile.setLayerType(View.LAYER_TYPE_HARDWARE , null);
			tile.notes= notes;
			int height;
			// The int division truncates before the float is stored, so lengthRatio is always a whole
			// number; a note length of 900 with miniTilesLength 400 gives 2, not 2.25. A
			// miniTilesLength of 0, the intent default, throws ArithmeticException here.
			float lengthRatio = ((int[])notes.get(0))[2]/miniTilesLength;
			// Ratio 0 gives one unit and ratio 2 gives two units; anything over three units is
			// capped at three.
			if (lengthRatio<1)
				height = tileUnitHeight;
			else height = (int) (tileUnitHeight*lengthRatio);
			if (height> tileUnitHeight*3)
				height = tileUnitHeight*3;
			android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(laneWidth, height);
			params.gravity = 51;
			params.leftMargin = (pickLane() * laneWidth);//距离左边
			params.height = height;
			
			synchronized (activeTiles)
			{
				if (activeTiles.size()>0)
				{
					TileView2 lastTile = activeTiles.get(activeTiles.size()-1);
					int[] location = new int[2];
					lastTile.getLocationOnScreen(location);
					// The new tile sits directly above the last listed tile's current on-screen
					// top, joining the falling column. Screen y is used as a margin inside
					// gameRoot, which fills the full-screen window.
					params.topMargin = (location[1] - height);
				} else {
					// The very first tile is one unit tall, rests on the bottom edge and is short
					// (count 0) whatever its note length.
					params.topMargin = screenHeight - tileUnitHeight;
					params.height = tileUnitHeight;
					tile.count = 0;
				}
				tile.setBackgroundResource(R.drawable.tileshapedefault);
				// A long tile (count 1) gets a 2-pixel white guide down its centre and a ring a
				// quarter lane wide. With laneWidth 270 the ring is 67 pixels square at left 102,
				// the guide sits at left 134, and the guide ends at height - 135, where the ring's
				// top is.
				if (params.height > tileUnitHeight) {

					tile.count = 1;
					LinearLayout guide = new LinearLayout(ActivityTiles2TouDrop.this);
					guide.setBackgroundColor(Color.WHITE);
					FrameLayout.LayoutParams guideParams = 
							new FrameLayout.LayoutParams(2, params.height - laneWidth);
					guideParams.gravity = 51;
					guideParams.leftMargin = (this.laneWidth / 2-1);
					guideParams.topMargin = (this.laneWidth / 2);
					tile.addView(guide, guideParams);
					
					LinearLayout ring = new LinearLayout(this);
					ring.setBackgroundResource(R.drawable.shadering_001);
					FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(laneWidth/2/2, laneWidth/2/2);
					ringParams.gravity = Gravity.LEFT | Gravity.TOP;
					ringParams.leftMargin = (laneWidth / 2-(laneWidth / 8));//居中
					ringParams.topMargin = (params.height - (laneWidth / 2));
					ring.setTag("ring");
					tile.addView(ring, ringParams);
				}
				this.gameRoot.addView(tile, params);
				// Counts every spawn; it is never decremented here.
				tileCount ++;
				activeTiles.add(tile);
				tile.setOnTouchListener(new DropTouchListener2(this,tile));
				
				// Each animated spawn takes the next delayCounter value until it reaches 700. The
				// first tile falls one screen in 1000 ms, and from the 701st on a screen takes 300
				// ms, so tiles speed up over time.
				if (timingTapping) {
					int delay = 700;
					if (delayCounter<700) 
						delay = delayCounter++;
					animateTile(tile, params,delay);
				}
			}
		}
		
	}
	
	
	/**
	 * Same as spawnTile, but it stacks by the last tile's layout topMargin rather than its screen
	 * position. The tile that takes melody entry 0 (melodyIndex is 1 after the increment) is
	 * flagged.
	 */
	private void spawnTileFromTop(boolean timingTapping)
	{
		if (melodyIndex > melodyNotes.size()-1)
			melodyIndex = 0;
		if ((activeTiles.size() < 7)&&(melodyNotes.get(melodyIndex++)!=null))
		{
			ArrayList notes= (ArrayList) melodyNotes.get(melodyIndex - 1);
			final TileView2 tile = new TileView2(this);
			tile.setLayerType(View.LAYER_TYPE_HARDWARE , null);
			tile.notes= notes;
			if (melodyIndex==1) {
				tile.flagged = true;
			}
			int height;
			float lengthRatio = ((int[])notes.get(0))[2]/miniTilesLength;
			if (lengthRatio<1)
				height = tileUnitHeight;
			else height = (int) (tileUnitHeight*lengthRatio);
			if (height> tileUnitHeight*3)
				height = tileUnitHeight*3;
			android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(laneWidth, height);
			params.gravity = 51;
			params.leftMargin = (pickLane() * laneWidth);//距离左边
			params.height = height;
			
			synchronized (activeTiles)
			{
				if (activeTiles.size()>0)
				{
					TileView2 lastTile = activeTiles.get(activeTiles.size()-1);
					android.widget.FrameLayout.LayoutParams lastParams = (android.widget.FrameLayout.LayoutParams) lastTile.getLayoutParams();
					// stack the new tile directly above the previous one
					params.topMargin = lastParams.topMargin - height;
				} else {
					params.topMargin = screenHeight - tileUnitHeight;
					params.height = tileUnitHeight;
					tile.count = 0;
				}
				tile.setBackgroundResource(R.drawable.tileshapedefault);
				if (params.height > tileUnitHeight) {

					tile.count = 1;
					LinearLayout guide = new LinearLayout(ActivityTiles2TouDrop.this);
					guide.setBackgroundColor(Color.WHITE);
					FrameLayout.LayoutParams guideParams = 
							new FrameLayout.LayoutParams(2, params.height - laneWidth);
					guideParams.gravity = 51;
					guideParams.leftMargin = (this.laneWidth / 2-1);
					guideParams.topMargin = (this.laneWidth / 2);
					tile.addView(guide, guideParams);
					LinearLayout ring = new LinearLayout(this);
					ring.setBackgroundResource(R.drawable.shadering_001);
					FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(laneWidth/2/2, laneWidth/2/2);
					ringParams.gravity = Gravity.LEFT | Gravity.TOP;
					ringParams.leftMargin = (laneWidth / 2-(laneWidth / 8));//居中
					ringParams.topMargin = (params.height - (laneWidth / 2));
					ring.setTag("ring");
					tile.addView(ring, ringParams);
				}
				this.gameRoot.addView(tile, params);
				tileCount ++;
				activeTiles.add(tile);
				// Tiles spawned here get DropTouchListener22, whereas spawnTile uses
				// DropTouchListener2.
				tile.setOnTouchListener(new DropTouchListener22(this,tile));
				if (timingTapping) {
					int delay = 700;
					if (delayCounter<700) 
						delay = delayCounter++;
					animateTile(tile, params,delay);
				}
			}
		}
		
	}
	/**
	 * It holds the list lock so no tile is added while iterating. A tile whose animator was never
	 * started, because it was spawned with timingTapping false, has a null animator and is skipped.
	 */
	public void pauseAnimations() {
		List localList = activeTiles;
		synchronized (localList) {
			Iterator iterator = activeTiles.iterator();
			while (true) {
				// The inner while is the loop's only exit, returning once the iterator runs out.
				while (!iterator.hasNext()) {
					return;
				}
				TileView2 tile = (TileView2) iterator.next();
				if (tile.animator != null)
					tile.animator.pause();
			}
		}

	}
	/**
	 * Like findTileAtPoint, but it matches only long tiles (count 1), uses each tile's own width
	 * instead of laneWidth and holds the list lock while scanning; edges are excluded here as
	 * well.
	 */
	public TileView2 findTouchedTile(float x, float y) {
		List localList = activeTiles;
		synchronized (localList)
		{
			int top=0;
			
			for (int j = 0; j < activeTiles.size(); j++)
			{
				TileView2 tile = activeTiles.get(j);
				int[] location = new int[2];
				tile.getLocationOnScreen(location);
				if (j > top)
					top = j;
				if ((tile.count == 1)
						&& (location[0] < x)
						&& (x < location[0] + tile.getWidth())
						&& (location[1] < y)
						&& (y < location[1] + tile.getHeight()))
					return tile;
			} 
			return null;
		}
		
	}
}
