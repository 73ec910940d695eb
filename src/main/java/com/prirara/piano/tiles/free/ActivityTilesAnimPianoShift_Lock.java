/*
 * Runs one round of a four-lane falling-tile piano game inside an Activity. onCreate reads the
 * melody and song record from the launching Intent, sizes lanes from the real display metrics, and
 * builds layered FrameLayouts: background decorations, lane dividers, the tile layer and the
 * score. onResume stacks the first still tiles with spawnTile, and addNextTile later adds tiles
 * above the stack and animates each down with a speed that tightens per tile. The static touch
 * handlers share tileViewList, holdNotes, comboStage and the static nextTileIndex: they mark
 * tapped tiles, create and remove hold bars, play notes on worker threads, and on a miss pause
 * everything and open the revive dialog. showGameOver builds the result overlay, updates the
 * song's SQLite row and adds awarded stars to the shared balance in table hh.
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
import android.util.Log;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

@SuppressLint("NewApi")
public class ActivityTilesAnimPianoShift_Lock extends Activity {

    /**
     * Static, so its value outlives this activity instance; spawnTile and addNextTile read and
     * advance it, addNextTile wraps it to 0 past the last melody entry, and a back press before a
     * round starts resets it to 0.
     */
    public static int nextTileIndex;
    /**
     * tileWidth is one lane (a quarter of the screen width) and tileMinHeight a quarter of the
     * screen height; on a 1080x1920 display these are 270 and 480, and tile heights, lane offsets,
     * ring sizes and hit areas all derive from them.
     */
    int tileWidth, tileMinHeight;
    /**
     * Built in onCreate as a 1 to 1.2 scale about the centre over 300 ms and restarted on
     * counterText each time the score is shown.
     */
    Animation scoreAnim;
    /**
     * Set to screenHeight / 8; handleTouchDown puts the top of a hold bar this far above the
     * finger, 240 px on a 1920-tall screen.
     */
    int edgeMargin;
    /**
     * Scales 24 px from a 1280-tall reference to this screen, e.g. 24 * 1920 / 1280 = 36.
     */
    int unitSize;
    /**
     * Half a lane width; findTouchedTile accepts touches up to this far above a tile's top edge,
     * 135 px when tileWidth is 270.
     */
    int touchSlop;
    /**
     * One AnimationSet shared by every hold ring; calling start on it for a new hold restarts it
     * on any other ring still attached to it.
     */
    AnimationSet ringAnimSet;
    /**
     * Stays 0 when the platform's status bar dimen can't be found; it is only used as the score
     * container's top offset.
     */
    int statusBarHeight;
    /**
     * onCreate sets these to a third, two thirds and all of the melody's tile count, so 30 tiles
     * give 10, 20 and 30; handleTouchDown compares tapped rows against them.
     */
    int stage1Mark, stage2Mark, stage3Mark; // 關卡記分牌
    TextView labelView;
    Dialog dialog;
    boolean isActive;
    /**
     * The hold bar last found under a moving finger; handleTouchMove cancels that hold once the
     * finger slides off it, and null means no hold is being tracked.
     */
    TileView3 lastTouchedToast;
    /**
     * Filled from real display metrics in onCreate; heightFactor is screenHeight / 15, midLineY is
     * half the height plus heightFactor and topLineY adds heightFactor again, so 1920 gives 128,
     * 1088 and 1216.
     */
    int screenHeight;
    private int halfScreenHeight;
    int screenWidth;
    private int midLineY, topLineY;
    private double heightFactor;
    /**
     * Children are added in the order backgroundLayer, lane dividers, flash layer, gameLayer,
     * scoreContainer; a FrameLayout draws later children over earlier ones, so tiles cover the
     * dividers and the score covers the tiles, while star rows and the game-over overlay are added
     * later still.
     */
    FrameLayout rootLayout;
    //宣告面板
    FrameLayout gameLayer;
    //宣告背景
    FrameLayout backgroundLayer;
    LinearLayout scoreContainer;
    /**
     * Both come from the launching Intent; showGameOver splices tableName into its SQL as the
     * table and binds nameId to pick the row by egname.
     */
    private String tableName;
    private String nameId;
    /**
     * Starts from the Intent's velocity_f extra; showGameOver compares it with 10000 / fallSpeed
     * and replaces it, and the stored column, when beaten.
     */
    private float bestVelocity;
    Random random;
    //得到的分数和最好的分数
    int score, bestScore;
    /**
     * Read from the gread extra; showGameOver writes comboStage to the gread column only when it
     * is higher than this.
     */
    private int savedLevel;
    /**
     * onCreate replaces the extra with bpm * bpm / 130 and subtracts the result from fallSpeed:
     * 130 stays 130, while 100 becomes 10000 / 130 = 76 in integer division.
     */
    int bpm;
    /**
     * Divisor that turns the value at index 2 of a tile's first note into a height ratio; with 100
     * here, a value of 250 gives a tile two and a half minimum heights tall.
     */
    private int miniTilesLength;
    String songName;
    /**
     * Each entry is a list of int[] notes belonging to one tile; the first note fixes the tile's
     * height and all of its notes are played when the tile is tapped.
     */
    List melodyTiles;
    TextView counterText;
    int tileCount; //方塊的數目
    boolean isStarted;
    /**
     * Milliseconds a tile takes to fall one screen height, as animateTileFall scales it by the
     * real distance; it starts at levelBase minus the adjusted bpm and drops by one for each tile
     * addNextTile adds, down to a floor.
     */
    int fallSpeed;
    //声明一个用来保存方块的列表
    List<TileView2> tileViewList;
    /**
     * Holds the TileView3 hold bars currently on screen; handleTouchDown adds them and a slide-off
     * or a release over the bar removes them.
     */
    List holdNotes;
    /**
     * Progress from 0 to 6, raised one stage per check in handleTouchDown: stages 1 to 3 show
     * diamonds and 4 to 6 crowns; it also decides whether a revive is offered and how many stars
     * the result screen awards.
     */
    int comboStage;
    /**
     * Counts revives taken through replaceWithStartTile or shiftTilesForRevive; showReviveDialog
     * offers another only while this is below 2.
     */
    int tileReplaceCount;
    /**
     * Set when a hold starts in handleTouchDown and cleared when the finger is released over the
     * bar.
     */
    boolean longTouchedNote;
    /**
     * A back press leaves the activity only while this is false.
     */
    boolean roundStarted;
    RewardAdController rewardAdController;
    /**
     * Counts how often addNextTile wrapped the melody; once positive, fallSpeed may drop below the
     * level threshold down to 100 and the revive dialog uses crown icons.
     */
    int loopCount;
    int speedStep;
    /**
     * Lane 0 to 3 of the last tile placed by a random pick; a random lane equal to it is stepped
     * to the next lane, with 3 wrapping to 0, so two such picks in a row never share a lane.
     */
    int lastLane;
    int spawnedCount;
    boolean reviveShown;

    /**
     * Handles a touch-down. Hitting a tile not yet tapped marks it tapped and may raise the combo
     * stage; a tapped tile hit again is ignored. Missing
     * every tile while playing ends the run with a red flash and the revive prompt.
     */
    static void handleTouchDown(ActivityTilesAnimPianoShift_Lock lock, float x, float y) {
        // Tiles are scanned from the bottom of the stack up, and the first one whose area, widened
        // by touchSlop above its top, contains the point is returned.
        TileView2 tile = lock.findTouchedTile(x, y);
        if (tile != null && !tile.tapped) {
            tile.tapped = true;
            tile.setBackgroundResource(R.drawable.tileshapedefaulttiped);
            tile.kind = 1;
            // The six checks run in order on the same tap and each needs the stage before it; 30
            // tiles put stage1Mark at 10, so rows 6 to 14 reach stage 1, and with only 9 tiles the
            // marks 3, 6 and 9 all lie within 5 of row 5, so one tap there moves 0 to 3.
            if (Math.abs(tile.row - lock.stage1Mark) < 5 && lock.comboStage == 0) {
                lock.comboStage++;
                lock.showStarRating(lock.comboStage);
            }
            if (Math.abs(tile.row - lock.stage2Mark) < 5 && lock.comboStage == 1) {
                lock.comboStage++;
                lock.showStarRating(lock.comboStage);
            }
            if (Math.abs(tile.row - lock.stage3Mark) < 5 && lock.comboStage == 2) {
                lock.comboStage++;
                lock.showStarRating(lock.comboStage);
            }
            // Stages 4 to 6 compare the tile's fallDuration with the level threshold minus 20, 50
            // and 80; a threshold of 300 needs a fallDuration of 276 to 284 for stage 4.
            // addNextTile's first-pass branch keeps fallSpeed at or above the threshold, so these
            // stages need tiles added after the melody has wrapped.
            if (Math.abs(tile.fallDuration - (MyiApplication.levelThresholds[MyiApplication.currentLevel] - 20)) < 5
                    && lock.comboStage == 3) {
                lock.comboStage++;
                lock.showStarRating(lock.comboStage);
            }
            if (Math.abs(tile.fallDuration - (MyiApplication.levelThresholds[MyiApplication.currentLevel] - 50)) < 5
                    && lock.comboStage == 4) {
                lock.comboStage++;
                lock.showStarRating(lock.comboStage);
            }
            if (Math.abs(tile.fallDuration - (MyiApplication.levelThresholds[MyiApplication.currentLevel] - 80)) < 5
                    && lock.comboStage == 5) {
                lock.comboStage++;
                lock.showStarRating(lock.comboStage);
            }
            // count 1 is set only on tiles taller than tileMinHeight, and such a tile adds nothing
            // to the score on touch-down.
            if (tile.count == 1) {
                // 長按方塊：加上長條和光圈
                lock.longTouchedNote = true;
                tile.topRing = new TileView3(lock);
                tile.topRing.setBackgroundResource(R.drawable.tileshapelongtoast);
                // The tile's current top margin is kept as an Integer tag.
                tile.setTag(Integer.valueOf(((FrameLayout.LayoutParams) tile.getLayoutParams()).topMargin));
                tile.topRing.setTag("longtoast");
                tile.topRing.tile = tile;
                FrameLayout.LayoutParams toastParams = new FrameLayout.LayoutParams(lock.tileWidth,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                toastParams.gravity = Gravity.TOP | Gravity.LEFT;
                toastParams.leftMargin = 0;
                int[] location = new int[2];
                tile.getLocationOnScreen(location);
                // Example: a finger at y 1500 on a 1920-tall screen puts the bar's top at 1500 -
                // 240 = 1260, while its bottom margin follows the tile's on-screen bottom edge.
                tile.holdTop = (int) y - lock.edgeMargin;
                toastParams.topMargin = tile.holdTop;
                toastParams.bottomMargin = lock.screenHeight - (tile.getHeight() + location[1]);
                toastParams.leftMargin = location[0];
                toastParams.rightMargin = location[0] + lock.tileWidth;
                lock.gameLayer.addView(tile.topRing, toastParams);
                tile.ring = new TileView3(lock);
                tile.ring.setBackgroundResource(R.drawable.ring_light);
                FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(lock.tileWidth / 4,
                        lock.tileWidth / 4);
                toastParams.gravity = Gravity.TOP | Gravity.LEFT;
                // The ring is a quarter-lane square sitting just above the bar's top and centred
                // on the lane: with tileWidth 270 it is 67 px wide and its left edge is at the
                // lane's x + 135 - 33.
                ringParams.topMargin = toastParams.topMargin - lock.tileWidth / 4;
                ringParams.leftMargin = lock.tileWidth / 2 + location[0] - lock.tileWidth / 8;
                lock.gameLayer.addView(tile.ring, ringParams);
                // Because the set is shared, starting it here also restarts it on any older ring
                // that still uses it.
                tile.ring.setAnimation(lock.ringAnimSet);
                lock.ringAnimSet.start();
                TileView3 toast = tile.topRing;
                toast.linked = tile.ring;
                // Registering the bar in holdNotes is what lets move and up events find it through
                // findTouchedToast.
                lock.holdNotes.add(toast);
            } else if (lock.isStarted) {
                // Plain tiles count only while isStarted; a tile tapped before the round runs,
                // such as the start tile, plays its notes without scoring.
                lock.score++;
                lock.updateCounter(lock.score);
            }
            // Notes play on every first tap of a tile, hold or not.
            lock.playNoteSounds(tile.notes);
        } else if (tile == null && lock.isStarted) {
            // 點錯位置：閃紅並結束
            lock.isStarted = false;
            lock.playMissSound();
            lock.pauseAnimations();
            LinearLayout flash = new LinearLayout(lock);
            flash.setBackgroundColor(Color.rgb(252, 59, 105));
            FrameLayout.LayoutParams flashParams = new FrameLayout.LayoutParams(lock.tileWidth,
                    lock.tileMinHeight * 2);
            flashParams.gravity = Gravity.TOP | Gravity.START;
            // The flash snaps to the touched lane and is centred vertically on the finger: x = 400
            // with tileWidth 270 gives floor(1.48) = 1, so a left margin of 270.
            flashParams.leftMargin = (int) Math.floor(x / lock.tileWidth) * lock.tileWidth;
            flashParams.topMargin = (int) y - lock.tileMinHeight;
            lock.backgroundLayer.addView(flash, flashParams);
            ObjectAnimator animator = ObjectAnimator.ofFloat(flash, "alpha", 1.0f, 0.0f);
            animator.setDuration(200);
            // A repeat count of 3 means four 200 ms fades, 800 ms in all.
            animator.setRepeatCount(3);
            animator.start();
            // The index 1 is passed on to the retry listener the dialog sets up.
            lock.showReviveDialog(1);
        }
    }

    /**
     * If the finger slides off the last touched hold bar, that hold is cancelled. The bar and ring
     * are removed and the tile is marked pressed.
     */
    static void handleTouchMove(ActivityTilesAnimPianoShift_Lock lock, float x, float y) {
        // While the finger is over some bar, that bar is remembered so a later move off it can be
        // recognised.
        TileView3 toast = lock.findTouchedToast(x, y);
        if (toast != null) {
            lock.lastTouchedToast = toast;
        } else if (lock.lastTouchedToast != null) {
            // lastTouchedToast is cleared here, so later moves outside a bar leave it alone.
            TileView2 owner = lock.lastTouchedToast.tile;
            // Unlike handleTouchUp, this path marks the tile rather than the bar as pressed and
            // leaves longTouchedNote and the tile's topRing field as they are.
            owner.pressed = true;
            lock.gameLayer.removeView(owner.ring);
            lock.gameLayer.removeView(lock.lastTouchedToast);
            lock.holdNotes.remove(lock.lastTouchedToast);
            lock.lastTouchedToast = null;
        }
    }

    /**
     * A release inside a hold bar finishes the hold: the ring's animation is stopped before it is
     * removed, the bar leaves holdNotes so later lookups skip it, and the tile's topRing is
     * cleared; a release anywhere else changes nothing here.
     */
    static void handleTouchUp(ActivityTilesAnimPianoShift_Lock lock, float x, float y) {
        TileView3 toast = lock.findTouchedToast(x, y);
        if (toast != null) {
            lock.longTouchedNote = false;
            toast.pressed = true;
            toast.linked.clearAnimation();
            lock.gameLayer.removeView(toast.linked);
            lock.gameLayer.removeView(toast);
            lock.holdNotes.remove(toast);
            toast.tile.topRing = null;
        }
    }

    /**
     * Returns a pixel x offset, not a lane number; each tile's lane is its left edge divided by
     * tileWidth, so a tile at 540 with tileWidth 270 occupies lane 2.
     */
    private synchronized IntHolder findFreeLane() {
        IntHolder result = new IntHolder();
        Set<Integer> freeLanes = new HashSet<>();
        synchronized (freeLanes) {
            freeLanes.clear();
            freeLanes.add(0);
            freeLanes.add(1);
            freeLanes.add(2);
            freeLanes.add(3);
            for (TileView2 tile : tileViewList) {
                freeLanes.remove(tile.getLeft() / tileWidth);
            }
            Log.d("abc", "leftnums.size()===========" + freeLanes.size());
            // When every lane already holds a tile, a random lane is picked and stepped to the
            // next one when it repeats lastLane, as spawnTile does.
            if (freeLanes.size() == 0) {
                int lane = random.nextInt(4);
                if(lane != lastLane){
                    lastLane = lane;
                }else{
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
                    }
                }
                result.value = lane * tileWidth;
                lastLane = lane;
            } else {
                // Otherwise the result is whichever free lane the HashSet's iterator yields first,
                // and lastLane is left unchanged.
                Iterator<Integer> it = freeLanes.iterator();
                int lane = it.next();
                result.value = lane * tileWidth;
            }
        }
        return result;
    }

    /**
     * Does the same as updateCounter for callers holding only the activity.
     */
    static void showCounter(ActivityTilesAnimPianoShift_Lock lock, int value) {
        lock.counterText.setText(String.valueOf(value));
        lock.counterText.startAnimation(lock.scoreAnim);
    }

    /**
     * Builds the opening stack of still tiles, at most seven, placing each through layout margins;
     * unlike addNextTile it starts no fall animation, does not set fallDuration and picks lanes
     * without findFreeLane.
     */
    @SuppressLint("ClickableViewAccessibility")
    final void spawnTile() {
        // Stops once seven tiles exist or the melody is used up, so repeated calls never overfill
        // the stack; a null melody entry makes the call add nothing.
        if (tileViewList.size() < 7 && nextTileIndex < melodyTiles.size()) {
            if (melodyTiles.get(nextTileIndex) != null) {
                ArrayList notes = (ArrayList) melodyTiles.get(nextTileIndex);
                TileView2 tileView = new TileView2(this);
                tileView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                tileView.notes = notes;
                tileView.row = nextTileIndex;
                nextTileIndex++;
                // nextTileIndex has just become 1 only for the melody's first entry, which gets
                // the flag and the start text.
                if (nextTileIndex == 1) {
                    tileView.flagged = true;
                    TextView textView = new TextView(this);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.YELLOW);
                    textView.setTextSize(20);
                    textView.setText(getString(R.string.startgame));
                    tileView.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                            .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                int[] firstNote = (int[]) notes.get(0);
                // The ratio keeps its fraction: a length of 250 over 100 gives 2.5.
                float ratio = (float) firstNote[2] / miniTilesLength;
                int h;
                // With tileMinHeight 480: a ratio of 0.6 gives 480, 2.5 gives 1200, and 4 would
                // give 1920 but is capped at three minimum heights, 1440.
                if (ratio < 1.0f) {
                    h = tileMinHeight;
                } else {
                    h = (int) (ratio * tileMinHeight);
                }
                if (h > tileMinHeight * 3) {
                    h = tileMinHeight * 3;
                }
                FrameLayout.LayoutParams coords = new FrameLayout.LayoutParams(tileWidth, h);
                coords.gravity = Gravity.TOP | Gravity.LEFT;
                int lane = random.nextInt(4);
                if(lane != lastLane){
                    lastLane = lane;
                }else{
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
                    }
                }
                lastLane = lane;
                coords.leftMargin = lane * tileWidth;
                coords.height = h;
                // Reading the size and then the last element happens under the list's lock so both
                // see the same list.
                synchronized (tileViewList) {
                    if (tileViewList.size() > 0) {
                        TileView2 tile = tileViewList.get(
                                tileViewList.size() - 1);
                        FrameLayout.LayoutParams prevCoords = (FrameLayout.LayoutParams) tile.getLayoutParams();
                        int prevTop = prevCoords.topMargin;
                        // Each tile sits directly on top of the previous one: a previous top of
                        // 1440 and a new height of 480 give a top margin of 960.
                        coords.topMargin = prevTop - h;
                    } else {
                        // The first tile sits fully visible on the bottom row with its height
                        // forced to the minimum, so it never becomes a hold tile.
                        coords.topMargin = screenHeight - tileMinHeight;
                        coords.height = tileMinHeight;
                        tileView.count = 0;
                    }
                    tileView.setBackgroundResource(R.drawable.tileshapedefault);
                    if (coords.height > tileMinHeight ) {
                        tileView.count = 1;
                        View lineView = new View(this);
                        lineView.setBackgroundColor(Color.rgb(252, 231, 3));
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(2, coords.height - tileWidth);
                        lp.gravity = Gravity.TOP | Gravity.LEFT;
                        lp.leftMargin = tileWidth / 2 - 1;
                        lp.topMargin = tileWidth / 2;
                        tileView.addView(lineView, lp);
                        View topRingView = new View(this);
                        topRingView.setBackgroundResource(R.drawable.circularshape_dot);
                        FrameLayout.LayoutParams rp = new FrameLayout.LayoutParams(tileWidth / 8, tileWidth / 8);
                        rp.gravity = Gravity.TOP | Gravity.LEFT;
                        // Centres the dot on the lane: 135 - 16 = 119.
                        rp.leftMargin = tileWidth / 2 - tileWidth / 16;
                        rp.topMargin = tileWidth / 2;
                        topRingView.setTag("topring");
                        tileView.addView(topRingView, rp);
                        View botRingView = new View(this);
                        botRingView.setBackgroundResource(R.drawable.shadering_001);
                        FrameLayout.LayoutParams bp = new FrameLayout.LayoutParams(tileWidth / 4, tileWidth / 4);
                        bp.gravity = Gravity.TOP | Gravity.LEFT;
                        bp.leftMargin = tileWidth / 2 - tileWidth / 8;
                        bp.topMargin = coords.height - tileWidth / 2;
                        botRingView.setTag("ring");
                        tileView.addView(botRingView, bp);
                    }
                    // The tile joins gameLayer before the list, and the list order is what
                    // findTouchedTile and later stacking rely on.
                    gameLayer.addView(tileView, coords);
                    spawnedCount++;
                    tileViewList.add(tileView);
                }
            }
        }
    }

    /**
     * Gives the bottom tile the start touch listener, the same as onResume does.
     */
    static void attachFirstTileTouch(ActivityTilesAnimPianoShift_Lock lock) {
        lock.tileViewList.get(0).setOnTouchListener(new LockTouchListener(lock));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyiApplication.rewardedVideoAdBackup.resume(this);
        // spawnTile stops at seven tiles, so later resumes add nothing once the stack is full; the
        // following get(0) needs at least one tile to exist.
        for (int i = 0; i < 7; i++) {
            spawnTile();
        }
        tileViewList.get(0).setOnTouchListener(new LockTouchListener(this));
    }

    /**
     * Counts as a revive and swaps the tile at index for a still copy with the same size, place,
     * notes and row, showing the start text and a click listener; the copy has no animator, and
     * screen coordinates serve as margins because gameLayer fills the window from its top-left
     * corner with zero margins.
     */
    static void replaceWithStartTile(ActivityTilesAnimPianoShift_Lock lock, int index) {
        lock.tileReplaceCount++;
        int[] location = new int[2];
        lock.tileViewList.get(index).getLocationOnScreen(location);
        TileView2 startTile = new TileView2(lock);
        startTile.setBackgroundResource(R.drawable.tileshapedefault);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lock.tileViewList.get(index).getWidth(),
                lock.tileViewList.get(index).getHeight());
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = location[0];
        params.topMargin = location[1];
        // The old view leaves gameLayer before the copy is added, so the two never overlap.
        lock.gameLayer.removeView(lock.tileViewList.get(index));
        lock.gameLayer.addView(startTile, params);
        TextView startText = new TextView(lock);
        startText.setGravity(Gravity.CENTER);
        startText.setTextColor(Color.YELLOW);
        startText.setTextSize(20);
        startText.setText(lock.getString(R.string.startgame));
        startTile.addView(startText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        startTile.notes = lock.tileViewList.get(index).notes;
        startTile.row = lock.tileViewList.get(index).row;
        // Replacing the list slot is what lets findTouchedTile and later stacking see the copy
        // instead of the removed view.
        lock.tileViewList.set(index, startTile);
        startTile.setOnClickListener(new ShiftLockStartClickListener(lock));
    }

    /**
     * A revive is offered only from stage 2 upward and while fewer than two revives have been
     * used; otherwise ShiftLockDelayRunnable is posted after 1.5 s and no dialog appears.
     */
    final void showReviveDialog(int tileIndex) {
        reviveShown = false;
        if (comboStage > 1 && tileReplaceCount < 2) {
            String path = getFilesDir().getAbsolutePath() + "/";
            // Reads column mm of row _id 0 in table hh into MyiApplication.reviveCount before
            // showing it; the result of moveToFirst isn't checked, so that row has to exist.
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path + MyiApplication.databaseName, null);
            Cursor cursor = db.rawQuery("select * from hh where _id=0", null);
            cursor.moveToFirst();
            MyiApplication.reviveCount = cursor.getInt(cursor.getColumnIndex("mm"));
            cursor.close();
            db.close();
            int remaining = MyiApplication.reviveCount;
            reviveShown = false;
            Dialog reviveDialog = new Dialog(this, R.style.CustomDialogStyle);
            Window window = reviveDialog.getWindow();
            window.setWindowAnimations(R.style.dialogWindowAnim);
            // The dialog ignores the back key and outside touches, so only its own buttons and the
            // countdown task can end it.
            reviveDialog.setCancelable(false);
            window.setContentView(R.layout.alter_diaglo_continue);
            reviveDialog.setCanceledOnTouchOutside(false);
            Button closeButton = window.findViewById(R.id.close);
            ImageView icon1 = window.findViewById(R.id.achievement_img1);
            ImageView icon2 = window.findViewById(R.id.achievement_img2);
            ImageView icon3 = window.findViewById(R.id.achievement_img3);
            TextView countdownText = window.findViewById(R.id.cutdownTEXT);
            TextView livesText = window.findViewById(R.id.remainingmedicalnum);
            RelativeLayout reviveButton = window.findViewById(R.id.revive);
            livesText.setText(String.valueOf(remaining));
            // Crown icons once the melody has wrapped, diamond icons otherwise.
            int iconDrawable = loopCount > 0 ? R.drawable.crownyel : R.drawable.diamondyel;

            // Stages 2, 5 and 6 show all three icons, stage 3 one and stage 4 two; any other value
            // leaves the visibility the layout defines.
            switch (comboStage) {
                case 6:
                    icon1.setVisibility(View.VISIBLE);
                    icon1.setBackgroundResource(iconDrawable);
                    icon2.setVisibility(View.VISIBLE);
                    icon2.setBackgroundResource(iconDrawable);
                    icon3.setVisibility(View.VISIBLE);
                    icon3.setBackgroundResource(iconDrawable);
                    break;
                case 5: {
                    icon1.setVisibility(View.VISIBLE);
                    icon1.setBackgroundResource(iconDrawable);
                    icon2.setVisibility(View.VISIBLE);
                    icon2.setBackgroundResource(iconDrawable);
                    icon3.setVisibility(View.VISIBLE);
                    icon3.setBackgroundResource(iconDrawable);
                    int lowestRow = tileViewList.get(0).row;
                    break;
                }
                case 4: {
                    icon1.setVisibility(View.VISIBLE);
                    icon1.setBackgroundResource(iconDrawable);
                    icon2.setVisibility(View.VISIBLE);
                    icon2.setBackgroundResource(iconDrawable);
                    int lowestRow = tileViewList.get(0).row;
                    break;
                }
                case 3: {
                    icon1.setVisibility(View.VISIBLE);
                    icon1.setBackgroundResource(iconDrawable);
                    int lowestRow = tileViewList.get(0).row;
                    break;
                }
                case 2: {
                    icon1.setVisibility(View.VISIBLE);
                    icon1.setBackgroundResource(iconDrawable);
                    icon2.setVisibility(View.VISIBLE);
                    icon2.setBackgroundResource(iconDrawable);
                    icon3.setVisibility(View.VISIBLE);
                    icon3.setBackgroundResource(iconDrawable);
                    int lowestRow = tileViewList.get(0).row;
                    break;
                }
            }

            // One-element arrays let the countdown task and the click listeners share and change
            // the same closed flag and remaining count.
            boolean[] closed = {false};

            int[] countdown = {5};
            Handler handler = new Handler();
            // The countdown starts at 5 and its first tick runs one second after the dialog opens.
            handler.postDelayed(new CountdownTimerTask(this, countdown, countdownText, handler, closed, reviveDialog), 1000);

            closeButton.setOnClickListener(new LockConfirmListener(this, closed, reviveDialog));
            reviveDialog.show();
            // These views are looked up again after show, and the retry listener gets both the
            // count view and the tile index passed in.
            RelativeLayout reviveLayout = reviveDialog.getWindow().findViewById(R.id.revive);
            RelativeLayout livesLayout = reviveDialog.getWindow().findViewById(R.id.layout_usermedicalnum);
            TextView remainingLivesText = reviveDialog.getWindow().findViewById(R.id.remainingmedicalnum);
            reviveLayout.setOnClickListener(new ShiftLockRetryClickListener(this, remainingLivesText, reviveDialog, tileIndex, livesLayout));
        } else {
            new Handler().postDelayed(new ShiftLockDelayRunnable(this), 1500);
        }
    }

    //顯示遊戲結束畫面
    final void showGameOver() {
        // Builds the result screen as a white overlay on rootLayout, writes the song's new records
        // and award balance to the database, and places the home, retry and share buttons.
        FrameLayout overlay = new FrameLayout(this);
        overlay.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        overlayParams.gravity = Gravity.TOP | Gravity.LEFT;
        overlayParams.leftMargin = 0;
        overlayParams.topMargin = 0;
        rootLayout.addView(overlay, overlayParams);

        FrameLayout circleFrame = new FrameLayout(this);
        circleFrame.setBackgroundResource(R.drawable.circularshape_overtopbg);

        // The circle is twice the screen height and placed so its centre is at screenWidth / 2 and
        // its bottom at two thirds of the height: on 1080x1920 it is 3840 px, left -1380, top
        // -2560, bottom 1280.
        FrameLayout.LayoutParams circleParams = new FrameLayout.LayoutParams(screenHeight * 2, screenHeight * 2);
        circleParams.gravity = Gravity.TOP | Gravity.LEFT;
        circleParams.leftMargin = -(screenHeight - screenWidth / 2);
        circleParams.topMargin = -(screenHeight * 2 - screenHeight * 2 / 3);
        overlay.addView(circleFrame, circleParams);

        FrameLayout borderFrame = new FrameLayout(this);
        // Twenty pixels larger with -10 margins, so the border overhangs each screen edge by 10
        // px.
        int borderWidth = screenWidth + 20;
        int borderHeight = screenHeight + 20;
        FrameLayout.LayoutParams borderParams = new FrameLayout.LayoutParams(borderWidth, borderHeight);
        borderParams.gravity = Gravity.TOP | Gravity.LEFT;
        borderParams.leftMargin = -10;
        borderParams.topMargin = -10;
        borderFrame.setBackgroundResource(R.drawable.shape_gameoverbg);
        overlay.addView(borderFrame, borderParams);

        TextView songNameView = new TextView(this);
        songNameView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        songNameView.setTextColor(Color.WHITE);
        songNameView.setTextSize(20);
        songNameView.setText(songName);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight / 10);
        titleParams.topMargin = screenHeight / 10;
        overlay.addView(songNameView, titleParams);

        ImageView icon1 = new ImageView(this);
        // Three icons each a fifth of the width wide at a fifth, two fifths and three fifths,
        // together spanning the middle three fifths: 216 px wide at 216, 432 and 648 on a 1080 px
        // screen.
        FrameLayout.LayoutParams starParams1 = new FrameLayout.LayoutParams(screenWidth / 5, screenWidth / 5);
        starParams1.topMargin = screenHeight / 5;
        starParams1.leftMargin = screenWidth / 5;
        overlay.addView(icon1, starParams1);

        ImageView icon2 = new ImageView(this);
        FrameLayout.LayoutParams starParams2 = new FrameLayout.LayoutParams(screenWidth / 5, screenWidth / 5);
        starParams2.topMargin = screenHeight / 5;
        starParams2.leftMargin = screenWidth * 2 / 5;
        overlay.addView(icon2, starParams2);

        ImageView icon3 = new ImageView(this);
        FrameLayout.LayoutParams starParams3 = new FrameLayout.LayoutParams(screenWidth / 5, screenWidth / 5);
        starParams3.topMargin = screenHeight / 5;
        starParams3.leftMargin = screenWidth * 3 / 5;
        overlay.addView(icon3, starParams3);

        // Gray placeholders are crowns past stage 3 and diamonds otherwise, and the switch below
        // recolours the earned ones.
        int emptyRes = comboStage > 3 ? R.drawable.crowngray : R.drawable.diamondgray;
        icon1.setBackgroundResource(emptyRes);
        icon2.setBackgroundResource(emptyRes);
        icon3.setBackgroundResource(emptyRes);


        // 星星淡入动畫
        Animation starAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_star);
        // surface淡入從左，右
        Animation fromLeftAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_from_left);
        Animation fromRightAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_from_right);
        // score數字跳動
        Animation scoreAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_score);
        // overall淡入
        Animation baseAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_base);
        // surface fade in
        Animation circleAnim = AnimationUtils.loadAnimation(this, R.anim.gameover_s);
        overlay.setAnimation(baseAnim);
        baseAnim.start();
        circleFrame.setAnimation(circleAnim);
        circleAnim.start();

        {
            if (comboStage != 0) {
                int bonus = random.nextInt(30) + 70;
            }
            // Stage 0 keeps all three gray, 1 to 3 colour that many diamonds, 4 and 5 colour one
            // or two crowns, and the default covers 6 and anything higher with three crowns; stage
            // 4 therefore shows one yellow crown beside two gray ones.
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
            // 更新最新達到關卡，并判断是否最新记录
            String dbPath = getFilesDir().getAbsolutePath() + "/";
            // Opens the app database in the files directory; the table name is spliced into each
            // statement while the values are bound as arguments.
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath + MyiApplication.databaseName, null);
            // gread only ever rises: a weaker run leaves the stored stage alone.
            if (comboStage > savedLevel) {
                db.execSQL("update '" + tableName + "' set gread = ? where egname = ?",
                        new Object[]{String.valueOf(comboStage), String.valueOf(nameId)});
            }

            // 寫入score到 scoreside
            TextView scoreView = new TextView(this);
            scoreView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            scoreView.setTextColor(Color.WHITE);
            scoreView.setTextSize(100);
            scoreView.setText(String.valueOf(score));
            FrameLayout.LayoutParams scoreParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight / 5);
            scoreParam.topMargin = screenHeight / 10 * 3;
            overlay.addView(scoreView, scoreParam);
            scoreView.setAnimation(scoreAnim);
            scoreAnim.start();
            // 最高記錄
            int starsToAward = 0;
            TextView bestScoreView = new TextView(this);
            bestScoreView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            bestScoreView.setTextColor(Color.WHITE);
            bestScoreView.setTextSize(20);
            bestScoreView.setTypeface(MyiApplication.typeface);
            FrameLayout.LayoutParams bestScoreParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight / 10);
            bestScoreParam.topMargin = screenHeight / 2;
            overlay.addView(bestScoreView, bestScoreParam);
            Cursor cursor = db.rawQuery("select * from '" + tableName + "' where egname = ?",
                    new String[]{String.valueOf(nameId)});
            if (cursor.moveToFirst()) {
                // 更新最新達到關卡
                int savedAchievement = cursor.getInt(cursor.getColumnIndex("tiles_achiv"));
                // Only the gain counts: a stored tiles_achiv of 2 and a stage of 5 award 3 stars
                // and store 5.
                if (comboStage > savedAchievement) {
                    starsToAward += comboStage - savedAchievement;
                    db.execSQL("update '" + tableName + "' set tiles_achiv = ? where egname = ?",
                            new Object[]{String.valueOf(comboStage), String.valueOf(nameId)});
                }
            }
            cursor.close();
            // Speed bonus: fallSpeed 550 gives 800 - 550 = 250, so 250 / 100 = 2 stars; a
            // fallSpeed of 800 or more gives none.
            int speedExtra = 800 - fallSpeed;
            if (speedExtra > 0) {
                starsToAward += speedExtra / 100;
            }
            // 得分是否超過最高記錄
            if (score > bestScore) {
                if (comboStage > 3) {
                    starsToAward++;
                }
                db.execSQL("update '" + tableName + "' set score = ? where egname = ?",
                        new Object[]{String.valueOf(score), String.valueOf(nameId)});
                bestScore = score;
                bestScoreView.setTextColor(Color.RED);
                bestScoreView.setText(getString(R.string.bestscore) + " " + String.valueOf(score));
                bestScoreView.setAnimation(fromRightAnim);
                fromRightAnim.start();
                new Handler().postDelayed(new LockVibrateRunnable(this), 300);
            } else {
                bestScoreView.setText(getString(R.string.bestscore) + " " + String.valueOf(bestScore));
                new Handler().postDelayed(new LockDelayRunnable(this), 300);
            }
            overlay.setOnTouchListener(new PianoLockTouchBlocker(this));

            TextView velocityView = new TextView(this);
            velocityView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            velocityView.setBackgroundResource(R.drawable.shape_velocitybg);
            velocityView.setTextColor(Color.WHITE);
            velocityView.setTextSize(20);
            velocityView.setTypeface(MyiApplication.typeface);

            // Velocity is 10000 / fallSpeed, so 400 shows 25.00; the float division gives Infinity
            // rather than an exception if fallSpeed is 0.
            float velocityVal = 10000f / fallSpeed;
            velocityView.setText(getString(R.string.heightvelocity) + " " + String.format("%.2f", velocityVal));
            FrameLayout.LayoutParams velocityParam = new FrameLayout.LayoutParams((screenWidth - 100), screenHeight / 20);
            velocityParam.leftMargin = 10;
            velocityParam.topMargin = screenHeight * 2 / 3 + screenHeight / 20;
            overlay.addView(velocityView, velocityParam);
            if (velocityVal > bestVelocity) {
                if (comboStage > 3) {
                    starsToAward++;
                }
                db.execSQL("update '" + tableName + "' set velocity = ? where egname = ?",
                        new Object[]{String.valueOf(velocityVal), String.valueOf(nameId)});
                bestVelocity = velocityVal;
                velocityView.setTextColor(Color.RED);
                velocityView.setAnimation(fromLeftAnim);
                fromLeftAnim.start();
                new Handler().postDelayed(new PianoLockDelayedAnimRunnable(this), 500);
            } else {
                new Handler().postDelayed(new PianoLockShakeRunnable(this), 500);
            }
            // Each awarded star is a 100 px image starting 100 px above the top edge, centred
            // horizontally.
            for (int i = 0; i < starsToAward; i++) {
                ImageView starView = new ImageView(this);
                FrameLayout.LayoutParams starPos = new FrameLayout.LayoutParams(100, 100);
                starPos.topMargin = -100;
                starPos.leftMargin = screenWidth / 2 - 50;
                starView.setBackgroundResource(R.drawable.m2);
                overlay.addView(starView, starPos);
                AnimationSet animSet = new AnimationSet(true);
                ScaleAnimation scale = new ScaleAnimation(
                        2.0f, 1.0f,
                        2.0f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                // 控制Y軸座標
                TranslateAnimation moveUp = new TranslateAnimation(0.0f, 0.0f, 0.0f,
                        screenHeight / 10 + screenHeight / 2 + 100);
                scale.setDuration(200);
                moveUp.setDuration(200);
                scale.setInterpolator(new LinearInterpolator());
                scale.setFillAfter(true);
                scale.setFillEnabled(true);
                animSet.addAnimation(scale);
                animSet.addAnimation(moveUp);
                animSet.setFillEnabled(true);
                animSet.setFillAfter(true);
                animSet.setAnimationListener(new SoundEndAnimationListener(this));
                // 每顆星間隔200毫秒依序落下
                Handler scoreDelay = new Handler();
                LockFloatingScoreRunnable scoreRunnable = new LockFloatingScoreRunnable(this, starView, animSet, i, starsToAward, overlay);
                // The first star starts after 200 ms, so three stars start at 200, 400 and 600 ms.
                scoreDelay.postDelayed(scoreRunnable, 200 * (i + 1));
            }
            // 更新總獎章數
            {
                // The note balance in row _id 0 of table hh grows by starsToAward, which can be 0,
                // and is written back as a literal in the statement.
                Cursor noteCursor = db.rawQuery("select * from hh where _id = 0", null);
                if (noteCursor.moveToFirst()) {
                    int noteBalance = noteCursor.getInt(noteCursor.getColumnIndex("note"));
                    noteBalance += starsToAward;
                    db.execSQL("update hh set note = '" + noteBalance + "' where _id = 0");
                }
                noteCursor.close();
            }
            // The database is closed only after every read and write above.
            db.close();

            // 關閉按鈕
            Button homeButton = new Button(this);
            homeButton.setBackgroundResource(R.drawable.dialogbutton_menu);
            FrameLayout.LayoutParams homeParam = new FrameLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
            // Buttons are an eighth of the width, all at the height minus a fifth of the width: on
            // 1080x1920 home sits at x 90, retry is centred at 472, share mirrors home at 855, all
            // with top 1704.
            homeParam.leftMargin = screenWidth / 12;
            homeParam.topMargin = screenHeight - screenWidth / 5;
            overlay.addView(homeButton, homeParam);
            homeButton.setOnClickListener(new PianoLockResetClickListener(this, overlay));

            // 重新開始按鈕
            Button retryButton = new Button(this);
            retryButton.setBackgroundResource(R.drawable.dialogbutton_ref);
            FrameLayout.LayoutParams retryParam = new FrameLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
            retryParam.leftMargin = screenWidth / 2 - screenWidth / 16;
            retryParam.topMargin = screenHeight - screenWidth / 5;

            // 分享按鈕
            Button shareButton = new Button(this);
            shareButton.setBackgroundResource(R.drawable.dialogbutton_share);
            FrameLayout.LayoutParams shareParam = new FrameLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
            shareParam.leftMargin = screenWidth - screenWidth / 12 - screenWidth / 8;
            shareParam.topMargin = screenHeight - screenWidth / 5;
            overlay.addView(retryButton, retryParam);
            overlay.addView(shareButton, shareParam);

            ImageView addLifeIcon = new ImageView(this);
            addLifeIcon.setBackgroundResource(R.drawable.addonemedil);
            FrameLayout.LayoutParams addLifeParam = new FrameLayout.LayoutParams(screenWidth / 8, screenWidth / 8);

            addLifeParam.leftMargin = screenWidth - screenWidth / 12 - screenWidth / 8;
            addLifeParam.topMargin = screenHeight - screenWidth / 5 - screenWidth / 8;

            shareButton.setOnClickListener(new LockClickListener(this));
            retryButton.setOnClickListener(new RestartClickListener(this, overlay));

            // LevelUpRunnable3 runs 900 ms after the overlay is built.
            new Handler().postDelayed(new LevelUpRunnable3(this), 900);
        }
    }

    /**
     * Reads note and zs from row _id 0 of hh and hides options the balance can't cover: fewer than
     * 10 notes hides the note option and a zs of 0 hides the diamond option. Each listener gets
     * the parent dialog's count view and this dialog, so it can reach both.
     */
    static void showBuyMedicalDialog(ActivityTilesAnimPianoShift_Lock lock, Dialog parentDialog) {
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(
                lock.getFilesDir().getAbsolutePath() + "/" + MyiApplication.databaseName, null);
        Cursor cursor = database.rawQuery("select * from hh where _id=0", null);
        cursor.moveToFirst();
        int notes = cursor.getInt(cursor.getColumnIndex("note"));
        int diamonds = cursor.getInt(cursor.getColumnIndex("zs"));
        cursor.close();
        database.close();
        // The parent dialog has to contain the remainingmedicalnum view.
        TextView remainingView = parentDialog.getWindow().findViewById(R.id.remainingmedicalnum);
        Dialog buyDialog = new Dialog(lock, R.style.CustomDialogStyle);
        Window window = buyDialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        buyDialog.setCancelable(true);
        window.setContentView(R.layout.alter_dialog_buymedical);
        buyDialog.setCanceledOnTouchOutside(true);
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
        moneyOption.setOnClickListener(new BuyBoxesClickListener(lock, remainingView, buyDialog));
        adOption.setOnClickListener(new AdOrPurchaseClickListener(lock, remainingView, buyDialog));
        diamondOption.setOnClickListener(new ShiftLockUnlockListener(lock, buyDialog, remainingView));
        noteOption.setOnClickListener(new ShiftLockNoteListener(lock, buyDialog, remainingView));
    }

    /**
     * Counts as a revive and replaces every tile with a splitTile copy at its window position,
     * then slides each copy up by the missed tile's height over 500 ms; each running animator is
     * paused first so the copy is taken from a still tile.
     */
    static void shiftTilesForRevive(ActivityTilesAnimPianoShift_Lock lock, TileView2 missedTile) {
        lock.tileReplaceCount++;
        int height = missedTile.getHeight();
        missedTile.getLocationOnScreen(new int[2]);
        for (int i = 0; i < lock.tileViewList.size(); i++) {
            TileView2 tile = lock.tileViewList.get(i);
            ObjectAnimator running = tile.animator;
            if (running != null) {
                running.pause();
            }
            int[] location = new int[2];
            tile.getLocationInWindow(location);
            TileView2 copy = tile.splitTile(location, lock.tileWidth, lock.tileMinHeight);
            copy.notes = tile.notes;
            copy.row = tile.row;
            lock.tileViewList.set(i, copy);
            // With a single value, ObjectAnimator animates from the copy's current translationY to
            // -height.
            ObjectAnimator animator = ObjectAnimator.ofFloat(copy, "translationY", -height);
            animator.setDuration(500);
            animator.start();
            // The miss sound plays once per tile in the list, and only the first copy's animator
            // gets the flash listener.
            lock.playMissSound();
            if (i == 0) {
                animator.addListener(new FlashAnimatorListener(lock, copy));
            }
        }
    }

    /**
     * Only the fields assigned here are set up. tileViewList is synchronized, but holdNotes is a
     * plain list guarded by its own monitor in findTouchedToast.
     */
    public ActivityTilesAnimPianoShift_Lock() {
        isStarted = false;
        // onCreate later lowers this by the adjusted bpm; a back press before a round resets it
        // here again.
        fallSpeed = MyiApplication.levelBase;
        tileViewList = Collections.synchronizedList(new ArrayList<TileView2>());
        holdNotes = new ArrayList();
        comboStage = 0;
        tileReplaceCount = 0;
        longTouchedNote = false;
        roundStarted = false;
        rewardAdController = null;
        loopCount = 0;
        speedStep = 1;
        lastLane = 0;
        spawnedCount = 0;
        reviveShown = false;
    }

    /**
     * Adds one tile above the top of the stack and starts its fall; when the index runs past the
     * melody it wraps to 0 and loopCount rises, so the song repeats and the speed rules change.
     */
    final void addNextTile() {
        if (nextTileIndex > melodyTiles.size() - 1) {
            nextTileIndex = 0;
            loopCount++;
        }
        ArrayList notes = (ArrayList) melodyTiles.get(nextTileIndex);
        TileView2 tileView = new TileView2(this);
        tileView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tileView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        tileView.notes = notes;
        tileView.row = nextTileIndex;
        nextTileIndex++;
        // Height rule is the same as in spawnTile: under 1 gives the minimum and the result is
        // capped at three minimum heights.
        float ratio = (float) ((int[]) notes.get(0))[2] / miniTilesLength;
        int h;
        if (ratio < 1.0f) {
            h = tileMinHeight;
        } else {
            h = (int) (ratio * tileMinHeight);
        }
        if (h > tileMinHeight * 3) {
            h = tileMinHeight * 3;
        }
        FrameLayout.LayoutParams coords = new FrameLayout.LayoutParams(tileWidth, h);
        coords.gravity = Gravity.TOP | Gravity.LEFT;
        // The lane comes from findFreeLane, which prefers a lane no tile in the list occupies.
        coords.leftMargin = findFreeLane().value;
        coords.height = h;
        synchronized (tileViewList) {
            if (tileViewList.size() > 0) {
                TileView2 last = tileViewList.get(tileViewList.size() - 1);
                int[] location = new int[2];
                last.getLocationOnScreen(location);
                // The new tile sits on top of the last tile's current on-screen top: a last tile
                // at y -200 and a height of 480 give -680.
                coords.topMargin = location[1] - h;
            } else {
                // With no tiles left, the new tile starts just above the top edge.
                coords.topMargin = -h;
                tileView.count = 0;
            }
            tileView.setBackgroundResource(R.drawable.tileshapedefault);
            if (coords.height > tileMinHeight) {
                tileView.count = 1;
                View lineView = new View(this);
                lineView.setBackgroundColor(Color.rgb(252, 231, 3));
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(2, coords.height - tileWidth);
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                lp.leftMargin = tileWidth / 2 - 1;
                lp.topMargin = tileWidth / 2;
                tileView.addView(lineView, lp);
                lineView.setTag("line");
                View topRingView = new View(this);
                topRingView.setBackgroundResource(R.drawable.circularshape_dot);
                FrameLayout.LayoutParams rp = new FrameLayout.LayoutParams(tileWidth / 8, tileWidth / 8);
                rp.gravity = Gravity.TOP | Gravity.LEFT;
                rp.leftMargin = tileWidth / 2 - tileWidth / 16;
                rp.topMargin = tileWidth / 2;
                topRingView.setTag("topring");
                tileView.addView(topRingView, rp);
                View botRingView = new View(this);
                botRingView.setBackgroundResource(R.drawable.shadering_001);
                FrameLayout.LayoutParams bp = new FrameLayout.LayoutParams(tileWidth / 4, tileWidth / 4);
                bp.gravity = Gravity.TOP | Gravity.LEFT;
                bp.leftMargin = tileWidth / 2 - tileWidth / 8;
                bp.topMargin = coords.height - tileWidth / 2;
                botRingView.setTag("ring");
                tileView.addView(botRingView, bp);
            }
            tileView.setLayoutParams(coords);
            gameLayer.addView(tileView, coords);
            spawnedCount++;
            // 到畫面底部的下落距離
            int fallDistance;
            // Both branches equal screenHeight minus the top margin, so the tile's top ends at the
            // bottom edge: a top of 300 falls 1620 px and a top of -600 falls 2520 px.
            if (coords.topMargin >= 0) {
                fallDistance = screenHeight - coords.topMargin;
            } else {
                fallDistance = screenHeight + Math.abs(coords.topMargin);
            }
            // After a wrap, fallSpeed drops by one per tile to a floor of 100 and the new value is
            // used. On the first pass the old value minus one is used while fallSpeed stops at the
            // level threshold: 500 with a threshold of 300 animates at 499 and stores 499, while
            // at 300 it animates at 299 and stores 300.
            if (loopCount > 0) {
                fallSpeed = fallSpeed > 100 ? fallSpeed - 1 : 100;
                animateTileFall(tileView, fallDistance, fallSpeed);
            } else {
                int speed = fallSpeed - 1;
                fallSpeed = fallSpeed > MyiApplication.levelThresholds[MyiApplication.currentLevel]
                        ? fallSpeed - 1 : MyiApplication.levelThresholds[MyiApplication.currentLevel];
                animateTileFall(tileView, fallDistance, speed);
            }
            // fallDuration stores fallSpeed after the update, and handleTouchDown compares it with
            // the threshold for stages 4 to 6.
            tileView.fallDuration = fallSpeed;
        }
    }

    /**
     * Shows the stage just reached as a row of icons below the top: stages 1 to 3 show that many
     * diamonds and 4 to 6 show that count minus 3 in crowns, so stage 5 shows two crowns. Each
     * icon shrinks from double size while sliding down from half a lane above over 500 ms, and
     * EndlessTilesRunnable receives the row two seconds later.
     */
    private void showStarRating(int numberOfStars) {

        // 星星
        AnimationSet animSet = new AnimationSet(true);
        ScaleAnimation scale = new ScaleAnimation(
                2.0f, 1.0f,
                2.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // 控制Y軸座標
        PausableTranslateAnimation slide = new PausableTranslateAnimation(0, 0, tileWidth / 2, 0);
        animSet.setDuration(500);
        animSet.addAnimation(scale);
        animSet.addAnimation(slide);
        LinearLayout starContainer = new LinearLayout(this);
        starContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < (numberOfStars > 3 ? numberOfStars - 3 : numberOfStars); i++) {
            ImageView star = new ImageView(this);
            LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(screenWidth / 6, screenWidth / 6);
            if (numberOfStars > 3) {
                star.setBackgroundResource(R.drawable.crownyel);
            } else {
                star.setBackgroundResource(R.drawable.diamondyel);
            }
            starContainer.addView(star, starParams);
            // All icons in the row share one AnimationSet, so they move in step.
            star.startAnimation(animSet);
        }
        FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenWidth / 3);
        rowParams.topMargin = tileWidth;
        rootLayout.addView(starContainer, rowParams);
        new Handler().postDelayed(new EndlessTilesRunnable(this, starContainer, numberOfStars), 2000);
    }

    /**
     * Forwards to showShareDialog.
     */
    static void openShareDialog(ActivityTilesAnimPianoShift_Lock lock, ScreenshotSaver saver) {
        lock.showShareDialog();
    }

    /**
     * Static entry to playNoteSounds for callers holding only the activity.
     */
    static void playNotes(ActivityTilesAnimPianoShift_Lock lock, List notes) {
        lock.playNoteSounds(notes);
    }

    /**
     * The duration is speed * distance / screenHeight in integer math, so every tile moves at the
     * same pixels per millisecond for a given speed: speed 500 and distance 2520 on a 1920 screen
     * give 1260000 / 1920 = 656 ms.
     */
    final void animateTileFall(TileView2 tile, int fallDistance, int speed) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(tile, "translationY", 0.0f, (float) fallDistance);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(speed * fallDistance / screenHeight);
        anim.start();
        tile.animator = anim;
        // addNextTile does not add the tile to the list itself, so this is where it joins; a tile
        // already present is not added twice.
        if (!tileViewList.contains(tile)) {
            tileViewList.add(tile);
        }
        // Only hold tiles get the update listener, and every tile gets the end listener.
        if (tile.count == 1) {
            anim.addUpdateListener(new LockRingUpdateListener(this, tile));
        }
        anim.addListener(new ShiftLockAnimatorListener(this, tile));
    }

    /**
     * Each note is handed to its own new thread, so all notes of a tile start together; every
     * element has to be an int[].
     */
    private void playNoteSounds(List notes) {
        for (Object o : notes) {
            int[] note = (int[]) o;
            new Thread(new ProgressUpdateRunnable(this, note)).start();
        }
    }

    /**
     * Shows the value and restarts the shared 300 ms scale.
     */
    final void updateCounter(int value) {
        counterText.setText(String.valueOf(value));
        counterText.startAnimation(scoreAnim);
    }

    /**
     * Adds three to column mm of row _id 0 in hh, so 2 becomes 5, and shows a short +3 toast.
     */
    private void rewardThreeLives() {
        String myPath = getFilesDir().getAbsolutePath() + "/";
        int lives = 0;
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(myPath + MyiApplication.databaseName, null);
        Cursor cursor = db.rawQuery("select * from hh where _id=0", null);
        cursor.moveToFirst();
        int livesColumn = cursor.getColumnIndex("mm");
        lives = cursor.getInt(livesColumn);
        lives += 3;
        String sql = "update hh set mm = '" + lives + "' where _id=0";
        db.execSQL(sql);
        cursor.close();
        db.close();
        Toast.makeText(this, "+" + 3, Toast.LENGTH_SHORT).show();
    }

    final void pauseAnimations() {
        // Iterating a synchronizedList has to hold its lock; ObjectAnimator.pause keeps each tile
        // where it is, and tiles without an animator are skipped.
        synchronized (tileViewList) {
            for (TileView2 tile : tileViewList) {
                if (tile.animator != null) {
                    tile.animator.pause();
                }
            }
        }
    }

    //顯示遊戲結束的廣告
    final void showAd() {
        // Counts shown game-over screens in the gameover preference, starting from 3, so the first
        // call stores 4.
        int failCount = MyiApplication.prefs.getInt("gameover", 3);
        MyiApplication.prefsEditor.putInt("gameover", failCount + 1);
        MyiApplication.prefsEditor.commit();
        // A loaded rewarded ad is preferred, then a loaded interstitial with its listener set
        // after show; if neither is loaded, only a load request is made.
        if (MyiApplication.rewardedAd != null && MyiApplication.rewardedAd.isLoaded()) {
            RewardedAdHandler callback = new RewardedAdHandler(this);
            MyiApplication.rewardedAd.show(this, callback);
        } else {
            if (MyiApplication.interstitialAd != null && MyiApplication.interstitialAd.isLoaded()) {
                MyiApplication.interstitialAd.show();
                MyiApplication.interstitialAd.setAdListener(new LockAdListener(this));
            } else {
                MyiApplication.loadInterstitial(getApplicationContext());
            }
        }
    }

    /**
     * A cancelable share dialog; the click listeners get the activity and, for two of them, the
     * dialog.
     */
    final void showShareDialog() {
        Dialog dialog = new Dialog(this, R.style.CustomDialogStyle);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCancelable(true);
        window.setContentView(R.layout.alter_diaglo_share);//layout xml
        ImageButton btn_share_facebook = window.findViewById(R.id.sharefacebook);
        ImageButton btn_share_line = window.findViewById(R.id.shareline);
        ImageButton btn_share_whatsapp = window.findViewById(R.id.sharewhatsapp);
        ImageButton btn_share_kakao = window.findViewById(R.id.sharekakao);

        // set listener
        btn_share_line.setOnClickListener(new ShareLineClickListener2(this, dialog));
        btn_share_kakao.setOnClickListener(new NoOpClickListener2(this));
        btn_share_whatsapp.setOnClickListener(new ShareWhatsAppClickListener2(this, dialog));
        dialog.show();
    }

    /**
     * Two fixed notes played through the same thread-per-note path as tile notes.
     */
    final void playMissSound() {
        List notes = new ArrayList();
        notes.add(new int[]{45, 0, 0, 80});
        notes.add(new int[]{49, 0, 0, 80});
        playNoteSounds(notes);
    }

    public TileView3 findTouchedToast(float xInWindow, float yInWindow) {
        // Locks holdNotes so bars aren't added or removed mid-scan; the first bar in insertion
        // order whose on-screen rectangle strictly contains the point wins, so a point exactly on
        // an edge misses. The coordinates are compared with screen positions.
        synchronized (holdNotes) {
            int maxIndex = 0;
            for (int i = 0; i < holdNotes.size(); i++) {
                TileView3 toast = (TileView3) holdNotes.get(i);
                int[] locationInWindow = new int[2];
                toast.getLocationOnScreen(locationInWindow);
                if (i > maxIndex) {
                    maxIndex = i;
                }
                if (locationInWindow[0] < xInWindow && xInWindow < locationInWindow[0] + toast.getWidth()) {
                    if (locationInWindow[1] < yInWindow && yInWindow < locationInWindow[1] + toast.getHeight()) {
                        return toast;
                    }
                }
            }
            return null;
        }
    }

    //获取触摸的方块
    public TileView2 findTouchedTile(float xInWindow, float yInWindow) {
        // Scans the list from the bottom tile up; the x range uses tileWidth rather than the
        // view's width, and the y range starts touchSlop above the top: a tile at y 1000 with
        // height 480 and slop 135 accepts y from 865 to 1480, exclusive. A null result is what
        // handleTouchDown treats as a miss.
        for (int i = 0; i < tileViewList.size(); i++) {
            TileView2 layout = tileViewList.get(i);
            int[] locationInWindow = new int[2];

            layout.getLocationOnScreen(locationInWindow);
            if (locationInWindow[0] < xInWindow && xInWindow < locationInWindow[0] + tileWidth) {
                if (locationInWindow[1] - touchSlop < yInWindow && yInWindow < locationInWindow[1] + layout.getHeight()) {
                    return layout;
                }
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 grants three lives only with RESULT_OK, while code 33 grants them
        // whatever the result.
        if (resultCode == RESULT_OK && requestCode == 10) {
            rewardThreeLives();
        }
        if (requestCode == 33) {
            rewardThreeLives();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyiApplication.rewardedVideoAdBackup = MobileAds.getRewardedVideoAdInstance(this);
        rewardAdController = new RewardAdController();
        rewardAdController.loadAd();
        // The status bar height comes from the platform's own dimen resource and stays 0 when none
        // is found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // If the application isn't ready, the loading screen is started and the process killed, so
        // nothing after this runs in that case.
        if (!((MyiApplication) getApplication()).isReady()) {
            Intent loadingIntent = new Intent(getApplicationContext(), LoadingActivity.class);
            loadingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(loadingIntent);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().getDecorView().setSystemUiVisibility(5894);
        if (!((MyiApplication) getApplication()).isReady()) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            MyiApplication app = (MyiApplication) getApplication();
            app.resetActivities();
            app.getActivities().add(this);
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        //得到显示屏的信息并且赋值
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Real metrics give the full display size, including areas that system bars can cover.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);

        this.screenHeight = metrics.heightPixels;

        heightFactor = (double) screenHeight * (1.0f / 15.0f);
        halfScreenHeight = screenHeight / 2;
        screenWidth = metrics.widthPixels;
        midLineY = (int) ((double) (halfScreenHeight) + heightFactor);
        topLineY = (int) ((double) (midLineY) + heightFactor);


        // On 1080x1920: lanes of 270, minimum tile height 480, edgeMargin 240 and touchSlop 135.
        tileWidth = screenWidth / 4;
        tileMinHeight = screenHeight / 4;
        edgeMargin = screenHeight / 8;
        touchSlop = tileWidth / 2;
        unitSize = 24 * screenHeight / 1280;

        random = new Random();
        rootLayout = new TileView(this);
        rootLayout.setBackgroundResource(R.drawable.tilesbg);
        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootLayoutParams);
        setContentView(rootLayout);

        backgroundLayer = new FrameLayout(this);
        backgroundLayer.setBackgroundColor(Color.TRANSPARENT);
        //宣告layoutparam
        FrameLayout.LayoutParams backgroundParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        backgroundParams.gravity = Gravity.TOP | Gravity.LEFT;
        backgroundParams.leftMargin = 0;
        backgroundParams.topMargin = 0;
        rootLayout.addView(backgroundLayer, backgroundParams);

        int[] circleDrawables = new int[]{
                R.drawable.circularshape_0,
                R.drawable.circularshape_1,
                R.drawable.circularshape_2,
                R.drawable.circularshape_3,
                R.drawable.circularshape_10,
                R.drawable.circularshape_11};

        int decorationCount;
        // Two circles and two falling particles on screens narrower than 721 px, three of each
        // otherwise.
        if (screenWidth < 721) {
            decorationCount = 2;
        } else {
            decorationCount = 3;
        }
        for (int i = 0; i < decorationCount; i++) {
            // Circles measure half a lane plus a random 0 to tileWidth - 1 px, so 135 to 404 px
            // for a 270 lane.
            int cirWidth = random.nextInt(tileWidth);
            int cirHeight = cirWidth;
            NonClickableImageView iv = new NonClickableImageView(this);
            int circleIndex = random.nextInt(6);
            iv.setBackgroundResource(circleDrawables[circleIndex]);
            FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(tileWidth / 2 + cirWidth, tileWidth / 2 + cirHeight);
            layoutparams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutparams.leftMargin = random.nextInt(screenWidth);
            layoutparams.topMargin = screenHeight;
            backgroundLayer.addView(iv, layoutparams);
            AnimationSet set = new AnimationSet(true);
            // Starting just below the screen, each circle rises screenHeight - 100 px over 10 s,
            // forever, with starts staggered one second per index and x held at 1.
            TranslateAnimation move = new TranslateAnimation(1, 1, 0, -screenHeight + 100);
            move.setDuration(1000 * 10);
            move.setStartOffset(1000 * i);
            move.setRepeatCount(Animation.INFINITE);
            set.addAnimation(move);

            // Rotates by a random angle from -90 to 89 degrees about the view's top-left corner,
            // the two-argument constructor's pivot.
            RotateAnimation ra = new RotateAnimation(0, random.nextInt(180) - 90);
            ra.setStartOffset(1000 * i);
            ra.setDuration(10000);
            ra.setRepeatCount(Animation.INFINITE);
            set.addAnimation(ra);

            AlphaAnimation aa = new AlphaAnimation(1, 0.3f);
            aa.setDuration(10000);
            aa.setRepeatCount(Animation.INFINITE);
            aa.setStartOffset(1000 * i);
            set.addAnimation(aa);
            iv.setAnimation(set);
            set.startNow();
        }

        int[] starDrawables = new int[]{
                R.drawable.falling_star001,
                R.drawable.falling_star002,
                R.drawable.falling_star003
        };

        for (int i = 0; i < decorationCount; i++) {
            // Particles measure an eighth of a lane plus a random remainder; even sizes get the
            // snowflake image and odd sizes one of the three star images.
            int cirWidth = random.nextInt(tileWidth / 8);
            int cirHeight = cirWidth;
            int starIndex = random.nextInt(3);
            NonClickableImageView iv = new NonClickableImageView(this);
            if (cirWidth % 2 == 0) {
                iv.setBackgroundResource(R.drawable.snow_flakes_pic);
            } else {
                iv.setBackgroundResource(starDrawables[starIndex]);
            }
            FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(tileWidth / 8 + cirWidth, tileWidth / 8 + cirHeight);
            layoutparams.gravity = Gravity.TOP | Gravity.START;
            layoutparams.leftMargin = random.nextInt(screenWidth);
            layoutparams.topMargin = -100;
            backgroundLayer.addView(iv, layoutparams);
            AnimationSet set = new AnimationSet(true);
            // Particles start 100 px above the top and fall one screen height every 10 s.
            TranslateAnimation move = new TranslateAnimation(1, 1, 0, screenHeight);
            move.setDuration(1000 * 10);
            move.setStartOffset(1000 * i);
            move.setRepeatCount(Animation.INFINITE);
            set.addAnimation(move);

            RotateAnimation ra = new RotateAnimation(0, random.nextInt(180) - 90);
            ra.setStartOffset(1000 * i);
            ra.setDuration(10000);
            ra.setRepeatCount(Animation.INFINITE);
            set.addAnimation(ra);

            AlphaAnimation aa = new AlphaAnimation(1, 0.3f);
            aa.setDuration(10000);
            aa.setRepeatCount(Animation.INFINITE);
            aa.setStartOffset(1000 * i);
            set.addAnimation(aa);
            iv.setAnimation(set);
            set.startNow();
        }

        // 車道分隔線
        for (int i = 0; i < 4; i++) {
            // Four 6 px dividers at x 0, 270, 540 and 810 on a 1080 px screen, added before
            // gameLayer so tiles draw over them.
            LinearLayout vLayout = new LinearLayout(this);
            vLayout.setBackgroundColor(Color.argb(255, 187, 255, 255));
            FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(6, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutparams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutparams.leftMargin = tileWidth * i;
            layoutparams.topMargin = 0;
            rootLayout.addView(vLayout, layoutparams);
        }

        // A full-screen layer driven by FrameAnimator with a single drawable and a 4000 ms
        // duration.
        final LinearLayout flashLayout = new LinearLayout(this);
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutparams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutparams.leftMargin = 0;
        layoutparams.topMargin = 0;
        rootLayout.addView(flashLayout, layoutparams);

        FrameAnimator flashEffect = new FrameAnimator();
        //add image resources
        flashEffect.setDrawable(R.drawable.trans);
        //set the view to animate
        flashEffect.setTarget(flashLayout);
        //duration of each frame
        flashEffect.setDuration(1000 * 4);
        flashEffect.start();

        gameLayer = new TileView(this);
        gameLayer.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams gameLayerParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        gameLayerParams.gravity = Gravity.TOP | Gravity.LEFT;
        gameLayerParams.leftMargin = 0;
        gameLayerParams.topMargin = 0;

        // Touches anywhere on the tile layer go to this listener, while individual tiles get
        // listeners only where onResume or the revive paths attach them.
        gameLayer.setOnTouchListener(new LockMultiTouchListener(this, null));
        rootLayout.addView(gameLayer, gameLayerParams);
        gameLayer.setFocusable(true);

        // 記分牌frame
        scoreContainer = new LinearLayout(this);
        scoreContainer.setOrientation(LinearLayout.VERTICAL);
        scoreContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        scoreContainer.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams scoreContainerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        scoreContainerParams.gravity = Gravity.TOP | Gravity.LEFT;
        scoreContainerParams.leftMargin = 0;
        scoreContainerParams.topMargin = statusBarHeight;
        // Added after gameLayer so the score stays above falling tiles, pushed down by the status
        // bar height.
        rootLayout.addView(scoreContainer, scoreContainerParams);

        // 成績
        counterText = new TextView(this);
        counterText.setGravity(Gravity.CENTER_HORIZONTAL);
        counterText.setTypeface(MyiApplication.typeface);
        counterText.setTextColor(Color.RED);
        counterText.setTextSize(60);
        LinearLayout.LayoutParams counterParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scoreContainer.addView(counterText, counterParam);

        // 成績數字 tween
        scoreAnim = new ScaleAnimation(1, 1.2f, 1, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scoreAnim.setDuration(300);

        // ring動畫
        ringAnimSet = new AnimationSet(true);
        ScaleAnimation scaleAnim = new ScaleAnimation(
                1.0f, 5.0f,
                1.0f, 5.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0.6f);
        // 两个动画时间设置为一样
        alphaAnim.setDuration(100);
        scaleAnim.setDuration(100);
        scaleAnim.setInterpolator(new LinearInterpolator());
        scaleAnim.setFillAfter(false);
        scaleAnim.setRepeatCount(3);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        ringAnimSet.addAnimation(scaleAnim);
        ringAnimSet.addAnimation(alphaAnim);

        // score部份
        Intent songIntent = getIntent();
        String name = songIntent.getStringExtra("name");
        nameId = songIntent.getStringExtra("nameid");
        songIntent.getIntExtra("note_space_time", 500);
        songIntent.getIntExtra("_id", 0);
        this.bpm = songIntent.getIntExtra("bpm", 0);
        miniTilesLength = songIntent.getIntExtra("mini_tileslength", 0);
        bestScore = songIntent.getIntExtra("score", 0);
        savedLevel = songIntent.getIntExtra("gread", 0);
        // The squared bpm over 130 is what is subtracted from fallSpeed, so faster songs start
        // noticeably faster: 160 gives 25600 / 130 = 196.
        bpm = bpm * bpm / 130;
        fallSpeed -= 1 * this.bpm;
        // spareCounter is 10 for a song with no recorded score and 5 otherwise.
        if (bestScore == 0) {
            MyiApplication.spareCounter = 10;
        } else {
            MyiApplication.spareCounter = 5;
        }
        songIntent.getBooleanExtra("lock", false);
        songIntent.getBooleanExtra("is_end", false);
        songIntent.getIntExtra("switch_last", 0);
        songIntent.getIntExtra("note_front", 0);
        bestVelocity = songIntent.getFloatExtra("velocity_f", 0);
        try {
            Bundle extraData = getIntent().getExtras();
            Serializable melody = extraData.getSerializable("serial_melody");
            songName = (String) extraData.getSerializable("name");
            tableName = (String) extraData.getSerializable("table");
            // Without a melody the activity finishes; otherwise the stage marks split the song
            // into thirds of its tile count.
            if (melody != null) {
                melodyTiles = (List) melody;
                tileCount = melodyTiles.size();
                stage1Mark = tileCount/3;
                stage2Mark = tileCount*2/3;
                stage3Mark = tileCount;
                comboStage = 0;
            } else {
                finish();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the rewarded video instance and drops all views.
        super.onDestroy();
        MyiApplication.rewardedVideoAdBackup.destroy();
        rootLayout.removeAllViews();
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during play pauses all tiles, turns tile index 1 into a resume point with the start
        // text and marks tile 0 as tapped; this needs at least two tiles in the list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isStarted) {
                isStarted = false;
                pauseAnimations();
                // 再次覆蓋start，創造游戏暫停画面
                TextView overlayText = new TextView(this);
                overlayText.setGravity(Gravity.CENTER);
                overlayText.setTextColor(Color.YELLOW);
                overlayText.setTextSize(20);
                overlayText.setText(getString(R.string.startgame));
                FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                tileViewList.get(1).addView(overlayText, overlayParams);
                tileViewList.get(1).setOnClickListener(new UnlockClickListener(this));
                tileViewList.get(0).kind = 1;
                tileViewList.get(0).setBackgroundResource(R.drawable.tileshapedefaulttiped);

                // 游戲中返回鍵暫停的UI
                Dialog pauseDialog = new Dialog(this, R.style.CustomDialogStyle);
                Window window = pauseDialog.getWindow();
                window.setWindowAnimations(R.style.dialogWindowAnim);
                pauseDialog.setCancelable(false);
                window.setContentView(R.layout.alter_diaglo_pause);
                pauseDialog.setCanceledOnTouchOutside(false);
                Button resumeButton = window.findViewById(R.id.resume);
                resumeButton.setOnClickListener(new DismissClickListener3(this, pauseDialog));

                Button exitButton = window.findViewById(R.id.exit);
                exitButton.setOnClickListener(new ExitClickListener2(this, pauseDialog));

                pauseDialog.show();
            } else {
                // Outside play, back leaves only when no round has started: the list, score,
                // static index, stage, revive count and speed are reset first, so the next
                // instance starts from the melody's beginning.
                if (!roundStarted) {
                    tileViewList.clear();
                    score = 0;
                    nextTileIndex = 0;
                    comboStage = 0;
                    tileReplaceCount = 0;
                    gameLayer.removeAllViews();
                    fallSpeed = MyiApplication.levelBase;
                    onBackPressed();
                    finish();
                    Runtime.getRuntime().gc();
                }
            }
        }
        // false is returned on every path, including after the back key is handled.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyiApplication.rewardedVideoAdBackup.pause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 124 with a granted first result saves the screenshot and then opens
        // the share dialog; other codes go to the base class.
        if (requestCode != 124) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ScreenshotSaver.saveScreenshot(this, null);
            showShareDialog();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The same UI flags set in onCreate are applied again whenever the window regains focus.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

}
