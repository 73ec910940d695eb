/*
 * Runs one falling-tiles piano round inside a single Activity. onCreate measures the screen,
 * builds a layered view tree (background effects, lane lines, a tile layer and a score header) and
 * reads the song's melody rows from the launching Intent. onResume stacks the first seven tiles,
 * and spawnTile later adds one row at a time, each TileView2 falling under an ObjectAnimator whose
 * duration scales with the distance it travels. The static handlers onTileTouched, onRingMoved and
 * onRingReleased take a screen point and look up tiles and hold overlays by on-screen position
 * through findTileAt and findRingAt. The tiles and holdNotes lists, comboStage, score and
 * fallSpeed are shared by these handlers and by the listener objects they create. A miss pauses
 * every tile and opens showReviveDialog, while showGameOver builds the results screen and writes
 * any new records to the SQLite table named in the Intent.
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
import java.util.List;
import java.util.Random;

/**
 * A full-screen Activity with no XML layout: every view is created in code and positioned with
 * FrameLayout margins, using lane and row sizes derived from the real display size.
 */
@SuppressLint("NewApi")
public class ActivityTilesAnimPianoShift extends Activity {

    /**
     * Index into melodyTiles of the next row to spawn. spawnTile wraps it to 0 and counts a crown
     * when it runs past the last row, and the back-key exit path sets it back to 0. Because it is
     * static, its value is shared by every instance and outlives a single Activity.
     */
    public static int nextTileIndex;

    /**
     * tileWidth is one lane, a quarter of the screen width, and tileHeight is one row unit, a
     * quarter of the screen height. On a 1080 x 1920 display these are 270 and 480.
     */
    int tileWidth;
    int tileHeight;
    Animation scoreAnimation;
    /**
     * screenHeight / 8. It is subtracted from the raw touch y when the hold overlay of a long tile
     * is placed.
     */
    int topOffset;
    int smallMargin;
    /**
     * Half a tile width. findTileAt extends each tile's hit box this far above its top edge, so a
     * tap just above a tile still counts.
     */
    int hitTolerance;
    /**
     * Built once in onCreate and shared by every hold ring, so starting it for a new ring restarts
     * it for any ring still attached.
     */
    AnimationSet ringAnimation;
    int statusBarHeight;
    /**
     * Row indices at one third, two thirds and the end of the melody. Set in onCreate: with 30
     * rows they are 10, 20 and 30.
     */
    int checkpoint1;
    int checkpoint2;
    int checkpoint3;
    TextView messageText;
    Dialog activeDialog;
    boolean dialogShown;
    /**
     * The hold overlay last found under a moving finger. onRingMoved keeps it until the finger
     * leaves all overlays, then clears it.
     */
    TileView3 touchedRing;

    int screenHeight;
    private int halfScreenHeight;
    int screenWidth;
    private int judgeLineY;
    private int judgeLineBottom;
    /**
     * scaleUnit is a fixed fraction of the screen height. judgeLineY sits that far below the
     * middle of the screen and judgeLineBottom the same distance lower again.
     */
    private double scaleUnit;

    /**
     * rootLayout is the content view. effectLayer carries the drifting background shapes and miss
     * flashes, tileLayer carries the tiles and receives touches, and scoreContainer holds the
     * score header.
     */
    FrameLayout rootLayout;
    FrameLayout tileLayer;
    FrameLayout effectLayer;
    LinearLayout scoreContainer;

    /**
     * tableName comes from the Intent extras and names the table showGameOver updates. noteId is
     * matched against its egname column to pick the row.
     */
    String tableName;
    String noteId;
    /**
     * The best speed record for this song, read from the Intent. showGameOver compares it with
     * 10000 / fallSpeed and raises it when beaten.
     */
    float velocity;

    Random random;
    /**
     * score counts short tiles tapped while the game runs. bestScore and bestGrade are the stored
     * records passed in by the Intent.
     */
    int score;
    int bestScore;
    int bestGrade;
    /**
     * Read raw from the Intent, then squared and divided by 130 in onCreate, and the result is
     * taken off fallSpeed.
     */
    int bpm;
    /**
     * The note length that maps to one tile row. The first note's element [2] divided by this
     * gives a tile's height in rows. With the Intent default of 0 and a positive note length, the
     * float division gives infinity, which the three-row cap turns into a three-row tile.
     */
    private int miniTilesLength;
    String songName;
    /**
     * One entry per tile row. Each row is a list of int[] notes, all of which are handed to
     * playNoteSounds. Only the first note's element [2] affects the tile's height.
     */
    List<ArrayList<int[]>> melodyTiles;
    TextView scoreText;
    int tileCount;
    /**
     * Taps add to the score only while this is true. A miss or the back key clears it before
     * pausing the tiles.
     */
    boolean gameStarted;
    /**
     * Base time in milliseconds for a tile to fall one full screen height, so a lower value means
     * faster tiles. spawnTile lowers it step by step down to a floor.
     */
    int fallSpeed;

    /**
     * Tiles in spawn order. Index 0 is the oldest and lowest tile, and each new tile is stacked
     * above the last element. spawnTile and pauseTiles lock the list while they read or iterate
     * it.
     */
    List<TileView2> tiles;
    /**
     * Hold overlays of long tiles currently being held. findRingAt searches them, and the move and
     * release handlers remove them.
     */
    List<TileView3> holdNotes;
    /**
     * Reward stage from 0 to 6. Stages 1 to 3 are diamonds and 4 to 6 are crowns, and it only
     * moves up by one at a time in onTileTouched.
     */
    int comboStage;
    /**
     * Counts revives and tile shifts. showReviveDialog stops offering a revive once it reaches 2.
     */
    int tilesHit;
    boolean longPressActive;
    boolean exiting;
    RewardAdController rewardAdController;
    /**
     * Number of times the melody has wrapped back to its first row. Once it is above 0, spawnTile
     * uses the faster speed rule and revive icons show crowns.
     */
    int crownCount;
    /**
     * The step (0 or 1) that spawnTile takes off fallSpeed after the first wrap. It alternates
     * with the parity of nextTileIndex.
     */
    int alternateFlag;
    /**
     * Lane chosen for the previous tile. nextLane reads it to avoid repeating a lane.
     */
    int lastLane;
    int tileSpawnCount;
    boolean reviveShown;

    /**
     * Handles a tap at screen point (x, y). A hit on a tile not yet played marks it as played, may
     * advance the star or crown stage, and either starts a long-tile hold or adds a point; a played
     * tile tapped again is ignored. A miss while the game
     * runs stops all tiles, flashes the tapped lane and opens the revive flow.
     */
    static void onTileTouched(ActivityTilesAnimPianoShift activity, float x, float y) {
        // Scans the tiles in list order. The result is null when no tile's widened hit box
        // contains the point.
        TileView2 tile = activity.findTileAt(x, y);
        // The tapped flag makes a second tap on the same tile fall through both branches, so it
        // neither scores nor counts as a miss.
        if (tile != null && !tile.tapped) {
            tile.tapped = true;
            tile.setBackgroundResource(R.drawable.tileshapedefaulttiped);
            tile.kind = 1;
            // Each check needs both a row within 4 of a checkpoint and one exact stage, so stages
            // advance in order. Stages 4 to 6 reuse the same checkpoints and are reached on the
            // pass after the melody wraps. The checks run one after another, so with 9 rows
            // (checkpoints 3, 6 and 9) a first tap on row 5 passes all six and reaches stage 6 at
            // once.
            if (Math.abs(tile.row - activity.checkpoint1) < 5 && activity.comboStage == 0) {
                activity.showStarRewards(++activity.comboStage);
            }
            if (Math.abs(tile.row - activity.checkpoint2) < 5 && activity.comboStage == 1) {
                activity.showStarRewards(++activity.comboStage);
            }
            if (Math.abs(tile.row - activity.checkpoint3) < 5 && activity.comboStage == 2) {
                activity.showStarRewards(++activity.comboStage);
            }
            if (Math.abs(tile.row - activity.checkpoint1) < 5 && activity.comboStage == 3) {
                activity.showStarRewards(++activity.comboStage);
            }
            if (Math.abs(tile.row - activity.checkpoint2) < 5 && activity.comboStage == 4) {
                activity.showStarRewards(++activity.comboStage);
            }
            if (Math.abs(tile.row - activity.checkpoint3) < 5 && activity.comboStage == 5) {
                activity.showStarRewards(++activity.comboStage);
            }
            // Long tiles (count 1) score nothing on touch. Instead a hold overlay and a pulsing
            // ring are added, and the overlay is tracked in holdNotes so move and
            // release events can find it.
            if (tile.count == 1) {
                activity.longPressActive = true;
                tile.topRing = new TileView3(activity);
                tile.topRing.setBackgroundResource(R.drawable.tileshapelongtoast);
                // The tile's layout topMargin at the moment of touch is kept as its tag, beside
                // the overlay it is about to get.
                tile.setTag(Integer.valueOf(((FrameLayout.LayoutParams) tile.getLayoutParams()).topMargin));
                tile.topRing.setTag("longtoast");
                tile.topRing.tile = tile;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(activity.tileWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.LEFT | Gravity.TOP;
                params.leftMargin = 0;
                int[] loc = new int[2];
                tile.getLocationOnScreen(loc);
                // The overlay starts where the finger touched, shifted up by topOffset. Its bottom
                // margin is set so the overlay reaches the tile's bottom on screen.
                tile.holdTop = (int) y - activity.topOffset;
                params.topMargin = tile.holdTop;
                params.bottomMargin = activity.screenHeight - (tile.getHeight() + loc[1]);
                params.leftMargin = loc[0];
                params.rightMargin = loc[0] + activity.tileWidth;
                activity.tileLayer.addView(tile.topRing, params);
                tile.ring = new TileView3(activity);
                tile.ring.setBackgroundResource(R.drawable.ring_light);
                // The ring is a quarter tile wide and centred in the lane. With tileWidth 270 it
                // is 67 px, placed 135 - 33 = 102 px from the lane's left edge and a quarter tile
                // above the overlay's top.
                int ringSize = activity.tileWidth / 4;
                FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(ringSize, ringSize);
                params.gravity = Gravity.LEFT | Gravity.TOP;
                ringParams.topMargin = params.topMargin - activity.tileWidth / 4;
                ringParams.leftMargin = activity.tileWidth / 2 + loc[0] - activity.tileWidth / 8;
                activity.tileLayer.addView(tile.ring, ringParams);
                // Uses the shared ring animation, which grows and fades the ring in short
                // reversing pulses.
                tile.ring.setAnimation(activity.ringAnimation);
                activity.ringAnimation.start();
                TileView3 toast = tile.topRing;
                // Links overlay and ring so the release handler can stop and remove both.
                // Registering in holdNotes lets findRingAt find the overlay under later touch
                // events.
                toast.linked = tile.ring;
                activity.holdNotes.add(toast);
            } else if (activity.gameStarted) {
                activity.score++;
                activity.updateCounter(activity.score);
            }
            // Both long and short tiles play their row's notes on the first hit.
            activity.playNoteSounds(tile.notes);
        } else if (tile == null && activity.gameStarted) {
            // Cleared first, so further touches during the flash do not trigger a second miss.
            activity.gameStarted = false;
            activity.playErrorSound();
            activity.pauseTiles();
            LinearLayout flash = new LinearLayout(activity);
            flash.setBackgroundColor(Color.rgb(252, 59, 105));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(activity.tileWidth, activity.tileHeight * 2);
            params.gravity = Gravity.START | Gravity.TOP;
            // Snaps the flash to the touched lane: with tileWidth 270, x = 600 gives floor(2.22) =
            // 2 and a left margin of 540. The flash is two rows tall and starts one row above the
            // touch.
            params.leftMargin = (int) Math.floor(x / activity.tileWidth) * activity.tileWidth;
            params.topMargin = (int) y - activity.tileHeight;
            activity.effectLayer.addView(flash, params);
            // Fades from 1 to 0 in 200 ms and repeats 3 times, so it runs four times, 800 ms in
            // all.
            ObjectAnimator animator = ObjectAnimator.ofFloat(flash, "alpha", 1.0F, 0.0F);
            animator.setDuration(200L);
            animator.setRepeatCount(3);
            animator.start();
            // Passes 1 as the tile index that the revive button's listener receives.
            activity.showReviveDialog(1);
        }
    }

    /**
     * While the finger is over a hold overlay, that overlay is remembered. Once a move lands
     * outside every overlay, the remembered overlay's tile is marked pressed, and the overlay and
     * its ring are removed and dropped from holdNotes. Unlike release, this path does not clear
     * longPressActive or the tile's topRing.
     */
    static void onRingMoved(ActivityTilesAnimPianoShift activity, float x, float y) {
        TileView3 ring = activity.findRingAt(x, y);
        if (ring != null) {
            activity.touchedRing = ring;
        } else if (activity.touchedRing != null) {
            TileView2 tile = activity.touchedRing.tile;
            tile.pressed = true;
            activity.tileLayer.removeView(tile.ring);
            activity.tileLayer.removeView(activity.touchedRing);
            activity.holdNotes.remove(activity.touchedRing);
            activity.touchedRing = null;
        }
    }

    /**
     * A release on a hold overlay ends the hold. It clears longPressActive, marks the overlay
     * pressed, stops and removes the linked ring, removes the overlay and unlinks it from its
     * tile. A release that lands on no overlay changes nothing here.
     */
    static void onRingReleased(ActivityTilesAnimPianoShift activity, float x, float y) {
        TileView3 ring = activity.findRingAt(x, y);
        if (ring != null) {
            activity.longPressActive = false;
            ring.pressed = true;
            ring.linked.clearAnimation();
            activity.tileLayer.removeView(ring.linked);
            activity.tileLayer.removeView(ring);
            activity.holdNotes.remove(ring);
            ring.tile.topRing = null;
        }
    }

    /**
     * Static entry that does the same work as updateCounter: it sets the text and replays the
     * shared pulse animation.
     */
    static void showScore(ActivityTilesAnimPianoShift activity, int value) {
        activity.scoreText.setText(String.valueOf(value));
        activity.scoreText.startAnimation(activity.scoreAnimation);
    }

    /**
     * Reattaches the tile touch listener to whichever tile is now at index 0. It needs the list to
     * be non-empty.
     */
    static void attachFirstTileTouch(ActivityTilesAnimPianoShift activity) {
        activity.tiles.get(0).setOnTouchListener(new TileTouchListener(activity));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // spawnInitialTile adds nothing once seven tiles exist, so a later resume does not stack
        // more. With an empty melody no tile is added and the get(0) below has nothing to return.
        for (int i = 0; i < 7; i++) spawnInitialTile();
        TileView2 first = tiles.get(0);
        first.setOnTouchListener(new TileTouchListener(this));
    }

    /**
     * Swaps the tile at index for a fresh start tile of the same size at the same screen position.
     * The new tile carries the old tile's notes and row and has a click listener, and the swap
     * counts toward tilesHit.
     */
    static void replaceWithStartTile(ActivityTilesAnimPianoShift activity, int index) {
        activity.tilesHit++;
        int[] loc = new int[2];
        activity.tiles.get(index).getLocationOnScreen(loc);
        TileView2 startTile = new TileView2(activity);
        startTile.setBackgroundResource(R.drawable.tileshapedefault);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(activity.tiles.get(index).getWidth(),
                activity.tiles.get(index).getHeight());
        params.gravity = Gravity.START | Gravity.TOP;
        params.leftMargin = loc[0];
        params.topMargin = loc[1];
        // The old view leaves the layer before its replacement is added. set() keeps the
        // replacement at the same list index.
        activity.tileLayer.removeView(activity.tiles.get(index));
        activity.tileLayer.addView(startTile, params);
        TextView label = new TextView(activity);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.YELLOW);
        label.setTextSize(20.0F);
        label.setText(activity.getString(R.string.startgame));
        startTile.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        startTile.notes = activity.tiles.get(index).notes;
        startTile.row = activity.tiles.get(index).row;
        activity.tiles.set(index, startTile);
        startTile.setOnClickListener(new TileRainClickListener(activity));
    }

    void showReviveDialog(final int tileIndex) {
        reviveShown = false;
        // No revive is offered at stage 0 or 1, or after two revives or shifts. Instead
        // ShiftIdleChecker runs after 1.5 s. For example, stage 2 with tilesHit 0 shows the
        // dialog, while stage 1 does not.
        if (comboStage <= 1 || tilesHit >= 2) {
            Handler handler = new Handler();
            handler.postDelayed(new ShiftIdleChecker(ActivityTilesAnimPianoShift.this), 1500);
            return;
        }
        // Reads the life count from column mm of row 0 in table hh and keeps it in
        // MyiApplication.reviveCount. The number of lives is shown in the dialog.
        SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(getFilesDir().getAbsolutePath())
                .append("/"), MyiApplication.databaseName, null);
        Cursor cursor = db.rawQuery("select * from hh where _id=0", null);
        MyiApplication.reviveCount = DatabaseHelper.readInt(cursor, "mm");
        cursor.close();
        db.close();
        int lives = MyiApplication.reviveCount;

        reviveShown = false;
        final Dialog dialog = new Dialog(this, R.style.CustomDialogStyle);
        Window window = DatabaseHelper.createDialogWindow(dialog, R.style.dialogWindowAnim, false, R.layout.alter_diaglo_medical, false);

        final Button cancel = window.findViewById(R.id.close);
        final ImageView icon1 = window.findViewById(R.id.achievement_img1);
        final ImageView icon2 = window.findViewById(R.id.achievement_img2);
        final ImageView icon3 = window.findViewById(R.id.achievement_img3);
        final TextView rowsLeftText = window.findViewById(R.id.achievement_text);
        final TextView countdownText = window.findViewById(R.id.cutdownTEXT);
        final TextView countText = window.findViewById(R.id.nextachiv);
        final TextView livesText = window.findViewById(R.id.remainingmedicalnum);
        final RelativeLayout revive = window.findViewById(R.id.revive);
        livesText.setText(String.valueOf(lives));
        // The reward icons show crowns once the melody has wrapped at least once, and diamonds
        // before that.
        int iconDrawable = crownCount > 0 ? R.drawable.crownyel : R.drawable.diamondyel;
        // Shows the rewards earned so far and how many rows are left to the next checkpoint,
        // counted from the lowest tile's row. For stage 4 with 30 rows and the lowest row at 14,
        // that is 20 - 14 = 6. At stage 6 no count is shown.
        switch (comboStage) {
            case 6:
                DatabaseHelper.showIcons(icon1, 0, iconDrawable, icon2, 0);
                DatabaseHelper.showIcons(icon2, iconDrawable, icon3, 0, iconDrawable);
                rowsLeftText.setVisibility(View.GONE);
                countText.setVisibility(View.GONE);
                break;
            case 5:
                DatabaseHelper.showIcons(icon1, 0, iconDrawable, icon2, 0);
                DatabaseHelper.showIcons(icon2, iconDrawable, icon3, 0, iconDrawable);
                rowsLeftText.setText(String.valueOf(tileCount - tiles.get(0).row));
                break;
            case 4:
                DatabaseHelper.showIcons(icon1, 0, iconDrawable, icon2, 0);
                icon2.setBackgroundResource(iconDrawable);
                rowsLeftText.setText(String.valueOf(((tileCount * 2) / 3) - tiles.get(0).row));
                break;
            case 3:
                icon1.setVisibility(View.VISIBLE);
                icon1.setBackgroundResource(iconDrawable);
                rowsLeftText.setText(String.valueOf((tileCount / 3) - tiles.get(0).row));
                break;
            case 2:
                DatabaseHelper.showIcons(icon1, 0, iconDrawable, icon2, 0);
                DatabaseHelper.showIcons(icon2, iconDrawable, icon3, 0, iconDrawable);
                rowsLeftText.setText(String.valueOf(tileCount - tiles.get(0).row));
                break;
            default:
                break;
        }

        // 倒计时5秒
        final boolean[] cancelled = {false};
        // One-element arrays let the countdown task and the cancel listener change the flag and
        // the count shared with this method. The first tick is due one second after posting.
        final int[] countdown = {5};
        final Handler handler = new Handler();
        final Runnable countdownTask = new CountdownRunnable2(this, countdown, countdownText, handler, cancelled, dialog);
        handler.postDelayed(countdownTask, 1000);

        cancel.setOnClickListener(new CancelFlagClickListener(this, cancelled, dialog));

        dialog.show();
        RelativeLayout reviveButton = dialog.getWindow().findViewById(R.id.revive);
        RelativeLayout medicalLayout = dialog.getWindow().findViewById(R.id.layout_usermedicalnum);
        TextView medicalText = dialog.getWindow().findViewById(R.id.remainingmedicalnum);
        // The revive button is wired after show(). tileIndex is passed on to the listener that
        // puts the start tile there once a life is spent.
        reviveButton.setOnClickListener(new HintClickListener(this, medicalText, dialog, tileIndex, medicalLayout));
    }

    /**
     * Reads the note and zs counts from row 0 of hh to decide which purchase options to show. The
     * note option is hidden below 10 notes and the diamond option below 1. The life-count TextView
     * of the revive dialog is handed to each listener, so a purchase can update the number the
     * player sees.
     */
    static void showBuyMedicalDialog(ActivityTilesAnimPianoShift activity, Dialog dialog) {
        SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(activity.getFilesDir().getAbsolutePath())
                .append("/"), MyiApplication.databaseName, null);
        Cursor cursor = db.rawQuery("select * from hh where _id=0", null);
        int notes = DatabaseHelper.readInt(cursor, "note");
        int diamonds = cursor.getInt(cursor.getColumnIndex("zs"));
        cursor.close();
        db.close();
        TextView medicalText = dialog.getWindow().findViewById(R.id.remainingmedicalnum);
        Dialog buyDialog = new Dialog(activity, R.style.CustomDialogStyle);
        Window window = DatabaseHelper.createDialogWindow(buyDialog, R.style.dialogWindowAnim, true,
                R.layout.alter_dialog_buymedical, true);
        View adOption = window.findViewById(R.id.layout_buymedical_ad);
        View moneyOption = window.findViewById(R.id.layout_buymedical_money);
        View diamondOption = window.findViewById(R.id.layout_buymedical_diamond);
        View noteOption = window.findViewById(R.id.layout_buymedical_note);
        if (notes < 10) {
            noteOption.setVisibility(View.GONE);
        }
        if (diamonds < 1) {
            diamondOption.setVisibility(View.GONE);
        }
        buyDialog.show();
        moneyOption.setOnClickListener(new PianoPurchaseClickListener(activity, medicalText, buyDialog));
        adOption.setOnClickListener(new PianoAdClickListener(activity, medicalText, buyDialog));
        diamondOption.setOnClickListener(new PianoShiftBonusClickListener(activity, buyDialog, medicalText));
        noteOption.setOnClickListener(new PianoShiftNoteClickListener(activity, buyDialog, medicalText));
    }

    /**
     * Counts as one hit. For each tile it pauses the current fall, replaces the tile in the list
     * with a splitTile copy made at its window location, keeping notes and row, and slides the
     * copy up by the touched tile's height over 500 ms. Only the copy at index 0 gets
     * PianoAnimatorListener, so follow-up work runs once. The two-note error sound is started once
     * per tile.
     */
    static void shiftTilesUp(ActivityTilesAnimPianoShift activity, TileView2 tile) {
        activity.tilesHit++;
        int height = tile.getHeight();
        tile.getLocationOnScreen(new int[2]);
        for (int i = 0; i < activity.tiles.size(); i++) {
            TileView2 current = activity.tiles.get(i);
            ObjectAnimator running = current.animator;
            if (running != null) {
                running.pause();
            }
            int[] loc = new int[2];
            current.getLocationInWindow(loc);
            TileView2 copy = current.splitTile(loc, activity.tileWidth, activity.tileHeight);
            copy.notes = current.notes;
            copy.row = current.row;
            activity.tiles.set(i, copy);
            ObjectAnimator animator = ObjectAnimator.ofFloat(copy, "translationY", -height);
            animator.setDuration(500L);
            animator.start();
            activity.playErrorSound();
            if (i == 0) {
                animator.addListener(new PianoAnimatorListener(activity, copy));
            }
        }
    }

    /**
     * Sets the starting state. fallSpeed starts from the application's level base.
     */
    public ActivityTilesAnimPianoShift() {
        gameStarted = false;
        fallSpeed = MyiApplication.levelBase;
        // A synchronized list, because spawnTile and pauseTiles lock it to read the last element
        // or to iterate. holdNotes is a plain list that findRingAt locks itself.
        tiles = Collections.synchronizedList(new ArrayList<>());
        holdNotes = new ArrayList<>();
        comboStage = 0;
        tilesHit = 0;
        longPressActive = false;
        exiting = false;
        rewardAdController = null;
        crownCount = 0;
        alternateFlag = 1;
        lastLane = 0;
        tileSpawnCount = 0;
        reviveShown = false;
    }

    final void spawnTile() {
        // After the last row, play restarts from row 0 and a crown is counted, which switches
        // spawnTile to the faster speed rule.
        if (nextTileIndex > melodyTiles.size() - 1) {
            nextTileIndex = 0;
            crownCount++;
        }

        ArrayList<int[]> notes = melodyTiles.get(nextTileIndex);
        TileView2 tile = new TileView2(this);
        // The second call overrides the first, so the tile ends up with a hardware layer.
        tile.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tile.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        int tileHeightCustom;

        tile.notes = notes;
        // The tile keeps the index it was built from, and the shared counter moves on to the next
        // row.
        tile.row = nextTileIndex++;
        // The ratio keeps its fraction: 750 / 500 gives 1.5, a tile one and a half rows tall.
        float lengthRatio = (float) notes.get(0)[2] / miniTilesLength;
        // Notes shorter than one unit still get a full row. Longer notes scale with their length
        // and are capped at three rows, so a ratio of 4 gives 3 rows.
        if (lengthRatio < 1) {
            tileHeightCustom = tileHeight;
        } else {
            tileHeightCustom = (int) (lengthRatio * tileHeight);
        }
        if (tileHeightCustom > tileHeight * 3) tileHeightCustom = tileHeight * 3;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(tileWidth, tileHeightCustom);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        // nextLane returns 0 to 3, so the left margin is a whole lane width.
        lp.leftMargin = nextLane() * tileWidth;
        lp.height = tileHeightCustom;
        // Holding the list lock keeps the last tile from changing between reading its position and
        // adding the new tile in animateTileFall.
        synchronized (tiles) {

            if (tiles.size() > 0) {
                // The new tile sits directly on top of the last one's current screen position.
                // With that tile's top at 400 and a new height of 480, the top margin is -80,
                // above the screen.
                FrameLayout lastTile = tiles.get(tiles.size() - 1);
                int[] loc = new int[2];
                lastTile.getLocationOnScreen(loc);
                lp.topMargin = loc[1] - tileHeightCustom;
            } else {
                /* 第一个格子出现在屏幕底端上方 */
                lp.topMargin = screenHeight - tileHeight;
                lp.height = tileHeight;
                tile.count = 0;
            }

// 贴图背景
            tile.setBackgroundResource(R.drawable.tileshapedefault);

// 如果是长条，叠加几条竖线
            if (lp.height > tileHeight) {
                tile.count = 1;
// 竖线
                View vline = new View(this);
                vline.setBackgroundColor(Color.rgb(252, 231, 3));
                // The centre line starts half a tile width below the top and stops half a tile
                // width above the bottom, between the dot and the ring.
                FrameLayout.LayoutParams vp = new FrameLayout.LayoutParams(2, lp.height - tileWidth);
                vp.gravity = Gravity.LEFT | Gravity.TOP;
                vp.leftMargin = tileWidth / 2 - 1;
                vp.topMargin = tileWidth / 2;
                tile.addView(vline, vp);
                vline.setTag("line");
// 顶部短圆
                View dot = new View(this);
                dot.setBackgroundResource(R.drawable.circularshape_dot);
                FrameLayout.LayoutParams dp = new FrameLayout.LayoutParams(tileWidth / 8, tileWidth / 8);
                dp.gravity = Gravity.LEFT | Gravity.TOP;
                dp.leftMargin = tileWidth / 2 - tileWidth / 16;
                dp.topMargin = tileWidth / 2;
                dot.setTag("topring");
                tile.addView(dot, dp);
// 底部圆环
                View ring = new View(this);
                ring.setBackgroundResource(R.drawable.shadering_001);
                FrameLayout.LayoutParams rp = new FrameLayout.LayoutParams(tileWidth / 4, tileWidth / 4);
                rp.gravity = Gravity.LEFT | Gravity.TOP;
                rp.leftMargin = tileWidth / 2 - tileWidth / 8;
                // The ring sits half a tile width above the tile's bottom edge, centred in the
                // lane like the dot.
                rp.topMargin = lp.height - tileWidth / 2;
                ring.setTag("ring");
                tile.addView(ring, rp);
            }

            tile.setLayoutParams(lp);
            tileLayer.addView(tile, lp);
            tileSpawnCount++;

            // 下落距离：从当前位置到屏幕底部
            int distance;
            if (lp.topMargin >= 0) {
                distance = screenHeight - lp.topMargin;
            } else {
                distance = screenHeight + Math.abs(lp.topMargin);
            }
            // After the first wrap, fallSpeed drops by 1 when nextTileIndex is odd and stays the
            // same when it is even, with a floor of 300. At 301 an odd step gives 300, and from
            // then on it stays at 300.
            if (crownCount > 0) {
                if (nextTileIndex % 2 == 0) {
                    alternateFlag = 0;
                } else {
                    alternateFlag = 1;
                    tile.fallDuration = fallSpeed - 1;
                }
                fallSpeed = fallSpeed > 300 ? fallSpeed - alternateFlag : 300;
                animateTileFall(tile, distance, fallSpeed);
            } else {
                // Before the first wrap, a coin flip makes this tile fall either 5% faster or 1 ms
                // faster than the base. With fallSpeed 1000 that is 950 or 999. The base then
                // drops by 1 toward a floor of 600, and a base at or below 600 is set to exactly
                // 600.
                int roll = new Random().nextInt(100);
                int curSpeed = roll % 2 == 0 ? fallSpeed - fallSpeed / 20 : fallSpeed - 1;
                fallSpeed = fallSpeed > 600 ? fallSpeed - 1 : 600;
                animateTileFall(tile, distance, curSpeed);
            }
            // Records on the tile the base speed as it stands after this spawn's update.
            tile.fallDuration = fallSpeed;

        }
    }

    /**
     * Levels 1 to 3 show that many diamonds, and levels 4 to 6 show level - 3 crowns, so level 5
     * shows two crowns. Every icon shares one 500 ms set that shrinks it from double size about
     * its centre while sliding it up half a tile width into place. The row is a third of the
     * screen width tall and sits one tile width below the top.
     */
    void showStarRewards(int level) {

        AnimationSet starAnim = new AnimationSet(true);
        ScaleAnimation grow = new ScaleAnimation(2.0F, 1.0F, 2.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        PausableTranslateAnimation slide = new PausableTranslateAnimation(0, 0, tileWidth / 2, 0);

        starAnim.setDuration(500);
        starAnim.addAnimation(grow);
        starAnim.addAnimation(slide);

        LinearLayout starRow = new LinearLayout(this);
        starRow.setGravity(Gravity.CENTER_HORIZONTAL);

        int count = level > 3 ? level - 3 : level;
        for (int i = 0; i < count; i++) {
            ImageView star = new ImageView(this);
            if (level > 3) {
                LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(screenWidth / 6, screenWidth / 6);
                star.setBackgroundResource(R.drawable.crownyel);
                starRow.addView(star, starParams);
            } else {
                LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(screenWidth / 6, screenWidth / 6);
                star.setBackgroundResource(R.drawable.diamondyel);
                starRow.addView(star, starParams);
            }
            star.startAnimation(starAnim);
        }

        FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                screenWidth / 3
        );
        rowParams.topMargin = tileWidth;
        rootLayout.addView(starRow, rowParams);
        // 2秒后移除
        new Handler().postDelayed(new PianoShiftRemoveTask(this, starRow, level), 2000);

    }

    /**
     * Static entry that forwards to showShareDialog with the given saver.
     */
    static void openShareDialog(ActivityTilesAnimPianoShift activity, ScreenshotSaver saver) {
        activity.showShareDialog(saver);
    }

    /**
     * Static entry that forwards to playNoteSounds.
     */
    static void playNotes(ActivityTilesAnimPianoShift activity, List<int[]> notes) {
        activity.playNoteSounds(notes);
    }

    /**
     * A cancelable dialog with four share buttons, three of which get listeners. Only one of them
     * receives the screenshot saver. The others get the dialog or the activity.
     */
    void showShareDialog(ScreenshotSaver saver) {
        Dialog dialog = new Dialog(this, R.style.CustomDialogStyle);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCancelable(true);
        window.setContentView(R.layout.alter_diaglo_share);
        ImageButton sharefacebook = window.findViewById(R.id.sharefacebook);
        ImageButton shareline = window.findViewById(R.id.shareline);
        ImageButton sharewhatsapp = window.findViewById(R.id.sharewhatsapp);
        ImageButton sharekakao = window.findViewById(R.id.sharekakao);
        shareline.setOnClickListener(new ShareLineListener2(this, dialog));
        sharekakao.setOnClickListener(new ShareKakaoListener2(this));
        sharewhatsapp.setOnClickListener(new ShareClickListener(this, dialog, saver));
        dialog.show();
    }

    /**
     * The duration is scaled by distance / screenHeight in integer arithmetic, so every tile falls
     * at the same pixels per millisecond for a given duration. For example, 1000 * 2000 / 1920
     * gives 1041 ms. The linear interpolator keeps that speed constant.
     */
    void animateTileFall(TileView2 tile, int distance, int duration) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(tile, "translationY", 0f, distance);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(duration * distance / screenHeight);
        anim.start();
        tile.animator = anim;

        // Adds the tile only if it is not already in the list, so a tile is never listed twice.
        if (!tiles.contains(tile)) tiles.add(tile);
        // Only long tiles get the per-frame update listener. Every tile gets the end listener.
        if (tile.count == 1) {
            anim.addUpdateListener(new BonusFloatAnimationListener(this, tile));
        }
        anim.addListener(new TileAnimationEndListener(this, tile));
    }

    /**
     * An empty list starts no threads. Each int[] is handed whole to its own ShiftRestartRunnable.
     */
    void playNoteSounds(List<int[]> notes) {
        // 每个音符在单独线程中播放
        for (int[] note : notes) {
            new Thread(new ShiftRestartRunnable(this, note)).start();
        }
    }

    void showGameOver() {

        // A white full-screen layer is added on top of everything in rootLayout. All results views
        // are children of it.
        FrameLayout mainLayer = new FrameLayout(this);
        mainLayer.setBackgroundColor(Color.WHITE);

        FrameLayout.LayoutParams mainLayerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        mainLayerParams.gravity = Gravity.LEFT | Gravity.TOP;
        mainLayerParams.leftMargin = 0;
        mainLayerParams.topMargin = 0;
        rootLayout.addView(mainLayer, mainLayerParams);

        // 白色弧线容器
        FrameLayout whiteArcContainer = new FrameLayout(this);
        whiteArcContainer.setBackgroundResource(R.drawable.circularshape_overtopbg);
        FrameLayout.LayoutParams whiteArcParams = new FrameLayout.LayoutParams(
                screenHeight * 2,
                screenHeight * 2
        );
        whiteArcParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The arc is a square twice the screen height, centred horizontally. On 1080 x 1920 its
        // left margin is -(1920 - 540) = -1380, which puts its centre at 540, and its top margin
        // is -(3840 - 1280) = -2560, which puts its bottom edge at 1280, two thirds of the way
        // down.
        whiteArcParams.leftMargin = -(screenHeight - screenWidth / 2);
        whiteArcParams.topMargin = -(screenHeight * 2 - screenHeight * 2 / 3);

        mainLayer.addView(whiteArcContainer, whiteArcParams);

        // 边框容器
        FrameLayout borderContainer = new FrameLayout(this);
        FrameLayout.LayoutParams borderParams = new FrameLayout.LayoutParams(
                screenWidth + 20,
                screenHeight + 20);
        borderParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Extends the border 10 px past every screen edge.
        borderParams.leftMargin = -10;
        borderParams.topMargin = -10;
        borderContainer.setBackgroundResource(R.drawable.shape_gameoverbg);
        mainLayer.addView(borderContainer, borderParams);

        // 文本容器
        TextView songNameText = new TextView(this);
        songNameText.setGravity(Gravity.CENTER);
        songNameText.setTextColor(Color.WHITE);
        songNameText.setTextSize(20);
        songNameText.setText(songName);

        FrameLayout.LayoutParams songTextParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                screenHeight / 10
        );
        songTextParams.topMargin = screenHeight / 10;
        mainLayer.addView(songNameText, songTextParams);

        ImageView icon1 = new ImageView(this);
        FrameLayout.LayoutParams iconParams1 = new FrameLayout.LayoutParams(
                screenWidth / 5,
                screenWidth / 5
        );
        iconParams1.topMargin = screenHeight / 5;
        iconParams1.leftMargin = screenWidth / 5;
        mainLayer.addView(icon1, iconParams1);

        ImageView icon2 = new ImageView(this);
        FrameLayout.LayoutParams iconParams2 = new FrameLayout.LayoutParams(
                screenWidth / 5,
                screenWidth / 5
        );
        iconParams2.topMargin = screenHeight / 5;
        iconParams2.leftMargin = screenWidth * 2 / 5;
        mainLayer.addView(icon2, iconParams2);

        ImageView icon3 = new ImageView(this);
        FrameLayout.LayoutParams iconParams3 = new FrameLayout.LayoutParams(
                screenWidth / 5,
                screenWidth / 5
        );
        iconParams3.topMargin = screenHeight / 5;
        iconParams3.leftMargin = screenWidth * 3 / 5;
        mainLayer.addView(icon3, iconParams3);

        // The grey placeholders are crowns once any crown stage has been reached, and diamonds
        // otherwise. The switch below recolours the earned ones.
        int emptyIconDrawable = comboStage > 3 ? R.drawable.crowngray : R.drawable.diamondgray;
        icon1.setBackgroundResource(emptyIconDrawable);
        icon2.setBackgroundResource(emptyIconDrawable);
        icon3.setBackgroundResource(emptyIconDrawable);

        // 动画定义
        Animation starAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_star);
        Animation bestScoreAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_from_right);
        Animation velocityAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_from_left);
        Animation scoreAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_score);
        Animation baseAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_base);
        Animation whiteAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_s);

        mainLayer.setAnimation(baseAnim);
        baseAnim.start();

        whiteArcContainer.setAnimation(whiteAnim);
        whiteAnim.start();

        if (comboStage != 0) {
            DatabaseHelper.nextInRange(random, 30, 70);
        }

        // Stages 1 to 3 colour that many diamonds, and 4 and 5 colour one or two crowns. default
        // covers stage 6, and all three crowns light up. Every lit icon shares one animation
        // instance.
        switch (comboStage) {
            case 0:
                break;
            case 1:
                icon1.setBackgroundResource(R.drawable.diamondyel);
                icon1.setAnimation(starAnim);
                starAnim.start();
                break;
            case 2:
                icon1.setBackgroundResource(R.drawable.diamondyel);
                icon2.setBackgroundResource(R.drawable.diamondyel);
                icon1.setAnimation(starAnim);
                icon2.setAnimation(starAnim);
                starAnim.start();
                break;
            case 3:
                icon1.setBackgroundResource(R.drawable.diamondyel);
                icon2.setBackgroundResource(R.drawable.diamondyel);
                icon3.setBackgroundResource(R.drawable.diamondyel);
                icon1.setAnimation(starAnim);
                icon2.setAnimation(starAnim);
                icon3.setAnimation(starAnim);
                starAnim.start();
                break;
            case 4:
                icon1.setBackgroundResource(R.drawable.crownyel);
                icon1.setAnimation(starAnim);
                starAnim.start();
                break;
            case 5:
                icon1.setBackgroundResource(R.drawable.crownyel);
                icon2.setBackgroundResource(R.drawable.crownyel);
                icon1.setAnimation(starAnim);
                icon2.setAnimation(starAnim);
                starAnim.start();
                break;
            default:
                icon1.setBackgroundResource(R.drawable.crownyel);
                icon2.setBackgroundResource(R.drawable.crownyel);
                icon3.setBackgroundResource(R.drawable.crownyel);
                icon1.setAnimation(starAnim);
                icon2.setAnimation(starAnim);
                icon3.setAnimation(starAnim);
                starAnim.start();
                break;
        }

        SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(getFilesDir().getAbsolutePath())
                .append("/"), MyiApplication.databaseName, null);

        // The grade column is only raised, never lowered. Values are passed as bound arguments,
        // while the table name is placed into the SQL text.
        if (comboStage > bestGrade) {
            db.execSQL("update '" + tableName + "' set gread = ? where egname = ?",
                    new Object[]{String.valueOf(comboStage), noteId});
        }
        TextView scoreView = new TextView(this);
        scoreView.setGravity(Gravity.CENTER);
        scoreView.setTextColor(Color.WHITE);
        scoreView.setTextSize(100);
        scoreView.setText(String.valueOf(score));

        FrameLayout.LayoutParams scoreParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                screenHeight / 5
        );
        // The integer division runs first: 1920 / 10 = 192, and 192 * 3 = 576.
        scoreParams.topMargin = screenHeight / 10 * 3;
        mainLayer.addView(scoreView, scoreParams);
        scoreView.setAnimation(scoreAnim);
        scoreAnim.start();

        TextView bestScoreText = new TextView(this);
        bestScoreText.setGravity(Gravity.CENTER);
        bestScoreText.setTextColor(Color.WHITE);
        bestScoreText.setTextSize(20);
        bestScoreText.setTypeface(MyiApplication.typeface);
        FrameLayout.LayoutParams bestScoreParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                screenHeight / 10
        );
        bestScoreParams.topMargin = screenHeight / 2;
        mainLayer.addView(bestScoreText, bestScoreParams);

        // A new best score is stored, shown in red with a slide-in, and followed by
        // ShiftDelayedEffectD after 300 ms. Otherwise the old best is shown and
        // ShiftDelayedEffectE runs instead.
        if (score > bestScore) {
            db.execSQL("update '" + tableName + "' set score = ? where egname = ?",
                    new Object[]{String.valueOf(score), noteId});
            bestScoreText.setTextColor(Color.RED);
            bestScoreText.setText(getString(R.string.bestscore) + " " + String.valueOf(score));
            bestScoreText.setAnimation(bestScoreAnim);
            bestScoreAnim.start();
            new Handler().postDelayed(new ShiftDelayedEffectD(this), 300);
        } else {
            bestScoreText.setText(getString(R.string.bestscore) + " " + String.valueOf(bestScore));
            new Handler().postDelayed(new ShiftDelayedEffectE(this), 300);
        }

        mainLayer.setOnTouchListener(new ConsumeTouchListener3(this));

        TextView velocityText = new TextView(this);
        velocityText.setGravity(Gravity.CENTER);
        velocityText.setBackgroundResource(R.drawable.shape_velocitybg);
        velocityText.setTextColor(Color.WHITE);
        velocityText.setTextSize(20);
        velocityText.setTypeface(MyiApplication.typeface);
        // The speed shown is 10000 / fallSpeed with two decimals, so fallSpeed 800 reads 12.50. A
        // faster round gives a higher number.
        float velocityValue = 10000.0F / fallSpeed;
        velocityText.setText(getString(R.string.heightvelocity) + " " + String.format("%.2f", Float.valueOf(velocityValue)));

        FrameLayout.LayoutParams velocityParams = new FrameLayout.LayoutParams(
                screenWidth - 100,
                screenHeight / 20
        );
        velocityParams.leftMargin = 10;
        velocityParams.topMargin = screenHeight / 20 + screenHeight * 2 / 3;
        mainLayer.addView(velocityText, velocityParams);

        // A higher speed is written to the table and to the field, and shown in red. Both branches
        // post ShiftStartRunnable after 500 ms.
        if (velocityValue > velocity) {
            db.execSQL("update '" + tableName + "' set velocity = ? where egname = ?",
                    new Object[]{String.valueOf(velocityValue), noteId});
            velocity = velocityValue;
            velocityText.setTextColor(Color.RED);
            velocityText.setAnimation(velocityAnim);
            velocityAnim.start();
            new Handler().postDelayed(new ShiftStartRunnable(this), 500);
        } else {
            new Handler().postDelayed(new ShiftStartRunnable(this), 500);
        }

        // Closed only after all three possible updates have run.
        db.close();

        // 回到主页按钮
        Button homeButton = new Button(this);
        homeButton.setBackgroundResource(R.drawable.dialogbutton_menu);
        FrameLayout.LayoutParams homeParams = new FrameLayout.LayoutParams(
                screenWidth / 8,
                screenWidth / 8
        );
        // The three buttons are W / 8 squares on one row, W / 5 above the bottom. Home sits at W /
        // 12 from the left, restart is centred by subtracting half its width (W / 16), and share
        // mirrors home on the right.
        homeParams.leftMargin = screenWidth / 12;
        homeParams.topMargin = screenHeight - screenWidth / 5;
        mainLayer.addView(homeButton, homeParams);
        homeButton.setOnClickListener(new ResetClickListener2(this, mainLayer));

        // 重新开始按钮
        Button restartButton = new Button(this);
        restartButton.setBackgroundResource(R.drawable.dialogbutton_ref);
        FrameLayout.LayoutParams restartParams = new FrameLayout.LayoutParams(
                screenWidth / 8,
                screenWidth / 8
        );
        restartParams.leftMargin = screenWidth / 2 - screenWidth / 16;
        restartParams.topMargin = screenHeight - screenWidth / 5;

        // 分享按钮
        Button shareButton = new Button(this);
        shareButton.setBackgroundResource(R.drawable.dialogbutton_share);
        FrameLayout.LayoutParams shareParams = new FrameLayout.LayoutParams(
                screenWidth / 8,
                screenWidth / 8
        );
        shareParams.leftMargin = screenWidth - screenWidth / 12 - screenWidth / 8;
        shareParams.topMargin = screenHeight - screenWidth / 5;
        mainLayer.addView(restartButton, restartParams);
        mainLayer.addView(shareButton, shareParams);

        ImageView addLifeIcon = new ImageView(this);
        addLifeIcon.setBackgroundResource(R.drawable.addonemedil);
        FrameLayout.LayoutParams addLifeParams = new FrameLayout.LayoutParams(
                screenWidth / 8,
                screenWidth / 8
        );
        addLifeParams.leftMargin = screenWidth - screenWidth / 12 - screenWidth / 8;
        addLifeParams.topMargin = screenHeight - screenWidth / 5 - screenWidth / 8;

        shareButton.setOnClickListener(new ShowGameDialogClickListener(this));

        restartButton.setOnClickListener(new ResetClickListener(this, mainLayer));
        // GameOverDelayTask runs 900 ms after the results screen is built.
        new Handler().postDelayed(new GameOverDelayTask(this), 900);

    }

    /**
     * Each call restarts the shared 300 ms pulse, so rapid taps keep re-triggering it.
     */
    final void updateCounter(int score) {
        scoreText.setText(String.valueOf(score));

        scoreText.startAnimation(scoreAnimation);
    }

    /**
     * Adds 3 to the life count in column mm of row 0. moveToFirst positions the cursor before the
     * column is read, and the new value goes into the SQL text as a quoted literal.
     */
    private void rewardThreeLives() {
        SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(getFilesDir().getAbsolutePath())
                .append("/"), MyiApplication.databaseName, null);
        Cursor cursor = db.rawQuery("select * from hh where _id=0", null);

        cursor.moveToFirst();
        int lives = cursor.getInt(cursor.getColumnIndex("mm")) + 3;
        String updateSql = "update hh set mm = '" + lives + "' where _id=0";
        db.execSQL(updateSql);

        cursor.close();
        db.close();
        Toast.makeText(ActivityTilesAnimPianoShift.this, "+3", Toast.LENGTH_SHORT).show();
    }

    /**
     * Never returns the same lane twice in a row: a repeat is bumped one lane right, wrapping from
     * 3 to 0. Because of the bump, the lane just right of the last one is twice as likely as the
     * other two.
     */
    private int nextLane() {
        int lane = random.nextInt(4);   // 0-3 对应 4 个槽位
        if (lane == lastLane) {
            lane = (lane + 1) % 4;       // 与上一次相同则顺延一格
        }
        lastLane = lane;
        return lane;
    }

    /**
     * Iterating a synchronized list needs its lock held by hand. pause() keeps each animator's
     * progress so a later resume continues from the same spot.
     */
    final void pauseTiles() {
        synchronized (tiles) {
            for (TileView2 tile : tiles) {
                if (tile.animator != null) {
                    tile.animator.pause();
                }
            }
        }
    }

    /**
     * Adds nothing once seven tiles exist, when the melody has no more rows, or when the next row
     * is null. These tiles are placed but not animated here.
     */
    final void spawnInitialTile() {
        if (tiles.size() < 7 && nextTileIndex < melodyTiles.size() && melodyTiles.get(nextTileIndex) != null) {
            ArrayList<int[]> notes = melodyTiles.get(nextTileIndex);
            TileView2 tile = new TileView2(this);
            tile.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            tile.notes = notes;
            tile.row = nextTileIndex++;
            // The very first row of the melody becomes the flagged start tile with the start
            // label.
            if (nextTileIndex == 1) {
                tile.flagged = true;
                TextView label = new TextView(this);
                label.setGravity(Gravity.CENTER);
                label.setTextColor(Color.YELLOW);
                label.setTextSize(20.0F);
                label.setText(getString(R.string.startgame));
                tile.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            float lengthRatio = (float) notes.get(0)[2] / miniTilesLength;
            int tileHeightCustom;
            if (lengthRatio < 1.0F) {
                tileHeightCustom = tileHeight;
            } else {
                tileHeightCustom = (int) (lengthRatio * tileHeight);
            }
            if (tileHeightCustom > tileHeight * 3) {
                tileHeightCustom = tileHeight * 3;
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(tileWidth, tileHeightCustom);
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            lp.leftMargin = nextLane() * tileWidth;
            lp.height = tileHeightCustom;
            synchronized (tiles) {
                if (tiles.size() > 0) {
                    TileView2 last = tiles.get(tiles.size() - 1);
                    // These tiles have not moved yet, so the last one's layout top margin is its
                    // real position. With tileHeight 480 on a 1920 px screen, one-row tiles stack
                    // at 1440, 960, 480, 0 and so on upward.
                    FrameLayout.LayoutParams lastParams = (FrameLayout.LayoutParams) last.getLayoutParams();
                    int top = lastParams.topMargin;
                    lp.topMargin = top - tileHeightCustom;
                } else {
                    lp.topMargin = screenHeight - tileHeight;
                    lp.height = tileHeight;
                    tile.count = 0;
                }
                tile.setBackgroundResource(R.drawable.tileshapedefault);
                if (lp.height > tileHeight) {
                    tile.count = 1;
                    View vline = new View(this);
                    vline.setBackgroundColor(Color.rgb(252, 231, 3));
                    FrameLayout.LayoutParams vp = new FrameLayout.LayoutParams(2, lp.height - tileWidth);
                    vp.gravity = Gravity.LEFT | Gravity.TOP;
                    vp.leftMargin = tileWidth / 2 - 1;
                    vp.topMargin = tileWidth / 2;
                    tile.addView(vline, vp);
                    View dot = new View(this);
                    dot.setBackgroundResource(R.drawable.circularshape_dot);
                    FrameLayout.LayoutParams dp = new FrameLayout.LayoutParams(tileWidth / 8, tileWidth / 8);
                    dp.gravity = Gravity.LEFT | Gravity.TOP;
                    dp.leftMargin = tileWidth / 2 - tileWidth / 16;
                    dp.topMargin = tileWidth / 2;
                    dot.setTag("topring");
                    tile.addView(dot, dp);
                    View ring = new View(this);
                    ring.setBackgroundResource(R.drawable.shadering_001);
                    FrameLayout.LayoutParams rp = new FrameLayout.LayoutParams(tileWidth / 4, tileWidth / 4);
                    rp.gravity = Gravity.LEFT | Gravity.TOP;
                    rp.leftMargin = tileWidth / 2 - tileWidth / 8;
                    rp.topMargin = lp.height - tileWidth / 2;
                    ring.setTag("ring");
                    tile.addView(ring, rp);
                }
                tileLayer.addView(tile, lp);
                tileSpawnCount++;
                // The tile is added to the list directly here, since no fall animation is set up
                // for it.
                tiles.add(tile);
            }
        }
    }

    /**
     * The interstitial is shown only when the app is not marked paused and no game is running.
     */
    final void maybeShowInterstitial() {
        if (!MyiApplication.paused) {
            new Random().nextInt(100);
            if (!gameStarted) {
                MyiApplication.interstitialAd.show();
            }
        }
    }

    /**
     * Counts game-overs in preferences, starting from a default of 3, so the first stored value is
     * 4. It prefers a loaded rewarded ad, then a loaded interstitial with a close listener
     * attached, and otherwise starts loading an interstitial.
     */
    void showGameOverAd() {
        int count = MyiApplication.prefs.getInt("gameover", 3);
        MyiApplication.prefsEditor.putInt("gameover", count + 1);
        MyiApplication.prefsEditor.commit();
        RewardedAd rewardedAd = MyiApplication.rewardedAd;
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            PianoShiftRewardCallback callback = new PianoShiftRewardCallback(this);
            MyiApplication.rewardedAd.show(this, callback);
        } else {
            InterstitialAd interstitialAd = MyiApplication.interstitialAd;
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                MyiApplication.interstitialAd.show();
                MyiApplication.interstitialAd.setAdListener(new AdCloseListener(this));
            } else {
                MyiApplication.loadInterstitial(getApplicationContext());
            }
        }
    }

    /**
     * Two fixed note arrays go through the same threaded playback path as melody notes.
     */
    final void playErrorSound() {
        List<int[]> list = new ArrayList<>();
        list.add(new int[]{45, 0, 0, 80});
        list.add(new int[]{49, 0, 0, 80});
        playNoteSounds(list);
    }

    /**
     * Returns the first overlay, in list order, whose on-screen rectangle contains the point. The
     * bounds are exclusive, so a point exactly on an edge misses. The lock on holdNotes guards the
     * scan.
     */
    public TileView3 findRingAt(float x, float y) {
        synchronized (holdNotes) {
            int done = 0;
            for (int k = 0; k < holdNotes.size(); k++) {
                TileView3 ring = holdNotes.get(k);
                int[] loc = new int[2];
                ring.getLocationOnScreen(loc);
                done = k > done ? k : done;
                if (x > loc[0] && x < loc[0] + ring.getWidth()
                        && y > loc[1] && y < loc[1] + ring.getHeight()) {
                    return ring;
                }
            }
            return null;
        }
    }

    /**
     * The hit box is one lane wide and stretches hitTolerance above the tile's top. With the top
     * at 500 and tileWidth 270, y from 365 up to the bottom edge hits. Where boxes overlap, the
     * earlier, lower tile in the list wins.
     */
    public TileView2 findTileAt(float x, float y) {
        for (int k = 0; k < tiles.size(); k++) {
            TileView2 tile = tiles.get(k);
            int[] loc = new int[2];
            tile.getLocationOnScreen(loc);

            if (x > loc[0] && x < loc[0] + tileWidth
                    && loc[1] - hitTolerance < y && y < loc[1] + tile.getHeight()) {
                return tile;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 rewards three lives only on RESULT_OK. Request code 33 rewards them
        // whatever the result.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            rewardThreeLives();
        }
        if (requestCode == 33) {
            rewardThreeLives();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A rewarded-video instance is stored on the application before the controller starts
        // loading its own ad.
        MyiApplication.rewardedVideoAdBackup = MobileAds.getRewardedVideoAdInstance(this);
        rewardAdController = new RewardAdController();
        rewardAdController.loadAd();

        // Looks up the system status bar height. It stays 0 if the resource is not found, and it
        // becomes the score header's top margin.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }

        // When the application is not ready, the loading screen is started in a new task and this
        // process is killed, so the setup below does not run in that case.
        if (!((MyiApplication) getApplication()).isReady()) {

            // 到启动页面
            Intent loadingIntent = new Intent(getApplicationContext(), LoadingActivity.class);

            loadingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            getApplicationContext().startActivity(loadingIntent);

            finish();

            android.os.Process.killProcess(android.os.Process.myPid());

        }


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        getWindow().getDecorView().setSystemUiVisibility(5894);

        // Restarts the app's launcher activity with CLEAR_TOP, resets the application's activity
        // list and registers this activity in it.
        if (!((MyiApplication) getApplication()).isReady()) {

            PackageManager pm = getPackageManager();

            Intent launchIntent = pm.getLaunchIntentForPackage(getPackageName());

            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(launchIntent);

            MyiApplication app = (MyiApplication) getApplication();

            app.resetActivities();

            app.getActivities().add(this);

        }

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        DisplayMetrics metrics = new DisplayMetrics();

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // Real metrics include the area behind the system bars, so lanes and rows span the full
        // display.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);

        screenHeight = metrics.heightPixels;

        scaleUnit = screenHeight * 0.06666667014360428;

        halfScreenHeight = screenHeight / 2;
        screenWidth = metrics.widthPixels;

        judgeLineY = (int) (halfScreenHeight + scaleUnit);
        judgeLineBottom = (int) (judgeLineY + scaleUnit);

        // On 1080 x 1920: tileWidth 270, tileHeight 480, topOffset 240, hitTolerance 135 and
        // smallMargin 24 * 1920 / 1280 = 36.
        tileWidth = screenWidth / 4;

        tileHeight = screenHeight / 4;

        topOffset = screenHeight / 8;

        hitTolerance = tileWidth / 2;
        smallMargin = screenHeight * 24 / 1280;
        random = new Random();

        rootLayout = new TileView(this);

        rootLayout.setBackgroundResource(R.drawable.tilesbg);

        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        rootLayout.setLayoutParams(rootParams);

        this.setContentView(rootLayout);

        // Children of a FrameLayout draw in the order they are added. The effect layer goes in
        // first, so lane lines, tiles and the score all draw above it.
        effectLayer = new FrameLayout(this);
        effectLayer.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams effectParams = new FrameLayout.LayoutParams(
                -1,
                -1
        );
        effectParams.gravity = Gravity.LEFT | Gravity.TOP;
        effectParams.leftMargin = 0;
        effectParams.topMargin = 0;
        rootLayout.addView(effectLayer, effectParams);

        int[] circulars = {R.drawable.circularshape_0,
                R.drawable.circularshape_1,
                R.drawable.circularshape_2,
                R.drawable.circularshape_3,
                R.drawable.circularshape_10,
                R.drawable.circularshape_11,};
        int count;
        // Two shapes of each kind on screens up to 720 px wide, and three on wider ones.
        if (screenWidth < 721) count = 2; else count = 3;

        // Each rising shape starts just below the screen with a side between tileWidth / 2 and 1.5
        // * tileWidth. It moves up screenHeight - 100 px while turning up to 90 degrees either way
        // and fading to 0.3 over 10 s, repeating without end, with each shape starting 1 s after
        // the previous one.
        for (int i = 0; i < count; i++) {
            int size = random.nextInt(tileWidth);
            ImageView star = new NonClickableImageView(this);
            star.setBackgroundResource(circulars[random.nextInt(6)]);
            FrameLayout.LayoutParams sp = new FrameLayout.LayoutParams(tileWidth / 2 + size, tileWidth / 2 + size);
            sp.gravity = Gravity.LEFT | Gravity.TOP;
            sp.leftMargin = random.nextInt(screenWidth);
            sp.topMargin = screenHeight;
            effectLayer.addView(star, sp);
            AnimationSet set = new AnimationSet(true);
            TranslateAnimation move = new TranslateAnimation(1.0F, 1.0F, 0.0F, -screenHeight + 100);
            move.setDuration(10000);
            move.setStartOffset(i * 1000);
            move.setRepeatCount(Animation.INFINITE);

            set.addAnimation(move);
            int rotateAngle = random.nextInt(180) - 90;
            RotateAnimation rotate = new RotateAnimation(
                    0,
                    rotateAngle
            );
            rotate.setStartOffset(i * 1000);
            rotate.setDuration(10000);
            rotate.setRepeatCount(Animation.INFINITE);
            set.addAnimation(rotate);
            AlphaAnimation alpha = new AlphaAnimation(1f, 0.3f);

            alpha.setDuration(10000);
            alpha.setRepeatCount(Animation.INFINITE);
            alpha.setStartOffset(i * 1000);

            set.addAnimation(alpha);
            star.setAnimation(set);
            set.startNow();
        }

        int[] starDrawables = {
                R.drawable.falling_star001,
                R.drawable.falling_star002,
                R.drawable.falling_star003
        };
        // The falling sprites start 100 px above the screen and travel one screen height down with
        // the same timing as the rising shapes. An even random size picks the snowflake drawable
        // and an odd one a random star.
        for (int i = 0; i < count; i++) {
            int size = random.nextInt(tileWidth / 8);
            int starIndex = random.nextInt(3);
            ImageView star = new NonClickableImageView(this);
            star.setBackgroundResource(size % 2 == 0 ? R.drawable.snow_flakes_pic : starDrawables[starIndex]);
            FrameLayout.LayoutParams sp = new FrameLayout.LayoutParams(tileWidth / 8 + size, tileWidth / 8 + size);
            sp.gravity = Gravity.START | Gravity.TOP;
            sp.leftMargin = random.nextInt(screenWidth);
            sp.topMargin = -100;
            effectLayer.addView(star, sp);
            AnimationSet set = new AnimationSet(true);
            TranslateAnimation move = new TranslateAnimation(1.0F, 1.0F, 0.0F, screenHeight);
            move.setDuration(10000);
            move.setStartOffset(i * 1000);
            move.setRepeatCount(Animation.INFINITE);

            set.addAnimation(move);
            int rotateAngle = random.nextInt(180) - 90;
            RotateAnimation rotate = new RotateAnimation(
                    0,
                    rotateAngle
            );
            rotate.setStartOffset(i * 1000);
            rotate.setDuration(10000);
            rotate.setRepeatCount(Animation.INFINITE);
            set.addAnimation(rotate);
            AlphaAnimation alpha = new AlphaAnimation(1f, 0.3f);

            alpha.setDuration(10000);
            alpha.setRepeatCount(Animation.INFINITE);
            alpha.setStartOffset(i * 1000);

            set.addAnimation(alpha);
            star.setAnimation(set);
            set.startNow();
        }

        int lineCount = 5;

        // Draws four 6 px lines at x = 0, W / 4, W / 2 and 3W / 4, marking the left edge of each
        // lane.
        for (int i = 0; i < lineCount - 1; i++) {
            LinearLayout line = new LinearLayout(this);
            line.setBackgroundColor(Color.argb(0xFF, 0xBB, 0xFF, 0xFF));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(6, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            lp.leftMargin = tileWidth * i;
            lp.topMargin = 0;
            rootLayout.addView(line, lp);
        }

        LinearLayout flashLayout = new LinearLayout(this);

        FrameLayout.LayoutParams flashParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        flashParams.gravity = Gravity.LEFT | Gravity.TOP;
        flashParams.leftMargin = 0;
        flashParams.topMargin = 0;
        rootLayout.addView(flashLayout, flashParams);
        FrameAnimator flashEffect = new FrameAnimator();
        flashEffect.setDrawable(R.drawable.trans);
        flashEffect.setTarget(flashLayout);
        flashEffect.setDuration(4000);
        flashEffect.start();

        // Added after the effects and lines, so tiles draw above them. Its touch listener receives
        // the player's taps on the playfield.
        tileLayer = new TileView(this);
        tileLayer.setBackgroundColor(Color.TRANSPARENT);

        FrameLayout.LayoutParams tileLayerParams = new FrameLayout.LayoutParams(
                -1,
                -1
        );
        tileLayerParams.gravity = Gravity.LEFT | Gravity.TOP;
        tileLayerParams.leftMargin = 0;
        tileLayerParams.topMargin = 0;

        tileLayer.setOnTouchListener(new PianoShiftTouchListener(this, null));
        rootLayout.addView(tileLayer, tileLayerParams);
        tileLayer.setFocusable(true);

        // 顶部分数容器（大号居中）

        scoreContainer = new LinearLayout(this);
        scoreContainer.setOrientation(LinearLayout.VERTICAL);

        scoreContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        scoreContainer.setBackgroundColor(Color.TRANSPARENT);

        FrameLayout.LayoutParams scoreContainerParams = new FrameLayout.LayoutParams(
                -1,
                -2
        );

        scoreContainerParams.gravity = Gravity.LEFT | Gravity.TOP;

        scoreContainerParams.leftMargin = 0;

        scoreContainerParams.topMargin = statusBarHeight;

        rootLayout.addView(scoreContainer, scoreContainerParams);

        scoreText = new TextView(this);

        scoreText.setGravity(Gravity.CENTER_HORIZONTAL);

        scoreText.setTypeface(MyiApplication.typeface);

        scoreText.setTextColor(Color.RED);

        scoreText.setTextSize(60);

        LinearLayout.LayoutParams scoreTextParams = new LinearLayout.LayoutParams(
                -1,
                -2
        );

        scoreContainer.addView(scoreText, scoreTextParams);

        // 预制分数跳动动画

        scoreAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,

                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,

                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        // A 300 ms pulse from 1x to 1.2x about the centre, shared by updateCounter and showScore.
        scoreAnimation.setDuration(300);

        // The scale grows the ring from 1x to 5x in 100 ms and repeats 3 times in reverse, so it
        // pulses out and back over 400 ms. The alpha fade to 0.6 runs once.
        ringAnimation = new AnimationSet(true);
        ScaleAnimation ringScale = new ScaleAnimation(1.0F, 5.0F, 1.0F, 5.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        AlphaAnimation ringAlpha = new AlphaAnimation(1.0F, 0.6F);

        ringAlpha.setDuration(100);
        ringScale.setDuration(100);

        ringScale.setInterpolator(new LinearInterpolator());

        ringScale.setFillAfter(false);
        ringScale.setRepeatCount(3);
        ringScale.setRepeatMode(Animation.REVERSE);
        ringAnimation.addAnimation(ringScale);
        ringAnimation.addAnimation(ringAlpha);

        // 读取参数

        Intent intent = getIntent();
        intent.getStringExtra("name");
        noteId = intent.getStringExtra("nameid");
        intent.getIntExtra("note_space_time", 500);
        intent.getIntExtra("_id", 0);
        bpm = intent.getIntExtra("bpm", 0);
        miniTilesLength = intent.getIntExtra("mini_tileslength", 0);

        bestScore = intent.getIntExtra("score", 0);

        bestGrade = intent.getIntExtra("gread", 0);

        // Integer arithmetic: bpm 130 gives 130 * 130 / 130 = 130 ms off fallSpeed, while bpm 100
        // gives 10000 / 130 = 76.
        bpm = bpm * bpm / 130;
        fallSpeed -= bpm * 1;
        // A song with no best score yet gets 10, and any other song gets 5.
        MyiApplication.spareCounter = bestScore == 0 ? 10 : 5;

        intent.getBooleanExtra("lock", false);

        intent.getBooleanExtra("is_end", false);

        intent.getIntExtra("switch_last", 0);

        intent.getIntExtra("note_front", 0);

        velocity = intent.getFloatExtra("velocity_f", 0);

        try {

            Bundle bundle = getIntent().getExtras();

            Serializable melody = bundle.getSerializable("serial_melody");

            songName = (String) bundle.getSerializable("name");

            tableName = (String) bundle.getSerializable("table");

            // Without a melody the activity finishes. With 30 rows the checkpoints become 10, 20
            // and 30, and comboStage starts at 0.
            if (melody != null) {
                melodyTiles = (List<ArrayList<int[]>>) melody;

                tileCount = melodyTiles.size();
                checkpoint1 = tileCount / 3;
                checkpoint2 = (tileCount * 2) / 3;
                checkpoint3 = tileCount;
                comboStage = 0;
            } else {
                finish();
            }

        } catch (Exception e) {
        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Clears the whole view tree under rootLayout when the activity is destroyed.
        rootLayout.removeAllViews();

        System.gc();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While no game runs and the activity is not exiting, Back resets the shared state,
        // including the static nextTileIndex, sets fallSpeed to 1000 and leaves. While a game
        // runs, Back pauses the tiles instead and opens the pause dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!gameStarted) {

                if (!exiting) {

                    tiles.clear();

                    score = 0;

                    nextTileIndex = 0;

                    comboStage = 0;

                    tilesHit = 0;

                    tileLayer.removeAllViews();

                    fallSpeed = 1000;

                    onBackPressed();

                    finish();

                    Runtime.getRuntime().gc();

                }
            } else {
                gameStarted = false;
                pauseTiles();

                TextView overlayText = new TextView(this);

                overlayText.setGravity(Gravity.CENTER);

                overlayText.setTextColor(Color.YELLOW);

                overlayText.setTextSize(20);

                overlayText.setText(getString(R.string.startgame));

                FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(

                        FrameLayout.LayoutParams.MATCH_PARENT,

                        FrameLayout.LayoutParams.MATCH_PARENT

                );

                // The start label and resume listener go on the second tile and the first is shown
                // as played. This path needs at least two tiles in the list.
                tiles.get(1).addView(overlayText, fp);

                tiles.get(1).setOnClickListener(new ResumeTilesClickListener(this));

                tiles.get(0).kind = 1;

                tiles.get(0).setBackgroundResource(R.drawable.tileshapedefaulttiped);

                final Dialog dialog = new Dialog(this, R.style.CustomDialogStyle);

                Window dialogWindow = DatabaseHelper.createDialogWindow(dialog, R.style.dialogWindowAnim, false, R.layout.alter_diaglo_pause, false);


                Button resumeButton = dialogWindow.findViewById(R.id.resume);

                resumeButton.setOnClickListener(new DismissDialogListener2(this, dialog));

                Button exitButton = dialogWindow.findViewById(R.id.exit);

                exitButton.setOnClickListener(new ShiftResetExitListener(this, dialog));

                dialog.show();
            }
        }

        return false;

    }

    @Override
    protected void onPause() {

        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 124, a granted permission saves a screenshot and opens the share dialog
        // with a new saver. A denial does nothing, and other codes go to the default handling.
        if (requestCode == 124) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户同意权限，截图并分享
                ScreenshotSaver saver = new ScreenshotSaver();
                ScreenshotSaver.saveScreenshot(this, null);
                showShareDialog(saver);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        // Applies the same UI visibility flags as onCreate each time the window regains focus.
        if (hasFocus) {

            getWindow().getDecorView().setSystemUiVisibility(5894);

        }

    }

}
