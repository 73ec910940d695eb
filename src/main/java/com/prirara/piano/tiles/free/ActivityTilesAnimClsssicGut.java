/*
 * Runs one round of a falling-tile music game on Android. onCreate measures the screen into four
 * lanes and four rows, builds layered background effects and reads the melody, speeds and stored
 * records from the intent, and onResume stacks the first tiles with spawnTile. During play,
 * spawnTiles adds each later tile above the topmost one and animateTile makes it fall;
 * handleTileDown matches touches through tileAt, plays notes and raises score and grade, or on a
 * miss pauses all tiles and offers showReviveDialog. State such as the static melodyIndex, the
 * synchronized tiles list, longOverlays, grade and reviveCount is shared with listener and
 * runnable classes, which receive this activity and call the static methods. showGameOverDialog
 * draws the results and writes records and earned notes to a SQLite database.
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
import android.util.DisplayMetrics;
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import shared.util.support.helper.DatabaseHelper;
import frame.anim.util.FrameAnimator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Game state sits in package-visible fields, so the listener and runnable classes built with this
 * activity as an argument can read and change it; several static methods below give those classes
 * a route to private methods.
 */
@SuppressLint("NewApi")
public class ActivityTilesAnimClsssicGut extends Activity {
    /**
     * Static, so the position in the melody outlives any one instance of this activity; spawnTile
     * and spawnTiles read it as the next row and advance it, and the back-key exit path resets it
     * to 0.
     */
    public static int melodyIndex;
    /**
     * A quarter of the screen width, the width of every lane and tile; on a 1080-pixel-wide screen
     * it is 270.
     */
    int laneWidth;
    /**
     * A quarter of the screen height, the height of a normal tile and the unit that long tiles are
     * measured in; 480 on a 1920-pixel-tall screen.
     */
    int rowHeight;
    Animation scoreAnimation;
    /**
     * An eighth of the screen height; handleTileDown places a long tile's hold overlay this far
     * above the touch point.
     */
    int halfRowHeight;
    int scaledPadding;
    /**
     * Half a lane width; tileAt extends each tile's hit area upward by this much, so a touch a
     * little above a tile still hits it.
     */
    int touchTolerance;
    /**
     * One AnimationSet shared by every hold ring; handleTileDown attaches and restarts it for each
     * long tile pressed.
     */
    AnimationSet ringAnimation;
    int statusBarHeight;
    /**
     * Melody row indices at one third, two thirds and the end of the melody; handleTileDown awards
     * grades 1 to 3 when a tapped tile's row is within 5 of them. For 90 rows they are 30, 60 and
     * 90.
     */
    int firstThreshold;
    int secondThreshold;
    int thirdThreshold;
    TextView messageView;
    Dialog pendingDialog;
    boolean stopped;
    /**
     * Last hold overlay the pointer moved over; handleLongTileMove releases its long tile once a
     * move lands outside every overlay.
     */
    TileView3 heldLongTile;
    int screenHeight;
    private int halfScreenHeight;
    private int screenWidth;
    private int lowerMark;
    private int bottomMark;
    /**
     * A fifteenth of the screen height, used to place lowerMark and bottomMark below the middle:
     * on a 1920-pixel screen it is 128, giving marks at 1088 and 1216.
     */
    private double markSpacing;
    /**
     * rootLayout holds everything; effectLayer, added first, carries the bubbles, falling stars
     * and miss flashes; tileLayer, added later and so drawn above, carries the tiles and receives
     * the game touches.
     */
    FrameLayout rootLayout;
    FrameLayout tileLayer;
    FrameLayout effectLayer;
    LinearLayout scoreBar;
    private String tableName;
    private String songId;
    /**
     * Best speed from the intent; showGameOverDialog compares 10000 / tileDuration with it and
     * stores the higher value.
     */
    private float bestVelocity;
    Random random;
    int score;
    int bestScore;
    /**
     * Grade stored for this song before the round, from the intent extra gread; only a higher
     * final grade is written back.
     */
    private int bestGrade;
    /**
     * Squared and divided by 130 in onCreate.
     */
    int bpm;
    /**
     * Note length that maps to one row of tile height; a first note whose element 2 is twice this
     * value gets a tile two rows tall, capped at three rows.
     */
    private int minTileLength;
    String songName;
    /**
     * List of rows, each an ArrayList of int[] notes; spawnTile and spawnTiles size a tile from
     * element 2 of the row's first note, and spawnTiles compares element 4 across a row's notes.
     */
    List melody;
    TextView scoreText;
    int melodySize;
    boolean playing;
    /**
     * Milliseconds a tile takes to fall one screen height. It drops by one with each tile
     * spawnTiles creates, floored at the current level's threshold during the first lap and at 100
     * after that.
     */
    int tileDuration;
    /**
     * Tiles in spawn order, bottom first; wrapped by Collections.synchronizedList, so any
     * iteration must hold its lock, as pauseTiles and spawnTile do.
     */
    List<TileView2> tiles;
    /**
     * Hold overlays of long tiles being pressed; longTileAt searches it while holding the list's
     * lock.
     */
    List longOverlays;
    /**
     * Rises one step at a time from 0 to 6 in handleTileDown; grades 1 to 3 are shown as diamonds
     * and 4 to 6 as crowns.
     */
    int grade;
    /**
     * Incremented by replaceWithStartTile and shiftTilesUp; once it reaches 2, showReviveDialog
     * offers no more revives this round.
     */
    int reviveCount;
    /**
     * Set when a long tile is pressed and cleared when handleLongTileUp finds the release on its
     * overlay.
     */
    boolean holdingLong;
    boolean backLocked;
    RewardAdController rewardAdController;
    /**
     * Number of times spawnTiles has wrapped melodyIndex back to 0; once above 0 the speed floor
     * becomes 100 and the revive dialog shows crowns.
     */
    int laps;
    int speedStep;
    /**
     * Lane of the previous tile; randomLane never returns the same lane twice in a row.
     */
    int lastLane;
    int tileCount;
    boolean reviving;
    boolean isActive;

    /**
     * tileDuration starts from MyiApplication.levelBase; tiles is wrapped in a synchronized list
     * so the blocks that lock it exclude one another.
     */
    public ActivityTilesAnimClsssicGut() {
        this.playing = false;
        this.tileDuration = MyiApplication.levelBase;
        this.tiles = Collections.synchronizedList(new ArrayList());
        this.longOverlays = new ArrayList();
        this.grade = 0;
        this.reviveCount = 0;
        this.holdingLong = false;
        this.backLocked = false;
        this.rewardAdController = null;
        this.laps = 0;
        this.speedStep = 1;
        this.lastLane = 0;
        this.tileCount = 0;
        this.reviving = false;
    }

    /**
     * Handles a finger going down at screen point (x, y). A hit on an untapped tile marks it
     * tapped, may raise the grade, starts a hold for a long tile or adds a point for a short one,
     * and plays the tile's notes. A touch on no tile while playing ends play with a red lane flash
     * and the revive dialog. A touch on an already tapped tile, or on no tile while not playing,
     * does nothing.
     */
    static void handleTileDown(ActivityTilesAnimClsssicGut activity, float x, float y) {
        TileView2 tile = activity.tileAt(x, y);
        if (tile != null && !tile.tapped) {
            tile.tapped = true;
            tile.setBackgroundResource(R.drawable.tileshapedefaulttiped);
            tile.kind = 1;
            // award a diamond or crown when the tile passes a grade mark
            if (Math.abs(tile.row - activity.firstThreshold) < 5) {
                int current = activity.grade;
                if (current == 0) {
                    // The grade is increased and the new value passed to showStars in one
                    // expression, so showStars receives 1, 2 or 3 here.
                    activity.showStars(activity.grade = current + 1);
                }
            }
            if (Math.abs(tile.row - activity.secondThreshold) < 5) {
                int current = activity.grade;
                if (current == 1) {
                    activity.showStars(activity.grade = current + 1);
                }
            }
            if (Math.abs(tile.row - activity.thirdThreshold) < 5) {
                int current = activity.grade;
                if (current == 2) {
                    activity.showStars(activity.grade = current + 1);
                }
            }
            // Grades 4 to 6 depend on the fall time recorded on the tile, not on its position.
            // They are given as tile.fallDuration comes within 5 ms of the level threshold minus 20, 50
            // and 80, again only in sequence.
            if (Math.abs(tile.fallDuration - (MyiApplication.levelThresholds[MyiApplication.currentLevel] - 20)) < 5) {
                int current = activity.grade;
                if (current == 3) {
                    activity.showStars(activity.grade = current + 1);
                }
            }
            if (Math.abs(tile.fallDuration - (MyiApplication.levelThresholds[MyiApplication.currentLevel] - 50)) < 5) {
                int current = activity.grade;
                if (current == 4) {
                    activity.showStars(activity.grade = current + 1);
                }
            }
            if (Math.abs(tile.fallDuration - (MyiApplication.levelThresholds[MyiApplication.currentLevel] - 80)) < 5) {
                int current = activity.grade;
                if (current == 5) {
                    activity.showStars(activity.grade = current + 1);
                }
            }
            // count 1 marks a long tile, set by the spawn methods when a tile is taller than one
            // row; pressing it starts a hold instead of scoring a point.
            if (tile.count == 1) {
                activity.holdingLong = true;
                tile.topRing = new TileView3(activity);
                tile.topRing.setBackgroundResource(R.drawable.tileshapelongtoast);
                // The tile's current layout top margin is stored as its tag before the overlay is
                // placed.
                tile.setTag(Integer.valueOf(((FrameLayout.LayoutParams) tile.getLayoutParams()).topMargin));
                tile.topRing.setTag("longtoast");
                tile.topRing.tile = tile;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(activity.laneWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = 51;
                params.leftMargin = 0;
                int[] location = new int[2];
                tile.getLocationOnScreen(location);
                // The overlay's top sits half a row above the touch: touching at y 1500 with
                // halfRowHeight 240 puts it at 1260. Its bottom margin lines up with the tile's
                // on-screen bottom edge.
                tile.holdTop = (int) y - activity.halfRowHeight;
                params.topMargin = tile.holdTop;
                params.bottomMargin = activity.screenHeight - (tile.getHeight() + location[1]);
                params.leftMargin = location[0];
                params.rightMargin = location[0] + activity.laneWidth;
                activity.tileLayer.addView(tile.topRing, params);
                tile.ring = new TileView3(activity);
                tile.ring.setBackgroundResource(R.drawable.ring_light);
                // The ring is a quarter lane square, centred in the lane and raised a quarter lane
                // above the overlay's top: with laneWidth 270 it is 67 pixels wide, 102 pixels
                // right of the lane's left edge and 67 above the overlay.
                int ringSize = activity.laneWidth / 4;
                FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(ringSize, ringSize);
                params.gravity = 51;
                ringParams.topMargin = params.topMargin - activity.laneWidth / 4;
                ringParams.leftMargin = activity.laneWidth / 2 + location[0] - activity.laneWidth / 8;
                activity.tileLayer.addView(tile.ring, ringParams);
                tile.ring.setAnimation(activity.ringAnimation);
                activity.ringAnimation.start();
                // Linking the ring to the overlay lets handleLongTileUp stop and remove both
                // together; adding the overlay to longOverlays lets longTileAt find it on later
                // touch events.
                TileView3 overlay = tile.topRing;
                overlay.linked = tile.ring;
                activity.longOverlays.add(overlay);
            } else if (activity.playing) {
                activity.score++;
                activity.updateScore(activity.score);
            }
            // Both long and short tiles play their notes, each call on a new thread.
            activity.playNotes(tile.notes);
        } else if (tile == null && activity.playing) {
            // missed: stop the game and flash the touched lane
            activity.playing = false;
            activity.playDefaultNotes();
            activity.pauseTiles();
            LinearLayout flash = new LinearLayout(activity);
            flash.setBackgroundColor(Color.rgb(252, 59, 105));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(activity.laneWidth, activity.rowHeight * 2);
            params.gravity = 8388659;
            // The flash covers the lane under the touch and is two rows tall, starting one row
            // above the touch: x 600 with laneWidth 270 gives lane 2 and a left margin of 540.
            params.leftMargin = (int) Math.floor(x / activity.laneWidth) * activity.laneWidth;
            params.topMargin = (int) y - activity.rowHeight;
            activity.effectLayer.addView(flash, params);
            // One run plus three repeats of 200 ms, so the flash blinks for 800 ms in all.
            ObjectAnimator animator = ObjectAnimator.ofFloat(flash, "alpha", new float[]{1.0F, 0.0F});
            animator.setDuration(200L);
            animator.setRepeatCount(3);
            animator.start();
            // Tile index 1 is handed on to the revive button's listener.
            activity.showReviveDialog(1);
        }
    }

    /**
     * Tracks a finger moving during a hold. While the pointer is over a hold overlay, that overlay
     * is remembered in heldLongTile; once a move lands outside every overlay, the remembered
     * overlay's tile is marked pressed and the overlay and its ring are removed from tileLayer and
     * from longOverlays.
     */
    static void handleLongTileMove(ActivityTilesAnimClsssicGut activity, float x, float y) {
        TileView3 overlay = activity.longTileAt(x, y);
        if (overlay != null) {
            activity.heldLongTile = overlay;
        } else {
            TileView3 held = activity.heldLongTile;
            if (held != null) {
                TileView2 tile = held.tile;
                tile.pressed = true;
                activity.tileLayer.removeView(tile.ring);
                activity.tileLayer.removeView(activity.heldLongTile);
                activity.longOverlays.remove(activity.heldLongTile);
            }
        }
    }

    /**
     * Ends a hold when the finger lifts over a hold overlay: clears holdingLong, stops and removes
     * the ring, removes the overlay and unlinks it from its tile. A lift outside every overlay
     * changes nothing here.
     */
    static void handleLongTileUp(ActivityTilesAnimClsssicGut activity, float x, float y) {
        TileView3 overlay = activity.longTileAt(x, y);
        if (overlay != null) {
            activity.holdingLong = false;
            overlay.pressed = true;
            overlay.linked.clearAnimation();
            activity.tileLayer.removeView(overlay.linked);
            activity.tileLayer.removeView(overlay);
            activity.longOverlays.remove(overlay);
            overlay.tile.topRing = null;
        }
    }

    /**
     * Sets the shown score and replays the 1.0 to 1.2 scale pulse; the same work as updateScore,
     * reachable from static code.
     */
    static void showScore(ActivityTilesAnimClsssicGut activity, int value) {
        activity.scoreText.setText(String.valueOf(value));
        activity.scoreText.startAnimation(activity.scoreAnimation);
    }

    /**
     * Puts the start touch listener on the bottom tile, as onResume does; tiles needs at least one
     * entry or get(0) throws IndexOutOfBoundsException.
     */
    static void attachStartTouchListener(ActivityTilesAnimClsssicGut activity) {
        activity.tiles.get(0).setOnTouchListener(new GutTouchListener(activity));
    }

    /**
     * Revives by swapping the tile at index for a fresh, untapped tile of the same size at the
     * same on-screen position, labelled with the start text. Notes and row carry over, the entry
     * in tiles and the view in tileLayer are both replaced, and one revive is counted toward the
     * limit of 2 in showReviveDialog.
     */
    static void replaceWithStartTile(ActivityTilesAnimClsssicGut activity, int index) {
        activity.reviveCount++;
        int[] location = new int[2];
        activity.tiles.get(index).getLocationOnScreen(location);
        TileView2 tile = new TileView2(activity);
        tile.setBackgroundResource(R.drawable.tileshapedefault);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(activity.tiles.get(index).getWidth(),
                activity.tiles.get(index).getHeight());
        params.gravity = 8388659;
        params.leftMargin = location[0];
        params.topMargin = location[1];
        // The new tile takes the old tile's on-screen location as its layout margins and gets no
        // animator of its own.
        activity.tileLayer.removeView(activity.tiles.get(index));
        activity.tileLayer.addView(tile, params);
        TextView startText = new TextView(activity);
        startText.setGravity(Gravity.CENTER);
        startText.setTextColor(Color.YELLOW);
        startText.setTextSize(20.0F);
        startText.setText(activity.getString(R.string.startgame));
        tile.addView(startText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tile.notes = activity.tiles.get(index).notes;
        tile.row = activity.tiles.get(index).row;
        activity.tiles.set(index, tile);
        // The new tile reacts to clicks through GutTilesAnimateClickListener rather than to
        // touches.
        tile.setOnClickListener(new GutTilesAnimateClickListener(activity));
    }

    /**
     * Opens the purchase dialog over the given dialog. It reads columns note and zs from row _id=0
     * of table hh, hides the options those balances cannot pay for, and gives each option's
     * listener this activity, the purchase dialog and the given dialog's remainingmedicalnum text.
     */
    static void showBuyMedicalDialog(ActivityTilesAnimClsssicGut activity, Dialog dialog) {
        SQLiteDatabase mydatabase = DatabaseHelper.openDatabase(new StringBuilder().append(activity.getFilesDir().getAbsolutePath())
                .append("/"), MyiApplication.databaseName, null);
        Cursor resultSet = mydatabase.rawQuery("select * from hh where _id=0", null);
        int notes = DatabaseHelper.readInt(resultSet, "note");
        int diamonds = resultSet.getInt(resultSet.getColumnIndex("zs"));
        resultSet.close();
        mydatabase.close();
        TextView medicalCount = dialog.getWindow().findViewById(R.id.remainingmedicalnum);
        Dialog buyDialog = new Dialog(activity, R.style.CustomDialogStyle);
        Window window = DatabaseHelper.createDialogWindow(buyDialog, R.style.dialogWindowAnim, true,
                R.layout.alter_dialog_buymedical, true);
        View adOption = window.findViewById(R.id.layout_buymedical_ad);
        View moneyOption = window.findViewById(R.id.layout_buymedical_money);
        View diamondOption = window.findViewById(R.id.layout_buymedical_diamond);
        View noteOption = window.findViewById(R.id.layout_buymedical_note);
        // The note option needs at least 10 notes and the diamond option at least 1. Options that
        // cannot be paid for are hidden.
        if (notes < 10) {
            noteOption.setVisibility(View.GONE);
        }
        if (diamonds < 1) {
            diamondOption.setVisibility(View.GONE);
        }
        // Listeners are attached after show(); hidden options still get one but cannot be clicked
        // while GONE.
        buyDialog.show();
        moneyOption.setOnClickListener(new MedicalBoxPurchaseListener(activity, medicalCount, buyDialog));
        adOption.setOnClickListener(new ShowRewardAdListener(activity, medicalCount, buyDialog));
        diamondOption.setOnClickListener(new CoinExchangeListener(activity, buyDialog, medicalCount));
        noteOption.setOnClickListener(new NoteExchangeListener(activity, buyDialog, medicalCount));
    }

    /**
     * Revives by pausing every tile and moving a copy of each up by the given tile's height over
     * 500 ms. Each entry in tiles is replaced by the TileView2 that splitTile returns, keeping
     * notes and row, and one revive is counted.
     */
    static void shiftTilesUp(ActivityTilesAnimClsssicGut activity, TileView2 tile) {
        activity.reviveCount++;
        int height = tile.getHeight();
        tile.getLocationOnScreen(new int[2]);
        for (int i = 0; i < activity.tiles.size(); i++) {
            TileView2 current = activity.tiles.get(i);
            ObjectAnimator currentAnimator = current.animator;
            if (currentAnimator != null) {
                currentAnimator.pause();
            }
            int[] location = new int[2];
            current.getLocationInWindow(location);
            TileView2 copy = current.splitTile(location, activity.laneWidth, activity.rowHeight);
            copy.notes = current.notes;
            copy.row = current.row;
            activity.tiles.set(i, copy);
            // With a single value, ObjectAnimator animates from the current translationY to
            // -height, so every copy rises the same distance, 480 pixels for a one-row tile on a
            // 1920-pixel screen.
            ObjectAnimator animator = ObjectAnimator.ofFloat(copy, "translationY", new float[]{-height});
            animator.setDuration(500L);
            animator.start();
            // Called inside the loop, so the pair of miss notes starts once per tile, up to seven
            // times together.
            activity.playDefaultNotes();
            // Only the bottom tile's animation gets TileFadeAnimListener, so its end is handled
            // once per revive.
            if (i == 0) {
                animator.addListener(new TileFadeAnimListener(activity, copy));
            }
        }
    }

    /**
     * Gives package classes a route to the private showShareDialog.
     */
    static void openShareDialog(ActivityTilesAnimClsssicGut activity, ScreenshotSaver saver) {
        activity.showShareDialog(saver);
    }

    /**
     * Routes to the private animateTile; the last argument is ignored.
     */
    static void startTileAnimation(ActivityTilesAnimClsssicGut activity, TileView2 tile, int tileLength, int unused) {
        activity.animateTile(tile, tileLength);
    }

    /**
     * Routes to the private playNotes, which starts the notes on a new thread.
     */
    static void startNotes(ActivityTilesAnimClsssicGut activity, List noteList) {
        activity.playNotes(noteList);
    }

    /**
     * Resumes the rewarded video ad, then stacks tiles. spawnTile adds nothing once seven tiles
     * exist or the melody is used up, so a later resume with tiles still present only tops the
     * stack up. The bottom tile then gets GutTouchListener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyiApplication.rewardedVideoAdBackup.resume(this);
        for (int i = 0; i < 7; i++) {
            spawnTile();
        }
        this.tiles.get(0).setOnTouchListener(new GutTouchListener(this));
    }

    /**
     * Destroys the rewarded video ad and detaches every view from rootLayout.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyiApplication.rewardedVideoAdBackup.destroy(this);
        this.rootLayout.removeAllViews();
        System.gc();
    }

    /**
     * Pauses the rewarded video ad, matching the resume call in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyiApplication.rewardedVideoAdBackup.pause(this);
    }

    /**
     * Reapplies the system UI visibility flags set in onCreate each time the window gains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    /**
     * Both rewarding paths call rewardRevives, which adds 3 to column mm.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 10 rewards revives only on RESULT_OK (-1). Request 33 rewards them whatever the
        // result.
        if (resultCode == RESULT_OK && requestCode == 10) {
            rewardRevives();
        }
        if (requestCode == 33) {
            rewardRevives();
        }
    }

    /**
     * Builds the game screen. Screen metrics are read before any view, since every layout below
     * depends on them; views are added bottom to top (effects, lane lines, pattern, tiles, score);
     * the intent then supplies song, speed, records and melody.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyiApplication.rewardedVideoAdBackup = MobileAds.getRewardedVideoAdInstance(this);
        this.rewardAdController = new RewardAdController();
        this.rewardAdController.loadAd();
        // The status bar height comes from the platform dimension resource; if the lookup finds
        // nothing it stays 0 and the score bar sits at the very top.
        int statusBarIdentifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarIdentifier > 0) {
            this.statusBarHeight = getResources().getDimensionPixelSize(statusBarIdentifier);
        }
        // When the application is not ready, the loading screen is started in a new task, this
        // activity finishes and the process is killed.
        if (!((MyiApplication) getApplication()).isReady()) {
            Intent loadingIntent = new Intent(getApplicationContext(), LoadingActivity.class);
            loadingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(loadingIntent);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        getWindow().getDecorView().setSystemUiVisibility(5894);
        if (!((MyiApplication) getApplication()).isReady()) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launchIntent);
            MyiApplication app = (MyiApplication) getApplication();
            app.resetActivities();
            app.getActivities().add(this);
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        this.markSpacing = this.screenHeight * 0.06666667014360428d;
        this.halfScreenHeight = this.screenHeight / 2;
        this.screenWidth = displayMetrics.widthPixels;
        this.lowerMark = (int) (this.halfScreenHeight + this.markSpacing);
        this.bottomMark = (int) (this.lowerMark + this.markSpacing);
        // On a 1080x1920 screen: laneWidth 270, rowHeight 480, halfRowHeight 240, touchTolerance
        // 135 and scaledPadding 36.
        this.laneWidth = this.screenWidth / 4;
        this.rowHeight = this.screenHeight / 4;
        this.halfRowHeight = this.screenHeight / 8;
        this.touchTolerance = this.laneWidth / 2;
        this.scaledPadding = (this.screenHeight * 24) / 1280;
        this.random = new Random();
        this.rootLayout = new TileView(this);
        this.rootLayout.setBackgroundResource(R.drawable.tilesbg);
        this.rootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(this.rootLayout);
        this.effectLayer = new FrameLayout(this);
        this.effectLayer.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams layerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layerParams.gravity = 51;
        layerParams.leftMargin = 0;
        layerParams.topMargin = 0;
        this.rootLayout.addView(this.effectLayer, layerParams);
        int[] bubbleResId = new int[]{R.drawable.circularshape_0, R.drawable.circularshape_1, R.drawable.circularshape_2, R.drawable.circularshape_3, R.drawable.circularshape_10, R.drawable.circularshape_11};
        // Two bubbles and two falling stars on screens up to 720 pixels wide, three of each on
        // wider ones.
        int bubbleCount = this.screenWidth < 721 ? 2 : 3;
        for (int i = 0; i < bubbleCount; i++) {
            // nextInt(laneWidth) adds 0 to laneWidth - 1, so each bubble is between half a lane
            // and just under one and a half lanes square.
            int extraSize = this.random.nextInt(this.laneWidth);
            ImageView bubbleImageView = new NonClickableImageView(this);
            bubbleImageView.setBackgroundResource(bubbleResId[this.random.nextInt(6)]);
            FrameLayout.LayoutParams bubbleParams = new FrameLayout.LayoutParams((this.laneWidth / 2) + extraSize, (this.laneWidth / 2) + extraSize);
            bubbleParams.gravity = 51;
            bubbleParams.leftMargin = this.random.nextInt(this.screenWidth);
            // Bubbles start just below the bottom edge and rise screenHeight - 100 pixels over 10
            // s, turning up to 90 degrees either way and fading to 0.3, repeating forever; an
            // offset of i seconds staggers them.
            bubbleParams.topMargin = this.screenHeight;
            this.effectLayer.addView(bubbleImageView, bubbleParams);
            AnimationSet bubbleAnim = new AnimationSet(true);
            TranslateAnimation moveAnim = new TranslateAnimation(1.0f, 1.0f, 0.0f, (float) ((-this.screenHeight) + 100));
            moveAnim.setDuration(10000);
            moveAnim.setStartOffset((long) (i * 1000));
            moveAnim.setRepeatCount(Animation.INFINITE);
            bubbleAnim.addAnimation(moveAnim);
            RotateAnimation rotateAnim = new RotateAnimation(0.0f, (float) (this.random.nextInt(180) - 90));
            rotateAnim.setStartOffset((long) (i * 1000));
            rotateAnim.setDuration(10000);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            bubbleAnim.addAnimation(rotateAnim);
            AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.3f);
            alphaAnim.setDuration(10000);
            alphaAnim.setRepeatCount(Animation.INFINITE);
            alphaAnim.setStartOffset((long) (i * 1000));
            bubbleAnim.addAnimation(alphaAnim);
            bubbleImageView.setAnimation(bubbleAnim);
            bubbleAnim.startNow();
        }
        int[] starResId = new int[]{R.drawable.falling_star001, R.drawable.falling_star002, R.drawable.falling_star003};
        for (int i = 0; i < bubbleCount; i++) {
            // Stars are an eighth of a lane plus 0 to laneWidth/8 - 1 pixels; an even extra size
            // picks the snowflake drawable, an odd one of the three star drawables.
            int size = this.random.nextInt(this.laneWidth / 8);
            int starIndex = this.random.nextInt(3);
            ImageView starImageView = new NonClickableImageView(this);
            starImageView.setBackgroundResource(size % 2 == 0 ? R.drawable.snow_flakes_pic : starResId[starIndex]);
            FrameLayout.LayoutParams starParams = new FrameLayout.LayoutParams((this.laneWidth / 8) + size, (this.laneWidth / 8) + size);
            starParams.gravity = 8388659;
            starParams.leftMargin = this.random.nextInt(this.screenWidth);
            // Stars start 100 pixels above the top and fall one screen height over 10 s, with the
            // same rotation, fading and stagger as the bubbles.
            starParams.topMargin = -100;
            this.effectLayer.addView(starImageView, starParams);
            AnimationSet starAnim = new AnimationSet(true);
            TranslateAnimation starMove = new TranslateAnimation(1.0f, 1.0f, 0.0f, (float) this.screenHeight);
            starMove.setDuration(10000);
            starMove.setStartOffset((long) (i * 1000));
            starMove.setRepeatCount(Animation.INFINITE);
            starAnim.addAnimation(starMove);
            RotateAnimation starRotate = new RotateAnimation(0.0f, (float) (this.random.nextInt(180) - 90));
            starRotate.setStartOffset((long) (i * 1000));
            starRotate.setDuration(10000);
            starRotate.setRepeatCount(Animation.INFINITE);
            starAnim.addAnimation(starRotate);
            AlphaAnimation starAlpha = new AlphaAnimation(1.0f, 0.3f);
            starAlpha.setDuration(10000);
            starAlpha.setRepeatCount(Animation.INFINITE);
            starAlpha.setStartOffset((long) (i * 1000));
            starAnim.addAnimation(starAlpha);
            starImageView.setAnimation(starAnim);
            starAnim.startNow();
        }
        // Four 6-pixel lines at x 0, laneWidth, 2 laneWidth and 3 laneWidth mark the lane edges.
        for (int i = 0; i < 4; i++) {
            LinearLayout lineLayout = new LinearLayout(this);
            lineLayout.setBackgroundColor(Color.argb(255, 187, 255, 255));
            FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(6, FrameLayout.LayoutParams.MATCH_PARENT);
            lineParams.gravity = 51;
            lineParams.leftMargin = this.laneWidth * i;
            lineParams.topMargin = 0;
            this.rootLayout.addView(lineLayout, lineParams);
        }
        LinearLayout patternLayout = new LinearLayout(this);
        FrameLayout.LayoutParams patternParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        patternParams.gravity = 51;
        patternParams.leftMargin = 0;
        patternParams.topMargin = 0;
        this.rootLayout.addView(patternLayout, patternParams);
        FrameAnimator patternTransform = new FrameAnimator();
        patternTransform.setDrawable(R.drawable.trans);
        patternTransform.setTarget(patternLayout);
        patternTransform.setDuration(4000);
        patternTransform.start();
        // tileLayer is added after the effects, lines and pattern, so tiles draw above them and
        // take touches first.
        this.tileLayer = new TileView(this);
        this.tileLayer.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentParams.gravity = 51;
        contentParams.leftMargin = 0;
        contentParams.topMargin = 0;
        this.tileLayer.setOnTouchListener(new GutMultiTouchListener(this, null));
        this.rootLayout.addView(this.tileLayer, contentParams);
        this.tileLayer.setFocusable(true);
        this.scoreBar = new LinearLayout(this);
        this.scoreBar.setOrientation(LinearLayout.VERTICAL);
        this.scoreBar.setGravity(Gravity.CENTER_HORIZONTAL);
        this.scoreBar.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams scoreParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        scoreParams.gravity = 51;
        scoreParams.leftMargin = 0;
        // Offset by the status bar height found above.
        scoreParams.topMargin = this.statusBarHeight;
        this.rootLayout.addView(this.scoreBar, scoreParams);
        this.scoreText = new TextView(this);
        this.scoreText.setGravity(Gravity.CENTER_HORIZONTAL);
        this.scoreText.setTypeface(MyiApplication.typeface);
        this.scoreText.setTextColor(Color.RED);
        this.scoreText.setTextSize(60.0f);
        this.scoreBar.addView(this.scoreText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Score pulse: grows to 1.2 times around the text's centre over 300 ms, replayed by
        // updateScore on each point.
        this.scoreAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.scoreAnimation.setDuration(300);
        this.ringAnimation = new AnimationSet(true);
        // Hold-ring burst: scales from 1 to 5 times around the centre while alpha drops to 0.6,
        // both over 100 ms.
        ScaleAnimation flashScaleAnim = new ScaleAnimation(1.0f, 5.0f, 1.0f, 5.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation flashAlphaAnim = new AlphaAnimation(1.0f, 0.6f);
        flashAlphaAnim.setDuration(100);
        flashScaleAnim.setDuration(100);
        flashScaleAnim.setInterpolator(new LinearInterpolator());
        flashScaleAnim.setFillAfter(false);
        // The ring pulses out and back, four passes of 100 ms.
        flashScaleAnim.setRepeatCount(3);
        flashScaleAnim.setRepeatMode(Animation.REVERSE);
        this.ringAnimation.addAnimation(flashScaleAnim);
        this.ringAnimation.addAnimation(flashAlphaAnim);
        Intent intent = getIntent();
        this.songId = intent.getStringExtra("nameid");
        this.bpm = intent.getIntExtra("bpm", 0);
        this.minTileLength = intent.getIntExtra("mini_tileslength", 0);
        this.bestScore = intent.getIntExtra("score", 0);
        this.bestGrade = intent.getIntExtra("gread", 0);
        // Squares the bpm and divides by 130: 130 stays 130, 100 becomes 76 and 160 becomes 196.
        this.bpm = (this.bpm * this.bpm) / 130;
        // spareCounter is 10 for a song with no stored best score and 5 otherwise.
        if (this.bestScore == 0) {
            MyiApplication.spareCounter = 10;
        } else {
            MyiApplication.spareCounter = 5;
        }
        this.bestVelocity = intent.getFloatExtra("velocity_f", 0.0f);
        // Any exception while reading the bundle is caught and ignored, leaving the fields as set
        // before it.
        try {
            Bundle bundle = getIntent().getExtras();
            Serializable serialMelody = bundle.getSerializable("serial_melody");
            this.songName = (String) bundle.getSerializable("name");
            this.tableName = (String) bundle.getSerializable("table");
            if (serialMelody != null) {
                this.melody = (List) serialMelody;
                this.melodySize = this.melody.size();
                // Grade marks by integer division: 100 rows give 33, 66 and 100.
                this.firstThreshold = this.melodySize / 3;
                this.secondThreshold = (this.melodySize * 2) / 3;
                this.thirdThreshold = this.melodySize;
                this.grade = 0;
            } else {
                // Without a melody the activity finishes.
                finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads column mm of row _id=0 in table hh, adds 3 in Java, writes the sum back as a string
     * literal and shows a +3 toast; moveToFirst puts the cursor on that row before getInt reads
     * it.
     */
    private void rewardRevives() {
        SQLiteDatabase mydatabase = DatabaseHelper.openDatabase(new StringBuilder().append(getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
        Cursor resultSet = mydatabase.rawQuery("select * from hh where _id=0", null);
        resultSet.moveToFirst();
        mydatabase.execSQL("update hh set mm = '" + (resultSet.getInt(resultSet.getColumnIndex("mm")) + 3) + "' where _id=0");
        resultSet.close();
        mydatabase.close();
        Toast.makeText(this, "+3", Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles only the back key. During play it pauses the round and shows the pause dialog; when
     * not playing and not backLocked it clears the round and leaves; when backLocked it ignores
     * the press. Every path returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (this.playing) {
            this.playing = false;
            // pauseTiles freezes each tile where it is. The second tile then gets the start text
            // and LockedGutClickListener and the bottom tile is drawn as tapped with kind 1, so
            // tiles needs at least two entries here.
            pauseTiles();
            TextView startText = new TextView(this);
            startText.setGravity(Gravity.CENTER);
            startText.setTextColor(Color.YELLOW);
            startText.setTextSize(20);
            startText.setText(getString(R.string.startgame));
            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            this.tiles.get(1).addView(startText, textParams);

            this.tiles.get(1).setOnClickListener(new LockedGutClickListener(this));

            this.tiles.get(0).kind = 1;
            this.tiles.get(0).setBackgroundResource(R.drawable.tileshapedefaulttiped);

            Dialog pauseDialog = new Dialog(this, R.style.CustomDialogStyle);
            Window window = DatabaseHelper.createDialogWindow(pauseDialog, R.style.dialogWindowAnim, false, R.layout.alter_diaglo_pause, false);

            Button resume = window.findViewById(R.id.resume);

            resume.setOnClickListener(new DismissClickListener2(this, pauseDialog));

            Button exit = window.findViewById(R.id.exit);
            exit.setOnClickListener(new ResetGameClickListener(this, pauseDialog));
            pauseDialog.show();
            return false;
        } else if (!this.backLocked) {
            // The reset includes the static melodyIndex, which would otherwise carry into the next
            // instance; tileDuration is set to 1000, not to levelBase.
            this.tiles.clear();
            this.score = 0;
            melodyIndex = 0;
            this.grade = 0;
            this.reviveCount = 0;
            this.tileLayer.removeAllViews();
            this.tileDuration = 1000;
            onBackPressed();
            finish();
            Runtime.getRuntime().gc();
            return false;
        }
        return false;
    }

    /**
     * Only request code 124 is handled here: when its second result is granted, a screenshot is
     * saved through ScreenshotSaver and the share dialog opens with a new saver. Other codes go to
     * the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode != 124) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            ScreenshotSaver saver = new ScreenshotSaver();
            ScreenshotSaver.saveScreenshot(this, null);
            showShareDialog(saver);
        }
    }

    /**
     * Builds a cancelable share dialog from alter_diaglo_share with the window animation style.
     * The share buttons are looked up from the layout, and their listeners get this activity and,
     * in two cases the dialog, in one also the saver, before the dialog is shown.
     */
    private void showShareDialog(ScreenshotSaver saver) {
        Dialog shareDialog = new Dialog(this, R.style.CustomDialogStyle);
        Window window = shareDialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        shareDialog.setCancelable(true);
        window.setContentView(R.layout.alter_diaglo_share);
        ImageButton sharefacebook = window.findViewById(R.id.sharefacebook);
        ImageButton shareline = window.findViewById(R.id.shareline);
        ImageButton sharewhatsapp = window.findViewById(R.id.sharewhatsapp);
        ImageButton sharekakao = window.findViewById(R.id.sharekakao);
        shareline.setOnClickListener(new ShareClickListener2(this, shareDialog));

        sharekakao.setOnClickListener(new GutClickListener(this));

        sharewhatsapp.setOnClickListener(new ShareClickListener3(this, shareDialog, saver));
        shareDialog.show();
    }

    /**
     * Returns the first overlay in longOverlays whose on-screen rectangle contains the point, or
     * null. The comparisons are strict, so a point exactly on an edge misses. The scan holds the
     * list's lock.
     */
    public TileView3 longTileAt(float screenX, float screenY) {
        synchronized (this.longOverlays) {
            int index = 0;

            for (int i = 0; i < this.longOverlays.size(); i++) {
                TileView3 tile = (TileView3) this.longOverlays.get(i);
                int[] tileLocation = new int[2];
                tile.getLocationOnScreen(tileLocation);
                if (i > index) {
                    index = i;
                }
                if (tileLocation[0] < screenX && screenX < ((float) (tileLocation[0] + tile.getWidth())) && tileLocation[1] < screenY && screenY < ((float) (tileLocation[1] + tile.getHeight()))) {
                    return tile;
                }
            }
            return null;
        }
    }

    /**
     * Shows the badges for a new grade n: n diamonds for grades 1 to 3 and n - 3 crowns above
     * that, so grade 5 shows two crowns. Every badge shares one 500 ms set of a shrink from double
     * size and a PausableTranslateAnimation. The row is placed a lane width from the top of
     * rootLayout, and after 2 s EndlessTilesNotifier gets the row and n.
     */
    private void showStars(int n) {
        AnimationSet badgeAnim = new AnimationSet(true);
        ScaleAnimation shrinkAnim = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        PausableTranslateAnimation slideAnim = new PausableTranslateAnimation(0.0f, 0.0f, (float) (this.laneWidth / 2), 0.0f);
        badgeAnim.setDuration(500);
        badgeAnim.addAnimation(shrinkAnim);
        badgeAnim.addAnimation(slideAnim);

        LinearLayout badgeRow = new LinearLayout(this);
        badgeRow.setGravity(Gravity.CENTER_HORIZONTAL);
        // grades above 3 are shown as crowns, counted from the fourth grade
        for (int i = 0; i < (n > 3 ? n - 3 : n); i++) {
            ImageView image = new ImageView(this);
            LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(this.screenWidth / 6, this.screenWidth / 6);
            image.setBackgroundResource(n > 3 ? R.drawable.crownyel : R.drawable.diamondyel);
            badgeRow.addView(image, badgeParams);
            image.startAnimation(badgeAnim);
        }
        FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.screenWidth / 3);
        rowParams.topMargin = this.laneWidth;
        this.rootLayout.addView(badgeRow, rowParams);
        new Handler().postDelayed(new EndlessTilesNotifier(this, badgeRow, n), 2000);
    }

    /**
     * Moves a tile down tileLength pixels at constant speed, tileDuration per screen height: with
     * tileDuration 1000, a 2400-pixel path on a 1920 screen lasts 1250 ms. The animator is kept on
     * the tile so pauseTiles and shiftTilesUp can pause it; the tile joins tiles if absent; long
     * tiles also get an update listener and every tile gets TileAnimatorListener.
     */
    private void animateTile(TileView2 tile, int tileLength) {
        ObjectAnimator tileAnimation = ObjectAnimator.ofFloat(tile, "translationY", new float[]{0.0f, (float) tileLength});
        tileAnimation.setInterpolator(new LinearInterpolator());
        tileAnimation.setDuration((long) ((this.tileDuration * tileLength) / this.screenHeight));
        tileAnimation.start();
        tile.animator = tileAnimation;
        if (!this.tiles.contains(tile)) {
            this.tiles.add(tile);
        }
        if (tile.count == 1) {
            tileAnimation.addUpdateListener(new TileAnimationUpdateListener(this, tile));
        }
        tileAnimation.addListener(new TileAnimatorListener(this, tile));
    }

    /**
     * Each call starts a new thread running GutPlayTask for the list, so playback never runs on
     * the calling thread.
     */
    private void playNotes(List noteList) {
        new Thread(new GutPlayTask(this, noteList)).start();
    }

    /**
     * Returns the first tile whose lane holds x and whose span, from touchTolerance above its
     * on-screen top to its bottom, holds y; otherwise null. A tile at y 800, 480 tall, with
     * tolerance 135, accepts y from just over 665 to just under 1280. The width test uses
     * laneWidth. As tiles are listed bottom first, a touch in the band a lower tile shares with
     * the tile above goes to the lower tile.
     */
    public TileView2 tileAt(float screenX, float screenY) {

        for (int i = 0; i < this.tiles.size(); i++) {
            TileView2 tile = this.tiles.get(i);

            int[] tileLocation = new int[2];
            tile.getLocationOnScreen(tileLocation);

            if (tileLocation[0] < screenX && screenX < ((float) (tileLocation[0] + this.laneWidth))
                    && tileLocation[1] - this.touchTolerance < screenY && screenY < ((float) (tileLocation[1] + tile
                    .getHeight()))) {
                return tile;
            }
        }
        return null;
    }

    /**
     * Sets the shown score and restarts the pulse; handleTileDown calls it after each point.
     */
    final void updateScore(int value) {
        this.scoreText.setText(String.valueOf(value));
        this.scoreText.startAnimation(this.scoreAnimation);
    }

    /**
     * Pauses every tile's animator and skips tiles without one. A Collections.synchronizedList
     * must be locked by hand while iterated, which the synchronized block does.
     */
    final void pauseTiles() {
        synchronized (this.tiles) {
            Iterator tileIterator = this.tiles.iterator();

            while (tileIterator.hasNext()) {
                TileView2 tile = (TileView2) tileIterator.next();

                if (tile.animator != null) {
                    tile.animator.pause();
                }
            }
        }
    }

    /**
     * Picks lane 0 to 3 unlike the last one: a repeat moves to the next lane, 3 wrapping to 0.
     * With lastLane 2, rolls 2 and 3 both give 3, so the lane after the previous one comes up
     * twice as often as each of the others.
     */
    private int randomLane() {
        int newLane = this.random.nextInt(4);
        if (newLane == this.lastLane) {
            switch (newLane) {
                case 0:
                    newLane = 1;
                    break;
                case 1:
                    newLane = 2;
                    break;
                case 2:
                    newLane = 3;
                    break;
                case 3:
                    newLane = 0;
                    break;
                default:
                    break;
            }
        }
        this.lastLane = newLane;
        return this.lastLane;
    }

    /**
     * Offers the revive dialog. At grade 0 or 1, or after two revives this round, it shows nothing
     * and posts DeferredGutStart after 1.5 s. Otherwise it loads column mm of row _id=0 in table
     * hh into MyiApplication.reviveCount and shows the dialog with that count, icons for the grade
     * reached and a five-second countdown, passing tileIndex to the revive button's listener.
     */
    final void showReviveDialog(int tileIndex) {
        this.reviving = false;
        if (this.grade <= 1 || this.reviveCount >= 2) {
            new Handler().postDelayed(new DeferredGutStart(this), 1500);
            return;
        }
        SQLiteDatabase mydatabase = DatabaseHelper.openDatabase(new StringBuilder().append(getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
        Cursor resultSet = mydatabase.rawQuery("select * from hh where _id=0", null);
        MyiApplication.reviveCount = DatabaseHelper.readInt(resultSet, "mm");
        resultSet.close();
        mydatabase.close();
        int count = MyiApplication.reviveCount;
        this.reviving = false;

        // build revive dialog
        Dialog reviveDialog = new Dialog(this, R.style.CustomDialogStyle);
        Window dialogWindow = DatabaseHelper.createDialogWindow(reviveDialog, R.style.dialogWindowAnim, false, R.layout.alter_diaglo_continue, false);
        Button cancelButton = dialogWindow.findViewById(R.id.close);
        ImageView gemIcon1 = dialogWindow.findViewById(R.id.achievement_img1);
        ImageView gemIcon2 = dialogWindow.findViewById(R.id.achievement_img2);
        ImageView gemIcon3 = dialogWindow.findViewById(R.id.achievement_img3);
        TextView countdownText = dialogWindow.findViewById(R.id.cutdownTEXT);
        TextView reviveCountText = dialogWindow.findViewById(R.id.remainingmedicalnum);

        reviveCountText.setText(String.valueOf(count));
        // Crowns once the melody has wrapped at least once, diamonds during the first lap.
        int gemDrawable = this.laps > 0 ? R.drawable.crownyel : R.drawable.diamondyel;
        // configure dialog icons based on the grade reached
        switch (this.grade) {
            // Grades 0 and 1 never reach this switch because of the early return; grade 3 sets
            // only the first icon directly, and grade 4 also sets the second icon's drawable after
            // showIcons.
            case 6:
                DatabaseHelper.showIcons(gemIcon1, 0, gemDrawable, gemIcon2, 0);
                DatabaseHelper.showIcons(gemIcon2, gemDrawable, gemIcon3, 0, gemDrawable);
                break;
            case 5:
                DatabaseHelper.showIcons(gemIcon1, 0, gemDrawable, gemIcon2, 0);
                DatabaseHelper.showIcons(gemIcon2, gemDrawable, gemIcon3, 0, gemDrawable);
                break;
            case 4:
                DatabaseHelper.showIcons(gemIcon1, 0, gemDrawable, gemIcon2, 0);
                gemIcon2.setBackgroundResource(gemDrawable);
                break;
            case 3:
                gemIcon1.setVisibility(View.VISIBLE);
                gemIcon1.setBackgroundResource(gemDrawable);
                break;
            case 2:
                DatabaseHelper.showIcons(gemIcon1, 0, gemDrawable, gemIcon2, 0);
                DatabaseHelper.showIcons(gemIcon2, gemDrawable, gemIcon3, 0, gemDrawable);
                break;
        }
        // five second countdown before the dialog gives up
        boolean[] dialogClosed = new boolean[]{false};
        // The one-element arrays give CountdownRunnable3 and DismissClickListener a shared,
        // changeable seconds counter and closed flag; the first tick comes after one second.
        int[] countdownSeconds = new int[]{5};
        Handler countdownHandler = new Handler();
        countdownHandler.postDelayed(new CountdownRunnable3(this, countdownSeconds, countdownText, countdownHandler, dialogClosed, reviveDialog), 1000);

        cancelButton.setOnClickListener(new DismissClickListener(this, dialogClosed, reviveDialog));
        reviveDialog.show();

        // Looked up after show(); medicalCount is the same remainingmedicalnum view filled with
        // count above.
        RelativeLayout reviveButton = reviveDialog.getWindow().findViewById(R.id.revive);
        RelativeLayout medicalLayout = reviveDialog.getWindow().findViewById(R.id.layout_usermedicalnum);
        TextView medicalCount = reviveDialog.getWindow().findViewById(R.id.remainingmedicalnum);

        reviveButton.setOnClickListener(new GutHintClickListener(this, medicalCount, reviveDialog, tileIndex, medicalLayout));
    }

    /**
     * Plays a fixed two-entry note list through playNotes; handleTileDown uses it for a miss and
     * shiftTilesUp once per tile moved.
     */
    final void playDefaultNotes() {
        List missNotes = new ArrayList();
        missNotes.add(new int[]{45, 0, 0});
        missNotes.add(new int[]{49, 0, 0});
        playNotes(missNotes);
    }

    /**
     * Adds the next melody row as one tile, or sometimes as two tiles side by side, above the
     * topmost tile on screen, starts its fall and advances melodyIndex. Past the melody's end the
     * index wraps to 0 and laps grows. Each new tile also lowers tileDuration by one.
     */
    final void spawnTiles() {
        if (melodyIndex > this.melody.size() - 1) {
            melodyIndex = 0;
            this.laps++;
        }
        ArrayList rowNotes = (ArrayList) this.melody.get(melodyIndex);
        // occasionally a chord whose notes all share one start tick becomes two side-by-side tiles
        boolean spanTwoTiles = false;
        // nextInt(100) % 8 == 0 holds for 13 of the 100 values (0, 8, ... 96); the row then needs
        // at least two notes, all with the same element 4.
        if (this.random.nextInt(100) % 8 == 0) {
            if (rowNotes.size() >= 2) {
                spanTwoTiles = true;
                int startTick = ((int[]) rowNotes.get(0))[4];
                // Element 1 of each note visited is set to 0 before its element 4 is checked, so
                // notes up to the first mismatch keep that change even when the row stays a single
                // tile.
                for (int[] note : (List<int[]>) rowNotes) {
                    note[1] = 0;
                    if (startTick != note[4]) {
                        spanTwoTiles = false;
                        break;
                    }
                }
            }
        }
        if (spanTwoTiles) {
            // The pair takes lanes 0 and 2 or lanes 1 and 3.
            int lane = this.random.nextInt(100) % 2;
            int offset = lane + 2;
            int y;
            // The pair's bottom edge is the on-screen top of the last tile, or the screen bottom
            // with no tiles; on-screen positions are used because falling tiles move by
            // translation, not by layout margins.
            if (this.tiles.size() > 0) {
                FrameLayout lastTile = this.tiles.get(this.tiles.size() - 1);
                int[] location = new int[2];
                lastTile.getLocationOnScreen(location);
                y = location[1];
            } else {
                y = this.screenHeight;
            }
            int top = y - this.rowHeight;
            for (int ii = 0; ii < 2; ii++) {
                TileView2 tile = new TileView2(this);
                tile.notes = rowNotes;
                tile.row = melodyIndex;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.laneWidth, this.rowHeight);
                params.gravity = 51;
                params.leftMargin = (ii == 0 ? lane : offset) * this.laneWidth;
                params.topMargin = top;
                params.height = this.rowHeight;
                tile.setBackgroundResource(R.drawable.tileshapedefault);
                tile.count = 0;
                tile.setLayoutParams(params);
                this.tileLayer.addView(tile, params);
                ++this.tileCount;
                // Both branches give screenHeight - topMargin, the distance until the tile's top
                // reaches the bottom edge: a top margin of -480 on a 1920 screen gives 2400.
                int tileLength = params.topMargin >= 0 ? this.screenHeight - params.topMargin : this.screenHeight + Math.abs(params.topMargin);
                // Each tile of the pair lowers tileDuration by one; only the second is marked
                // active.
                if (this.laps > 0) {
                    this.tileDuration = this.tileDuration > 100 ? this.tileDuration - 1 : 100;
                    if (ii == 1) {
                        tile.active = true;
                    }
                } else {
                    // Speed-up per spawned tile during the first lap, floored at the threshold of
                    // the current level. tile.fallDuration below records the duration in force at spawn.
                    this.tileDuration = this.tileDuration > MyiApplication.levelThresholds[MyiApplication.currentLevel] ? this.tileDuration - 1 : MyiApplication.levelThresholds[MyiApplication.currentLevel];
                    if (ii == 1) {
                        tile.active = true;
                    }
                }
                animateTile(tile, tileLength);
                // fallDuration records the duration animateTile has just used.
                tile.fallDuration = this.tileDuration;
            }
            melodyIndex++;
        } else {
            TileView2 tile = new TileView2(this);
            // The hardware layer type, set last, is the one in force.
            tile.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            tile.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            tile.notes = rowNotes;
            tile.row = melodyIndex++;

            // Height in rows is the first note's element 2 over minTileLength, at least one row
            // and at most three: with minTileLength 240 on a 1920 screen, length 480 gives two
            // rows (960 pixels) and 1200 gives five, capped to 1440.
            float lengthRatio = (float) ((int[]) rowNotes.get(0))[2] / this.minTileLength;
            int tileHeight = lengthRatio < 1.0f ? this.rowHeight : (int) (this.rowHeight * lengthRatio);
            if (tileHeight > this.rowHeight * 3) {
                tileHeight = this.rowHeight * 3;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.laneWidth, tileHeight);
            params.gravity = 51;
            params.leftMargin = randomLane() * this.laneWidth;
            params.height = tileHeight;
            // Under the tiles lock, the tile's bottom meets the on-screen top of the last tile;
            // with no tiles its top margin is minus its computed height and its height is forced
            // to one row.
            synchronized (this.tiles) {
                if (this.tiles.size() > 0) {
                    FrameLayout lastTile = this.tiles.get(this.tiles.size() - 1);
                    int[] location = new int[2];
                    lastTile.getLocationOnScreen(location);
                    int yt = location[1] - tileHeight;
                    params.topMargin = yt;
                } else {
                    int y = 0 - tileHeight;
                    params.topMargin = y;
                    params.height = this.rowHeight;
                    tile.count = 0;
                }
                tile.setBackgroundResource(R.drawable.tileshapedefault);
                // A tile taller than one row becomes a long tile (count 1) with a 2-pixel yellow
                // centre line, a dot near its top and a ring near its bottom, tagged line, topring
                // and ring.
                if (params.height > this.rowHeight) {
                    tile.count = 1;
                    View line = new View(this);
                    line.setBackgroundColor(Color.rgb(252, 231, 3));
                    // The line runs from half a lane below the top to half a lane above the
                    // bottom: a 960-pixel tile with laneWidth 270 gets a 690-pixel line.
                    FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(2, params.height - this.laneWidth);
                    lineParams.gravity = 51;
                    lineParams.leftMargin = (this.laneWidth / 2) - 1;
                    lineParams.topMargin = this.laneWidth / 2;
                    tile.addView(line, lineParams);
                    line.setTag("line");
                    View topRing = new View(this);
                    topRing.setBackgroundResource(R.drawable.circularshape_dot);
                    FrameLayout.LayoutParams topRingParams = new FrameLayout.LayoutParams(this.laneWidth / 8, this.laneWidth / 8);
                    topRingParams.gravity = 51;
                    topRingParams.leftMargin = (this.laneWidth / 2) - (this.laneWidth / 16);
                    topRingParams.topMargin = this.laneWidth / 2;

                    topRing.setTag("topring");
                    tile.addView(topRing, topRingParams);
                    View shadow = new View(this);
                    shadow.setBackgroundResource(R.drawable.shadering_001);
                    FrameLayout.LayoutParams shadowParams = new FrameLayout.LayoutParams(this.laneWidth / 4, this.laneWidth / 4);
                    shadowParams.gravity = 51;
                    shadowParams.leftMargin = (this.laneWidth / 2) - (this.laneWidth / 8);
                    shadowParams.topMargin = params.height - (this.laneWidth / 2);
                    shadow.setTag("ring");
                    tile.addView(shadow, shadowParams);
                }
                tile.setLayoutParams(params);
                this.tileLayer.addView(tile, params);
                ++this.tileCount;
                int tileLength = params.topMargin >= 0 ? this.screenHeight - params.topMargin : this.screenHeight + Math.abs(params.topMargin);
                if (this.laps > 0) {
                    this.tileDuration = this.tileDuration > 100 ? this.tileDuration - 1 : 100;
                } else {
                    this.tileDuration = this.tileDuration > MyiApplication.levelThresholds[MyiApplication.currentLevel] ? this.tileDuration - 1 : MyiApplication.levelThresholds[MyiApplication.currentLevel];
                }
                animateTile(tile, tileLength);
                // fallDuration is read by handleTileDown to award grades 4 to 6 when the fall time nears
                // levelThreshold minus 20, 50 or 80.
                tile.fallDuration = this.tileDuration;
            }
        }
    }

    /**
     * Covers the screen with the results view and records the round. It shows song name, grade
     * badges, score, best score and speed; writes any new best grade, achievement, score and speed
     * to the song's table; adds the earned notes to column note of table hh; and adds menu, replay
     * and share buttons. Follow-up runnables are posted at 300, 500 and 900 ms.
     */
    final void showGameOverDialog() {
        FrameLayout.LayoutParams params;
        FrameLayout gameOverContainer = new FrameLayout(this);
        gameOverContainer.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams layerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layerParams.gravity = 51;
        layerParams.leftMargin = 0;
        layerParams.topMargin = 0;
        this.rootLayout.addView(gameOverContainer, layerParams);
        FrameLayout circleBg = new FrameLayout(this);
        circleBg.setBackgroundResource(R.drawable.circularshape_overtopbg);
        FrameLayout.LayoutParams circleParams = new FrameLayout.LayoutParams(this.screenHeight * 2, this.screenHeight * 2);
        circleParams.gravity = 51;
        // A circle twice the screen height square, centred on the middle column with its bottom
        // two thirds down: on 1080x1920, margins -1380 and -2560 put its centre at x 540 and its
        // bottom at y 1280.
        circleParams.leftMargin = -(this.screenHeight - (this.screenWidth / 2));
        circleParams.topMargin = -((this.screenHeight * 2) - ((this.screenHeight * 2) / 3));
        gameOverContainer.addView(circleBg, circleParams);
        FrameLayout shapeBg = new FrameLayout(this);
        params = new FrameLayout.LayoutParams(this.screenWidth + 20, this.screenHeight + 20);
        params.gravity = 51;
        params.leftMargin = -10;
        params.topMargin = -10;
        shapeBg.setBackgroundResource(R.drawable.shape_gameoverbg);
        gameOverContainer.addView(shapeBg, params);
        TextView songNameTV = new TextView(this);
        songNameTV.setGravity(Gravity.CENTER);
        songNameTV.setTextColor(Color.WHITE);
        songNameTV.setTextSize(20.0f);
        songNameTV.setText(this.songName);
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.screenHeight / 10);
        params.topMargin = this.screenHeight / 10;
        gameOverContainer.addView(songNameTV, params);
        ImageView star1 = new ImageView(this);
        params = new FrameLayout.LayoutParams(this.screenWidth / 5, this.screenWidth / 5);
        params.topMargin = this.screenHeight / 5;
        params.leftMargin = this.screenWidth / 5;
        gameOverContainer.addView(star1, params);
        ImageView star2 = new ImageView(this);
        params = new FrameLayout.LayoutParams(this.screenWidth / 5, this.screenWidth / 5);
        params.topMargin = this.screenHeight / 5;
        params.leftMargin = (this.screenWidth * 2) / 5;
        gameOverContainer.addView(star2, params);
        ImageView star3 = new ImageView(this);
        params = new FrameLayout.LayoutParams(this.screenWidth / 5, this.screenWidth / 5);
        params.topMargin = this.screenHeight / 5;
        params.leftMargin = (this.screenWidth * 3) / 5;
        gameOverContainer.addView(star3, params);
        // Empty slots show crowns when grade is above 3, diamonds otherwise.
        int grayStarRes = this.grade > 3 ? R.drawable.crowngray : R.drawable.diamondgray;

        star1.setBackgroundResource(grayStarRes);
        star2.setBackgroundResource(grayStarRes);
        star3.setBackgroundResource(grayStarRes);
        Animation starAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_star);
        Animation leftAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_from_left);
        Animation rightAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_from_right);
        Animation scoreAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_score);
        Animation bgAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_base);
        Animation circleAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_s);

        gameOverContainer.setAnimation(bgAnim);
        bgAnim.start();
        circleBg.setAnimation(circleAnim);
        circleAnim.start();
        if (this.grade != 0) {
            DatabaseHelper.nextInRange(this.random, 30, 70);
        }
        // Grades 1 to 3 light that many diamonds, 4 and 5 light one and two crowns, and 6 or more
        // lights all three crowns; the lit badges share starAnim.
        switch (this.grade) {
            case 0:
                break;
            case 1:
                star1.setBackgroundResource(R.drawable.diamondyel);
                star1.setAnimation(starAnim);
                starAnim.start();
                break;
            case 2:
                star1.setBackgroundResource(R.drawable.diamondyel);
                star2.setBackgroundResource(R.drawable.diamondyel);
                star1.setAnimation(starAnim);
                star2.setAnimation(starAnim);
                starAnim.start();
                break;
            case 3:
                star1.setBackgroundResource(R.drawable.diamondyel);
                star2.setBackgroundResource(R.drawable.diamondyel);
                star3.setBackgroundResource(R.drawable.diamondyel);
                star1.setAnimation(starAnim);
                star2.setAnimation(starAnim);
                star3.setAnimation(starAnim);
                starAnim.start();
                break;
            case 4:
                star1.setBackgroundResource(R.drawable.crownyel);
                star1.setAnimation(starAnim);
                starAnim.start();
                break;
            case 5:
                star1.setBackgroundResource(R.drawable.crownyel);
                star2.setBackgroundResource(R.drawable.crownyel);
                star1.setAnimation(starAnim);
                star2.setAnimation(starAnim);
                starAnim.start();
                break;
            default:
                star1.setBackgroundResource(R.drawable.crownyel);
                star2.setBackgroundResource(R.drawable.crownyel);
                star3.setBackgroundResource(R.drawable.crownyel);
                star1.setAnimation(starAnim);
                star2.setAnimation(starAnim);
                star3.setAnimation(starAnim);
                starAnim.start();
                break;
        }
        SQLiteDatabase mydatabase = DatabaseHelper.openDatabase(new StringBuilder().append(getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
        // gread is written only when this round beats the grade passed in the intent.
        if (this.grade > this.bestGrade) {
            mydatabase.execSQL("update '" + this.tableName + "' set gread = ? where egname = ?",
                    new Object[]{String.valueOf(this.grade), String.valueOf(this.songId)});
        }
        TextView tvScore = new TextView(this);
        tvScore.setGravity(Gravity.CENTER);
        tvScore.setTextColor(Color.WHITE);
        tvScore.setTextSize(100.0f);
        tvScore.setText(String.valueOf(this.score));
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.screenHeight / 5);
        params.topMargin = (this.screenHeight / 10) * 3;
        gameOverContainer.addView(tvScore, params);
        tvScore.setAnimation(scoreAnim);
        scoreAnim.start();
        TextView bestScoreTV = new TextView(this);
        bestScoreTV.setGravity(Gravity.CENTER);
        bestScoreTV.setTextColor(Color.WHITE);
        bestScoreTV.setTextSize(20.0f);
        bestScoreTV.setTypeface(MyiApplication.typeface);
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.screenHeight / 10);
        params.topMargin = this.screenHeight / 2;
        gameOverContainer.addView(bestScoreTV, params);
        // extraScore gathers the notes earned: the grade gain over the stored tiles_achiv, one per
        // full 100 ms tileDuration is under 800, and one each for a new best score and a new best
        // speed when grade is above 3. Grade 5 over a stored 3 gives 2, tileDuration 550 adds 2, a
        // new best score adds 1: 5 in all.
        int extraScore = 0;
        Cursor scoreCursor = mydatabase.rawQuery("select * from '" + this.tableName + "' where egname = ?",
                new String[]{String.valueOf(this.songId)});
        if (scoreCursor.moveToFirst()) {
            int storedGrade = scoreCursor.getInt(scoreCursor.getColumnIndex("tiles_achiv"));
            if (this.grade > storedGrade) {
                extraScore = this.grade - storedGrade;
                mydatabase.execSQL("update '" + this.tableName + "' set tiles_achiv = ? where egname = ?",
                        new Object[]{String.valueOf(this.grade), String.valueOf(this.songId)});
            }
        }
        scoreCursor.close();
        // Integer division: 800 - 550 = 250 gives 2, and a duration of 800 or more gives nothing.
        int speedDiff = 800 - this.tileDuration;
        if (speedDiff > 0) {
            int speedBonus = speedDiff / 100;
            extraScore += speedBonus;
        }
        // A new best score is written, shown in red, animated in from the right and followed by
        // GutOutroRunnable after 300 ms; otherwise the stored best is shown and GutIntroRunnable
        // runs instead.
        if (this.score > this.bestScore) {
            if (this.grade > 3) {
                ++extraScore;
            }
            mydatabase.execSQL("update '" + this.tableName + "' set score = ? where egname = ?",
                    new Object[]{String.valueOf(this.score), String.valueOf(this.songId)});
            this.bestScore = this.score;
            bestScoreTV.setTextColor(Color.RED);

            bestScoreTV.setText(getString(R.string.bestscore) + " " + String.valueOf(this.score));
            bestScoreTV.setAnimation(rightAnim);
            rightAnim.start();
            new Handler().postDelayed(new GutOutroRunnable(this), 300);
        } else {
            bestScoreTV.setText(getString(R.string.bestscore) + " " + String.valueOf(this.bestScore));
            new Handler().postDelayed(new GutIntroRunnable(this), 300);
        }
        gameOverContainer.setOnTouchListener(new GutTouchConsumer(this));

        TextView velocityTV = new TextView(this);
        velocityTV.setGravity(Gravity.CENTER);
        velocityTV.setBackgroundResource(R.drawable.shape_velocitybg);
        velocityTV.setTextColor(Color.WHITE);
        velocityTV.setTextSize(20.0f);
        velocityTV.setTypeface(MyiApplication.typeface);

        // Speed is 10000 over tileDuration with two decimals: 400 gives 25.00 and 550 gives 18.18.
        float fCurrentVelocity = ((float) 10000) / this.tileDuration;

        velocityTV.setText(getString(R.string.heightvelocity) + " " + String.format("%.2f", fCurrentVelocity));
        params = new FrameLayout.LayoutParams(this.screenWidth - 100, this.screenHeight / 20);
        params.leftMargin = 10;
        params.topMargin = (this.screenHeight * 2) / 3 + (this.screenHeight / 20);
        gameOverContainer.addView(velocityTV, params);
        // A new best speed is stored as a string, shown in red with the left-side animation and
        // followed by GutOutroRunnable after 500 ms; otherwise GutResumeRunnable runs.
        if (fCurrentVelocity > this.bestVelocity) {
            if (this.grade > 3) {
                ++extraScore;
            }
            mydatabase.execSQL("update '" + this.tableName + "' set velocity = ? where egname = ?",
                    new Object[]{String.valueOf(fCurrentVelocity), String.valueOf(this.songId)});
            this.bestVelocity = fCurrentVelocity;
            velocityTV.setTextColor(Color.RED);
            velocityTV.setAnimation(leftAnim);
            leftAnim.start();
            new Handler().postDelayed(new GutOutroRunnable(this), 500);
        } else {
            new Handler().postDelayed(new GutResumeRunnable(this), 500);
        }

        // The burst gets extraScore after every bonus above has been added.
        new StarBurstAnimator(this).startBurst(extraScore, gameOverContainer);

        // The earned notes are added to column note only when row _id = 0 of table hh exists.
        Cursor noteCursor = mydatabase.rawQuery("select * from hh where _id = 0", null);
        if (noteCursor.moveToFirst()) {
            mydatabase.execSQL("update hh set note = '" + (noteCursor.getInt(noteCursor.getColumnIndex("note")) + extraScore) + "' where _id = 0");
        }
        noteCursor.close();
        mydatabase.close();

        // menu button (left)
        Button menuBtn = new Button(this);
        menuBtn.setBackgroundResource(R.drawable.dialogbutton_menu);
        FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(this.screenWidth / 8, this.screenWidth / 8);
        menuParams.leftMargin = this.screenWidth / 12;
        // The three buttons share one row, an eighth of the width square, a fifth of the width
        // above the bottom edge: menu a twelfth in from the left, replay centred, share a twelfth
        // in from the right.
        menuParams.topMargin = this.screenHeight - (this.screenWidth / 5);
        gameOverContainer.addView(menuBtn, menuParams);
        menuBtn.setOnClickListener(new GutResetClickListener(this, gameOverContainer));

        Button replayBtn = new Button(this);
        replayBtn.setBackgroundResource(R.drawable.dialogbutton_ref);
        FrameLayout.LayoutParams replayParams = new FrameLayout.LayoutParams(this.screenWidth / 8, this.screenWidth / 8);
        replayParams.leftMargin = (this.screenWidth / 2) - (this.screenWidth / 16);
        replayParams.topMargin = this.screenHeight - (this.screenWidth / 5);

        Button shareBtn = new Button(this);
        shareBtn.setBackgroundResource(R.drawable.dialogbutton_share);
        FrameLayout.LayoutParams shareParams = new FrameLayout.LayoutParams(this.screenWidth / 8, this.screenWidth / 8);
        shareParams.leftMargin = (this.screenWidth - (this.screenWidth / 12)) - (this.screenWidth / 8);
        shareParams.topMargin = this.screenHeight - (this.screenWidth / 5);
        gameOverContainer.addView(replayBtn, replayParams);
        gameOverContainer.addView(shareBtn, shareParams);

        new ImageView(this).setBackgroundResource(R.drawable.addonemedil);
        FrameLayout.LayoutParams addGemParams = new FrameLayout.LayoutParams(this.screenWidth / 8, this.screenWidth / 8);
        addGemParams.leftMargin = (this.screenWidth - (this.screenWidth / 12)) - (this.screenWidth / 8);
        addGemParams.topMargin = (this.screenHeight - (this.screenWidth / 5)) - (this.screenWidth / 8);
        // The share button's clicks go to GutStartClickListener; the replay button's go to
        // GutRestartAdListener along with the results container.
        shareBtn.setOnClickListener(new GutStartClickListener(this));

        replayBtn.setOnClickListener(new GutRestartAdListener(this, gameOverContainer));

        Handler levelUpHandler = new Handler();
        // LevelUpDialogTask runs 900 ms after the results view is built.
        levelUpHandler.postDelayed(new LevelUpDialogTask(this), 900);
    }

    /**
     * Counts one more game over under the gameover preference, where a missing value counts as 3
     * so the first stored value is 4, and commit writes it at once. It then shows a loaded
     * rewarded ad, else a loaded interstitial, else starts loading an interstitial and shows
     * nothing.
     */
    final void showRewardAd() {
        int gameOverCount = MyiApplication.prefs.getInt("gameover", 3);
        gameOverCount++;
        MyiApplication.prefsEditor.putInt("gameover", gameOverCount);
        MyiApplication.prefsEditor.commit();

        RewardedAd rewardedAd = MyiApplication.rewardedAd;
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            RewardCallback callback = new RewardCallback(this);
            MyiApplication.rewardedAd.show(this, callback);
        } else {
            InterstitialAd interstitialAd = MyiApplication.interstitialAd;
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                MyiApplication.interstitialAd.show();
                // The listener is attached after show() is called.
                MyiApplication.interstitialAd.setAdListener(new GutAdListener(this));
            } else {
                MyiApplication.loadInterstitial(getApplicationContext());
            }
        }
    }

    /**
     * Builds the first stack of tiles before play, and returns without change once seven tiles
     * exist, the melody is used up or the next row is null. Unlike spawnTiles it starts no
     * animator: each tile sits by layout margin directly above the previous tile's layout top, and
     * the first fills the bottom row.
     */
    final void spawnTile() {
        if (this.tiles.size() >= 7 || melodyIndex >= this.melody.size() || this.melody.get(melodyIndex) == null) {
            return;
        }

        ArrayList rowNotes = (ArrayList) this.melody.get(melodyIndex);
        TileView2 tile = new TileView2(this);

        tile.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        tile.notes = rowNotes;
        tile.row = melodyIndex++;

        // first tile gets "Start" text overlay
        if (melodyIndex == 1) {
            // melodyIndex has already advanced, so 1 here means this tile holds row 0.
            tile.flagged = true;

            TextView startText = new TextView(this);
            startText.setGravity(Gravity.CENTER);

            startText.setTextColor(Color.YELLOW);
            startText.setTextSize(20);

            startText.setText(getString(R.string.startgame));
            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            tile.addView(startText, textParams);
        }

        float lengthRatio = (float) ((int[]) rowNotes.get(0))[2] / this.minTileLength;
        int tileHeight = lengthRatio < 1.0f ? this.rowHeight : (int) (this.rowHeight * lengthRatio);
        if (tileHeight > this.rowHeight * 3) {
            tileHeight = this.rowHeight * 3;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.laneWidth,
                tileHeight);
        params.gravity = 51;
        params.leftMargin = randomLane() * this.laneWidth;
        params.height = tileHeight;

        synchronized (this.tiles) {
            // Layout margins work here because these tiles have not moved yet: with the first
            // tile's top at 1440, a following two-row tile of 960 pixels gets top 480.
            if (this.tiles.size() > 0) {
                TileView2 lastTile = this.tiles.get(this.tiles.size() - 1);
                FrameLayout.LayoutParams lastTileParams = (FrameLayout.LayoutParams) lastTile.getLayoutParams();

                int lastTileTopMargin = lastTileParams.topMargin;
                params.topMargin = lastTileTopMargin - tileHeight;
            } else {
                // The first tile fills the bottom row and is forced to one row whatever its note
                // length, so it never becomes a long tile.
                params.topMargin = this.screenHeight - this.rowHeight;
                params.height = this.rowHeight;
                tile.count = 0;
            }

            tile.setBackgroundResource(R.drawable.tileshapedefault);

            // long tile
            if (params.height > this.rowHeight) {
                tile.count = 1;

                View line = new View(this);
                line.setBackgroundColor(Color.rgb(252, 231, 3));
                FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(2, params.height - this.laneWidth);
                lineParams.gravity = 51;
                lineParams.leftMargin = (this.laneWidth / 2) - 1;
                lineParams.topMargin = this.laneWidth / 2;

                tile.addView(line, lineParams);

                View topRing = new View(this);
                topRing.setBackgroundResource(R.drawable.circularshape_dot);
                FrameLayout.LayoutParams topRingParams = new FrameLayout.LayoutParams(this.laneWidth / 8, this.laneWidth / 8);

                topRingParams.gravity = 51;
                topRingParams.leftMargin = (this.laneWidth / 2) - (this.laneWidth / 16);
                topRingParams.topMargin = this.laneWidth / 2;

                topRing.setTag("topring");
                tile.addView(topRing, topRingParams);

                View shadow = new View(this);
                shadow.setBackgroundResource(R.drawable.shadering_001);
                FrameLayout.LayoutParams shadowParams = new FrameLayout.LayoutParams(this.laneWidth / 4, this.laneWidth / 4);
                shadowParams.gravity = 51;
                shadowParams.leftMargin = (this.laneWidth / 2) - (this.laneWidth / 8);
                shadowParams.topMargin = params.height - (this.laneWidth / 2);

                shadow.setTag("ring");
                tile.addView(shadow, shadowParams);
            }

            this.tileLayer.addView(tile, params);
            ++this.tileCount;
            // Added to tiles here directly, since no animateTile call does it for these tiles.
            this.tiles.add(tile);
        }
    }
}
