/*
 * Runs one round of a four-lane falling-tile piano game. onCreate measures the display into a 4 ×
 * 4 grid of lanes and rows, builds the stacked view layers and reads the song's rows of tones from
 * the launching intent; onResume then stacks the opening tiles above the bottom row. Later rows
 * are built by spawnNextRow and dropped by animateTileFall at a pace set by fallSpeed, which
 * shrinks by one per tile, while the static touch methods hit-test activeTiles and holdNotes to
 * score taps, run hold notes and play tones on worker threads. A missed tap pauses every animator
 * and leads into the revive dialog, and showGameOverDialog turns the round into stars, records and
 * bonus notes stored in SQLite. The static noteIndex, the synchronized activeTiles list and
 * counters such as starCount and tileReplaceCount are shared by these methods and by the listener
 * objects that are handed the activity.
 */
package com.prirara.piano.tiles.free;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import frame.anim.util.FrameAnimator;
import shared.util.support.helper.DatabaseHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

@SuppressLint({"NewApi"})
public class ActivityTilesAnimPiano extends Activity {
    // Scale pulse from 1.0 to 1.2 around the view's centre, built once in onCreate and restarted
    // on scoreText at every score change by both updateScoreText and showScore.
    Animation scoreAnimation;
    // One AnimationSet shared by every hold ring: onTilePressed attaches it to each new ring and
    // starts it again, so because it is a single object, rings already on screen are reset along
    // with the new one.
    AnimationSet ringAnimation;
    TextView titleView;
    boolean isReady;
    // Number of times spawnNextRow has wrapped noteIndex back to the first row. Once it is above
    // zero, the fall-speed floor drops to 100 and the revive dialog draws crowns instead of
    // diamonds.
    int cycleCount;
    // Incremented once for every tile added to tileLayer by either spawn method; the two tiles of
    // a chord row count separately.
    int spawnedCount;
    boolean isResultShown;
    // Raised by markStartTile and shiftTilesUp; showReviveDialog offers a revive only while this
    // is below 2.
    int tileReplaceCount;
    // Set when a long tile is first tapped and cleared when the finger is lifted over that tile's
    // hold overlay.
    boolean holdActive;
    // While false, the back key outside of play clears the round and leaves the activity.
    boolean roundStarted;
    RewardAdController rewardAdController;
    FrameLayout effectLayer;
    int currentScore;
    int bestScore;
    // Star level saved for this song, read from the intent's "gread" extra; showGameOverDialog
    // writes a new grade only when starCount is higher.
    private int savedGrade;
    // Intent bpm squared and divided by 130 in integer arithmetic, e.g. 120 bpm gives 14400 / 130
    // = 110.
    int speedFactor;
    String songName;
    // Song rows from the "serial_melody" extra. Each element is an ArrayList of int[] tones:
    // element 2 of the first tone sets a tile's length and element 4 is compared across tones to
    // find chords.
    List melodyNotes;
    TextView scoreText;
    int noteCount;
    // Milliseconds a tile takes to travel one screen height. It starts at MyiApplication.levelBase
    // and spawnNextRow lowers it by one per tile down to a floor, so play speeds up as rows pass.
    int fallSpeed;
    // Falling tiles in spawn order: index 0 is the oldest and lowest tile, and the last element is
    // the highest, which both spawn methods stack the next tile above.
    List<TileView2> activeTiles;
    // Hold overlays (TileView3) created when a long tile is tapped. Each links to its ring and to
    // its tile, and findHoldNoteAt searches only this list.
    List holdNotes;
    private int halfScreenHeight;
    private int upperBound;
    private int lowerBound;
    // One fifteenth of the screen height; upperBound and lowerBound step down from mid-screen by
    // this amount each.
    private double unitSpacing;
    boolean gameStarted;
    // Last hold overlay the moving finger was over, kept so onHoldMoved can end that hold once the
    // finger is over none.
    TileView3 touchedHoldNote;
    int speedStep;
    // Index of the next melody row to turn into a tile. Being static, it outlives the activity
    // instance; the back-key exit resets it to 0, and spawnTile only shows the start text when it
    // goes from 0 to 1.
    public static int noteIndex = 0;
    int screenHeight = 0;
    int screenWidth = 0;
    int statusBarHeight = 0;
    int tileHeight = 0;
    int tileWidth = 0;
    // One eighth of the screen height; a hold overlay's top is placed this far above the touch
    // point.
    int smallHeight = 0;
    // Half a lane width; findTileAt accepts touches this far above a tile's top edge.
    int touchSlop = 0;
    // Tone length, from the intent, that maps to exactly one tile height.
    private int miniTilesLength = 0;
    int textSpacing = 0;
    FrameLayout gameRoot = null;
    FrameLayout tileLayer = null;
    LinearLayout scoreBar = null;
    // Rows a third of the way, two thirds of the way and at the end of the song; a tap within 5
    // rows of each raises starCount to 1, 2 and 3 in turn.
    int milestoneOne = 0;
    int milestoneTwo = 0;
    int milestoneThree = 0;
    // Best tiles-per-second figure saved for this song; game over compares its own 10000 /
    // fallSpeed figure against it.
    private float bestVelocity = 0.0f;
    // Star level of this round, 0 to 6. Levels 1 to 3 come from song progress and 4 to 6 from fall
    // speed; the revive and result screens draw diamonds or crowns from it.
    int starCount = 0;
    Random random = null;
    // Lane of the last tile placed through pickRandomLane, so consecutive calls never return the
    // same lane.
    int lastLane = 0;
    Dialog currentDialog = null;
    private String songId;
    private String tableName;

    // The synchronizedList wrapper makes each single call on activeTiles lock the list; loops over
    // it still take that lock themselves, as pauseTileAnimations does.
    public ActivityTilesAnimPiano() {
        this.gameStarted = false;
        this.fallSpeed = MyiApplication.levelBase;
        this.activeTiles = Collections.synchronizedList(new ArrayList<>());
        this.holdNotes = new ArrayList<>();
        this.starCount = 0;
        this.tileReplaceCount = 0;
        this.holdActive = false;
        this.roundStarted = false;
        this.rewardAdController = null;
        this.cycleCount = 0;
        this.speedStep = 1;
        this.lastLane = 0;
        this.spawnedCount = 0;
        this.isResultShown = false;
    }

    // Hit-tests a touch-down at (x, y) against the falling tiles. A hit on a tile not yet tapped
    // marks it tapped, may raise the star level, and either starts a hold or scores one point; a
    // tapped tile hit again is ignored. A miss while the game
    // runs stops play, flashes a red marker in the touched lane and offers a revive.
    static void onTilePressed(ActivityTilesAnimPiano piano, float x, float y) {
        // The first tile in spawn order whose widened hit box holds the point is returned, so
        // where boxes overlap the lower tile wins, even if it is already tapped.
        TileView2 pressedTile = piano.findTileAt(x, y);
        // A repeat touch on a tapped tile matches neither branch, so it neither scores nor counts
        // as a miss.
        if (pressedTile != null && !pressedTile.tapped) {
            pressedTile.tapped = true;
            pressedTile.setBackgroundResource(R.drawable.tileshapedefaulttiped);
            // kind 1 together with the tapped background is also what the back-key pause applies
            // to the lowest tile.
            pressedTile.kind = 1;
            Log.d("abc", new StringBuilder("pressedTile.animation_time====").append(pressedTile.fallDuration).toString());
            Log.d("abc", "star_v_1====" + piano.milestoneOne);
            Log.d("abc", "Math.abs(pressedTile.animation_time-star_v_1)====" + Math.abs(pressedTile.fallDuration - piano.milestoneOne));
            Log.d("abc", "song_achievement" + piano.starCount);
            // The six checks run in order and each needs the level just below it, so one tap can
            // climb several levels when milestones lie within 5 rows of each other: with 12 rows
            // the milestones are 4, 8 and 12, and tapping row 6 lifts starCount from 0 to 2.
            if (Math.abs(pressedTile.row - piano.milestoneOne) < 5) {
                int current = piano.starCount;
                if (current == 0) {
                    piano.showStars(piano.starCount = current + 1);
                }
            }
            if (Math.abs(pressedTile.row - piano.milestoneTwo) < 5) {
                int current = piano.starCount;
                if (current == 1) {
                    piano.showStars(piano.starCount = current + 1);
                }
            }
            // Rows only go up to noteCount - 1, so this level comes from the last four rows, e.g.
            // rows 86 to 89 of a 90-row song.
            if (Math.abs(pressedTile.row - piano.milestoneThree) < 5) {
                int current = piano.starCount;
                if (current == 2) {
                    piano.showStars(piano.starCount = current + 1);
                }
            }
            // Levels 4 to 6 compare the tile's fall duration with the level threshold minus 20, 50
            // and 80, within 5; with a threshold of 600, level 4 needs a duration from 576 to 584.
            // On the first pass spawnNextRow never lets fallSpeed go below the threshold, so these
            // levels are only reachable after the melody wraps and the floor becomes 100.
            if (Math.abs(pressedTile.fallDuration - (MyiApplication.levelThresholds[MyiApplication.currentLevel] - 20)) < 5) {
                int current = piano.starCount;
                if (current == 3) {
                    piano.showStars(piano.starCount = current + 1);
                }
            }
            if (Math.abs(pressedTile.fallDuration - (MyiApplication.levelThresholds[MyiApplication.currentLevel] - 50)) < 5) {
                int current = piano.starCount;
                if (current == 4) {
                    piano.showStars(piano.starCount = current + 1);
                }
            }
            if (Math.abs(pressedTile.fallDuration - (MyiApplication.levelThresholds[MyiApplication.currentLevel] - 80)) < 5) {
                int current = piano.starCount;
                if (current == 5) {
                    piano.showStars(piano.starCount = current + 1);
                }
            }
            // count 1 marks a tile taller than one row; tapping it starts a hold instead of
            // scoring a point.
            if (pressedTile.count == 1) {
                piano.holdActive = true;
                pressedTile.topRing = new TileView3(piano);
                pressedTile.topRing.setBackgroundResource(R.drawable.tileshapelongtoast);
                // The tile's current top margin is kept in its tag before the overlay is built.
                pressedTile.setTag(Integer.valueOf(((FrameLayout.LayoutParams) pressedTile.getLayoutParams()).topMargin));
                pressedTile.topRing.setTag("longtoast");
                pressedTile.topRing.tile = pressedTile;
                FrameLayout.LayoutParams toastParams = new FrameLayout.LayoutParams(piano.tileWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                toastParams.gravity = 51;
                toastParams.leftMargin = 0;
                int[] location = new int[2];
                pressedTile.getLocationOnScreen(location);
                // The overlay starts one eighth of the screen above the touch point, and its
                // bottom margin is the gap from the tile's bottom edge to the screen bottom: a
                // tile at y 600 that is 960 px tall on a 1920 px screen gives 360.
                pressedTile.holdTop = (int) y - piano.smallHeight;
                toastParams.topMargin = pressedTile.holdTop;
                toastParams.bottomMargin = piano.screenHeight - (pressedTile.getHeight() + location[1]);
                toastParams.leftMargin = location[0];
                toastParams.rightMargin = location[0] + piano.tileWidth;
                piano.tileLayer.addView(pressedTile.topRing, toastParams);
                pressedTile.ring = new TileView3(piano);
                pressedTile.ring.setBackgroundResource(R.drawable.ring_light);
                // The ring is a quarter lane wide, sits a quarter lane above the overlay's top and
                // is centred on the lane: with 270 px lanes and the tile at x 540, its left edge
                // is 540 + 135 - 33 = 642.
                int ringSize = piano.tileWidth / 4;
                FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(ringSize, ringSize);
                toastParams.gravity = 51;
                ringParams.topMargin = toastParams.topMargin - piano.tileWidth / 4;
                ringParams.leftMargin = piano.tileWidth / 2 + location[0] - piano.tileWidth / 8;
                piano.tileLayer.addView(pressedTile.ring, ringParams);
                pressedTile.ring.setAnimation(piano.ringAnimation);
                piano.ringAnimation.start();
                TileView3 toast = pressedTile.topRing;
                // The overlay keeps its ring in linked so onHoldReleased can stop and remove both
                // together.
                toast.linked = pressedTile.ring;
                piano.holdNotes.add(toast);
            } else if (piano.gameStarted) {
                piano.currentScore++;
                piano.updateScoreText(piano.currentScore);
            }
            // Only a tile not marked active plays the row's tones; in a chord row the second tile
            // is marked active, so the chord sounds once, from the first tile.
            if (!pressedTile.active) {
                piano.playNoteSounds(pressedTile.notes);
            }
        } else if (pressedTile == null && piano.gameStarted) {
            piano.gameStarted = false;
            piano.playMissSound();
            piano.pauseTileAnimations();
            LinearLayout missMark = new LinearLayout(piano);
            missMark.setBackgroundColor(Color.rgb(252, 59, 105));
            FrameLayout.LayoutParams missParams = new FrameLayout.LayoutParams(piano.tileWidth, piano.tileHeight * 2);
            missParams.gravity = 8388659;
            // The marker snaps to the touched lane and is centred vertically on the touch: with
            // 270 px lanes and 480 px rows, a touch at (600, 1000) puts a two-row marker at x 540,
            // y 520.
            missParams.leftMargin = (int) Math.floor(x / piano.tileWidth) * piano.tileWidth;
            missParams.topMargin = (int) y - piano.tileHeight;
            // The marker goes into effectLayer, which lies beneath tileLayer, so tiles in that
            // lane are drawn over it.
            piano.effectLayer.addView(missMark, missParams);
            // A 200 ms fade from full to clear, repeated 3 times, gives four fades, about 800 ms
            // of blinking.
            ObjectAnimator blink = ObjectAnimator.ofFloat(missMark, "alpha", new float[]{1.0f, 0.0f});
            blink.setDuration(200L);
            blink.setRepeatCount(3);
            blink.start();
            piano.showReviveDialog(1);
        }
    }

    // Follows a moving finger across hold overlays. While it is over one, that overlay is
    // remembered; once it is over none, the remembered overlay's tile is marked pressed and its
    // ring and overlay are taken off tileLayer and out of holdNotes. holdActive is not changed
    // here.
    static void onHoldMoved(ActivityTilesAnimPiano piano, float x, float y) {
        TileView3 holdNote = piano.findHoldNoteAt(x, y);
        if (holdNote != null) {
            piano.touchedHoldNote = holdNote;
        } else {
            TileView3 lastHoldNote = piano.touchedHoldNote;
            if (lastHoldNote != null) {
                TileView2 tile = lastHoldNote.tile;
                tile.pressed = true;
                piano.tileLayer.removeView(tile.ring);
                piano.tileLayer.removeView(piano.touchedHoldNote);
                piano.holdNotes.remove(piano.touchedHoldNote);
            }
        }
    }

    // Ends a hold when the finger lifts over a hold overlay: holdActive is cleared, the ring's
    // animation is stopped, ring and overlay are removed and the tile drops its topRing reference.
    // A lift over no overlay changes nothing.
    static void onHoldReleased(ActivityTilesAnimPiano piano, float x, float y) {
        TileView3 holdNote = piano.findHoldNoteAt(x, y);
        if (holdNote != null) {
            piano.holdActive = false;
            holdNote.pressed = true;
            holdNote.linked.clearAnimation();
            piano.tileLayer.removeView(holdNote.linked);
            piano.tileLayer.removeView(holdNote);
            piano.holdNotes.remove(holdNote);
            holdNote.tile.topRing = null;
        }
    }

    // Same text update and pulse as updateScoreText, as a static method taking the activity.
    static void showScore(ActivityTilesAnimPiano piano, int score) {
        piano.scoreText.setText(String.valueOf(score));
        piano.scoreText.startAnimation(piano.scoreAnimation);
    }

    // Gives the lowest tile the start-touch listener, as onResume does; activeTiles must not be
    // empty or get(0) throws.
    static void attachStartListener(ActivityTilesAnimPiano piano) {
        piano.activeTiles.get(0).setOnTouchListener(new PianoStartTouchListener(piano));
    }

    // Swaps the tile at index for a new tile of the same size at the same screen position, showing
    // the start text and reacting to clicks. The new tile keeps the old tile's notes and row, is
    // not animated here, and the swap uses up one of the two replacements showReviveDialog allows.
    static void markStartTile(ActivityTilesAnimPiano piano, int index) {
        piano.tileReplaceCount++;
        int[] location = new int[2];
        piano.activeTiles.get(index).getLocationOnScreen(location);
        TileView2 startTile = new TileView2(piano);
        startTile.setBackgroundResource(R.drawable.tileshapedefault);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(piano.activeTiles.get(index).getWidth(),
                piano.activeTiles.get(index).getHeight());
        params.gravity = 8388659;
        params.leftMargin = location[0];
        // Screen coordinates are used directly as margins inside tileLayer, so the new tile lands
        // where the old one was drawn only while tileLayer's origin is the screen's origin.
        params.topMargin = location[1];
        piano.tileLayer.removeView(piano.activeTiles.get(index));
        piano.tileLayer.addView(startTile, params);
        TextView startText = new TextView(piano);
        startText.setGravity(Gravity.CENTER);
        startText.setTextColor(Color.YELLOW);
        startText.setTextSize(20.0f);
        startText.setText(piano.getString(R.string.startgame));
        startTile.addView(startText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        startTile.notes = piano.activeTiles.get(index).notes;
        startTile.row = piano.activeTiles.get(index).row;
        piano.activeTiles.set(index, startTile);
        startTile.setOnClickListener(new StartTileClickListener(piano));
    }

    // Opens the buy-lives dialog over an existing dialog. It reads the note and zs balances from
    // row _id 0 of table hh, hides the note option below 10 notes and the diamond option below 1,
    // and hands every option's listener both the buy dialog and the caller's remaining-lives text
    // view.
    static void showBuyMedicalDialog(ActivityTilesAnimPiano piano, Dialog dialog) {
        SQLiteDatabase database = DatabaseHelper.openDatabase(new StringBuilder().append(piano.getFilesDir().getAbsolutePath())
                .append("/"), MyiApplication.databaseName, null);
        Cursor cursor = database.rawQuery("select * from hh where _id=0", null);
        int noteTotal = DatabaseHelper.readInt(cursor, "note");
        int diamondTotal = cursor.getInt(cursor.getColumnIndex("zs"));
        cursor.close();
        database.close();
        // This view is looked up in the calling dialog's window, not in the buy dialog.
        TextView remainingView = dialog.getWindow().findViewById(R.id.remainingmedicalnum);
        Dialog buyDialog = new Dialog(piano, R.style.CustomDialogStyle);
        Window window = DatabaseHelper.createDialogWindow(buyDialog, R.style.dialogWindowAnim, true,
                R.layout.alter_dialog_buymedical, true);
        View adOption = window.findViewById(R.id.layout_buymedical_ad);
        View moneyOption = window.findViewById(R.id.layout_buymedical_money);
        View diamondOption = window.findViewById(R.id.layout_buymedical_diamond);
        View noteOption = window.findViewById(R.id.layout_buymedical_note);
        if (noteTotal < 10) {
            noteOption.setVisibility(View.GONE);
        }
        if (diamondTotal < 1) {
            diamondOption.setVisibility(View.GONE);
        }
        buyDialog.show();
        moneyOption.setOnClickListener(new PianoPurchaseClickListener2(piano, remainingView, buyDialog));
        adOption.setOnClickListener(new PianoBuyClickListener(piano, remainingView, buyDialog));
        diamondOption.setOnClickListener(new BonusRewardClickListener(piano, buyDialog, remainingView));
        noteOption.setOnClickListener(new BonusClickListener(piano, buyDialog, remainingView));
    }

    // Lifts every falling tile by the height of the given tile. Each tile's animator is paused,
    // the tile is replaced in activeTiles by the copy splitTile returns at its window position,
    // and the copy's translationY is animated to minus that height over 500 ms. playMissSound runs
    // once per tile, and only the lowest copy gets the fade listener.
    static void shiftTilesUp(ActivityTilesAnimPiano piano, TileView2 tile) {
        piano.tileReplaceCount++;
        int height = tile.getHeight();
        tile.getLocationOnScreen(new int[2]);
        for (int i = 0; i < piano.activeTiles.size(); i++) {
            TileView2 current = piano.activeTiles.get(i);
            ObjectAnimator currentAnimator = current.animator;
            if (currentAnimator != null) {
                currentAnimator.pause();
            }
            int[] location = new int[2];
            current.getLocationInWindow(location);
            TileView2 copy = current.splitTile(location, piano.tileWidth, piano.tileHeight);
            copy.notes = current.notes;
            copy.row = current.row;
            piano.activeTiles.set(i, copy);
            ObjectAnimator animator = ObjectAnimator.ofFloat(copy, "translationY", new float[]{-height});
            animator.setDuration(500L);
            animator.start();
            piano.playMissSound();
            if (i == 0) {
                animator.addListener(new PianoTileFadeListener(piano, copy));
            }
        }
    }

    // Static route to showShareDialog for callers holding the activity.
    static void openShareDialog(ActivityTilesAnimPiano piano, ScreenshotSaver shareSaver) {
        piano.showShareDialog(shareSaver);
    }

    static void playNotes(ActivityTilesAnimPiano piano, List tones) {
        piano.playNoteSounds(tones);
    }

    // Prepares everything the round needs before onResume spawns tiles: ad objects, grid sizes
    // from the real display size, the view layers, the shared animations and the song data from
    // the intent.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rewarded ad instance goes into a static field that onPause, onResume and onDestroy
        // forward lifecycle calls to.
        MyiApplication.rewardedVideoAdBackup = MobileAds.getRewardedVideoAdInstance(this);
        this.rewardAdController = new RewardAdController();
        this.rewardAdController.loadAd();
        // The status bar height is looked up by resource name; if no such resource exists it stays
        // 0 and the score bar sits at the very top.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            this.statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // If the application reports it is not ready, the loading screen is started and this
        // process is killed.
        if (!((MyiApplication) getApplication()).isReady()) {
            Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
            finish();
            Process.killProcess(Process.myPid());
        }
        View decorView = getWindow().getDecorView();
        // The same flags are applied again in onWindowFocusChanged whenever the window regains
        // focus.
        decorView.setSystemUiVisibility(5894);
        if (!((MyiApplication) getApplication()).isReady()) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launchIntent);
            MyiApplication application = (MyiApplication) getApplication();
            application.resetActivities();
            application.getActivities().add(this);
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // getRealMetrics reports the full display, including areas covered by system bars.
        display.getRealMetrics(metrics);
        this.screenHeight = metrics.heightPixels;
        // On a 1080 × 1920 display this gives unitSpacing 128, halfScreenHeight 960, upperBound
        // 1088 and lowerBound 1216.
        this.unitSpacing = ((double) this.screenHeight) * 0.06666667014360428d;
        this.halfScreenHeight = this.screenHeight / 2;
        this.screenWidth = metrics.widthPixels;
        this.upperBound = (int) (this.halfScreenHeight + this.unitSpacing);
        this.lowerBound = (int) (this.upperBound + this.unitSpacing);
        // The play field is a 4 × 4 grid: on 1080 × 1920 a lane is 270 px wide and a row 480 px
        // tall, with smallHeight 240 and touchSlop 135.
        this.tileWidth = this.screenWidth / 4;
        this.tileHeight = this.screenHeight / 4;
        this.smallHeight = this.screenHeight / 8;
        this.touchSlop = this.tileWidth / 2;
        // Scales 24 px in proportion to a 1280 px screen height, e.g. 36 on a 1920 px screen.
        this.textSpacing = (this.screenHeight * 24) / 1280;
        this.random = new Random();
        // Drawing order follows the order views are added to gameRoot: effectLayer at the back,
        // then the lane lines, the flash layer, tileLayer and the score bar; star rows and the
        // result overlay added later land in front of all of them.
        this.gameRoot = new TileView(this);
        this.gameRoot.setBackgroundResource(R.drawable.tilesbg);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.gameRoot.setLayoutParams(contentParams);
        setContentView(this.gameRoot);
        this.effectLayer = new FrameLayout(this);
        this.effectLayer.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams effectParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        effectParams.gravity = 51;
        effectParams.leftMargin = 0;
        effectParams.topMargin = 0;
        this.gameRoot.addView(this.effectLayer, effectParams);
        int[] bubbleDrawables = {R.drawable.circularshape_0, R.drawable.circularshape_1, R.drawable.circularshape_2, R.drawable.circularshape_3, R.drawable.circularshape_10, R.drawable.circularshape_11};
        // Two rising bubbles and two falling stars on screens up to 720 px wide, three of each on
        // wider ones.
        int decorationCount = this.screenWidth < 721 ? 2 : 3;
        for (int i = 0; i < decorationCount; i++) {
            // Each bubble is half to one and a half lanes wide, starts just below the screen and
            // rises screenHeight - 100 px in 10 s while turning by a random angle from -90 to 89
            // degrees and fading to 0.3; start offsets of i seconds stagger them.
            int offset1 = this.random.nextInt(this.tileWidth);
            ImageView bubble = new NonClickableImageView(this);
            bubble.setBackgroundResource(bubbleDrawables[this.random.nextInt(6)]);
            FrameLayout.LayoutParams bubbleParams = new FrameLayout.LayoutParams((this.tileWidth / 2) + offset1, (this.tileWidth / 2) + offset1);
            bubbleParams.gravity = 51;
            bubbleParams.leftMargin = this.random.nextInt(this.screenWidth);
            bubbleParams.topMargin = this.screenHeight;
            this.effectLayer.addView(bubble, bubbleParams);
            AnimationSet set1 = new AnimationSet(true);
            // Both X values are 1 px, so the bubble moves only vertically.
            TranslateAnimation anim1 = new TranslateAnimation(1.0f, 1.0f, 0.0f, -(this.screenHeight - 100));
            anim1.setDuration(10000L);
            anim1.setStartOffset(i * 1000);
            anim1.setRepeatCount(Animation.INFINITE);
            set1.addAnimation(anim1);
            int rotation1 = this.random.nextInt(180) - 90;
            RotateAnimation rotAnim1 = new RotateAnimation(0.0f, rotation1);
            rotAnim1.setStartOffset(i * 1000);
            rotAnim1.setDuration(10000L);
            rotAnim1.setRepeatCount(Animation.INFINITE);
            set1.addAnimation(rotAnim1);
            AlphaAnimation alphaAnim1 = new AlphaAnimation(1.0f, 0.3f);
            alphaAnim1.setDuration(10000L);
            alphaAnim1.setRepeatCount(Animation.INFINITE);
            alphaAnim1.setStartOffset(i * 1000);
            set1.addAnimation(alphaAnim1);
            bubble.setAnimation(set1);
            set1.startNow();
        }
        int[] starDrawables = {R.drawable.falling_star001, R.drawable.falling_star002, R.drawable.falling_star003};
        for (int i = 0; i < decorationCount; i++) {
            // Stars are one eighth to one quarter of a lane wide; an even random offset picks the
            // snowflake image and an odd one one of three star images, and each falls a full
            // screen height from 100 px above the top in 10 s.
            int offset2 = this.random.nextInt(this.tileWidth / 8);
            int starIndex = this.random.nextInt(3);
            ImageView starImageView = new NonClickableImageView(this);
            starImageView.setBackgroundResource(offset2 % 2 == 0 ? R.drawable.snow_flakes_pic : starDrawables[starIndex]);
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams((this.tileWidth / 8) + offset2, (this.tileWidth / 8) + offset2);
            params2.gravity = 8388659;
            params2.leftMargin = this.random.nextInt(this.screenWidth);
            params2.topMargin = -100;
            this.effectLayer.addView(starImageView, params2);
            AnimationSet set2 = new AnimationSet(true);
            TranslateAnimation anim2 = new TranslateAnimation(1.0f, 1.0f, 0.0f, this.screenHeight);
            anim2.setDuration(10000L);
            anim2.setStartOffset(i * 1000);
            anim2.setRepeatCount(Animation.INFINITE);
            set2.addAnimation(anim2);
            int rotation2 = this.random.nextInt(180) - 90;
            RotateAnimation rotAnim2 = new RotateAnimation(0.0f, rotation2);
            rotAnim2.setStartOffset(i * 1000);
            rotAnim2.setDuration(10000L);
            rotAnim2.setRepeatCount(Animation.INFINITE);
            set2.addAnimation(rotAnim2);
            AlphaAnimation alphaAnim2 = new AlphaAnimation(1.0f, 0.3f);
            alphaAnim2.setDuration(10000L);
            alphaAnim2.setRepeatCount(Animation.INFINITE);
            alphaAnim2.setStartOffset(i * 1000);
            set2.addAnimation(alphaAnim2);
            starImageView.setAnimation(set2);
            set2.startNow();
        }
        // Four 6 px lines at 0, 1, 2 and 3 lane widths mark the lane edges; the right screen edge
        // gets none.
        for (int i = 0; i < 4; i++) {
            LinearLayout lineLayout = new LinearLayout(this);
            lineLayout.setBackgroundColor(Color.argb(255, 187, 255, 255));
            FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(6, FrameLayout.LayoutParams.MATCH_PARENT);
            lineParams.gravity = 51;
            lineParams.leftMargin = this.tileWidth * i;
            lineParams.topMargin = 0;
            this.gameRoot.addView(lineLayout, lineParams);
        }
        LinearLayout flashLayout = new LinearLayout(this);
        FrameLayout.LayoutParams flashParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        flashParams.gravity = 51;
        flashParams.leftMargin = 0;
        flashParams.topMargin = 0;
        this.gameRoot.addView(flashLayout, flashParams);
        // A full-screen layer above the lane lines is handed to FrameAnimator with the trans
        // drawable for 4000 ms.
        FrameAnimator flashEffect = new FrameAnimator();
        flashEffect.setDrawable(R.drawable.trans);
        flashEffect.setTarget(flashLayout);
        flashEffect.setDuration(4000);
        flashEffect.start();
        this.tileLayer = new TileView(this);
        this.tileLayer.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams tileLayerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        tileLayerParams.gravity = 51;
        tileLayerParams.leftMargin = 0;
        tileLayerParams.topMargin = 0;
        // Every touch on the play field goes through this one listener on tileLayer.
        this.tileLayer.setOnTouchListener(new PianoMultiTouchListener(this, null));
        this.gameRoot.addView(this.tileLayer, tileLayerParams);
        this.tileLayer.setFocusable(true);
        this.scoreBar = new LinearLayout(this);
        this.scoreBar.setOrientation(LinearLayout.VERTICAL);
        this.scoreBar.setGravity(Gravity.CENTER_HORIZONTAL);
        this.scoreBar.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams scoreBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        scoreBarParams.gravity = 51;
        scoreBarParams.leftMargin = 0;
        scoreBarParams.topMargin = this.statusBarHeight;
        this.gameRoot.addView(this.scoreBar, scoreBarParams);
        this.scoreText = new TextView(this);
        this.scoreText.setGravity(Gravity.CENTER_HORIZONTAL);
        this.scoreText.setTypeface(MyiApplication.typeface);
        this.scoreText.setTextColor(Color.RED);
        this.scoreText.setTextSize(60.0f);
        LinearLayout.LayoutParams scoreTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.scoreBar.addView(this.scoreText, scoreTextParams);
        // Pivots at half the view's own size keep the pulse centred on the score text.
        this.scoreAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.scoreAnimation.setDuration(300L);
        this.ringAnimation = new AnimationSet(true);
        // The ring grows to five times its size and back: the 100 ms scale repeats 3 times in
        // reverse mode, alternating growth and shrinkage, while the alpha part dims to 0.6 in 100
        // ms.
        ScaleAnimation overScale = new ScaleAnimation(1.0f, 5.0f, 1.0f, 5.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation overAlpha = new AlphaAnimation(1.0f, 0.6f);
        overAlpha.setDuration(100L);
        overScale.setDuration(100L);
        overScale.setInterpolator(new LinearInterpolator());
        overScale.setFillAfter(false);
        overScale.setRepeatCount(3);
        overScale.setRepeatMode(Animation.REVERSE);
        this.ringAnimation.addAnimation(overScale);
        this.ringAnimation.addAnimation(overAlpha);
        Intent songIntent = getIntent();
        songIntent.getStringExtra("name");
        this.songId = songIntent.getStringExtra("nameid");
        songIntent.getIntExtra("note_space_time", 500);
        songIntent.getIntExtra("_id", 0);
        this.speedFactor = songIntent.getIntExtra("bpm", 0);
        this.miniTilesLength = songIntent.getIntExtra("mini_tileslength", 0);
        this.bestScore = songIntent.getIntExtra("score", 0);
        this.savedGrade = songIntent.getIntExtra("gread", 0);
        this.speedFactor = (this.speedFactor * this.speedFactor) / 130;
        // spareCounter is 10 when the song has no saved score yet and 5 otherwise.
        MyiApplication.spareCounter = this.bestScore == 0 ? 10 : 5;
        songIntent.getBooleanExtra("lock", false);
        songIntent.getBooleanExtra("is_end", false);
        songIntent.getIntExtra("switch_last", 0);
        songIntent.getIntExtra("note_front", 0);
        this.bestVelocity = songIntent.getFloatExtra("velocity_f", 0.0f);
        // Melody, song name and table name come from the extras bundle. With no melody the
        // activity finishes, and an exception thrown while reading leaves these fields as they
        // were.
        try {
            Bundle songBundle = getIntent().getExtras();
            Serializable melody = songBundle.getSerializable("serial_melody");
            this.songName = (String) songBundle.getSerializable("name");
            this.tableName = (String) songBundle.getSerializable("table");
            if (melody != null) {
                this.melodyNotes = (List) melody;
                this.noteCount = this.melodyNotes.size();
                // For a 90-row song the star milestones are rows 30, 60 and 90.
                this.milestoneOne = this.noteCount / 3;
                this.milestoneTwo = (this.noteCount * 2) / 3;
                this.milestoneThree = this.noteCount;
                this.starCount = 0;
            } else {
                finish();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the rewarded ad instance and detaches all views from gameRoot.
        super.onDestroy();
        MyiApplication.rewardedVideoAdBackup.destroy(this);
        this.gameRoot.removeAllViews();
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyiApplication.rewardedVideoAdBackup.pause(this);
    }

    @Override
    protected void onResume() {
        // Fills the field with the opening tiles and arms the lowest one with the start-touch
        // listener. spawnTile stops at seven, so a later resume adds no tiles while seven remain.
        super.onResume();
        MyiApplication.rewardedVideoAdBackup.resume(this);
        for (int i = 0; i < 7; i++) {
            spawnTile();
        }
        this.activeTiles.get(0).setOnTouchListener(new PianoStartTouchListener(this));
    }

    // Only the back key is acted on. During play it pauses every animator, puts the start text and
    // a click listener on the second tile, marks the lowest tile as tapped and shows a pause
    // dialog whose resume and exit buttons get listeners holding that dialog. Before a round has
    // started it clears tiles, score, stars, replacements and noteIndex, restores fallSpeed and
    // leaves. It always returns false.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.gameStarted) {
                this.gameStarted = false;
                pauseTileAnimations();
                TextView startHint = new TextView(this);
                startHint.setGravity(Gravity.CENTER);
                startHint.setTextColor(Color.YELLOW);
                startHint.setTextSize(20.0f);
                startHint.setText(getString(R.string.startgame));
                FrameLayout.LayoutParams startHintParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // Index 1 needs at least two tiles in activeTiles.
                this.activeTiles.get(1).addView(startHint, startHintParams);
                this.activeTiles.get(1).setOnClickListener(new StartLevelClickListener(this));
                this.activeTiles.get(0).kind = 1;
                this.activeTiles.get(0).setBackgroundResource(R.drawable.tileshapedefaulttiped);
                Dialog pauseDialog = new Dialog(this, R.style.CustomDialogStyle);
                Window window = DatabaseHelper.createDialogWindow(pauseDialog, R.style.dialogWindowAnim, false, R.layout.alter_diaglo_pause, false);
                window.findViewById(R.id.resume).setOnClickListener(new DialogDismissListener(this, pauseDialog));
                window.findViewById(R.id.exit).setOnClickListener(new PianoResetListener(this, pauseDialog));
                pauseDialog.show();
            } else if (!this.roundStarted) {
                this.activeTiles.clear();
                this.currentScore = 0;
                // noteIndex is static, so this reset is what lets the next activity instance start
                // from the first row.
                noteIndex = 0;
                this.starCount = 0;
                this.tileReplaceCount = 0;
                this.tileLayer.removeAllViews();
                this.fallSpeed = MyiApplication.levelBase;
                onBackPressed();
                finish();
                Runtime.getRuntime().gc();
            }
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    // Plays two fixed tones through playNoteSounds, one worker thread each.
    final void playMissSound() {
        List noteList = new ArrayList();
        noteList.add(new int[]{45, 0, 0, 80});
        noteList.add(new int[]{49, 0, 0, 80});
        playNoteSounds(noteList);
    }

    // Pauses, without cancelling, every tile animator; holding the list's lock keeps other code
    // that synchronizes on activeTiles from changing it during the loop. Tiles whose animator is
    // null are skipped.
    final void pauseTileAnimations() {
        synchronized (this.activeTiles) {
            for (TileView2 tile : this.activeTiles) {
                if (tile.animator != null) {
                    tile.animator.pause();
                }
            }
        }
    }

    // Builds the next melody row above the highest tile and starts it falling. Past the last row,
    // noteIndex wraps to 0 and cycleCount goes up. A row either becomes a two-tile chord or a
    // single tile whose length follows its first tone, and each tile lowers fallSpeed by one
    // before it falls.
    final void spawnNextRow() {
        if (noteIndex > this.melodyNotes.size() - 1) {
            noteIndex = 0;
            this.cycleCount++;
        }
        ArrayList currentToneList = (ArrayList) this.melodyNotes.get(noteIndex);
        // occasionally a row whose notes all share the same start is shown as two tiles
        boolean isChord = false;
        // nextInt(100) % 8 == 0 holds for 13 of the 100 values (0, 8, ..., 96), so 13% of rows
        // with two or more tones are tested.
        if (this.random.nextInt(100) % 8 == 0 && currentToneList.size() >= 2) {
            int firstStart = ((int[]) currentToneList.get(0))[4];
            isChord = true;
            for (Object toneObject : currentToneList) {
                int[] tone = (int[]) toneObject;
                // The test writes 0 into element 1 of every tone it visits before comparing start
                // times, changing the shared melody lists.
                tone[1] = 0;
                if (firstStart != tone[4]) {
                    isChord = false;
                    break;
                }
            }
        }
        if (isChord) {
            // Chord lanes come in pairs two apart, 0 and 2 or 1 and 3, and bypass pickRandomLane,
            // so lastLane is left unchanged.
            int firstLane = this.random.nextInt(100) % 2;
            int secondLane = firstLane + 2;
            int topY;
            // The row's top is the highest tile's current on-screen top minus one row, so it sits
            // flush above it; with no tiles the row starts in the bottom row of the screen.
            if (this.activeTiles.size() > 0) {
                FrameLayout lastTile = this.activeTiles.get(this.activeTiles.size() - 1);
                int[] location = new int[2];
                lastTile.getLocationOnScreen(location);
                topY = location[1];
            } else {
                topY = this.screenHeight;
            }
            int rowTop = topY - this.tileHeight;
            for (int k = 0; k < 2; k++) {
                TileView2 tile = new TileView2(this);
                tile.notes = currentToneList;
                tile.row = noteIndex;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.tileWidth, this.tileHeight);
                params.gravity = 51;
                params.leftMargin = (k == 0 ? firstLane : secondLane) * this.tileWidth;
                params.topMargin = rowTop;
                params.height = this.tileHeight;
                tile.setBackgroundResource(R.drawable.tileshapedefault);
                tile.count = 0;
                tile.setLayoutParams(params);
                this.tileLayer.addView(tile, params);
                this.spawnedCount++;
                // Both branches come to screenHeight - topMargin: a tile with top -480 on a 1920
                // px screen travels 2400 px, until its top edge reaches the screen bottom.
                int distance = params.topMargin >= 0 ? this.screenHeight - params.topMargin : this.screenHeight + Math.abs(params.topMargin);
                // fallSpeed drops by one per tile, down to the level threshold on the first pass
                // and down to 100 once the song has wrapped; a value at or below the floor is set
                // to the floor, so with threshold 600, 601 becomes 600 and then stays there.
                if (this.cycleCount > 0) {
                    this.fallSpeed = this.fallSpeed > 100 ? this.fallSpeed - 1 : 100;
                } else {
                    this.fallSpeed = this.fallSpeed > MyiApplication.levelThresholds[MyiApplication.currentLevel] ? this.fallSpeed - 1
                            : MyiApplication.levelThresholds[MyiApplication.currentLevel];
                }
                if (k == 1) {
                    tile.active = true;
                }
                animateTileFall(tile, distance, this.fallSpeed);
                // fallDuration records the speed used for this tile, which onTilePressed checks
                // for levels 4 to 6; the two chord tiles get values one apart because fallSpeed
                // drops between them.
                tile.fallDuration = this.fallSpeed;
            }
            // noteIndex advances once for the whole chord row, while the single-tile branch
            // advances it as it assigns the row.
            noteIndex++;
        } else {
            TileView2 tile = new TileView2(this);
            // The second setLayerType call replaces the first, leaving the tile on a hardware
            // layer.
            tile.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            tile.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            tile.notes = currentToneList;
            tile.row = noteIndex++;
            // Tile length follows the first tone's length in units of miniTilesLength, fraction
            // kept. 1.5 units give one and a half tile heights, and anything under one gives one.
            // The result is capped at three tile heights.
            float lengthRatio = (float) ((int[]) currentToneList.get(0))[2] / this.miniTilesLength;
            int tileHeightValue = lengthRatio < 1.0f ? this.tileHeight : (int) (lengthRatio * this.tileHeight);
            if (tileHeightValue > this.tileHeight * 3) {
                tileHeightValue = this.tileHeight * 3;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.tileWidth, tileHeightValue);
            params.gravity = 51;
            // pickRandomLane never gives the lane of the previous tile it placed.
            params.leftMargin = pickRandomLane() * this.tileWidth;
            params.height = tileHeightValue;
            // The lock keeps the size check and the read of the last element consistent with each
            // other.
            synchronized (this.activeTiles) {
                if (this.activeTiles.size() > 0) {
                    FrameLayout lastTile = this.activeTiles.get(this.activeTiles.size() - 1);
                    int[] location = new int[2];
                    lastTile.getLocationOnScreen(location);
                    // The highest tile keeps moving, so stacking on its current on-screen top
                    // places the new tile flush against where that tile is drawn now.
                    params.topMargin = location[1] - tileHeightValue;
                } else {
                    // With no tiles the margin still uses the computed length, but the height is
                    // forced to one row and count to 0, so a long first tone gives a one-row tile
                    // that starts above the screen.
                    params.topMargin = -tileHeightValue;
                    params.height = this.tileHeight;
                    tile.count = 0;
                }
                tile.setBackgroundResource(R.drawable.tileshapedefault);
                // Tiles taller than one row become hold tiles (count 1) with three tagged
                // children: a 2 px connector down the lane centre, a dot near the top and a shaded
                // ring near the bottom. With 270 px lanes and a 720 px tile the connector runs
                // from y 135 to 585 and the ring's top is at 585, so the line ends where the ring
                // begins.
                if (params.height > this.tileHeight) {
                    tile.count = 1;
                    View connector = new View(this);
                    connector.setBackgroundColor(Color.rgb(252, 231, 3));
                    FrameLayout.LayoutParams connParams = new FrameLayout.LayoutParams(2, params.height - this.tileWidth);
                    connParams.gravity = 51;
                    connParams.leftMargin = (this.tileWidth / 2) - 1;
                    connParams.topMargin = this.tileWidth / 2;
                    tile.addView(connector, connParams);
                    connector.setTag("line");
                    View topDot = new View(this);
                    topDot.setBackgroundResource(R.drawable.circularshape_dot);
                    FrameLayout.LayoutParams topDotParams = new FrameLayout.LayoutParams(this.tileWidth / 8, this.tileWidth / 8);
                    topDotParams.gravity = 51;
                    topDotParams.leftMargin = (this.tileWidth / 2) - (this.tileWidth / 16);
                    topDotParams.topMargin = this.tileWidth / 2;
                    topDot.setTag("topring");
                    tile.addView(topDot, topDotParams);
                    View shadeRing = new View(this);
                    shadeRing.setBackgroundResource(R.drawable.shadering_001);
                    FrameLayout.LayoutParams shadeParams = new FrameLayout.LayoutParams(this.tileWidth / 4, this.tileWidth / 4);
                    shadeParams.gravity = 51;
                    shadeParams.leftMargin = (this.tileWidth / 2) - (this.tileWidth / 8);
                    shadeParams.topMargin = params.height - (this.tileWidth / 2);
                    shadeRing.setTag("ring");
                    tile.addView(shadeRing, shadeParams);
                }
                tile.setLayoutParams(params);
                this.tileLayer.addView(tile, params);
                this.spawnedCount++;
                int distance = params.topMargin >= 0 ? this.screenHeight - params.topMargin : this.screenHeight + Math.abs(params.topMargin);
                int duration;
                // Same floor rules as the chord branch; the duration passed on is fallSpeed after
                // this tile's decrement.
                if (this.cycleCount > 0) {
                    this.fallSpeed = this.fallSpeed > 100 ? this.fallSpeed - 1 : 100;
                    duration = this.fallSpeed;
                } else {
                    this.fallSpeed = this.fallSpeed > MyiApplication.levelThresholds[MyiApplication.currentLevel] ? this.fallSpeed - 1
                            : MyiApplication.levelThresholds[MyiApplication.currentLevel];
                    duration = this.fallSpeed;
                }
                animateTileFall(tile, distance, duration);
                tile.fallDuration = this.fallSpeed;
            }
        }
    }

    // Places one tile of the opening stack without animating it. Nothing is added once seven tiles
    // exist, once noteIndex is past the melody's end, or when the row at noteIndex is null. Each
    // tile after the first is stacked from the previous tile's layout top margin, which matches
    // its drawn position as long as it has not moved.
    final void spawnTile() {
        FrameLayout.LayoutParams params;
        if (this.activeTiles.size() < 7 && noteIndex < this.melodyNotes.size() && this.melodyNotes.get(noteIndex) != null) {
            ArrayList currentToneList = (ArrayList) this.melodyNotes.get(noteIndex);
            TileView2 tile = new TileView2(this);
            tile.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            tile.notes = currentToneList;
            tile.row = noteIndex;
            noteIndex++;
            // noteIndex becomes 1 only when row 0 is placed, so only the first row's tile is
            // flagged and shows the start text, and only if noteIndex was 0 beforehand.
            if (noteIndex == 1) {
                tile.flagged = true;
                TextView startText = new TextView(this);
                startText.setGravity(Gravity.CENTER);
                startText.setTextColor(Color.YELLOW);
                startText.setTextSize(20.0f);
                startText.setText(getString(R.string.startgame));
                FrameLayout.LayoutParams startParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                tile.addView(startText, startParams);
            }
            float lengthRatio = (float) ((int[]) currentToneList.get(0))[2] / this.miniTilesLength;
            int tileHeightValue = lengthRatio < 1.0f ? this.tileHeight : (int) (lengthRatio * this.tileHeight);
            if (tileHeightValue > this.tileHeight * 3) {
                tileHeightValue = this.tileHeight * 3;
            }
            params = new FrameLayout.LayoutParams(this.tileWidth, tileHeightValue);
            params.gravity = 51;
            int lane = pickRandomLane();
            params.leftMargin = this.tileWidth * lane;
            params.height = tileHeightValue;
            synchronized (this.activeTiles) {
                if (this.activeTiles.size() > 0) {
                    TileView2 lastTile = this.activeTiles.get(this.activeTiles.size() - 1);
                    FrameLayout.LayoutParams lastParams = (FrameLayout.LayoutParams) lastTile.getLayoutParams();
                    int lastTop = lastParams.topMargin;
                    // With 480 px rows on a 1920 px screen, one-row tiles stack at tops 1440, 960,
                    // 480, 0, -480, -960 and -1440, the first four on screen.
                    params.topMargin = lastTop - tileHeightValue;
                } else {
                    params.topMargin = this.screenHeight - this.tileHeight;
                    params.height = this.tileHeight;
                    tile.count = 0;
                }
                tile.setBackgroundResource(R.drawable.tileshapedefault);
                if (params.height > this.tileHeight) {
                    tile.count = 1;
                    View connector = new View(this);
                    connector.setBackgroundColor(Color.rgb(252, 231, 3));
                    FrameLayout.LayoutParams connParams = new FrameLayout.LayoutParams(2, params.height - this.tileWidth);
                    connParams.gravity = 51;
                    connParams.leftMargin = (this.tileWidth / 2) - 1;
                    connParams.topMargin = this.tileWidth / 2;
                    tile.addView(connector, connParams);
                    View topDot = new View(this);
                    topDot.setBackgroundResource(R.drawable.circularshape_dot);
                    FrameLayout.LayoutParams topDotParams = new FrameLayout.LayoutParams(this.tileWidth / 8, this.tileWidth / 8);
                    topDotParams.gravity = 51;
                    topDotParams.leftMargin = (this.tileWidth / 2) - (this.tileWidth / 16);
                    topDotParams.topMargin = this.tileWidth / 2;
                    topDot.setTag("topring");
                    tile.addView(topDot, topDotParams);
                    View shadeRing = new View(this);
                    shadeRing.setBackgroundResource(R.drawable.shadering_001);
                    FrameLayout.LayoutParams shadeParams = new FrameLayout.LayoutParams(this.tileWidth / 4, this.tileWidth / 4);
                    shadeParams.gravity = 51;
                    shadeParams.leftMargin = (this.tileWidth / 2) - (this.tileWidth / 8);
                    shadeParams.topMargin = params.height - (this.tileWidth / 2);
                    shadeRing.setTag("ring");
                    tile.addView(shadeRing, shadeParams);
                }
                this.tileLayer.addView(tile, params);
                this.spawnedCount++;
                // Tiles join activeTiles here with no animation started; animateTileFall is what
                // gives a tile its animator.
                this.activeTiles.add(tile);
            }
        }
    }

    // Drops a tile by distance px along translationY at constant speed. The duration scales
    // fallSpeed-style timing by distance over screen height: a 2400 px trip at 800 on a 1920 px
    // screen takes 800 × 2400 / 1920 = 1000 ms. Hold tiles also get an update listener, and every
    // tile gets an end listener.
    final void animateTileFall(TileView2 tile, int distance, int duration) {
        // The animation starts from translationY 0, replacing any earlier offset on the tile.
        ObjectAnimator anim = ObjectAnimator.ofFloat(tile, "translationY", 0.0f, distance);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(duration * distance / this.screenHeight);
        anim.start();
        tile.animator = anim;
        // contains keeps a tile already listed by spawnTile from being added twice.
        if (!this.activeTiles.contains(tile)) {
            this.activeTiles.add(tile);
        }
        if (tile.count == 1) {
            anim.addUpdateListener(new TileRiseUpdateListener(this, tile));
        }
        anim.addListener(new PianoTileAnimListener(this, tile));
    }

    // Shows the star level just reached as a row of icons: levels 1 to 3 give that many diamonds,
    // 4 to 6 give level minus 3 crowns. One AnimationSet, scaling down from double size and
    // sliding up half a lane in 500 ms, is shared by every icon in the row. The row sits one lane
    // width from the top, in front of the tiles, and PianoEndlessNotifier receives it with the
    // level 2 s later.
    private void showStars(int level) {
        AnimationSet starAnim = new AnimationSet(true);
        ScaleAnimation scale = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        PausableTranslateAnimation slide = new PausableTranslateAnimation(0.0f, 0.0f, (float) (this.tileWidth / 2), 0.0f);
        starAnim.setDuration(500L);
        starAnim.addAnimation(scale);
        starAnim.addAnimation(slide);
        LinearLayout starRow = new LinearLayout(this);
        starRow.setGravity(Gravity.CENTER_HORIZONTAL);
        int count = level > 3 ? level - 3 : level;
        for (int i = 0; i < count; i++) {
            ImageView star = new ImageView(this);
            LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(this.screenWidth / 6, this.screenWidth / 6);
            star.setBackgroundResource(level > 3 ? R.drawable.crownyel : R.drawable.diamondyel);
            starRow.addView(star, starParams);
            star.startAnimation(starAnim);
        }
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.screenWidth / 3);
        rootParams.topMargin = this.tileWidth;
        this.gameRoot.addView(starRow, rootParams);
        new Handler().postDelayed(new PianoEndlessNotifier(this, starRow, level), 2000L);
    }

    // Counts a game over in shared preferences; an absent count reads as 3, so the first stored
    // value is 4. It then shows a loaded rewarded ad, else a loaded interstitial, else starts
    // loading an interstitial and shows nothing this time.
    final void showRewardOrAd() {
        int count = MyiApplication.prefs.getInt("gameover", 3);
        MyiApplication.prefsEditor.putInt("gameover", count + 1);
        MyiApplication.prefsEditor.commit();
        if (MyiApplication.rewardedAd != null && MyiApplication.rewardedAd.isLoaded()) {
            PianoRewardCallback rewardAction = new PianoRewardCallback(this);
            MyiApplication.rewardedAd.show(this, rewardAction);
        } else if (MyiApplication.interstitialAd != null && MyiApplication.interstitialAd.isLoaded()) {
            MyiApplication.interstitialAd.show();
            MyiApplication.interstitialAd.setAdListener(new PianoAdListener(this));
        } else {
            MyiApplication.loadInterstitial(getApplicationContext());
        }
    }

    // Draws a lane from 0 to 3 that never equals lastLane: a repeat moves to the next lane, with 3
    // wrapping to 0. The lane after lastLane is therefore twice as likely as the other two; with
    // lastLane 1, draws 0, 1, 2 and 3 give lanes 0, 2, 2 and 3, so lane 2 comes up half the time.
    private int pickRandomLane() {
        int lane;
        int laneValue = this.random.nextInt(4);
        if (laneValue != this.lastLane) {
            lane = laneValue;
        } else if (laneValue == 0) {
            lane = 1;
        } else if (laneValue == 1) {
            lane = 2;
        } else if (laneValue == 2) {
            lane = 3;
        } else {
            lane = laneValue == 3 ? 0 : laneValue;
        }
        this.lastLane = lane;
        return lane;
    }

    // Starts a new thread per tone, each running SplashLaunchRunnable with the activity and that
    // tone's int[], so a row's tones are handled concurrently. Every element of tones must be an
    // int[] or the cast throws.
    private void playNoteSounds(List tones) {
        Iterator<int[]> toneIter = tones.iterator();
        while (toneIter.hasNext()) {
            int[] toneData = toneIter.next();
            new Thread(new SplashLaunchRunnable(this, toneData)).start();
        }
    }

    // Builds a cancelable share dialog from alter_diaglo_share and looks up four share buttons;
    // the listeners set on them are given this dialog, and one of them also the screenshot saver
    // passed in.
    private void showShareDialog(ScreenshotSaver shareSaver) {
        Dialog shareDialog = new Dialog(this, R.style.CustomDialogStyle);
        Window shareWindow = shareDialog.getWindow();
        shareWindow.setWindowAnimations(R.style.dialogWindowAnim);
        shareDialog.setCancelable(true);
        shareWindow.setContentView(R.layout.alter_diaglo_share);
        ImageButton facebookBtn = shareWindow.findViewById(R.id.sharefacebook);
        ImageButton lineBtn = shareWindow.findViewById(R.id.shareline);
        ImageButton whatsappBtn = shareWindow.findViewById(R.id.sharewhatsapp);
        ImageButton kakaoBtn = shareWindow.findViewById(R.id.sharekakao);
        lineBtn.setOnClickListener(new ShareLineClickListener(this, shareDialog));
        kakaoBtn.setOnClickListener(new NoOpClickListener(this));
        whatsappBtn.setOnClickListener(new ShareWhatsAppClickListener(this, shareDialog, shareSaver));
        shareDialog.show();
    }

    // Offers to continue after a miss. Below star level 2, or once two tiles have been replaced,
    // no dialog appears and PianoDeferredStart runs after 1.5 s. Otherwise lives are read, the
    // icons for the level reached are drawn, and a 5 second countdown, a close button and a
    // continue button are wired to the dialog.
    final void showReviveDialog(int tileIndex) {
        this.isResultShown = false;
        // Because of this return, levels 0 and 1 never reach the switch below.
        if (this.starCount <= 1 || this.tileReplaceCount >= 2) {
            new Handler().postDelayed(new PianoDeferredStart(this), 1500L);
            return;
        }
        SQLiteDatabase reviveDb = DatabaseHelper.openDatabase(new StringBuilder().append(getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
        Cursor reviveCursor = reviveDb.rawQuery("select * from hh where _id=0", null);
        // Lives come from column mm of row _id 0 in table hh and are cached in reviveCount for
        // the listeners.
        MyiApplication.reviveCount = DatabaseHelper.readInt(reviveCursor, "mm");
        reviveCursor.close();
        reviveDb.close();
        int lifeCount = MyiApplication.reviveCount;
        this.isResultShown = false;
        Dialog reviveDialog = new Dialog(this, R.style.CustomDialogStyle);
        Window reviveWindow = DatabaseHelper.createDialogWindow(reviveDialog, R.style.dialogWindowAnim, false, R.layout.alter_diaglo_continue, false);
        Button reviveClose = reviveWindow.findViewById(R.id.close);
        ImageView star1 = reviveWindow.findViewById(R.id.achievement_img1);
        ImageView star2 = reviveWindow.findViewById(R.id.achievement_img2);
        ImageView star3 = reviveWindow.findViewById(R.id.achievement_img3);
        TextView reviveCountdownText = reviveWindow.findViewById(R.id.cutdownTEXT);
        TextView lifeDisplay = reviveWindow.findViewById(R.id.remainingmedicalnum);
        RelativeLayout reviveBtn = reviveWindow.findViewById(R.id.revive);
        lifeDisplay.setText(String.valueOf(lifeCount));
        // Crowns once the song has wrapped, diamonds during the first pass.
        int reviveDrawable = this.cycleCount > 0 ? R.drawable.crownyel : R.drawable.diamondyel;
        switch (this.starCount) {
            case 2:
            case 5:
                DatabaseHelper.showIcons(star1, 0, reviveDrawable, star2, 0);
                DatabaseHelper.showIcons(star2, reviveDrawable, star3, 0, reviveDrawable);
                int i1 = this.activeTiles.get(0).row;
                break;
            case 3:
                star1.setVisibility(View.VISIBLE);
                star1.setBackgroundResource(reviveDrawable);
                int i2 = this.noteCount;
                int div2 = i2 / 3;
                int i3 = this.activeTiles.get(0).row;
                break;
            case 4:
                DatabaseHelper.showIcons(star1, 0, reviveDrawable, star2, 0);
                star2.setBackgroundResource(reviveDrawable);
                int i4 = this.noteCount;
                int div3 = (i4 * 2) / 3;
                int i5 = this.activeTiles.get(0).row;
                break;
            case 6:
                DatabaseHelper.showIcons(star1, 0, reviveDrawable, star2, 0);
                DatabaseHelper.showIcons(star2, reviveDrawable, star3, 0, reviveDrawable);
                break;
        }
        // One-element arrays let CountdownRunnable and ReviveCloseListener share a closed flag and
        // a seconds counter that both can change; the counter starts at 5 and the first tick is
        // posted 1 s later.
        boolean[] reviveClosed = {false};
        int[] reviveTimer = {5};
        Handler reviveHandler = new Handler();
        reviveHandler.postDelayed(new CountdownRunnable(this, reviveTimer, reviveCountdownText, reviveHandler, reviveClosed, reviveDialog), 1000L);
        reviveClose.setOnClickListener(new ReviveCloseListener(this, reviveClosed, reviveDialog));
        reviveDialog.show();
        // continueBtn is the same revive view as reviveBtn, looked up again through the shown
        // dialog's window.
        RelativeLayout continueBtn = reviveDialog.getWindow().findViewById(R.id.revive);
        RelativeLayout lifeBuyBtn = reviveDialog.getWindow().findViewById(R.id.layout_usermedicalnum);
        TextView lifeCountDisplay = reviveDialog.getWindow().findViewById(R.id.remainingmedicalnum);
        // tileIndex comes from the caller (1 after a missed tap) and is passed through unchanged.
        continueBtn.setOnClickListener(new LifeUseClickListener(this, lifeCountDisplay, reviveDialog, tileIndex, lifeBuyBtn));
    }

    // Writes the score and replays the shared pulse; because the animation is one object, a point
    // scored mid-pulse restarts it.
    final void updateScoreText(int score) {
        this.scoreText.setText(String.valueOf(score));
        this.scoreText.startAnimation(this.scoreAnimation);
    }

    // Builds the results screen in front of everything and settles the round in the database. It
    // fills up to three star slots, stores a better grade, star level, score or speed for this
    // song, works out bonus notes, drops one note icon per bonus, adds the bonus to the note
    // balance in row _id 0 of hh, and lays out home, retry and share buttons along the bottom.
    final void showGameOverDialog() {
        FrameLayout overlay = new FrameLayout(this);
        overlay.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        overlayParams.gravity = 51;
        overlayParams.leftMargin = 0;
        overlayParams.topMargin = 0;
        this.gameRoot.addView(overlay, overlayParams);
        FrameLayout circleBg = new FrameLayout(this);
        circleBg.setBackgroundResource(R.drawable.circularshape_overtopbg);
        // The circle is twice the screen height across; a left edge of -(H - W/2) centres it
        // horizontally and the top offset puts its bottom edge at two thirds of the screen, so on
        // 1080 × 1920 it spans left -1380, top -2560, bottom 1280.
        FrameLayout.LayoutParams circleParams = new FrameLayout.LayoutParams(this.screenHeight * 2, this.screenHeight * 2);
        circleParams.gravity = 51;
        circleParams.leftMargin = -(this.screenHeight - (this.screenWidth / 2));
        circleParams.topMargin = -((this.screenHeight * 2) - ((this.screenHeight * 2) / 3));
        overlay.addView(circleBg, circleParams);
        FrameLayout flagBg = new FrameLayout(this);
        // The flag background overhangs every screen edge by 10 px.
        FrameLayout.LayoutParams flagParams = new FrameLayout.LayoutParams(this.screenWidth + 20, this.screenHeight + 20);
        flagParams.gravity = 51;
        flagParams.leftMargin = -10;
        flagParams.topMargin = -10;
        flagBg.setBackgroundResource(R.drawable.shape_gameoverbg);
        overlay.addView(flagBg, flagParams);
        TextView songTitle = new TextView(this);
        songTitle.setGravity(Gravity.CENTER);
        songTitle.setTextColor(Color.WHITE);
        songTitle.setTextSize(20.0f);
        songTitle.setText(this.songName);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.screenHeight / 10);
        titleParams.topMargin = this.screenHeight / 10;
        overlay.addView(songTitle, titleParams);
        // Three slots a fifth of the width wide, at 1/5, 2/5 and 3/5 of the width, form a centred
        // row from W/5 to 4W/5.
        ImageView starSlot1 = new ImageView(this);
        FrameLayout.LayoutParams slot1Params = new FrameLayout.LayoutParams(this.screenWidth / 5, this.screenWidth / 5);
        slot1Params.topMargin = this.screenHeight / 5;
        slot1Params.leftMargin = this.screenWidth / 5;
        overlay.addView(starSlot1, slot1Params);
        ImageView starSlot2 = new ImageView(this);
        FrameLayout.LayoutParams slot2Params = new FrameLayout.LayoutParams(this.screenWidth / 5, this.screenWidth / 5);
        slot2Params.topMargin = this.screenHeight / 5;
        slot2Params.leftMargin = (this.screenWidth * 2) / 5;
        overlay.addView(starSlot2, slot2Params);
        ImageView starSlot3 = new ImageView(this);
        FrameLayout.LayoutParams slot3Params = new FrameLayout.LayoutParams(this.screenWidth / 5, this.screenWidth / 5);
        slot3Params.topMargin = this.screenHeight / 5;
        slot3Params.leftMargin = (this.screenWidth * 3) / 5;
        overlay.addView(starSlot3, slot3Params);
        // Empty slots show crowns once starCount passes 3, diamonds otherwise.
        int emptyStarDrawable = this.starCount > 3 ? R.drawable.crowngray : R.drawable.diamondgray;
        starSlot1.setBackgroundResource(emptyStarDrawable);
        starSlot2.setBackgroundResource(emptyStarDrawable);
        starSlot3.setBackgroundResource(emptyStarDrawable);
        Animation starSlot1Anim = AnimationUtils.loadAnimation(this, R.anim.gameover_star);
        Animation starSlot2Anim = AnimationUtils.loadAnimation(this, R.anim.gameover_from_left);
        Animation starSlot3Anim = AnimationUtils.loadAnimation(this, R.anim.gameover_from_right);
        Animation scoreAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_score);
        Animation bgAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_base);
        Animation flagAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_s);
        overlay.setAnimation(bgAnim);
        bgAnim.start();
        circleBg.setAnimation(flagAnim);
        flagAnim.start();
        if (this.starCount != 0) {
            DatabaseHelper.nextInRange(this.random, 30, 70);
        }
        // Levels 1 to 3 fill that many diamond slots and 4 to 6 fill level minus 3 crown slots,
        // with 6 and above handled by the default. All filled slots share starSlot1Anim, and only
        // that one animation is started.
        switch (this.starCount) {
            case 0:
                break;
            case 1:
                starSlot1.setBackgroundResource(R.drawable.diamondyel);
                starSlot1.setAnimation(starSlot1Anim);
                starSlot1Anim.start();
                break;
            case 2:
                starSlot1.setBackgroundResource(R.drawable.diamondyel);
                starSlot2.setBackgroundResource(R.drawable.diamondyel);
                starSlot1.setAnimation(starSlot1Anim);
                starSlot2.setAnimation(starSlot1Anim);
                starSlot1Anim.start();
                break;
            case 3:
                starSlot1.setBackgroundResource(R.drawable.diamondyel);
                starSlot2.setBackgroundResource(R.drawable.diamondyel);
                starSlot3.setBackgroundResource(R.drawable.diamondyel);
                starSlot1.setAnimation(starSlot1Anim);
                starSlot2.setAnimation(starSlot1Anim);
                starSlot3.setAnimation(starSlot1Anim);
                starSlot1Anim.start();
                break;
            case 4:
                starSlot1.setBackgroundResource(R.drawable.crownyel);
                starSlot1.setAnimation(starSlot1Anim);
                starSlot1Anim.start();
                break;
            case 5:
                starSlot1.setBackgroundResource(R.drawable.crownyel);
                starSlot2.setBackgroundResource(R.drawable.crownyel);
                starSlot1.setAnimation(starSlot1Anim);
                starSlot2.setAnimation(starSlot1Anim);
                starSlot1Anim.start();
                break;
            default:
                starSlot1.setBackgroundResource(R.drawable.crownyel);
                starSlot2.setBackgroundResource(R.drawable.crownyel);
                starSlot3.setBackgroundResource(R.drawable.crownyel);
                starSlot1.setAnimation(starSlot1Anim);
                starSlot2.setAnimation(starSlot1Anim);
                starSlot3.setAnimation(starSlot1Anim);
                starSlot1Anim.start();
                break;
        }
        // The database stays open through every read and write below and is closed after the note
        // update.
        SQLiteDatabase scoreDb = DatabaseHelper.openDatabase(new StringBuilder().append(getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
        // The grade is stored as text in this song's row of the table named in the intent, matched
        // on egname.
        if (this.starCount > this.savedGrade) {
            scoreDb.execSQL("update '" + this.tableName + "' set gread = ? where egname = ?",
                    new Object[]{String.valueOf(this.starCount), String.valueOf(this.songId)});
        }
        TextView finalScoreDisplay = new TextView(this);
        finalScoreDisplay.setGravity(Gravity.CENTER);
        finalScoreDisplay.setTextColor(Color.WHITE);
        finalScoreDisplay.setTextSize(100.0f);
        finalScoreDisplay.setText(String.valueOf(this.currentScore));
        FrameLayout.LayoutParams scoreDisplayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.screenHeight / 5);
        scoreDisplayParams.topMargin = (this.screenHeight / 10) * 3;
        overlay.addView(finalScoreDisplay, scoreDisplayParams);
        finalScoreDisplay.setAnimation(scoreAnim);
        scoreAnim.start();
        TextView bestScoreDisplay = new TextView(this);
        bestScoreDisplay.setGravity(Gravity.CENTER);
        bestScoreDisplay.setTextColor(Color.WHITE);
        bestScoreDisplay.setTextSize(20.0f);
        bestScoreDisplay.setTypeface(MyiApplication.typeface);
        FrameLayout.LayoutParams bestDisplayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.screenHeight / 10);
        bestDisplayParams.topMargin = this.screenHeight / 2;
        overlay.addView(bestScoreDisplay, bestDisplayParams);
        // rewardCount sums four parts: the rise in star level over tiles_achiv, (800 - fallSpeed)
        // / 100 when positive, and one each for a new best score and a new best speed, those two
        // only above level 3. Level 5 over a saved 3 gives 2, fallSpeed 350 gives 4, and both
        // records add 2, 8 in all.
        int rewardCount = 0;
        // With no row for this song, no level bonus is given and tiles_achiv is not written.
        Cursor bestCursor = scoreDb.rawQuery("select * from '" + this.tableName + "' where egname = ?", new String[]{String.valueOf(this.songId)});
        if (bestCursor.moveToFirst()) {
            int savedAchievement = bestCursor.getInt(bestCursor.getColumnIndex("tiles_achiv"));
            if (this.starCount > savedAchievement) {
                rewardCount = 0 + (this.starCount - savedAchievement);
                scoreDb.execSQL("update '" + this.tableName + "' set tiles_achiv = ? where egname = ?",
                        new Object[]{String.valueOf(this.starCount), String.valueOf(this.songId)});
            }
        }
        bestCursor.close();
        int speedExtra = 800 - this.fallSpeed;
        if (speedExtra > 0) {
            // Integer division drops the remainder, so fallSpeed 710 gives 90 / 100 = 0.
            rewardCount += speedExtra / 100;
        }
        // A new best also updates bestScore and turns the best line red; otherwise the stored best
        // is shown unchanged.
        if (this.currentScore > this.bestScore) {
            if (this.starCount > 3) {
                rewardCount++;
            }
            scoreDb.execSQL("update '" + this.tableName + "' set score = ? where egname = ?",
                    new Object[]{String.valueOf(this.currentScore), String.valueOf(this.songId)});
            this.bestScore = this.currentScore;
            bestScoreDisplay.setTextColor(Color.RED);
            bestScoreDisplay.setText(getString(R.string.bestscore) + " " + String.valueOf(this.currentScore));
            bestScoreDisplay.setAnimation(starSlot3Anim);
            starSlot3Anim.start();
            new Handler().postDelayed(new BestScoreRunnable(this), 300L);
        } else {
            bestScoreDisplay.setText(getString(R.string.bestscore) + " " + String.valueOf(this.bestScore));
            new Handler().postDelayed(new ScoreHideRunnable(this), 300L);
        }
        overlay.setOnTouchListener(new ResultTouchListener(this));
        TextView speedDisplay = new TextView(this);
        speedDisplay.setGravity(Gravity.CENTER);
        speedDisplay.setBackgroundResource(R.drawable.shape_velocitybg);
        speedDisplay.setTextColor(Color.WHITE);
        speedDisplay.setTextSize(20.0f);
        speedDisplay.setTypeface(MyiApplication.typeface);
        // Speed is shown as 10000 / fallSpeed with two decimals, e.g. fallSpeed 400 gives 25.00;
        // String.format uses the default locale, so the decimal separator follows it.
        float tileSpeed = 10000.0f / ((float) this.fallSpeed);
        speedDisplay.setText(getString(R.string.heightvelocity) + " " + String.format("%.2f", Float.valueOf(tileSpeed)));
        FrameLayout.LayoutParams speedDisplayParams = new FrameLayout.LayoutParams(this.screenWidth - 100, this.screenHeight / 20);
        speedDisplayParams.leftMargin = 10;
        speedDisplayParams.topMargin = ((this.screenHeight * 2) / 3) + (this.screenHeight / 20);
        overlay.addView(speedDisplay, speedDisplayParams);
        // The value stored as velocity is this same float, written as text.
        if (tileSpeed > this.bestVelocity) {
            if (this.starCount > 3) {
                rewardCount++;
            }
            scoreDb.execSQL("update '" + this.tableName + "' set velocity = ? where egname = ?",
                    new Object[]{String.valueOf(tileSpeed), String.valueOf(this.songId)});
            this.bestVelocity = tileSpeed;
            speedDisplay.setTextColor(Color.RED);
            speedDisplay.setAnimation(starSlot2Anim);
            starSlot2Anim.start();
            new Handler().postDelayed(new PianoProgressRunnable(this), 500L);
        } else {
            new Handler().postDelayed(new PianoDelayedRunnable(this), 500L);
        }
        // Each icon starts 100 px above the screen and drops H/2 + H/10 + 100, so its top lands at
        // 0.6 H, the lower edge of the best-score line; the TileScoreFlashRunnable for icon i is
        // posted (i + 1) × 200 ms later.
        for (int i = 0; i < rewardCount; i++) {
            ImageView tileIcon = new ImageView(this);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(100, 100);
            iconParams.topMargin = -100;
            iconParams.leftMargin = (this.screenWidth / 2) - 50;
            tileIcon.setBackgroundResource(R.drawable.m2);
            overlay.addView(tileIcon, iconParams);
            AnimationSet tileIconAnim = new AnimationSet(true);
            ScaleAnimation iconScale = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            TranslateAnimation iconMove = new TranslateAnimation(0.0f, 0.0f, 0.0f, this.screenHeight / 2 + (this.screenHeight / 10) + 100);
            iconScale.setDuration(200L);
            iconMove.setDuration(200L);
            iconScale.setInterpolator(new LinearInterpolator());
            iconScale.setFillAfter(true);
            iconScale.setFillEnabled(true);
            tileIconAnim.addAnimation(iconScale);
            tileIconAnim.addAnimation(iconMove);
            tileIconAnim.setFillEnabled(true);
            tileIconAnim.setFillAfter(true);
            tileIconAnim.setAnimationListener(new PianoFadeListener(this));
            new Handler().postDelayed(new TileScoreFlashRunnable(this, tileIcon, tileIconAnim, i, rewardCount, overlay), (i + 1) * 200);
        }
        // The bonus is added to the note balance of row _id 0 in hh; with rewardCount 0 the
        // balance is written back unchanged.
        Cursor noteCursor = scoreDb.rawQuery("select * from hh where _id = 0", null);
        if (noteCursor.moveToFirst()) {
            int noteBalance = noteCursor.getInt(noteCursor.getColumnIndex("note"));
            scoreDb.execSQL("update hh set note = '" + (noteBalance + rewardCount) + "' where _id = 0");
        }
        noteCursor.close();
        scoreDb.close();
        // The buttons are squares an eighth of the width on a line W/5 above the bottom edge: home
        // W/12 from the left, retry centred at W/2 - W/16, and share with its right edge W/12 from
        // the right.
        Button homeBtn = new Button(this);
        homeBtn.setBackgroundResource(R.drawable.dialogbutton_menu);
        FrameLayout.LayoutParams homeBtnParams = new FrameLayout.LayoutParams(this.screenWidth / 8, this.screenWidth / 8);
        homeBtnParams.leftMargin = this.screenWidth / 12;
        homeBtnParams.topMargin = this.screenHeight - (this.screenWidth / 5);
        overlay.addView(homeBtn, homeBtnParams);
        homeBtn.setOnClickListener(new PianoRestartListener(this, overlay));
        Button retryBtn = new Button(this);
        retryBtn.setBackgroundResource(R.drawable.dialogbutton_ref);
        FrameLayout.LayoutParams retryBtnParams = new FrameLayout.LayoutParams(this.screenWidth / 8, this.screenWidth / 8);
        retryBtnParams.leftMargin = (this.screenWidth / 2) - (this.screenWidth / 16);
        retryBtnParams.topMargin = this.screenHeight - (this.screenWidth / 5);
        Button shareBtn = new Button(this);
        shareBtn.setBackgroundResource(R.drawable.dialogbutton_share);
        FrameLayout.LayoutParams shareBtnParams = new FrameLayout.LayoutParams(this.screenWidth / 8, this.screenWidth / 8);
        shareBtnParams.leftMargin = (this.screenWidth - (this.screenWidth / 12)) - (this.screenWidth / 8);
        shareBtnParams.topMargin = this.screenHeight - (this.screenWidth / 5);
        overlay.addView(retryBtn, retryBtnParams);
        overlay.addView(shareBtn, shareBtnParams);
        ImageView adIcon = new ImageView(this);
        adIcon.setBackgroundResource(R.drawable.addonemedil);
        FrameLayout.LayoutParams adIconParams = new FrameLayout.LayoutParams(this.screenWidth / 8, this.screenWidth / 8);
        adIconParams.leftMargin = (this.screenWidth - (this.screenWidth / 12)) - (this.screenWidth / 8);
        adIconParams.topMargin = (this.screenHeight - (this.screenWidth / 5)) - (this.screenWidth / 8);
        shareBtn.setOnClickListener(new PianoOpenDialogListener(this));
        retryBtn.setOnClickListener(new GameResetListener(this, overlay));
        // LevelUpRunnable2 runs 900 ms after the result screen is built.
        new Handler().postDelayed(new LevelUpRunnable2(this), 900L);
    }

    // Hit-tests tiles in spawn order and returns the first match. The box is one lane width wide
    // whatever the view's width, runs from touchSlop above the tile's top to its bottom, and
    // excludes its edges: a 480 px tile at (270, 1000) with slop 135 takes x strictly between 270
    // and 540 and y strictly between 865 and 1480. A touch exactly on a lane boundary matches
    // neither neighbour.
    public TileView2 findTileAt(float x, float y) {
        for (int i = 0; i < this.activeTiles.size(); i++) {
            TileView2 tile = this.activeTiles.get(i);
            int[] location = new int[2];
            tile.getLocationOnScreen(location);
            if (x > location[0] && x < location[0] + this.tileWidth && y > location[1] - this.touchSlop && y < location[1] + tile.getHeight()) {
                return tile;
            }
        }
        return null;
    }

    // Returns the first hold overlay whose on-screen rectangle holds the point, edges excluded, or
    // null. The lock is on holdNotes itself, a plain list, so it only excludes code that
    // synchronizes on the same list.
    public TileView3 findHoldNoteAt(float x, float y) {
        synchronized (this.holdNotes) {
            int index = 0;
            for (int i = 0; i < this.holdNotes.size(); i++) {
                TileView3 holdNote = (TileView3) this.holdNotes.get(i);
                int[] location = new int[2];
                holdNote.getLocationOnScreen(location);
                if (i > index) {
                    index = i;
                }
                if (x > location[0] && x < location[0] + holdNote.getWidth() && y > location[1] && y < location[1] + holdNote.getHeight()) {
                    return holdNote;
                }
            }
            return null;
        }
    }

    // For request 124, a granted first permission saves a screenshot and opens the share dialog,
    // while a denial or an empty result does nothing; other request codes go to the default
    // handler.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 124:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ScreenshotSaver shareSaver = new ScreenshotSaver();
                    ScreenshotSaver.saveScreenshot(this, null);
                    showShareDialog(shareSaver);
                    break;
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    // Adds 3 to the lives column mm of row _id 0 in hh and shows a short "+3" toast.
    private void showBonusToast() {
        SQLiteDatabase bonusDb = DatabaseHelper.openDatabase(new StringBuilder().append(getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
        Cursor bonusCursor = bonusDb.rawQuery("select * from hh where _id=0", null);
        bonusCursor.moveToFirst();
        int lifeCount = bonusCursor.getInt(bonusCursor.getColumnIndex("mm"));
        bonusDb.execSQL("update hh set mm = '" + (lifeCount + 3) + "' where _id=0");
        bonusCursor.close();
        bonusDb.close();
        Toast.makeText(this, "+3", Toast.LENGTH_SHORT).show();
    }

    // Grants the 3-life bonus for request 10 only with RESULT_OK, but for request 33 whatever the
    // result code.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("abc", "resultCode ========" + resultCode);
        Log.d("abc", "requestCode ========" + requestCode);
        if (resultCode == RESULT_OK && requestCode == 10) {
            showBonusToast();
        }
        if (requestCode == 33) {
            showBonusToast();
        }
    }
}
