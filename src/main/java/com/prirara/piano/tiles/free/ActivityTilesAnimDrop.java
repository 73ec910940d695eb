/*
 * Runs a falling-tiles music game on a four-lane screen. onCreate sizes the lanes from the
 * display, stacks the background, snow, divider, tile and score layers, and loads the melody rows
 * from the intent. onResume stacks up to seven tiles with prepareTile; spawnNextTile later adds
 * each new row above the newest one and hands it to startTileFall, which animates it downward and
 * keeps it in the shared tiles list. Listener classes call the static helpers: onTileTouched
 * scores a hit, starts a hold on a long tile or ends the run on a miss, and the revive methods
 * slide the board back before play resumes. The tiles list, longToasts, the static melodyIndex,
 * score, stage, fallSpeed and the playing flag are shared by these paths.
 */
package com.prirara.piano.tiles.free;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import frame.anim.util.FrameAnimator;
import shared.util.support.helper.DatabaseHelper;

@SuppressLint("NewApi")
public class ActivityTilesAnimDrop extends Activity {
	/**
	 * Application object; onCreate asks it whether it is ready and, if not, relaunches the package
	 * and re-registers this activity in its activity list.
	 */
	private MyiApplication app;
	/**
	 * Drives lane choice in pickLane and the sizes, positions, icons and rotations of the snow
	 * decorations.
	 */
	private Random random;

	/**
	 * Display size in pixels, read once in onCreate and used for every layout and for the fall
	 * timing.
	 */
	int screenHeight;
	int screenWidth;
	/**
	 * tileWidth is a quarter of the screen width, one lane; minTileHeight is a quarter of the
	 * screen height, the height of a short tile and the unit for long ones.
	 */
	int tileWidth;
	int minTileHeight;

	/**
	 * Derived in onCreate from halfHeight and unitRatio: on a 1920-pixel-high screen unitRatio is
	 * 128, judgeLineY is 960 + 128 = 1088 and bottomLineY is 1216.
	 */
	private int bottomLineY;
	private int judgeLineY;
	/**
	 * Ten slots, each set to -1 in onCreate.
	 */
	private int[] touchIds;
	private int halfHeight;
	/**
	 * About one fifteenth of the screen height, kept as a double until the line positions are
	 * truncated to int.
	 */
	private double unitRatio;
	/**
	 * One eighth of the screen height: a hold overlay starts this far above the finger, and its
	 * height grows by the same amount so its bottom still meets the tile's bottom.
	 */
	int ringOffset;

	/**
	 * One entry per tile row; each entry is an ArrayList of int[] notes whose first note's element
	 * 2 decides the tile's height, and the whole list goes to playSounds on a hit.
	 */
	List melodyNotes;
	String songName;
	/**
	 * Row count of the melody, set from melodyNotes.size() in onCreate.
	 */
	int melodyLength; // music length
	/**
	 * Row interval for advancing a stage, set to melodyLength / 3 in onCreate: a 90-row melody
	 * gives 30, so tapping rows 30, 60, 90 and so on raises the stage.
	 */
	int stageSize = 1; // tiles per stage
	/**
	 * Score extra from the intent; zero gives MyiApplication.spareCounter 10, any other value 5,
	 * and the result screen shows the larger of it and score.
	 */
	private int targetScore;
	/**
	 * Replaced in onCreate by a 21-slot array with every slot cleared.
	 */
	private boolean[] laneUsed = new boolean[22];

	/**
	 * One animation object shared by every hold ring: a 300 ms decelerating scale from 1 to 10
	 * about the centre that keeps its end state.
	 */
	AnimationSet ringAnimation;

	/**
	 * Static index of the next melody row to turn into a tile; onCreate resets it to 0, and
	 * spawnNextTile wraps it back to 0 after the last row.
	 */
	public static int melodyIndex;

	/**
	 * Last hold overlay that onLongToastMove found under the finger; it is the one removed once
	 * the finger moves off every overlay.
	 */
	TileView3 pressedLongToast;
	int score;
	TextView scoreText;
	/**
	 * Tiles in spawn order, so index 0 is the oldest and lowest on screen; the for-each loops over
	 * it hold its lock, as a synchronized list requires for iteration.
	 */
	List<TileView2> tiles = Collections.synchronizedList(new ArrayList<TileView2>());

	/**
	 * Milliseconds a tile takes to fall one screen height; each spawn may lower it by speedStep,
	 * and the result screen reports 10000 / fallSpeed.
	 */
	int fallSpeed = 1000;

	/**
	 * Hold overlays now on screen, each linked to its ring and owning tile; findLongToast searches
	 * it and the move and release handlers remove from it.
	 */
	List longToasts = new ArrayList();

	/**
	 * root holds the layers in drawing order: snowLayer, a mid layer, the lane dividers, tileLayer
	 * with the touch listener, then hudLayer with the score on top.
	 */
	FrameLayout root;
	FrameLayout tileLayer;
	FrameLayout snowLayer;
	FrameLayout hudLayer;
	/**
	 * Score pulse: scale from 1 to 1.2 about the centre over 300 ms, started on each score update.
	 */
	Animation textPulseAnimation;
	/**
	 * Raised by onTileTouched at each stage boundary up to 6; stages 1 to 3 show diamonds and 4 to
	 * 6 crowns in the badges, the revive dialog and the result screen.
	 */
	int stage = 0; // stage count
	/**
	 * Half a tile width: findTile accepts touches this far above a tile's top edge.
	 */
	int tileHitRange;
	/**
	 * While true, a tap that hits no tile ends the run; a miss and the back key both set it to
	 * false, so later misses do nothing.
	 */
	boolean playing = false;
	/**
	 * Note length of a one-unit tile, from the intent; a note's length divided by it sets the tile
	 * height in minTileHeight units.
	 */
	private int miniTilesLength;
	/**
	 * Counts revives used; onTileTouched offers the revive dialog only while it is below 2.
	 */
	int reviveCount = 0;
	/**
	 * Set when a long tile is pressed and cleared when the finger is released over its overlay.
	 */
	boolean holding = false;
	/**
	 * Checked by onKeyDown: when not playing and this is false, the back key closes the activity.
	 */
	boolean started = false;
	/**
	 * How many times melodyIndex has wrapped past the last row; from 1 on, the endless banner has
	 * been shown and fallSpeed may drop to 500.
	 */
	int loopCount = 0;
	/**
	 * speedStep is 0 or 1, the amount fallSpeed drops on the next spawn; speedSkipInterval is how
	 * often, in rows, that drop is skipped.
	 */
	int speedStep = 1;
	int speedSkipInterval = 1;
	/**
	 * Lane of the previous tile, kept so pickLane never returns the same lane twice in a row.
	 */
	int lastLane = 0;
	/**
	 * Counts tiles added by prepareTile and spawnNextTile.
	 */
	int spawnedCount = 0;

	// Handles a tap: marks the hit tile, or ends the run when nothing was hit
	static void onTileTouched(ActivityTilesAnimDrop drop, float x, float y) {
		// findTile works in screen coordinates, so x and y are screen positions; a hit always
		// plays the tile's notes, and a miss matters only while playing.
		TileView2 tile = drop.findTile(x, y);
		if (tile != null) {
			// kind 1 marks the tile as tapped; revive skips tiles with kind 1 when looking for
			// where to resume.
			tile.setBackgroundResource(R.drawable.tileshapedefaulttiped);
			tile.kind = 1;
			int row = tile.row;
			// Row 0 never advances the stage. With stageSize 30, tapping row 60 raises the stage
			// by one, and nothing more happens once stage is 6.
			if (row != 0 && row % drop.stageSize == 0) {
				int currentStage = drop.stage;
				if (currentStage < 6) {
					drop.stage = currentStage + 1;
					LinearLayout badgeRow = new LinearLayout(drop);
					badgeRow.setGravity(Gravity.CENTER_HORIZONTAL);
					// stages 4 to 6 show crowns, counted from one again
					int badgeCount = drop.stage > 3 ? drop.stage - 3 : drop.stage;
					// Example: stage 5 shows 5 - 3 = 2 crowns, while stage 2 shows two diamonds.
					for (int i = 0; i < badgeCount; i++) {
						ImageView badge = new ImageView(drop);
						LinearLayout.LayoutParams badgeLayoutParams = new LinearLayout.LayoutParams(
								drop.screenWidth / 6, drop.screenWidth / 6);
						badge.setBackgroundResource(drop.stage > 3 ? R.drawable.crownyel
								: R.drawable.diamondyel);
						badgeRow.addView(badge, badgeLayoutParams);
						// Each badge grows in from twice its size about its centre while sliding
						// up from half a tile width below, over 500 ms.
						AnimationSet as = new AnimationSet(true);
						ScaleAnimation sa = new ScaleAnimation(2, 1, 2, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						PausableTranslateAnimation slide = new PausableTranslateAnimation(0, 0,
								drop.tileWidth / 2, 0);
						as.setDuration(500);
						as.addAnimation(sa);
						as.addAnimation(slide);
						badge.startAnimation(as);
					}
					FrameLayout.LayoutParams badgeRowLayoutParams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT, drop.screenWidth / 3);
					// The badge row sits one tile width from the top and is removed by
					// RemoveLayoutTask 2000 ms later.
					badgeRowLayoutParams.topMargin = drop.tileWidth;
					drop.root.addView(badgeRow, badgeRowLayoutParams);
					new Handler().postDelayed(new RemoveLayoutTask(drop, badgeRow), 2000);
				}
			}
			// count 1 marks a long tile, one taller than minTileHeight. Pressing it starts a hold:
			// an overlay from above the finger down to the tile's bottom, plus a ring above the
			// overlay.
			if (tile.count == 1) {
				drop.holding = true;
				tile.topRing = new TileView3(drop);
				tile.topRing.setBackgroundResource(R.drawable.tileshapelongtoast);
				// The tile's layout top margin at the moment of the press is kept as its tag.
				tile.setTag(Integer.valueOf(((FrameLayout.LayoutParams) tile.getLayoutParams()).topMargin));
				tile.topRing.setTag("longtoast");
				tile.topRing.tile = tile;
				FrameLayout.LayoutParams toastLayoutParams = new FrameLayout.LayoutParams(
						drop.tileWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
				toastLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
				toastLayoutParams.leftMargin = 0;
				int[] location = new int[2];
				tile.getLocationOnScreen(location);
				// Distance from the finger to the tile's bottom. Example: tile top at 400, height
				// 960, finger at 900 gives 460; with ringOffset 240 the overlay is 700 tall and
				// starts at 660, ending at 1360, the tile's bottom.
				int toastHeight = (int) (tile.getHeight() + location[1] - y);
				toastLayoutParams.height = toastHeight + drop.ringOffset;
				tile.holdTop = (int) y - drop.ringOffset;
				toastLayoutParams.topMargin = tile.holdTop;
				toastLayoutParams.leftMargin = location[0];
				drop.tileLayer.addView(tile.topRing, toastLayoutParams);
				tile.ring = new TileView3(drop);
				tile.ring.setBackgroundResource(R.drawable.ring_light);
				FrameLayout.LayoutParams ringLayoutParams = new FrameLayout.LayoutParams(
						drop.tileWidth / 4, drop.tileWidth / 4);
				toastLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
				// The ring is a quarter tile wide, centred on the lane (tileWidth / 2 - tileWidth
				// / 8 from the lane's left) and one ring height above the overlay's top.
				ringLayoutParams.topMargin = toastLayoutParams.topMargin - drop.tileWidth / 4;
				ringLayoutParams.leftMargin = drop.tileWidth / 2 + location[0] - drop.tileWidth / 8;
				drop.tileLayer.addView(tile.ring, ringLayoutParams);
				// Every ring is given the same ringAnimation object, so start() here restarts its
				// timing from this press.
				tile.ring.setAnimation(drop.ringAnimation);
				drop.ringAnimation.start();
				TileView3 toast = tile.topRing;
				// Linking overlay to ring lets the move and release handlers remove both, and
				// listing it in longToasts makes it findable by findLongToast.
				toast.linked = tile.ring;
				drop.longToasts.add(toast);
			} else if (drop.playing) {
				drop.score++;
				drop.showScore(drop.score);
			}
			drop.playSounds(tile.notes);
		} else if (drop.playing) {
			drop.playing = false;
			drop.playFailEffects();
			drop.pauseAllTiles();
			LinearLayout missMark = new LinearLayout(drop);
			missMark.setBackgroundColor(Color.rgb(252, 59, 105));
			FrameLayout.LayoutParams missLayoutParams = new FrameLayout.LayoutParams(
					drop.tileWidth, drop.minTileHeight * 2);
			missLayoutParams.gravity = Gravity.START | Gravity.TOP;
			// Snaps the mark to the touched lane: x 700 with tileWidth 270 gives lane 2, left 540;
			// it is two short tiles high, centred on y.
			missLayoutParams.leftMargin = (int) Math.floor(x / drop.tileWidth) * drop.tileWidth;
			missLayoutParams.topMargin = (int) y - drop.minTileHeight;
			drop.snowLayer.addView(missMark, missLayoutParams);
			// Fades 1 to 0 in 200 ms, repeated three more times, four blinks in all.
			ObjectAnimator blink = ObjectAnimator.ofFloat(missMark, "alpha", new float[] { 1, 0 });
			blink.setDuration(200);
			blink.setRepeatCount(3);
			blink.start();
			// A revive is offered only once stage 1 has been passed, and only while reviveCount is
			// under 2. Both revive paths raise reviveCount, so at most two revives are allowed.
			if (drop.stage > 1 && drop.reviveCount < 2) {
				// The dialog's revive button gets DropReviveClickListener with the dialog; without
				// a revive, DropRunnable runs after 1500 ms.
				Dialog dialog = drop.showReviveDialog();
				dialog.getWindow().findViewById(R.id.revive)
						.setOnClickListener(new DropReviveClickListener(drop, dialog));
			} else {
				new Handler().postDelayed(new DropRunnable(drop), 1500);
			}
		}
	}

	/**
	 * Called as a held finger moves: over an overlay, that overlay becomes pressedLongToast; off
	 * every overlay, the last pressed overlay's tile is marked pressed and its ring and overlay
	 * leave the layer and longToasts.
	 */
	static void onLongToastMove(ActivityTilesAnimDrop drop, float x, float y) {
		TileView3 toast = drop.findLongToast(x, y);
		if (toast != null) {
			drop.pressedLongToast = toast;
		} else {
			TileView3 pressed = drop.pressedLongToast;
			if (pressed != null) {
				TileView2 owner = pressed.tile;
				owner.pressed = true;
				drop.tileLayer.removeView(owner.ring);
				drop.tileLayer.removeView(drop.pressedLongToast);
				drop.longToasts.remove(drop.pressedLongToast);
			}
		}
	}

	/**
	 * Release over a long tile marks it pressed and removes its ring and overlay from the layer;
	 * it leaves longToasts and holding unchanged, unlike onLongToastRelease.
	 */
	static void onLongTileRelease(ActivityTilesAnimDrop drop, float x, float y) {
		TileView2 tile = drop.findLongTile(x, y);
		if (tile != null) {
			tile.pressed = true;
			tile.ring.clearAnimation();
			drop.tileLayer.removeView(tile.ring);
			drop.tileLayer.removeView(tile.topRing);
		}
	}

	/**
	 * Releasing over a toast ends the hold and breaks the two-way link by nulling the owner's
	 * topRing.
	 */
	static void onLongToastRelease(ActivityTilesAnimDrop drop, float x, float y) {
		TileView3 toast = drop.findLongToast(x, y);
		if (toast != null) {
			drop.holding = false;
			toast.pressed = true;
			// The ring shares ringAnimation, so the animation is cleared from this ring before the
			// view is removed.
			toast.linked.clearAnimation();
			drop.tileLayer.removeView(toast.linked);
			drop.tileLayer.removeView(toast);
			drop.longToasts.remove(toast);
			toast.tile.topRing = null;
		}
	}

	/**
	 * Puts DropTouchListener3 on the oldest tile, the same listener onResume attaches; the list
	 * must hold at least one tile.
	 */
	static void attachStartListener(ActivityTilesAnimDrop drop) {
		drop.tiles.get(0).setOnTouchListener(new DropTouchListener3(drop));
	}

	/**
	 * Builds the whole board in code: sizes from the display, background layers and decorations,
	 * the tile layer that takes touches, the score bar, the shared animations, and finally the
	 * melody from the intent extras. No tiles exist yet; onResume creates them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MyiApplication) this.getApplication();
		// When the application reports it is not ready, the package's launch intent is started
		// with FLAG_ACTIVITY_CLEAR_TOP and the activity list is reset to hold only this activity;
		// setup below still runs.
		if (!app.isReady()) {
			Intent intentagain = getPackageManager().getLaunchIntentForPackage(
					getPackageName());
			intentagain
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// FLAG_ACTIVITY_CLEAR_TOP
			startActivity(intentagain);
			app = (MyiApplication) this.getApplication();
			app.resetActivities();
			app.getActivities().add(this);
		}

		// Volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// requestWindowFeature has to come before setContentView further down, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		screenHeight = displayMetrics.heightPixels;
		unitRatio = screenHeight * 0.06666667014360428;
		int tileSlotHeight = 300 * screenHeight / 1080;

		halfHeight = screenHeight / 2;
		screenWidth = displayMetrics.widthPixels;

		int centerX = screenWidth / 2;
		int playLeftPadding = screenWidth / 7;

		judgeLineY = (int) (halfHeight + unitRatio);
		bottomLineY = (int) (judgeLineY + unitRatio);
		laneUsed = new boolean[21];

		int lineHitTop = screenHeight * 13 / 1080;
		int textWidth = screenHeight * 34 / 1080;
		int overlayHeight = (int) (screenHeight * 120 * 2 / 5400);

		// On a 1080 x 1920 screen: tileWidth 270, minTileHeight 480, ringOffset 240, tileHitRange
		// 135.
		tileWidth = screenWidth / 4;
		minTileHeight = screenHeight / 4;
		ringOffset = screenHeight / 8;
		tileHitRange = (int) (tileWidth / 2);

		for (int i = 0; i < laneUsed.length; i++) {
			laneUsed[i] = false;
		}

		touchIds = new int[10];
		for (int i = 0; i < touchIds.length; i++) {
			touchIds[i] = -1;
		}

		random = new Random();
		// root and the tile and score layers are TileView frames; children added later draw above
		// earlier ones, which sets the layer order.
		root = new TileView(this);
		root.setBackgroundResource(R.drawable.tilesbg);
		FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		root.setLayoutParams(rootLayoutParams);
		setContentView(root);

		snowLayer = new FrameLayout(this);
		snowLayer.setBackgroundColor(Color.TRANSPARENT);
		FrameLayout.LayoutParams snowLayerLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		snowLayerLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		snowLayerLayoutParams.leftMargin = 0;
		snowLayerLayoutParams.topMargin = 0;
		root.addView(snowLayer, snowLayerLayoutParams);

		int[] snowIcons = { R.drawable.circularshape_0,
				R.drawable.circularshape_1, R.drawable.circularshape_2,
				R.drawable.circularshape_3, R.drawable.circularshape_10,
				R.drawable.circularshape_11 };

		// Three flakes of each kind on screens up to 720 pixels wide, five on wider ones.
		int snowCount = this.screenWidth < 721 ? 3 : 5;
		// Large flakes, 100 to 199 pixels square, start at the bottom edge and rise by
		// screenHeight - 100 over 10 s while turning up to 90 degrees either way and fading to
		// 0.3; each starts 1 s after the previous one and repeats forever.
		for (int i = 0; i < snowCount; i++) {
			int size = random.nextInt(100);
			ImageView flake = new NonClickableImageView(this);
			flake.setBackgroundResource(snowIcons[random.nextInt(6)]);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					100 + size, 100 + size);
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			lp.leftMargin = random.nextInt(screenWidth);
			lp.topMargin = screenHeight;
			snowLayer.addView(flake, lp);
			AnimationSet as = new AnimationSet(true);
			Animation fall = new TranslateAnimation(1, 1, 0, -screenHeight + 100);
			fall.setDuration(10000);
			fall.setStartOffset(i * 1000);
			fall.setRepeatCount(Animation.INFINITE);
			as.addAnimation(fall);
			int rotation = random.nextInt(180) - 90;
			Animation rotate = new RotateAnimation(0, rotation);
			rotate.setStartOffset(i * 1000);
			rotate.setDuration(10000);
			rotate.setRepeatCount(Animation.INFINITE);
			as.addAnimation(rotate);
			AlphaAnimation alpha = new AlphaAnimation(1, 0.3f);
			alpha.setDuration(10000);
			alpha.setRepeatCount(Animation.INFINITE);
			alpha.setStartOffset(i * 1000);
			as.addAnimation(alpha);
			flake.setAnimation(as);
			as.startNow();
		}
		// Small flakes, tileWidth / 8 up to tileWidth / 4 - 1 pixels square, start 100 pixels
		// above the top and fall one screen height with the same 10 s timing, turn and fade.
		for (int i = 0; i < snowCount; i++) {
			int size = random.nextInt(tileWidth / 8);
			ImageView flake = new NonClickableImageView(this);
			flake.setBackgroundResource(R.drawable.snow_flakes_pic);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					tileWidth / 8 + size, tileWidth / 8 + size);
			lp.gravity = Gravity.START | Gravity.TOP;
			lp.leftMargin = random.nextInt(screenWidth);
			lp.topMargin = -100;
			snowLayer.addView(flake, lp);
			AnimationSet as = new AnimationSet(true);
			Animation fall = new TranslateAnimation(1, 1, 0, screenHeight);
			fall.setDuration(10000);
			fall.setStartOffset(i * 1000);
			fall.setRepeatCount(Animation.INFINITE);
			as.addAnimation(fall);
			int rotation = random.nextInt(180) - 90;
			Animation rotate = new RotateAnimation(0, rotation);
			rotate.setStartOffset(i * 1000);
			rotate.setDuration(10000);
			rotate.setRepeatCount(Animation.INFINITE);
			as.addAnimation(rotate);
			AlphaAnimation alpha = new AlphaAnimation(1, 0.3f);
			alpha.setDuration(10000);
			alpha.setRepeatCount(Animation.INFINITE);
			alpha.setStartOffset(i * 1000);
			as.addAnimation(alpha);
			flake.setAnimation(as);
			as.startNow();
		}

		LinearLayout midPressLayer = new LinearLayout(this);
		FrameLayout.LayoutParams midPressLayerLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		midPressLayerLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		midPressLayerLayoutParams.leftMargin = 0;
		midPressLayerLayoutParams.topMargin = 0;
		root.addView(midPressLayer, midPressLayerLayoutParams);

		// A FrameAnimator runs on the mid layer with the trans drawable for 4000 ms.
		FrameAnimator midPress = new FrameAnimator();
		midPress.setDrawable(R.drawable.trans);
		midPress.setTarget(midPressLayer);
		midPress.setDuration(4000);
		midPress.start();
		// Four one-pixel white lines at x = 0, tileWidth, 2 * tileWidth and 3 * tileWidth mark the
		// lane edges.
		for (int i = 0; i < 4; i++) {
			LinearLayout divider = new LinearLayout(this);
			divider.setBackgroundColor(Color.WHITE);
			FrameLayout.LayoutParams dividerLayoutParams = new FrameLayout.LayoutParams(
					1, FrameLayout.LayoutParams.MATCH_PARENT);
			dividerLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
			dividerLayoutParams.leftMargin = tileWidth * i;
			dividerLayoutParams.topMargin = 0;
			root.addView(divider, dividerLayoutParams);
		}

		tileLayer = new TileView(this);
		tileLayer.setBackgroundColor(Color.TRANSPARENT);
		FrameLayout.LayoutParams tileLayerLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		tileLayerLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		tileLayerLayoutParams.leftMargin = 0;
		tileLayerLayoutParams.topMargin = 0;
		// Touches on the board go to AnimDropTouchListener, given this activity and null.
		tileLayer.setOnTouchListener(new AnimDropTouchListener(this, null));
		root.addView(tileLayer, tileLayerLayoutParams);
		tileLayer.setFocusable(true);

		hudLayer = new TileView(this);
		hudLayer.setBackgroundColor(Color.TRANSPARENT);
		FrameLayout.LayoutParams hudLayerLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, tileWidth);
		hudLayerLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		hudLayerLayoutParams.leftMargin = 0;
		hudLayerLayoutParams.topMargin = 0;
		root.addView(hudLayer, hudLayerLayoutParams);

		scoreText = new TextView(this);
		scoreText.setGravity(Gravity.CENTER_HORIZONTAL);

		scoreText.setTypeface(MyiApplication.typeface);
		scoreText.setTextColor(Color.RED);
		scoreText.setTextSize(25);
		FrameLayout.LayoutParams scoreLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		scoreLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		scoreLayoutParams.leftMargin = 0;
		scoreLayoutParams.topMargin = 5;
		hudLayer.addView(scoreText, scoreLayoutParams);
		ScaleAnimation sa = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sa.setDuration(300);
		textPulseAnimation = sa;
		Log.d("abc", "add-----------tileslayout");

		// ringAnimation is built once here and reused for each hold.
		ringAnimation = new AnimationSet(true);
		ScaleAnimation sa2 = new ScaleAnimation(1, 10, 1, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		sa2.setDuration(300);
		sa2.setInterpolator(new DecelerateInterpolator());
		sa2.setFillAfter(true);
		ringAnimation.addAnimation(sa2);
		Intent intent = getIntent();
		String egname = intent.getStringExtra("egname");
		int noteSpaceTime = intent.getIntExtra("note_space_time", 500);
		int id = intent.getIntExtra("_id", 0);
		int bpm = intent.getIntExtra("bpm", 0);
		miniTilesLength = intent.getIntExtra("mini_tileslength", 0);
		targetScore = intent.getIntExtra("score", 0);
		// MyiApplication.spareCounter is static: 10 when the intent carries no score, otherwise 5.
		if (targetScore == 0) {
			MyiApplication.spareCounter = 10;
		} else {
			MyiApplication.spareCounter = 5;
		}
		boolean isEndless = intent.getBooleanExtra("lock", false);
		boolean isEnd = intent.getBooleanExtra("is_end", false);
		int switchLast = intent.getIntExtra("switch_last", 0);
		int switchStart = intent.getIntExtra("note_front", 0);
		// Both serial_melody and serial_back_melody must be present; without either the activity
		// finishes.
		try {
			Bundle extras = getIntent().getExtras();
			Serializable back = extras.getSerializable("serial_back_melody");
			Serializable melo = extras.getSerializable("serial_melody");
			Serializable drum = extras.getSerializable("sequence_speed");
			songName = (String) extras.getSerializable("name");
			String table = (String) extras.getSerializable("table");

			if (melo != null && back != null) {
				melodyNotes = (List) melo;
				melodyLength = melodyNotes.size();
				// Melody rows split into three stages; the stage counter and melodyIndex restart
				// at 0 for the new run.
				stageSize = melodyLength / 3;
				stage = 0;
				melodyIndex = 0;
				HashMap backMelody = (HashMap) back;
			} else {
				finish();
			}

		} catch (Exception e) {
		}

	}


	/**
	 * Tops the board up to seven stacked tiles, then gives the oldest one DropTouchListener3;
	 * prepareTile adds nothing once seven exist.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		for (int i = 0; i < 7; i++) {
			prepareTile();
		}
		TileView2 firstTile = tiles.get(0);
		firstTile.setOnTouchListener(new DropTouchListener3(this));
	}

	/**
	 * Covers the board with a white results layer holding an oversized circular background, the
	 * song name, three badges lit by stage, the score, the best score, the speed reached and three
	 * buttons.
	 */
	final void showResult() {
		List effects = new ArrayList();
		// A single three-int effect entry, the same shape as note entries, handed to playSounds.
		int[] effect = { 7, 0, 0 };
		effects.add(effect);
		playSounds(effects);
		final FrameLayout resultLayer = new FrameLayout(this);
		resultLayer.setBackgroundColor(Color.WHITE);
		FrameLayout.LayoutParams resultLayerParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		resultLayerParams.gravity = Gravity.LEFT | Gravity.TOP;
		resultLayerParams.leftMargin = 0;
		resultLayerParams.topMargin = 0;
		root.addView(resultLayer, resultLayerParams);
		FrameLayout circles = new FrameLayout(this);
		circles.setBackgroundResource(R.drawable.circularshape_overtopbg);
		FrameLayout.LayoutParams circlesLayoutParams = new FrameLayout.LayoutParams(
				2 * screenHeight, 2 * screenHeight);
		circlesLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		// The square is 2 * screenHeight wide, shifted left by screenHeight - screenWidth / 2 so
		// it centres horizontally, and up by 4/3 of the height: at 1920 high the top is -2560 and
		// the bottom 1280, two thirds down.
		circlesLayoutParams.leftMargin = -(screenHeight - screenWidth / 2);
		circlesLayoutParams.topMargin = -(2 * screenHeight - screenHeight
				* 2 / 3);
		resultLayer.addView(circles, circlesLayoutParams);
		TextView songNameText = new TextView(this);
		songNameText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		songNameText.setTextColor(Color.WHITE);
		songNameText.setTextSize(20);
		songNameText.setText(songName);
		FrameLayout.LayoutParams songNameLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, screenHeight / 10);

		songNameLayoutParams.topMargin = screenHeight / 10;
		resultLayer.addView(songNameText, songNameLayoutParams);

		// Three badges, a fifth of the width each, at x = W/5, 2W/5 and 3W/5, a fifth of the
		// height down.
		ImageView badge1 = new ImageView(this);
		FrameLayout.LayoutParams badge1LayoutParams = new FrameLayout.LayoutParams(
				screenWidth / 5, screenWidth / 5);
		badge1LayoutParams.topMargin = screenHeight / 5;
		badge1LayoutParams.leftMargin = screenWidth / 5;
		resultLayer.addView(badge1, badge1LayoutParams);

		ImageView badge2 = new ImageView(this);
		FrameLayout.LayoutParams badge2LayoutParams = new FrameLayout.LayoutParams(
				screenWidth / 5, screenWidth / 5);
		badge2LayoutParams.topMargin = screenHeight / 5;
		badge2LayoutParams.leftMargin = screenWidth * 2 / 5;
		resultLayer.addView(badge2, badge2LayoutParams);

		ImageView badge3 = new ImageView(this);
		FrameLayout.LayoutParams badge3LayoutParams = new FrameLayout.LayoutParams(
				screenWidth / 5, screenWidth / 5);
		badge3LayoutParams.topMargin = screenHeight / 5;
		badge3LayoutParams.leftMargin = screenWidth * 3 / 5;
		resultLayer.addView(badge3, badge3LayoutParams);

		// All three start gray, crowns past stage 3 and diamonds otherwise; the switch then lights
		// one to three diamonds for stages 1 to 3, one or two crowns for 4 and 5, and all three
		// crowns for any higher stage.
		int grayBadgeRes = stage >3?R.drawable.crowngray:R.drawable.diamondgray;
		badge1.setBackgroundResource(grayBadgeRes);
		badge2.setBackgroundResource(grayBadgeRes);
		badge3.setBackgroundResource(grayBadgeRes);

		switch (stage) { // 0,1,2,3,4,5
		case 0:

			break;
		case 1:
			badge1.setBackgroundResource(R.drawable.diamondyel);
			break;
		case 2:
			badge1.setBackgroundResource(R.drawable.diamondyel);
			badge2.setBackgroundResource(R.drawable.diamondyel);
			break;
		case 3:
			badge1.setBackgroundResource(R.drawable.diamondyel);
			badge2.setBackgroundResource(R.drawable.diamondyel);
			badge3.setBackgroundResource(R.drawable.diamondyel);
			break;
		case 4:
			badge1.setBackgroundResource(R.drawable.crownyel);
			break;
		case 5:
			badge1.setBackgroundResource(R.drawable.crownyel);
			badge2.setBackgroundResource(R.drawable.crownyel);
			break;

		default:
			badge1.setBackgroundResource(R.drawable.crownyel);
			badge2.setBackgroundResource(R.drawable.crownyel);
			badge3.setBackgroundResource(R.drawable.crownyel);
			break;
		}

		TextView scoreTextView = new TextView(this);
		scoreTextView.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		scoreTextView.setTextColor(Color.WHITE);
		scoreTextView.setTextSize(100);
		scoreTextView.setText(String.valueOf(score));
		FrameLayout.LayoutParams scoreTextLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, screenHeight / 5);
		scoreTextLayoutParams.topMargin = screenHeight / 10 * 3;

		resultLayer.addView(scoreTextView, scoreTextLayoutParams);
		TextView bestScoreText = new TextView(this);
		bestScoreText.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		bestScoreText.setTextColor(Color.WHITE);
		bestScoreText.setTextSize(20);
		bestScoreText.setText((this.getString(R.string.bestscore)) + " "
				+ String.valueOf(Math.max(score, targetScore)));
		FrameLayout.LayoutParams bestScoreLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, screenHeight / 10);
		bestScoreLayoutParams.topMargin = screenHeight / 2;
		resultLayer.addView(bestScoreText, bestScoreLayoutParams);
		resultLayer.setOnTouchListener(new ConsumeTouchListener(this));
		TextView velocityText = new TextView(this);
		velocityText.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		velocityText.setBackgroundResource(R.drawable.shape_velocitybg);
		velocityText.setTextColor(Color.WHITE);
		velocityText.setTextSize(20);
		// Speed shown as 10000 / fallSpeed with two decimals: 1000 shows 10.00 and 500 shows
		// 20.00.
		float velocityLevel = 10000.0f / fallSpeed;
		velocityText.setText((this.getString(R.string.heightvelocity)) + " "
				+ String.format("%.2f", velocityLevel));
		FrameLayout.LayoutParams velocityLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, screenHeight / 20);
		velocityLayoutParams.topMargin = (screenHeight * 2 / 3)
				+ screenHeight / 20;
		resultLayer.addView(velocityText, velocityLayoutParams);
		// Buttons are an eighth of the width square, screenWidth / 5 above the bottom: left at
		// W/12, centred at W/2 - W/16, and right at W - W/12 - W/8.
		Button menuButton = new Button(this);
		menuButton.setBackgroundResource(R.drawable.dialogbutton_menu);
		FrameLayout.LayoutParams menuButtonLayoutParams = new FrameLayout.LayoutParams(
				screenWidth / 8, screenWidth / 8);
		menuButtonLayoutParams.leftMargin = screenWidth / 12;
		menuButtonLayoutParams.topMargin = screenHeight - screenWidth / 5;

		resultLayer.addView(menuButton, menuButtonLayoutParams);
		Button restartButton = new Button(this);
		restartButton.setBackgroundResource(R.drawable.dialogbutton_ref);
		FrameLayout.LayoutParams restartButtonLayoutParams = new FrameLayout.LayoutParams(
				screenWidth / 8, screenWidth / 8);
		restartButtonLayoutParams.leftMargin = screenWidth / 2 - screenWidth / 16;
		restartButtonLayoutParams.topMargin = screenHeight - screenWidth / 5;

		resultLayer.addView(restartButton, restartButtonLayoutParams);
		Button shareButton = new Button(this);
		shareButton.setBackgroundResource(R.drawable.dialogbutton_share);
		FrameLayout.LayoutParams shareButtonLayoutParams = new FrameLayout.LayoutParams(
				screenWidth / 8, screenWidth / 8);
		shareButtonLayoutParams.leftMargin = screenWidth - screenWidth / 12
				- screenWidth / 8;
		shareButtonLayoutParams.topMargin = screenHeight - screenWidth / 5;
		resultLayer.addView(shareButton, shareButtonLayoutParams);
		// Restart hands the results layer to ResetBoardClickListener.
		restartButton.setOnClickListener(new ResetBoardClickListener(this, resultLayer));
	}

	/**
	 * Static version of showScore for listener classes: sets the text and replays the pulse.
	 */
	static void updateScore(ActivityTilesAnimDrop drop, int value) {
		drop.scoreText.setText(String.valueOf(value));
		drop.scoreText.startAnimation(drop.textPulseAnimation);
	}

	// Replaces the tile at the index with a fresh start tile after a revive
	static void replaceWithStartTile(ActivityTilesAnimDrop drop, int index) {
		drop.reviveCount++;
		int[] location = new int[2];
		// Screen coordinates serve as margins in tileLayer, which fills the full-screen root from
		// its top-left corner, so the start tile appears at the old tile's on-screen position.
		drop.tiles.get(index).getLocationOnScreen(location);
		TileView2 startTile = new TileView2(drop);
		startTile.setBackgroundResource(R.drawable.tileshapedefault);
		FrameLayout.LayoutParams startLayoutParams = new FrameLayout.LayoutParams(
				drop.tiles.get(index).getWidth(),
				drop.tiles.get(index).getHeight());
		startLayoutParams.gravity = Gravity.START | Gravity.TOP;
		startLayoutParams.leftMargin = location[0];
		startLayoutParams.topMargin = location[1];
		drop.tileLayer.removeView(drop.tiles.get(index));
		drop.tileLayer.addView(startTile, startLayoutParams);
		TextView view = new TextView(drop);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.YELLOW);
		view.setTextSize(20);
		view.setText(drop.getString(R.string.startgame));
		startTile.addView(view, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		// The start tile inherits notes and row so sounds and stage checks carry on, and it takes
		// the old tile's slot in tiles so list order is kept.
		startTile.notes = drop.tiles.get(index).notes;
		startTile.row = drop.tiles.get(index).row;
		drop.tiles.set(index, startTile);
		// It has no animator yet; a click goes to DropTilesClickListener.
		startTile.setOnClickListener(new DropTilesClickListener(drop));
	}

	// Revives the run by moving every tile back up by the missed tile's height
	static void reviveFrom(ActivityTilesAnimDrop drop, TileView2 tile) {
		drop.reviveCount++;
		// Every tile moves up by the missed tile's height.
		int height = tile.getHeight();
		tile.getLocationOnScreen(new int[2]);
		for (int i = 0; i < drop.tiles.size(); i++) {
			TileView2 current = drop.tiles.get(i);
			// Each tile stops falling, and splitTile, given its window position and the tile
			// sizes, returns the tile that takes its slot in the list.
			current.animator.pause();
			int[] location = new int[2];
			current.getLocationInWindow(location);
			TileView2 copy = current.splitTile(location, drop.tileWidth, drop.minTileHeight);
			copy.notes = current.notes;
			copy.row = current.row;
			drop.tiles.set(i, copy);
			// A single target value animates from the current translationY to -height over 500 ms.
			ObjectAnimator anim = ObjectAnimator.ofFloat(copy, "translationY",
					new float[] { -height });
			anim.setDuration(500);
			anim.start();
			// Fail effects are queued once, with the first tile.
			if (i == 0) {
				drop.playFailEffects();
				// Only the first tile's animation gets ReviveAnimatorListener, so its follow-up
				// runs once.
				anim.addListener(new ReviveAnimatorListener(drop, copy));
			}
		}
	}

	// An untapped tile fell off the bottom: stops every tile and slides the board back up by the
	// missed tile's height, so the tile blinks in view before the revive or the result
	final void endTheGame(TileView2 tile) {
		// Tiles stop first so their paused fall animators no longer set translationY while the
		// slide runs.
		pauseAllTiles();
		playFailEffects();
		int height = tile.getHeight();
		synchronized (tiles) {
			for (TileView2 current : tiles) {
				// Each tile moves up from where it stopped: translationY 2000 with a 480-high
				// missed tile ends at 1520, over 500 ms.
				ObjectAnimator back = ObjectAnimator.ofFloat(current, "translationY",
						new float[] { current.getTranslationY() - height });
				back.setDuration(500);
				if (current == tile) {
					// Only the missed tile's slide carries DropAnimListener, so what follows the
					// slide runs once.
					back.addListener(new DropAnimListener(this, tile));
				}
				back.start();
			}
		}
	}

	// Revives the run at the lowest untapped tile: mode 0 after a tile fell off (the board slides
	// back first), mode 1 after a tap that hit no tile
	final void revive(int mode) {
		// Walks up from the oldest tile to the first one not tapped: kinds 1, 1, 0 give index 2;
		// if every tile before the last is tapped, the last one is used.
		int index = 0;
		while (index < tiles.size() - 1 && tiles.get(index).kind == 1) {
			index++;
		}
		if (mode == 0) {
			reviveFrom(this, tiles.get(index));
		} else {
			replaceWithStartTile(this, index);
		}
	}

	/**
	 * Adds the next melody row as a tile above the newest one and starts its fall at the current
	 * fallSpeed; it does nothing while seven tiles are on the board.
	 */
	final void spawnNextTile() {
		// After the last row the melody restarts from row 0; on the first wrap an endless banner
		// shows under the score for 2000 ms.
		if (melodyIndex > melodyNotes.size() - 1) {
			melodyIndex = 0;
			loopCount++;
			if (loopCount == 1) {
				TextView view = new TextView(this);
				view.setGravity(Gravity.CENTER_HORIZONTAL);
				view.setTextColor(Color.RED);
				view.setTextSize(25);
				view.setText(this.getString(R.string.endlesstiles));
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
						android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = 100;
				hudLayer.addView(view, layoutParams);
				new Handler().postDelayed(new DropRemoveViewTask(this, view), 2000);
			}
		}
		if (tiles.size() < 7 && melodyNotes.get(melodyIndex) != null) {
			// Below a fallSpeed of 750, speedSkipInterval is (810 - fallSpeed) / 30: 749 gives 2, 600
			// gives 7, and 500 gives 10. speedStep then goes to 0 on every speedSkipInterval-th row,
			// slowing how fast the tiles speed up.
			if(fallSpeed<750){
				speedSkipInterval = (810-fallSpeed)/30;
			}else{
				speedSkipInterval = 2;
			}
			speedStep = melodyIndex%speedSkipInterval==0?0:1;
			ArrayList noteSet = (ArrayList) melodyNotes.get(melodyIndex);
			TileView2 pending = new TileView2(this);
			pending.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			pending.notes = noteSet;
			pending.row = melodyIndex++;
			// Integer division before the float conversion keeps the ratio whole: 480 / 240 gives
			// 2, two short tiles high, while 300 / 240 gives 1, a short tile; heights stop at
			// three short tiles.
			int[] firstNote = (int[]) noteSet.get(0);
			float lengthRatio = firstNote[2] / miniTilesLength;

			int tileHeight = lengthRatio < 1 ? minTileHeight
					: (int) (lengthRatio * minTileHeight);
			if (tileHeight > minTileHeight * 3) {
				tileHeight = minTileHeight * 3;
			}
			FrameLayout.LayoutParams pendingLayoutParams = new FrameLayout.LayoutParams(
					tileWidth, tileHeight);
			pendingLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
			pendingLayoutParams.leftMargin = pickLane() * tileWidth;
			pendingLayoutParams.height = tileHeight;

			synchronized (tiles) {
				// The new tile goes directly above the newest tile's on-screen top, read from
				// getLocationOnScreen because the older tiles are already moving.
				if (tiles.size() > 0) {
					FrameLayout lastTile = tiles.get(tiles.size() - 1);
					int[] location = new int[2];
					lastTile.getLocationOnScreen(location);
					int y = location[1];
					pendingLayoutParams.topMargin = y - tileHeight;
				} else {
					pendingLayoutParams.topMargin = this.screenHeight
							- this.minTileHeight;
					pendingLayoutParams.height = minTileHeight;
					pending.count = 0;

				}
				pending.setBackgroundResource(R.drawable.tileshapedefault);
				// Any tile taller than minTileHeight becomes a long tile (count 1) with a 2-pixel
				// yellow guide down its middle ending where the bottom ring begins, a small dot
				// near the top tagged topring, and a ring half a tile width above the bottom
				// tagged ring.
				if (pendingLayoutParams.height > minTileHeight) {
					pending.count = 1;
					LinearLayout guide = new LinearLayout(this);
					guide.setBackgroundColor(Color.rgb(252, 231, 3));
					FrameLayout.LayoutParams guideLayoutParams = new FrameLayout.LayoutParams(
							2, pendingLayoutParams.height - tileWidth);
					guideLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
					guideLayoutParams.leftMargin = tileWidth / 2 - 1;
					guideLayoutParams.topMargin = tileWidth / 2;
					pending.addView(guide, guideLayoutParams);

					LinearLayout topRing = new LinearLayout(this);
					topRing.setBackgroundResource(R.drawable.circularshape_dot);
					FrameLayout.LayoutParams ringLayoutParams = new FrameLayout.LayoutParams(
							tileWidth / 8, tileWidth / 8);
					ringLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
					ringLayoutParams.leftMargin = tileWidth / 2 - tileWidth
							/ 16;
					ringLayoutParams.topMargin = tileWidth / 2;
					topRing.setTag("topring");
					pending.addView(topRing, ringLayoutParams);

					LinearLayout bottomRing = new LinearLayout(this);
					bottomRing.setBackgroundResource(R.drawable.shadering_001);
					FrameLayout.LayoutParams bottomRingLayoutParams = new FrameLayout.LayoutParams(
							tileWidth / 4, tileWidth / 4);
					bottomRingLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
					bottomRingLayoutParams.leftMargin = tileWidth / 2
							- tileWidth / 8;
					bottomRingLayoutParams.topMargin = pendingLayoutParams.height
							- tileWidth / 2;

					bottomRing.setTag("ring");
					pending.addView(bottomRing, bottomRingLayoutParams);
				}
				this.tileLayer.addView(pending, pendingLayoutParams);
				spawnedCount++;
				// Distance from the tile's top to the bottom of the screen, screenHeight -
				// topMargin in both branches: a top of -480 on a 1920 screen gives 2400.
				int visibleDistance = pendingLayoutParams.topMargin >= 0 ? screenHeight
						- pendingLayoutParams.topMargin
						: screenHeight + Math
								.abs(pendingLayoutParams.topMargin);
				// With speedStep 1, a first-pass speed of 751 becomes 750 and then holds; after a
				// wrap it keeps dropping to 500.
				if(loopCount<1){
					if (fallSpeed > 750){
						fallSpeed -= speedStep;
					}
				}else{
					if (fallSpeed > 500){
						fallSpeed -= speedStep;
					}
				}
				// startTileFall also adds the tile to tiles.
				startTileFall(pending, visibleDistance, fallSpeed);
			}
		}

	}

	/**
	 * Same as updateScore, for calls inside this class.
	 */
	private void showScore(int score) {
		scoreText.setText(String.valueOf(score));
		scoreText.startAnimation(textPulseAnimation);
	}

	/**
	 * Bridge to the private startTileFall for listener classes.
	 */
	static void restartTileFall(ActivityTilesAnimDrop drop, TileView2 tile, int distance, int speed) {
		drop.startTileFall(tile, distance, speed);
	}

	/**
	 * Bridge to the private playSounds for listener classes.
	 */
	static void playEffects(ActivityTilesAnimDrop drop, List effects) {
		drop.playSounds(effects);
	}

	// Starts the tile's fall animation
	private void startTileFall(TileView2 tile, int distance, int speed) {
		// The fall always starts at translationY 0, the tile's layout position, and ends distance
		// pixels lower at a constant rate.
		ObjectAnimator anim = ObjectAnimator.ofFloat(tile, "translationY",
				new float[] { 0, distance });
		anim.setInterpolator(new LinearInterpolator());
		// The duration scales with distance, so every tile moves at speed ms per screen
		// height. For example, 1000 × 2320 / 1920 gives 1208 ms.
		anim.setDuration(speed * distance / screenHeight);
		anim.start();
		tile.animator = anim;
		// Tiles from prepareTile are already listed; tiles from spawnNextTile join the list here.
		if (!tiles.contains(tile)) {
			tiles.add(tile);
		}
		// Only long tiles get DropAnimUpdateListener for each frame; every tile gets
		// DropAnimatorListener for the animation's lifecycle events.
		if (tile.count == 1) {
			anim.addUpdateListener(new DropAnimUpdateListener(this, tile));
		}
		anim.addListener(new DropAnimatorListener(this, tile));
	}

	// Plays each effect on its own thread
	private void playSounds(List sounds) {
		// Each entry must be an int[]; it goes to a DelayedFadeTask on a new thread, so an empty
		// list plays nothing and the call returns at once.
		for (int i = 0; i < sounds.size(); i++) {
			int[] sound = (int[]) sounds.get(i);
			new Thread(new DelayedFadeTask(this, sound)).start();
		}
	}

	// 随机选车道

	private int pickLane() {
		// Draws lane 0 to 3; on a repeat of the last lane it moves one lane right, wrapping 3 to
		// 0, so two lanes in a row always differ. Example: last lane 2 and a draw of 2 gives 3.
		int lane = random.nextInt(4);
		if (lane != lastLane) {
			lastLane = lane;
		} else {
			if (lane != 0) {
				if (lane != 1) {
					if (lane != 2) {
						if (lane == 3) {
							lane = 0;
						}
					} else {
						lane = 3;
					}
				} else {
					lane = 2;
				}
			} else {
				lane = 1;
			}
			lastLane = lane;
		}

		return lane;
	}

	/**
	 * Pauses every falling tile under the list's lock; tiles that never began falling have no
	 * animator and are skipped.
	 */
	final void pauseAllTiles() {
		synchronized (tiles) {
			for (TileView2 tile : tiles) {
				if (tile.animator != null) {
					tile.animator.pause();
				}
			}
		}
	}

	/**
	 * Builds one tile from the next melody row without starting its fall and adds it to tiles
	 * itself. It stacks on the newest tile's layout top margin, since prepared tiles have not
	 * moved: the first sits at 1920 - 480 = 1440, a 960-high row above it at 480, a 480-high row
	 * above that at 0.
	 */
	final void prepareTile() {

		if (this.tiles.size() < 7 && this.melodyNotes.get(melodyIndex) != null) {

			ArrayList noteSet = ((ArrayList) (this.melodyNotes.get(melodyIndex)));
			TileView2 tileView = new TileView2(this);
			tileView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			tileView.notes = noteSet;
			tileView.row = melodyIndex++;
			// melodyIndex 1 after the increment means row 0: that tile is flagged and labelled as
			// the start tile.
			if (melodyIndex == 1) {
				tileView.flagged = true;
				TextView view = new TextView(this);
				view.setGravity(Gravity.CENTER);
				view.setTextColor(Color.YELLOW);
				view.setTextSize(20);
				view.setText(this.getString(R.string.startgame));
				FrameLayout.LayoutParams vlayoutParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);

				tileView.addView(view, vlayoutParams);
			}
			int[] firstNote = (int[]) noteSet.get(0);
			// Same height rule as spawnNextTile: a whole-number ratio, from one to three short
			// tiles.
			float lengthRatio = firstNote[2] / this.miniTilesLength;

			int tileHeight = lengthRatio < 1 ? this.minTileHeight
					: (int) (lengthRatio * this.minTileHeight);
			if (tileHeight > minTileHeight * 3) {
				tileHeight = minTileHeight * 3;
			}
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					tileWidth, tileHeight);
			params.gravity = Gravity.LEFT | Gravity.TOP;
			params.leftMargin = pickLane() * tileWidth;
			params.height = tileHeight;

			synchronized (this.tiles) {
				if (this.tiles.size() > 0) {
					TileView2 lastTile = this.tiles.get(this.tiles
							.size() - 1);
					FrameLayout.LayoutParams lastParams = (FrameLayout.LayoutParams) lastTile
							.getLayoutParams();
					int y = lastParams.topMargin;
					params.topMargin = y - tileHeight;
				} else {
					// The first tile is always short and at the bottom, so it can never be a long
					// tile.
					params.topMargin = this.screenHeight - this.minTileHeight;
					params.height = minTileHeight;
					tileView.count = 0;
				}
				tileView.setBackgroundResource(R.drawable.tileshapedefault);
				// Long-tile decorations match those built in spawnNextTile.
				if (params.height > minTileHeight) {
					tileView.count = 1;
					LinearLayout guide = new LinearLayout(this);
					guide.setBackgroundColor(Color.rgb(252, 231, 3));
					FrameLayout.LayoutParams guideLayoutParams = new FrameLayout.LayoutParams(
							2, params.height - tileWidth);
					guideLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
					guideLayoutParams.leftMargin = tileWidth / 2 - 1;
					guideLayoutParams.topMargin = tileWidth / 2;
					tileView.addView(guide, guideLayoutParams);
					LinearLayout topRing = new LinearLayout(this);
					topRing.setBackgroundResource(R.drawable.circularshape_dot);
					FrameLayout.LayoutParams ringLayoutParams = new FrameLayout.LayoutParams(
							tileWidth / 8, tileWidth / 8);
					ringLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
					ringLayoutParams.leftMargin = tileWidth / 2 - tileWidth / 16;
					ringLayoutParams.topMargin = tileWidth / 2;
					topRing.setTag("topring");
					tileView.addView(topRing, ringLayoutParams);
					LinearLayout bottomRing = new LinearLayout(this);
					bottomRing.setBackgroundResource(R.drawable.shadering_001);
					FrameLayout.LayoutParams bottomRingLayoutParams = new FrameLayout.LayoutParams(
							tileWidth / 4, tileWidth / 4);
					bottomRingLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
					bottomRingLayoutParams.leftMargin = tileWidth / 2 - tileWidth / 8;
					bottomRingLayoutParams.topMargin = params.height - tileWidth / 2;

					bottomRing.setTag("ring");
					tileView.addView(bottomRing, bottomRingLayoutParams);

				}

				// Added to tileLayer and to tiles together, so the list holds the tile before any
				// fall starts.
				this.tileLayer.addView(tileView, params);
				spawnedCount++;
				this.tiles.add(tileView);
			}

		}

	}

	/**
	 * Opens the revive dialog from the alter_diaglo_medical layout through DatabaseHelper, fills
	 * in badges and a count for the current stage, and returns the shown dialog so the caller can
	 * hook up its revive button. From onTileTouched it is reached only with stage above 1.
	 */
	final Dialog showReviveDialog() {
		final Dialog alterDiaglo = new Dialog(this,
				R.style.CustomDialogStyle);
		Window window = DatabaseHelper.createDialogWindow(alterDiaglo,
				R.style.dialogWindowAnim, false, R.layout.alter_diaglo_medical,
				false);
		ImageView achievement1 = window.findViewById(R.id.achievement_img1);

		ImageView achievement2 = window.findViewById(R.id.achievement_img2);
		ImageView achievement3 = window.findViewById(R.id.achievement_img3);
		TextView achievementText = window
				.findViewById(R.id.achievement_text);
		RelativeLayout reviveButton = window
				.findViewById(R.id.revive);
		// Crowns past stage 2, diamonds otherwise.
		int stageResource = stage > 2 ?R.drawable.crownyel:R.drawable.diamondyel;
		// The count uses melodyLength and the oldest tile's row: melodyLength 90 with row 35 shows
		// 55 at stages 2 and 5, 90 + 30 - 35 = 85 at stage 3, and 60 - 35 = 25 at stage 4. Stage 6
		// matches no case and leaves the views untouched.
		switch (stage) { // 2,3,4,5
			case 2 :
				DatabaseHelper.showIcons(achievement1,0,
						stageResource, achievement2, 0);
				DatabaseHelper.showIcons(achievement2,
						 stageResource, achievement3, 0, stageResource);
				achievementText.setText(String.valueOf(this.melodyLength-this.tiles.get(0).row));
				break;
			case 3:
				achievement1.setVisibility(View.VISIBLE);
				achievement1.setBackgroundResource(stageResource);
				achievementText.setText(String.valueOf(this.melodyLength+this.melodyLength/3-this.tiles.get(0).row));
				break;
			case 4:
				DatabaseHelper.showIcons(achievement1,0,
						stageResource, achievement2, 0);
				achievement2.setBackgroundResource(stageResource);
				achievementText.setText(String.valueOf(this.melodyLength*2/3-this.tiles.get(0).row));
				break;
			case 5:
				DatabaseHelper.showIcons(achievement1,0,
						stageResource, achievement2, 0);
				DatabaseHelper.showIcons(achievement2,
						 stageResource, achievement3, 0, stageResource);
				achievementText.setText(String.valueOf(this.melodyLength-this.tiles.get(0).row));
				break;
		}

		alterDiaglo.show();

		return alterDiaglo;
	}

	/**
	 * Queues two effect entries; playSounds starts a thread for each.
	 */
	final void playFailEffects() {
		final List effects = new ArrayList();
		int[] effect0 = { 45, 0, 0 };
		effects.add(effect0);

		int[] effect1 = { 49, 0, 0 };
		effects.add(effect1);

		playSounds(effects);

	}

	/**
	 * Hit test for long tiles only, in screen coordinates with strict bounds, so a point on an
	 * edge counts as outside; the oldest match is returned, under the list's lock.
	 */
	public TileView2 findLongTile(float x, float y) {
		synchronized (tiles) {
			TileView2 tile;
			int index;
			int index0 = 0;
			for (index = 0; index < tiles.size(); index++) {
				tile = tiles.get(index);
				int[] location = new int[2];
				tile.getLocationOnScreen(location);
				if (index > index0) {
					index0 = index;
				}
				if (tile.count == 1) {
					if (location[0] < x
							&& x < location[0] + tile.getWidth()) {
						if (location[1] < y
								&& y < location[1] + tile.getHeight()) {

							return tile;
						}

					}
				}

			}
			return null;
		}

	}

	/**
	 * Same strict test over longToasts, returning the first overlay, in insertion order, whose
	 * on-screen box contains the point.
	 */
	public TileView3 findLongToast(float x, float y) {
		synchronized (longToasts) {
			TileView3 tile;
			int index;
			int index0 = 0;
			for (index = 0; index < longToasts.size(); index++) {
				tile = (TileView3) longToasts.get(index);
				int[] location = new int[2];
				tile.getLocationOnScreen(location);
				if (index > index0) {
					index0 = index;
				}

				if (location[0] < x && x < location[0] + tile.getWidth()) {
					if (location[1] < y && y < location[1] + tile.getHeight()) {

						return tile;
					}

				}

			}
			return null;
		}

	}

	/**
	 * Tap hit test over every tile in the list: the box is one lane wide and reaches tileHitRange
	 * above the tile's top. Example: top 600, height 480, range 135 accepts y from 465 to 1080,
	 * both exclusive. The oldest matching tile is returned.
	 */
	public TileView2 findTile(float x, float y) {

		TileView2 tile;
		int index;
		int index0 = 0;
		for (index = 0; index < tiles.size(); index++) {
			tile = tiles.get(index);
			int[] location = new int[2];
			tile.getLocationOnScreen(location);
			if (index > index0) {
				index0 = index;
			}
			if (location[0] < x && x < location[0] + tileWidth) {
				if (location[1]-tileHitRange < y && y < location[1] + tile.getHeight()) {

					return tile;
				}

			}

		}
		return null;
	}


	/**
	 * Detaches every view under root and asks the runtime to collect garbage.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		root.removeAllViews();
		System.gc();
	}

	/**
	 * Back while playing pauses the run: tiles stop, the second tile gets the start label and
	 * DropStartClickListener, the oldest is marked tapped, and a pause dialog offers resume and
	 * exit; this needs at least two tiles. Back when neither playing nor started closes the
	 * activity. The event is never read, and false is returned for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (playing) {
				playing = false;
				this.pauseAllTiles();
				TextView view = new TextView(this);
				view.setGravity(Gravity.CENTER);
				view.setTextColor(Color.YELLOW);
				view.setTextSize(20);
				view.setText(this.getString(R.string.startgame));
				FrameLayout.LayoutParams vlayoutParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				tiles.get(1).addView(view, vlayoutParams);
				tiles.get(1).setOnClickListener(new DropStartClickListener(this));

				tiles.get(0).kind = 1;
				tiles.get(0)
						.setBackgroundResource(R.drawable.tileshapedefaulttiped);
				final Dialog alterDiaglo = new Dialog(this,
						R.style.CustomDialogStyle);
				Window window = DatabaseHelper.createDialogWindow(alterDiaglo,
						R.style.dialogWindowAnim, false,
						R.layout.alter_diaglo_pause, false);
				window.findViewById(R.id.resume)
						.setOnClickListener(new DismissDialogClickListener(this, alterDiaglo));
				window.findViewById(R.id.exit)
						.setOnClickListener(new ExitDropClickListener(this, alterDiaglo));

				alterDiaglo.show();
			} else {
				if (!started) {
					this.onBackPressed();
					finish();
					Runtime.getRuntime().gc();
				}

			}
			return false;
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();


	}

	@Override
	protected void onStop() {

		super.onStop();

		// onStop sends KEYCODE_BACK (4) with a null event. While playing this pauses and shows the
		// dialog; otherwise it finishes the activity unless the game has started.
		onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}

}
