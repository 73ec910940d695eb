/*
 * Runs one falling-tiles round. onCreate sizes everything from the screen and layers a decor
 * layer, a full-screen touch layer, a score counter and a row of 20 ring views. It then fills up
 * to seven tiles from the melody passed in the intent, stacking them upward from the bottom row in
 * random lanes and adding their views on the UI thread. startGame starts a TileSpawner, tapTile
 * marks a touched tile and either scores it or opens a trail for a long tile, and releaseTrail
 * scores a trail by its height in rows. The tiles and removableViews lists are locked while
 * searched or filled, and pressing back or leaving the screen stops a running game and opens a
 * pause dialog.
 */
package com.prirara.piano.tiles.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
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
public class ActivityTilesDrop extends Activity {
    public static int slotA;
    public static int slotB;
    public static int slotC;
    /**
     * Static, like the three slots, so the melody position carries over between screens;
     * spawnNextTile wraps it to 0 when it passes the end.
     */
    public static int melodyIndex;
    List melodyList;
    long lastUpdate;
    boolean started;
    boolean finished;
    public long startNanos;
    Runnable pendingRunnable;
    long lastTapTime;
    TextView counterView;
    int upgoldNum;
    int goldNum;
    int starNum;
    int laneWidth;
    int rowHeight;
    Animation pulseAnimation;
    int screenHeight;
    private int halfHeight;
    int dropStepNanos;
    int screenWidth;
    private int counterWidth;
    private int topLine;
    private int bottomLine;
    private int ringWidth;
    private int ringHeight;
    private double offsetUnit;
    FrameLayout rootLayout;
    FrameLayout touchLayout;
    private FrameLayout spawnLayer;
    private int[] trackIds;
    int levelId;
    Random random;
    int score;
    private int initialScore;
    private int miniTilesLength;
    private MyiApplication app;
    /**
     * A synchronized list, and onKeyDown also locks it as a whole while walking it.
     */
    List activeTiles = Collections.synchronizedList(new ArrayList<TileView>());
    ArrayList<View> tileSequence = new ArrayList();
    ArrayList<Bitmap> spawnedTiles = new ArrayList();
    /**
     * Sized 22 here, but onCreate replaces it with a 21-entry array.
     */
    private boolean[] laneBusy = new boolean[22];
    boolean running = false;
    boolean ready = false;
    int tileCount = 0;
    long decorSteps = 0L;
    long pauseNanos = 0L;
    public long dropSteps = 0L;
    int sdkVersion = Build.VERSION.SDK_INT;
    private List ringViews = new ArrayList<View>();
    boolean blocked = false;
    int congoMode = 1;
    /**
     * Tiles in play; findTileAt and spawnNextTile lock the whole list while they read or grow it.
     */
    List tiles = Collections.synchronizedList(new ArrayList<TileView>());
    /**
     * 20,000,000 ns, which is 20 ms.
     */
    int decorStepNanos = 20000000;
    int riseStep = 1;
    List decorViews = new ArrayList();
    /**
     * Trail views for long tiles: tapTile adds them, releaseTrail removes them and findRemovableAt
     * searches them under the list's lock.
     */
    List removableViews = new ArrayList<View>();
    /**
     * In milliseconds; onCreate turns it into dropStepNanos.
     */
    int baseDelay = 1300;
    int lastLane = 0;
    int spawnedCount = 0;
    /**
     * Starts at 2 and rises by one each time spawnNextTile wraps the melody.
     */
    int roundCount = 2;
    Dialog pauseDialog;

    /**
     * The step count, the flags and the start time are set before the spawner starts, so it begins
     * from zero steps and a fresh nanoTime.
     */
    static void startGame(ActivityTilesDrop drop) {
        drop.dropSteps = 0L;
        drop.ready = true;
        drop.running = true;
        drop.startNanos = System.nanoTime();
        new TileSpawner(drop, null).start();
    }

    // Removes the trail view under x and adds its length in rows to the score
    static void releaseTrail(ActivityTilesDrop drop, float x, float y) {
        FrameLayout trail = drop.findRemovableAt(x);
        if (trail != null) {
            // A part row counts as a whole one: a 500 px trail with 480 px rows gives 2. A trail
            // of no height gives 0, which the next line scores as 1.
            int rows = (int) Math.ceil((double) trail.getHeight() / drop.rowHeight);
            drop.score += rows == 0 ? 1 : rows;
            drop.showCount(drop.score);
            // The trail leaves both the touch layer and removableViews, and the tile loses its
            // link to it, so a later touch at the same x neither finds it nor scores it again.
            drop.touchLayout.removeView(trail);
            ((TileView) trail.getTag()).container = null;
            drop.removableViews.remove(trail);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        app = (MyiApplication) getApplication();
        // When the application isn't ready, the launcher intent is started with CLEAR_TOP and the
        // activity list is reset to hold only this screen; the setup below still runs.
        if (!app.isReady()) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            MyiApplication app = (MyiApplication) getApplication();
            app.resetActivities();
            app.getActivities().add(this);
        }

        // The volume keys then change the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // This has to come before setContentView below, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenHeight = displayMetrics.heightPixels;

        // One fifteenth of the height: 1920 px gives 128, so topLine is 960 + 128 = 1088 and
        // bottomLine is 1216.
        offsetUnit = screenHeight * (double) (1 / 15f);

        // Sizes here are scaled from a 1080 px reference height. A 1920 px screen gives ringWidth
        // 23, ringHeight 60 and startOffset 533.
        int startOffset = screenHeight * 300 / 1080;
        halfHeight = screenHeight / 2;
        screenWidth = displayMetrics.widthPixels;
        int halfWidth = screenWidth / 2;

        // A 1080 px wide screen gives a counter 154 px wide, centred at leftMargin 540 - 77 = 463.
        counterWidth = screenWidth / 7;
        topLine = (int) (halfHeight + offsetUnit);
        bottomLine = (int) (topLine + offsetUnit);
        laneBusy = new boolean[21];
        ringWidth = 13 * screenHeight / 1080;
        ringHeight = 34 * screenHeight / 1080;

        int blackTileHeight = 120 * 2 * screenHeight / 5400;

        // Four lanes and four rows fill the screen: 1080 x 1920 gives 270 px lanes and 480 px
        // rows, and rows are the unit that tile heights are measured in.
        laneWidth = screenWidth / 4;
        rowHeight = screenHeight / 4;

        for (int i = 0; i < laneBusy.length; i++) {
            laneBusy[i] = false;
        }

        // Ten track slots, each marked free with -1.
        trackIds = new int[10];
        for (int i = 0; i < trackIds.length; i++) {
            trackIds[i] = -1;
        }

        random = new Random();
        // Nanoseconds per drop step. 1300 * 1000000 = 1.3e9 still fits in an int, and on a 1920 px
        // screen this gives 2 * 677083 = 1354166 ns.
        dropStepNanos = 2 * (baseDelay * 1000000 / screenHeight);

        rootLayout = new FrameLayout(this);
        rootLayout.setBackgroundResource(R.drawable.tilesshapebg_green);

        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootLayoutParams);
        setContentView(rootLayout);

        // Layers are drawn in the order they are added: decor at the bottom, then the touch layer,
        // then the counter and the rings on top.
        spawnLayer = new FrameLayout(this);
        spawnLayer.setBackgroundColor(Color.TRANSPARENT);//透明
        FrameLayout.LayoutParams spawnLayerParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        spawnLayerParams.gravity = Gravity.TOP | Gravity.LEFT;
        spawnLayerParams.leftMargin = 0;
        spawnLayerParams.topMargin = 0;
        rootLayout.addView(spawnLayer, spawnLayerParams);

        int[] circleIds = {R.drawable.circularshape_0, R.drawable.circularshape_1, R.drawable.circularshape_2, R.drawable.circularshape_3, R.drawable.circularshape_10, R.drawable.circularshape_11};
        // Three decor circles 100 to 199 px wide, each with a random shape and a random top-left
        // point anywhere on screen, kept in decorViews.
        for (int i = 0; i < 3; i++) {
            int size = 100 + random.nextInt(100);
            FrameLayout circle = new FrameLayout(this);
            int index = random.nextInt(6);
            circle.setBackgroundResource(circleIds[index]);
            FrameLayout.LayoutParams circleParams = new FrameLayout.LayoutParams(size, size);
            circleParams.gravity = Gravity.TOP | Gravity.LEFT;
            circleParams.leftMargin = random.nextInt(screenWidth);
            circleParams.topMargin = random.nextInt(screenHeight);
            spawnLayer.addView(circle, circleParams);
            decorViews.add(circle);
        }

        touchLayout = new FrameLayout(this);
        touchLayout.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams touchLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        touchLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        touchLayoutParams.leftMargin = 0;
        touchLayoutParams.topMargin = 0;
        // Touches on the full-screen layer go to DropTouchListener.
        touchLayout.setOnTouchListener(new DropTouchListener(this, null));

        rootLayout.addView(touchLayout, touchLayoutParams);

        counterView = new TextView(this);
        counterView.setGravity(Gravity.CENTER);
        counterView.setTypeface(MyiApplication.typeface);
        counterView.setTextColor(Color.RED);
        counterView.setTextSize(25);
        FrameLayout.LayoutParams counterParams = new FrameLayout.LayoutParams(counterWidth, LayoutParams.WRAP_CONTENT);
        counterParams.gravity = Gravity.TOP | Gravity.LEFT;
        counterParams.leftMargin = screenWidth / 2 - counterWidth / 2;
        counterParams.topMargin = 5;

        rootLayout.addView(counterView, counterParams);
        // Grows to 120% about its own centre over 300 ms; showCount replays it on each score
        // change.
        pulseAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(300);

        Log.d("abc", "add-----------tileslayout");
        Intent intent1 = this.getIntent();
        String egname = intent1.getStringExtra("egname");
        int tempo = intent1.getIntExtra("note_space_time", 500);
        levelId = intent1.getIntExtra("_id", 0);
        intent1.getIntExtra("bpm", 0);
        miniTilesLength = intent1.getIntExtra("mini_tileslength", 0);
        initialScore = intent1.getIntExtra("score", 0);
        // A fresh round with score 0 sets spareCounter to 10; a carried-over score sets it to 5.
        if (initialScore == 0) {
            MyiApplication.spareCounter = 10;
        } else {
            MyiApplication.spareCounter = 5;
        }

        boolean lockState = intent1.getBooleanExtra("lock", false);
        boolean isEnd = intent1.getBooleanExtra("is_end", false);
        intent1.getIntExtra("switch_last", 0);
        intent1.getIntExtra("note_front", 0);
        try {
            Intent intent = this.getIntent();
            // getExtras gives null when the intent has no extras; the exception that follows, like
            // a failed cast below, lands in the catch and closes the screen.
            Bundle bundleMelody = intent.getExtras();

            Serializable serBackMelody = bundleMelody.getSerializable("serial_back_melody");
            Serializable serMelody = bundleMelody.getSerializable("serial_melody");
            bundleMelody.getSerializable("sequence_speed");
            String songName = (String) bundleMelody.getSerializable("name");
            String tableName = (String) bundleMelody.getSerializable("table");

            // Both melody extras are needed; if either is missing the screen ends before any ring
            // or tile is made.
            if (serMelody == null || serBackMelody == null) {
                finish();
            } else {

                melodyList = (List) serMelody;
                melodyList.size();

                int gutWidth = PlaybackState.baseWidth / 36;
                // This places 20 ring views side by side, each ringWidth wide, ending at the
                // counter's left edge. With k = 19, the view sits one step left of the counter.
                // ringDrawables must hold at least 20 drawables.
                for (int k = 0; k < 20; k++) {
                    FrameLayout ring = new TileView(this);
                    // A hidden ring is GONE: it is still added and listed in ringViews but takes
                    // no space.
                    if (PlaybackState.hideRings) {
                        ring.setVisibility(View.GONE);
                    }

                    this.setBackgroundCompat(ring, (Drawable) MyiApplication.ringDrawables.get(k));
                    FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(ringWidth, this.ringHeight);
                    ringParams.gravity = Gravity.TOP | Gravity.LEFT;
                    ringParams.leftMargin = ((FrameLayout.LayoutParams) counterView.getLayoutParams()).leftMargin - (20 - k) * ringWidth;
                    ringParams.topMargin = 0;
                    rootLayout.addView(ring, ringParams);
                    ringViews.add(ring);
                }

                HashMap<Integer, Object> backMelody = (HashMap<Integer, Object>) serBackMelody;

                int total = 7;
                Log.d("abc", "start   while--------");
                // Each call adds at most one tile, and the loop runs until spawnedCount reaches 7,
                // so a melody shorter than that wraps and reuses its first entries.
                while (this.spawnNextTile() < total) {
                }

                ((TileView) tiles.get(0)).setOnTouchListener(new TouchDropListener(this));
            }

        } catch (Exception e) {
            // A screen whose setup failed closes, as one without its melody extras does.
            finish();
        }
    }

    // Marks the tapped tile; a long tile gets a trail view, a short one scores at once
    static void tapTile(ActivityTilesDrop drop, float x, float y) {
        // The lane comes from x: with 270 px lanes, x = 600 gives floor(2.22) = 2.
        TileView tile = drop.findTileAt(x, y, (int) Math.floor(x / drop.laneWidth));
        if (tile != null) {
            tile.setBackgroundResource(R.drawable.tileshapedefaulttiped);
            // column 1 marks the tile as tapped, so findTileAt skips it from now on.
            tile.column = 1;
            if (tile.state == 1) {
                tile.container = new FrameLayout(drop);
                tile.container.setBackgroundResource(R.drawable.tileshapelongtoast);
                // The tile's top margin at tap time is kept in its tag. The trail's tag points
                // back to the tile, which lets releaseTrail clear tile.container.
                tile.setTag(Integer.valueOf(((FrameLayout.LayoutParams) tile.getLayoutParams()).topMargin));
                tile.container.setTag(tile);
                FrameLayout.LayoutParams trailParams = new FrameLayout.LayoutParams(drop.laneWidth, 0);
                trailParams.gravity = Gravity.TOP | Gravity.LEFT;
                trailParams.leftMargin = ((FrameLayout.LayoutParams) tile.getLayoutParams()).leftMargin;
                // The trail starts above the touch point by 228240 / screenHeight, which is 118 px
                // on a 1920 px screen, and begins with a height of 0.
                trailParams.topMargin = (int) y - 228240 / drop.screenHeight;
                trailParams.height = 0;
                drop.touchLayout.addView(tile.container, trailParams);
                // Listed so that releaseTrail can find it by x.
                drop.removableViews.add(tile.container);
            } else {
                // A short tile scores one point.
                drop.score++;
                drop.showCount(drop.score);
            }
            // Each int[] note of the tile gets its own thread running DelayedFadeRunnable.
            for (int[] note : (List<int[]>) tile.children) {
                new Thread(new DelayedFadeRunnable(drop, note)).start();
            }
        }
    }

    /**
     * Builds at most one tile from the next melody entry and returns how many tiles have been
     * spawned so far; the view itself is added later, on the UI thread, by TileAddRunnable.
     */
    final int spawnNextTile() {
        if (melodyIndex > melodyList.size() - 1) {
            melodyIndex = 0;
            roundCount++;
        }

        synchronized (tiles) {
            // No more than 7 tiles exist at once. A null melody entry is stepped over; it adds
            // nothing and leaves spawnedCount unchanged.
            if (tiles.size() < 7 && melodyList.get(melodyIndex++) != null) {

                ArrayList notes = (ArrayList) melodyList.get(melodyIndex - 1);
                TileView tile = new TileView(this);

                tile.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                tile.children = notes;
                // Both operands are ints, so the quotient is truncated before it becomes a float:
                // a length of 1200 with miniTilesLength 480 gives 2, not 2.5. A miniTilesLength of
                // 0 throws ArithmeticException.
                float heightVal = ((int[]) notes.get(0))[2] / miniTilesLength;

                int realHeight = 0;
                // Heights run from one to three rows: a value of 0 gives one row, 2 gives 960 px
                // on 480 px rows, and 5 is capped at three rows.
                if (heightVal < 1) {
                    realHeight = rowHeight;
                } else {
                    realHeight = (int) (heightVal * rowHeight);
                }

                if (realHeight > 3 * rowHeight) {
                    realHeight = 3 * rowHeight;
                }

                FrameLayout.LayoutParams tileParams = new FrameLayout.LayoutParams(laneWidth, realHeight);

                tileParams.gravity = Gravity.TOP | Gravity.LEFT;
                // A draw from 0 to 3; the switch below shifts it one lane to the right, wrapping 3
                // to 0, so all four lanes stay equally likely.
                int lane = this.random.nextInt(4);
                if (lane != lastLane) {
                    lastLane = lane;
                }
                // map the random column to the lane index
                switch (lane) {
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
                        lane = 0;
                        break;

                    default:
                        break;
                }
                lastLane = lane;
                tile.lane = lane;
                tileParams.leftMargin = lane * laneWidth;
                tileParams.height = realHeight;
                // Anything taller than one row is a long tile (state 1), and tapTile gives such a
                // tile a trail.
                if (realHeight > rowHeight) {
                    tile.state = 1;
                }

                // Tiles stack upward with no gap: a new tile's bottom edge sits at the top edge of
                // the last tile in the list. The first tile goes on the bottom row, at 1920 - 480
                // = 1440 on a 1920 px screen.
                if (tiles.size() > 0) {
                    FrameLayout.LayoutParams lastParams = (FrameLayout.LayoutParams) ((TileView) tiles.get(tiles.size() - 1)).getLayoutParams();
                    tileParams.topMargin = lastParams.topMargin - realHeight;
                } else {
                    tileParams.topMargin = screenHeight - rowHeight;
                }

                // The view is added on the UI thread through TileAddRunnable, and tileParams is
                // complete by this point.
                this.runOnUiThread(new TileAddRunnable(this, tile, tileParams));

                // Counted only when a tile was made; a null entry or a full set of seven leaves
                // the count as it was.
                spawnedCount++;

            }
        }
        return spawnedCount;
    }

    /**
     * Called by tapTile and releaseTrail after each score change.
     */
    private void showCount(int count) {
        counterView.setText(String.valueOf(count));
        counterView.startAnimation(pulseAnimation);
    }

    public FrameLayout findRemovableAt(float x) {
        // The list is a plain ArrayList, so the walk locks it explicitly. The first trail whose
        // span strictly contains x wins, and the height plays no part.
        synchronized (removableViews) {
            Iterator iterator = removableViews.iterator();
            while (iterator.hasNext()) {
                FrameLayout trail = (FrameLayout) iterator.next();
                if (((FrameLayout.LayoutParams) trail.getLayoutParams()).leftMargin < x && x < ((FrameLayout.LayoutParams) trail.getLayoutParams()).leftMargin + trail.getWidth()) {
                    return trail;
                }
            }
        }
        return null;

    }

    /**
     * The bounds are strict on all four sides, so a touch exactly on a tile border misses it. A
     * tile already tapped is not found again.
     */
    public TileView findTileAt(float x, float y, int lane) {
        // Tiles are checked in list order and the first match is returned; with no match the
        // result is null.
        TileView tile = null;
        synchronized (tiles) {
            for (int i = 0; i < tiles.size(); i++) {
                tile = (TileView) tiles.get(i);
                if (lane == tile.lane && tile.column == 0) {
                    if (((FrameLayout.LayoutParams) tile.getLayoutParams()).leftMargin < x && x < ((FrameLayout.LayoutParams) tile.getLayoutParams()).leftMargin + tile.getWidth() &&
                            ((FrameLayout.LayoutParams) tile.getLayoutParams()).topMargin < y &&
                            y < ((FrameLayout.LayoutParams) tile.getLayoutParams()).topMargin + tile.getHeight()) {
                        return tile;
                    }
                }

            }
        }
        return null;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pause dialog opened by onStop goes with the screen.
        if (pauseDialog != null) {
            pauseDialog.dismiss();
        }
        // Removing all views takes the tiles, rings and layers out of the hierarchy as the screen
        // ends.
        rootLayout.removeAllViews();
        System.gc();
    }

    public void setBackgroundCompat(View v, Drawable background) {
        // setBackground exists from API 16 (Jelly Bean) on; older devices use
        // setBackgroundDrawable instead.
        if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackgroundDrawable(background);
        } else {
            v.setBackground(background);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While blocked is true, the key is ignored completely.
        if (!blocked) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                synchronized (activeTiles) {
                    Iterator iterator = activeTiles.iterator();
                    while (iterator.hasNext()) {
                        TileView block = (TileView) iterator.next();
                    }
                }

                // Only a running game pauses. running is cleared first, so a second call, such as
                // back followed by onStop, opens no second dialog.
                if (running) {
                    running = false;

                    pauseDialog = new Dialog(this, R.style.CustomDialogStyle);
                    // DatabaseHelper builds the dialog's window from the pause layout, and its
                    // resume and exit buttons get their listeners here.
                    Window window = DatabaseHelper.createDialogWindow(pauseDialog, R.style.dialogWindowAnim, false, R.layout.alter_diaglo_pause, false);

                    window.findViewById(R.id.resume).setOnClickListener(new PauseToggleClickListener(this, pauseDialog));
                    window.findViewById(R.id.exit).setOnClickListener(new DropExitListener(this, pauseDialog));

                    pauseDialog.show();
                }
            }
        }
        // Returning false leaves the key event unconsumed in every case.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        // Five values are saved under these keys, and score is the current in-memory count.
        savedInstanceState.putInt("is_congorover", congoMode);
        savedInstanceState.putInt("score", score);
        savedInstanceState.putInt("upgold_num", upgoldNum);
        savedInstanceState.putInt("gold_num", goldNum);
        savedInstanceState.putInt("star_num", starNum);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen acts as a back press with a null event, which onKeyDown never reads,
        // so a running game pauses and shows its dialog.
        onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

}
