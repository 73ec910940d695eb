/*
 * Runs the shift game screen on top of ActivityTilesAnimPianoShift, overriding its note sound,
 * tile fall, star reward, share, revive, game-over, ad and back-key steps. Stored values come from
 * the row _id=0 of table hh and from the song's row in tableName, and each method that reads or
 * writes them opens the database through DatabaseHelper and closes it itself. Timing is handed to
 * Handler runnables posted with fixed delays and events to listener objects given this activity,
 * so fields such as tiles, comboStage, tilesHit and score are the state those helpers share.
 */
package com.prirara.piano.tiles.free;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import shared.util.support.helper.DatabaseHelper;

import java.util.List;

/**
 * Shift speed mode of the synth instruments (piano, guitars, violin soundfonts): the shift game
 * with every note sounded through the synthesizer, and the rewarded-video revive offer. Only what
 * differs from the piano's shift screen is named here; each part hands its events to this screen's
 * own listeners.
 */
@SuppressLint("NewApi")
public class ActivityTilesAnimClsssicGutShift extends ActivityTilesAnimPianoShift {

    /**
     * The MIDI channel of the last note started; each note goes to the next channel.
     */
    int lastChannel;

    /**
     * Gives the first tile a new ShiftTouchListener; onResume calls this after each resume, so the
     * listener is replaced every time the screen comes back.
     */
    static void queueDefaultJobs(ActivityTilesAnimClsssicGutShift activity) {
        activity.tiles.get(0).setOnTouchListener(new ShiftTouchListener(activity));
    }

    /**
     * The superclass builds the start tile at index first; the click listener is set afterwards,
     * so ClassicShiftStartClickListener replaces any click listener that call attached.
     */
    static void replaceWithStartTile(ActivityTilesAnimClsssicGutShift activity, int index) {
        ActivityTilesAnimPianoShift.replaceWithStartTile(activity, index);
        activity.tiles.get(index).setOnClickListener(new ClassicShiftStartClickListener(activity));
    }

    /**
     * Opens the revive purchase dialog over dialog, reading note and zs from row _id=0; the note
     * option stays only from 10 notes up and the diamond option only from 1 zs up. Each option's
     * listener gets the remainingmedicalnum view of dialog, not of the purchase dialog.
     */
    static void showBuyMedicalDialog(ActivityTilesAnimClsssicGutShift activity, Dialog dialog) {
        SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(activity.getFilesDir().getAbsolutePath())
                .append("/"), MyiApplication.databaseName, null);
        Cursor cursor = db.rawQuery("select * from hh where _id=0", null);
        int notes = DatabaseHelper.readInt(cursor, "note");
        int diamonds = cursor.getInt(cursor.getColumnIndex("zs"));
        // Both counts are already in locals, so the cursor and database are closed before any view
        // work.
        cursor.close();
        db.close();
        TextView medicalText = dialog.getWindow().findViewById(R.id.remainingmedicalnum);
        Dialog buyDialog = new Dialog(activity, R.style.CustomDialogStyle);
        Window window = DatabaseHelper.createDialogWindow(buyDialog, R.style.dialogWindowAnim, true,
                R.layout.alter_dialog_buymedical, true);
        View noteOption = window.findViewById(R.id.layout_buymedical_note);
        View diamondOption = window.findViewById(R.id.layout_buymedical_diamond);
        // For example 9 notes and 1 zs remove the note option and keep the diamond option; at 10
        // notes both show.
        if (notes < 10) {
            noteOption.setVisibility(View.GONE);
        }
        if (diamonds < 1) {
            diamondOption.setVisibility(View.GONE);
        }
        // Listeners are attached after show; hidden options still get theirs but cannot be tapped
        // while GONE.
        buyDialog.show();
        window.findViewById(R.id.layout_buymedical_money).setOnClickListener(new ClassicPurchaseClickListener(activity, medicalText, buyDialog));
        window.findViewById(R.id.layout_buymedical_ad).setOnClickListener(new ShiftPurchaseClickListener(activity, medicalText, buyDialog));
        diamondOption.setOnClickListener(new ClassicShiftBonusClickListener(activity, buyDialog, medicalText));
        noteOption.setOnClickListener(new ClassicShiftNoteClickListener(activity, buyDialog, medicalText));
    }

    /**
     * Counts a hit, then replaces every tile in tiles by a split copy at its window position,
     * carrying notes and row, and slides each copy up by the hit tile's height over 500 ms. The
     * height is read once before the loop, so every copy moves the same distance; the raised
     * tilesHit is what showReviveDialog checks.
     */
    static void shiftTilesUp(ActivityTilesAnimClsssicGutShift activity, TileView2 tile) {
        activity.tilesHit++;
        int height = tile.getHeight();
        for (int i = 0; i < activity.tiles.size(); i++) {
            TileView2 current = activity.tiles.get(i);
            // A tile whose fall has not started has no animator; falling tiles are paused, not
            // cancelled.
            if (current.animator != null) {
                current.animator.pause();
            }
            int[] loc = new int[2];
            current.getLocationInWindow(loc);
            TileView2 copy = current.splitTile(loc, activity.tileWidth, activity.tileHeight);
            copy.notes = current.notes;
            copy.row = current.row;
            // set keeps the copy at the same index, so the order of tiles is unchanged.
            activity.tiles.set(i, copy);
            ObjectAnimator animator = ObjectAnimator.ofFloat(copy, "translationY", -height);
            animator.setDuration(500L);
            animator.start();
            activity.playErrorSound();
            // Only the copy at index 0 gets AlphaBlinkEndListener, run when its rise ends.
            if (i == 0) {
                animator.addListener(new AlphaBlinkEndListener(activity, copy));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it replaces any touch listener the superclass left on
        // tileLayer.
        tileLayer.setOnTouchListener(new ShiftTouchListener2(this, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rewarded video backup follows this activity's lifecycle, resumed here, paused in
        // onPause and destroyed in onDestroy, each after the superclass call.
        MyiApplication.rewardedVideoAdBackup.resume(this);
        queueDefaultJobs(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyiApplication.rewardedVideoAdBackup.pause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyiApplication.rewardedVideoAdBackup.destroy(this);
    }

    /**
     * Each note is sounded on its own thread through the synthesizer.
     */
    @Override
    void playNoteSounds(List<int[]> melodyList) {
        // The threads are started and not joined, so the call returns at once and the notes sound
        // concurrently.
        for (int[] note : melodyList) {
            new Thread(new NoteSequenceTask(this, note)).start();
        }
    }

    @Override
    void animateTileFall(TileView2 tile, int totalMs, int velocity) {
        // Moves the tile down linearly along translationY from 0 to totalMs; the duration is
        // velocity times the share of screenHeight covered, in integer arithmetic, so velocity
        // 2000, totalMs 3000 and screenHeight 1500 give 4000 ms.
        ObjectAnimator fall = ObjectAnimator.ofFloat(tile, "translationY", 0f, totalMs);
        fall.setInterpolator(new LinearInterpolator());
        fall.setDuration(velocity * totalMs / screenHeight);
        fall.start();
        // Kept on the tile so shiftTilesUp can pause this fall.
        tile.animator = fall;
        // The contains check keeps a tile animated again from being listed twice.
        if (!tiles.contains(tile)) tiles.add(tile);
        // Only tiles with count 1 get the per-frame TileDropUpdateListener; every tile gets
        // TileDropEndListener.
        if (tile.count == 1) {
            fall.addUpdateListener(new TileDropUpdateListener(this, tile));
        }
        fall.addListener(new TileDropEndListener(this, tile));
    }

    @Override
    void showStarRewards(int number) {
        // One AnimationSet is shared by all stars, so they shrink from double size around their
        // centres and move together over 500 ms.
        AnimationSet badgeAnim = new AnimationSet(true);
        badgeAnim.setDuration(500);
        badgeAnim.addAnimation(new ScaleAnimation(2.0F, 1.0F, 2.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F));
        badgeAnim.addAnimation(new PausableTranslateAnimation(0, 0, tileWidth / 2, 0));
        LinearLayout badgeRow = new LinearLayout(this);
        badgeRow.setGravity(Gravity.CENTER_HORIZONTAL);
        // Above 3 the reward is number minus 3 crowns, otherwise number diamonds: 5 gives 2 crowns
        // and 2 gives 2 diamonds.
        int rows = number > 3 ? number - 3 : number;
        for (int i = 0; i < rows; i++) {
            ImageView star = new ImageView(this);
            star.setBackgroundResource(number > 3 ? R.drawable.crownyel : R.drawable.diamondyel);
            badgeRow.addView(star, new LinearLayout.LayoutParams(screenWidth / 6, screenWidth / 6));
            star.startAnimation(badgeAnim);
        }
        // The row is screenWidth/3 high, each star screenWidth/6 square, and it sits tileWidth
        // below the top of rootLayout.
        FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenWidth / 3);
        rowParams.topMargin = tileWidth;
        rootLayout.addView(badgeRow, rowParams);
        // After 2000 ms ShiftTextRunnable receives the row and number.
        new Handler().postDelayed(new ShiftTextRunnable(this, badgeRow, number), 2000);
    }

    @Override
    void showShareDialog(ScreenshotSaver saver) {
        // Builds a cancelable share dialog with three options; only the third receives saver, and
        // the second is not given the dialog.
        Dialog dialog = new Dialog(this, R.style.CustomDialogStyle);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCancelable(true);
        window.setContentView(R.layout.alter_diaglo_share);
        window.findViewById(R.id.shareline).setOnClickListener(new ShareLineListener(this, dialog));
        window.findViewById(R.id.sharekakao).setOnClickListener(new ShareKakaoListener(this));
        window.findViewById(R.id.sharewhatsapp).setOnClickListener(new ShareWhatsAppListener(this, dialog, saver));
        dialog.show();
    }

    @Override
    void showReviveDialog(int tileIndex) {
        // reviveShown is cleared first. No revive is offered at comboStage 0 or 1, or once
        // tilesHit reaches 2; ShiftDelayRunnable runs after 1500 ms instead. For example
        // comboStage 3 with tilesHit 1 shows the dialog, while tilesHit 2 skips it.
        reviveShown = false;
        if (comboStage <= 1 || tilesHit >= 2) {
            new Handler().postDelayed(new ShiftDelayRunnable(this), 1500);
            return;
        }
        SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(getFilesDir().getAbsolutePath())
                .append("/"), MyiApplication.databaseName, null);
        Cursor cursor = db.rawQuery("select * from hh where _id=0", null);
        // The count from column mm goes into MyiApplication.reviveCount and is shown in
        // remainingmedicalnum.
        MyiApplication.reviveCount = DatabaseHelper.readInt(cursor, "mm");
        cursor.close();
        db.close();
        Dialog dialog = new Dialog(this, R.style.CustomDialogStyle);
        Window window = DatabaseHelper.createDialogWindow(dialog, R.style.dialogWindowAnim, false, R.layout.alter_diaglo_medical, false);
        ImageView iv1 = window.findViewById(R.id.achievement_img1);
        ImageView iv2 = window.findViewById(R.id.achievement_img2);
        ImageView iv3 = window.findViewById(R.id.achievement_img3);
        TextView remainingText = window.findViewById(R.id.achievement_text);
        TextView countText = window.findViewById(R.id.nextachiv);
        TextView medicalText = window.findViewById(R.id.remainingmedicalnum);
        medicalText.setText(String.valueOf(MyiApplication.reviveCount));
        // Any crown so far switches every badge icon from diamond to crown.
        int badgeRes = crownCount > 0 ? R.drawable.crownyel : R.drawable.diamondyel;
        // remainingText shows rows left to a stage threshold at a third, two thirds or all of
        // tileCount, counted from the first tile's row. With tileCount 90 and row 20, stage 3
        // shows 30 - 20 = 10, stage 4 shows 60 - 20 = 40, and stages 2 and 5 show 70. Stage 6
        // hides both texts; other values leave icons and texts as laid out.
        switch (comboStage) {
            case 6:
                DatabaseHelper.showIcons(iv1, 0, badgeRes, iv2, 0);
                DatabaseHelper.showIcons(iv2, badgeRes, iv3, 0, badgeRes);
                remainingText.setVisibility(View.GONE);
                countText.setVisibility(View.GONE);
                break;
            case 5:
                DatabaseHelper.showIcons(iv1, 0, badgeRes, iv2, 0);
                DatabaseHelper.showIcons(iv2, badgeRes, iv3, 0, badgeRes);
                remainingText.setText(String.valueOf(tileCount - tiles.get(0).row));
                break;
            case 4:
                DatabaseHelper.showIcons(iv1, 0, badgeRes, iv2, 0);
                iv2.setBackgroundResource(badgeRes);
                remainingText.setText(String.valueOf(((tileCount * 2) / 3) - tiles.get(0).row));
                break;
            case 3:
                iv1.setVisibility(View.VISIBLE);
                iv1.setBackgroundResource(badgeRes);
                remainingText.setText(String.valueOf((tileCount / 3) - tiles.get(0).row));
                break;
            case 2:
                DatabaseHelper.showIcons(iv1, 0, badgeRes, iv2, 0);
                DatabaseHelper.showIcons(iv2, badgeRes, iv3, 0, badgeRes);
                remainingText.setText(String.valueOf(tileCount - tiles.get(0).row));
                break;
            default:
                break;
        }
        // five seconds to revive
        boolean[] cancelled = {false};
        // The countdown and the cancel flag live in one-element arrays so CountdownTimer and
        // CancelCountdownListener read and change the same values; the first tick runs after 1000
        // ms.
        int[] countdown = {5};
        Handler handler = new Handler();
        handler.postDelayed(new CountdownTimer(this, countdown, window.findViewById(R.id.cutdownTEXT), handler, cancelled, dialog), 1000);
        window.findViewById(R.id.close).setOnClickListener(new CancelCountdownListener(this, cancelled, dialog));
        dialog.show();
        RelativeLayout medicalLayout = window.findViewById(R.id.layout_usermedicalnum);
        // The revive button is wired after show and receives tileIndex and the count's layout
        // along with the dialog.
        window.findViewById(R.id.revive).setOnClickListener(new CountdownClickListener(this, medicalText, dialog, tileIndex, medicalLayout));
    }

    @Override
    void showGameOver() {
        // Builds the game-over page as a white full-screen layer on rootLayout, fills in badges,
        // score, best score and speed, stores any new bests in the song's row, and adds the home,
        // restart and share buttons.
        FrameLayout mainLayer = new FrameLayout(this);
        mainLayer.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams mainLayerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mainLayerParams.gravity = Gravity.LEFT | Gravity.TOP;
        rootLayout.addView(mainLayer, mainLayerParams);
        FrameLayout whiteArcContainer = new FrameLayout(this);
        whiteArcContainer.setBackgroundResource(R.drawable.circularshape_overtopbg);
        FrameLayout.LayoutParams whiteArcParams = new FrameLayout.LayoutParams(screenHeight * 2, screenHeight * 2);
        whiteArcParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The arc square is 2 × screenHeight wide, centred horizontally and ending two thirds
        // down: with screenHeight 1800 and screenWidth 1080, leftMargin -1260 puts its centre at
        // 540 and topMargin -2400 puts its bottom edge at 1200.
        whiteArcParams.leftMargin = -(screenHeight - screenWidth / 2);
        whiteArcParams.topMargin = -(screenHeight * 2 - screenHeight * 2 / 3);
        mainLayer.addView(whiteArcContainer, whiteArcParams);
        FrameLayout borderContainer = new FrameLayout(this);
        // The border layer is 20 px larger each way and offset by -10, so its shape reaches 10 px
        // past every screen edge.
        FrameLayout.LayoutParams borderParams = new FrameLayout.LayoutParams(screenWidth + 20, screenHeight + 20);
        borderParams.gravity = Gravity.LEFT | Gravity.TOP;
        borderParams.leftMargin = -10;
        borderParams.topMargin = -10;
        borderContainer.setBackgroundResource(R.drawable.shape_gameoverbg);
        mainLayer.addView(borderContainer, borderParams);
        TextView songNameText = new TextView(this);
        songNameText.setGravity(Gravity.CENTER);
        songNameText.setTextColor(Color.WHITE);
        songNameText.setTextSize(20);
        songNameText.setText(songName);
        FrameLayout.LayoutParams songTextParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight / 10);
        songTextParams.topMargin = screenHeight / 10;
        mainLayer.addView(songNameText, songTextParams);
        // three badges, grey until earned: crowns above stage 3, diamonds below
        ImageView[] circles = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            circles[i] = new ImageView(this);
            FrameLayout.LayoutParams circleParams = new FrameLayout.LayoutParams(screenWidth / 5, screenWidth / 5);
            circleParams.topMargin = screenHeight / 5;
            // Circles are screenWidth/5 square at x = W/5, 2W/5 and 3W/5, leaving a fifth of the
            // width at each side.
            circleParams.leftMargin = screenWidth * (i + 1) / 5;
            mainLayer.addView(circles[i], circleParams);
            circles[i].setBackgroundResource(comboStage > 3 ? R.drawable.crowngray : R.drawable.diamondgray);
        }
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
        // Above stage 3 the earned count is comboStage - 3 crowns capped at 3, else comboStage
        // diamonds: stage 5 gives 2 crowns, stage 7 gives 3, stage 2 gives 2 diamonds.
        int earned = comboStage > 3 ? Math.min(comboStage - 3, 3) : comboStage;
        for (int i = 0; i < earned; i++) {
            circles[i].setBackgroundResource(comboStage > 3 ? R.drawable.crownyel : R.drawable.diamondyel);
            circles[i].setAnimation(starAnim);
        }
        // starAnim is shared by the earned circles and started only when at least one was earned.
        if (earned > 0) {
            starAnim.start();
        }
        // The database stays open until after the velocity check, covering up to three updates of
        // the row whose egname is noteId, each value bound as a string.
        SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(getFilesDir().getAbsolutePath())
                .append("/"), MyiApplication.databaseName, null);
        // gread is written only when comboStage beats bestGrade.
        if (comboStage > bestGrade) {
            db.execSQL("update '" + tableName + "' set gread = ? where egname = ?",
                    new Object[]{String.valueOf(comboStage), noteId});
        }
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setTextSize(100);
        text.setText(String.valueOf(score));
        FrameLayout.LayoutParams scoreParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight / 5);
        scoreParams.topMargin = screenHeight / 10 * 3;
        mainLayer.addView(text, scoreParams);
        text.setAnimation(scoreAnim);
        scoreAnim.start();
        TextView bestText = new TextView(this);
        bestText.setGravity(Gravity.CENTER);
        bestText.setTextColor(Color.WHITE);
        bestText.setTextSize(20);
        bestText.setTypeface(MyiApplication.typeface);
        FrameLayout.LayoutParams bestParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight / 10);
        bestParams.topMargin = screenHeight / 2;
        mainLayer.addView(bestText, bestParams);
        // A new best score is written, shown in red with its own animation and followed by
        // ShiftDelayedEffectA after 300 ms; otherwise the stored bestScore is shown and
        // ShiftDelayedEffectB runs.
        if (score > bestScore) {
            db.execSQL("update '" + tableName + "' set score = ? where egname = ?",
                    new Object[]{String.valueOf(score), noteId});
            bestText.setTextColor(Color.RED);
            bestText.setText(getString(R.string.bestscore) + " " + String.valueOf(score));
            bestText.setAnimation(bestScoreAnim);
            bestScoreAnim.start();
            new Handler().postDelayed(new ShiftDelayedEffectA(this), 300);
        } else {
            bestText.setText(getString(R.string.bestscore) + " " + String.valueOf(bestScore));
            new Handler().postDelayed(new ShiftDelayedEffectB(this), 300);
        }
        mainLayer.setOnTouchListener(new ConsumeTouchListener2(this));
        TextView velocityText = new TextView(this);
        velocityText.setGravity(Gravity.CENTER);
        velocityText.setBackgroundResource(R.drawable.shape_velocitybg);
        velocityText.setTextColor(Color.WHITE);
        velocityText.setTextSize(20);
        velocityText.setTypeface(MyiApplication.typeface);
        // The speed shown is 10000 / fallSpeed with two decimals, so fallSpeed 2500 shows 4.00;
        // the division is in float, so fallSpeed 0 gives Infinity rather than an exception.
        float currentVelocity = 10000.0F / fallSpeed;
        velocityText.setText(getString(R.string.heightvelocity) + " " + String.format("%.2f", Float.valueOf(currentVelocity)));
        FrameLayout.LayoutParams velocityParams = new FrameLayout.LayoutParams(screenWidth - 100, screenHeight / 20);
        velocityParams.leftMargin = 10;
        velocityParams.topMargin = screenHeight / 20 + screenHeight * 2 / 3;
        mainLayer.addView(velocityText, velocityParams);
        if (currentVelocity > velocity) {
            db.execSQL("update '" + tableName + "' set velocity = ? where egname = ?",
                    new Object[]{String.valueOf(currentVelocity), noteId});
            // velocity takes the new value so later comparisons on this screen use it.
            velocity = currentVelocity;
            velocityText.setTextColor(Color.RED);
            velocityText.setAnimation(velocityAnim);
            velocityAnim.start();
            new Handler().postDelayed(new ShiftHintRunnable(this), 500);
        } else {
            // Either way a hint runnable follows after 500 ms.
            new Handler().postDelayed(new ShiftDelayedHintRunnable(this), 500);
        }
        db.close();
        Button homeButton = new Button(this);
        homeButton.setBackgroundResource(R.drawable.dialogbutton_menu);
        // The three buttons are screenWidth/8 square on one row screenWidth/5 above the bottom:
        // home at W/12, restart centred at W/2 - W/16, share mirrored at W - W/12 - W/8. With W =
        // 1080 their left edges are 90, 473 and 855.
        FrameLayout.LayoutParams homeParams = new FrameLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
        homeParams.leftMargin = screenWidth / 12;
        homeParams.topMargin = screenHeight - screenWidth / 5;
        mainLayer.addView(homeButton, homeParams);
        homeButton.setOnClickListener(new ShiftResetClickListener(this, mainLayer));
        Button restartButton = new Button(this);
        restartButton.setBackgroundResource(R.drawable.dialogbutton_ref);
        FrameLayout.LayoutParams restartParams = new FrameLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
        restartParams.leftMargin = screenWidth / 2 - screenWidth / 16;
        restartParams.topMargin = screenHeight - screenWidth / 5;
        mainLayer.addView(restartButton, restartParams);
        Button shareButton = new Button(this);
        shareButton.setBackgroundResource(R.drawable.dialogbutton_share);
        FrameLayout.LayoutParams shareParams = new FrameLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
        shareParams.leftMargin = screenWidth - screenWidth / 12 - screenWidth / 8;
        shareParams.topMargin = screenHeight - screenWidth / 5;
        mainLayer.addView(shareButton, shareParams);
        shareButton.setOnClickListener(new ShiftStartClickListener(this));
        restartButton.setOnClickListener(new RestartClickListener2(this, mainLayer));
        // LevelUpRunnable runs 900 ms after the page is built.
        new Handler().postDelayed(new LevelUpRunnable(this), 900);
    }

    @Override
    void showGameOverAd() {
        // Counts game overs in prefs under gameover, starting from 3 when the key is missing, and
        // commits at once. A loaded rewarded ad is shown first, else a loaded interstitial; if
        // neither is ready an interstitial load is started and nothing is shown this time.
        int count = MyiApplication.prefs.getInt("gameover", 3);
        MyiApplication.prefsEditor.putInt("gameover", count + 1);
        MyiApplication.prefsEditor.commit();
        RewardedAd rewardedAd = MyiApplication.rewardedAd;
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            MyiApplication.rewardedAd.show(this, new ShiftRewardCallback(this));
        } else {
            InterstitialAd interstitialAd = MyiApplication.interstitialAd;
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                MyiApplication.interstitialAd.show();
                MyiApplication.interstitialAd.setAdListener(new ShiftAdListener(this));
            } else {
                MyiApplication.loadInterstitial(getApplicationContext());
            }
        }
    }

    /**
     * While playing, the back key pauses: tile 1 becomes the resume tile and the pause dialog
     * opens. Otherwise it leaves as on the piano's shift screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back while the game runs is handled here; any other key, or back once gameStarted
        // is false, goes to the superclass.
        if (keyCode != KeyEvent.KEYCODE_BACK || !gameStarted) {
            return super.onKeyDown(keyCode, event);
        }
        // Cleared before anything else, so a second back press while paused takes the superclass
        // path.
        gameStarted = false;
        pauseTiles();
        TextView overlayText = new TextView(this);
        overlayText.setGravity(Gravity.CENTER);
        overlayText.setTextColor(Color.YELLOW);
        overlayText.setTextSize(20);
        overlayText.setText(getString(R.string.startgame));
        // Needs at least two tiles: the start text fills tile 1, which becomes the resume tile,
        // and tile 0 gets kind 1 and the tileshapedefaulttiped background.
        tiles.get(1).addView(overlayText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tiles.get(1).setOnClickListener(new ResumeTileClickListener(this));
        tiles.get(0).kind = 1;
        tiles.get(0).setBackgroundResource(R.drawable.tileshapedefaulttiped);
        Dialog dialog = new Dialog(this, R.style.CustomDialogStyle);
        Window dialogWindow = DatabaseHelper.createDialogWindow(dialog, R.style.dialogWindowAnim, false, R.layout.alter_diaglo_pause, false);
        dialogWindow.findViewById(R.id.resume).setOnClickListener(new DismissDialogListener(this, dialog));
        dialogWindow.findViewById(R.id.exit).setOnClickListener(new ShiftExitClickListener(this, dialog));
        dialog.show();
        return false;
    }
}
