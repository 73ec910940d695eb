/*
 * Runs the main menu screen. On creation it checks that the application is ready, restores the
 * saved instrument and speed settings from shared preferences, starts a SongLoader for the chosen
 * instrument, wires the top-bar and tab views to listener objects, and shows the first fragment
 * through a FragmentNavigator. Purchase results that arrive in onActivityResult with request code
 * 1001 are recorded in preferences, and diamond packs also raise the "zs" column of row _id=0 in
 * table hh. On each resume it shows a banner unless MyiApplication.paused is set, then
 * refreshCounters reads that same row into the counter texts. State is shared with other classes
 * through static fields of MyiApplication such as prefs, paused, instrumentIndex and the screen
 * size.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import lib.billing.BillingHelper;
import shared.util.support.helper.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTilesMain_Locked extends androidx.fragment.app.FragmentActivity {
    /**
     * Its five entries line up with the five instrument indexes (0 to 4) that onCreate maps to
     * selector images.
     */
    final String[] soundFontFiles = new String[]{"Piano.sf2", "", "Guitar1.sf2", "Guitar2.sf2", "Violin.sf2"};
    /**
     * Set by onRequestPermissionsResult and run at most once in onPostResume, which clears it
     * afterwards.
     */
    private Runnable pendingRunnable;

    /**
     * Created and loaded in onCreate only after the shared rewarded video instance has been
     * assigned.
     */
    public RewardAdHolder rewardAdHolder;
    FrameLayout adContainer;
    /**
     * Filled from column "mm" by refreshCounters; after a diamond purchase it shows the new "zs"
     * total instead.
     */
    TextView medicalCountText;
    ImageView centerInstrumentView;
    /**
     * Raw list of fragment classes; onCreate adds SongListFragment2 as its only entry.
     */
    List tabClasses = new ArrayList();
    /**
     * Holds the parent layouts of the three tab images, in the order they are added; highlightTab
     * resets and highlights these.
     */
    List selectableLayouts = new ArrayList();
    public TextView musicNoteText;
    public TextView diamondText;
    public TextView levelText;
    public RelativeLayout addMusicNoteLayout;
    public RelativeLayout addDiamondLayout;
    public RelativeLayout removeAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the application is not ready, LoadingActivity is started from the application
        // context, which needs FLAG_ACTIVITY_NEW_TASK, and then this activity finishes and its
        // process is killed.
        MyiApplication application = (MyiApplication) getApplication();
        if (application.isReady() == false) {
            Intent loadingIntent = new Intent(getApplicationContext(), LoadingActivity.class);
            loadingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(loadingIntent);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        this.setContentView(R.layout.tilesmain_lock);

        // setWebContentsDebuggingEnabled exists only from API 19, so the call is guarded by the
        // KitKat check.
        int apiVersion = android.os.Build.VERSION.SDK_INT;
        if (apiVersion >= Build.VERSION_CODES.KITKAT)
            WebView.setWebContentsDebuggingEnabled(true);

        // Stored statically so that onPause and onDestroy act on the same instance that the holder
        // below loads into.
        MyiApplication.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardAdHolder = new RewardAdHolder();
        rewardAdHolder.loadAd();

        // Missing keys default to instrument 0, speed mode 0 and label mode 2; these values choose
        // the images and text set further down.
        MyiApplication.instrumentIndex = MyiApplication.prefs.getInt("selectINSTM", 0);
        MyiApplication.speedMode = MyiApplication.prefs.getInt("speedmodel", 0);
        MyiApplication.speedLabelMode = MyiApplication.prefs.getInt("voltemodel", 2);

        int soundFontIndex = MyiApplication.instrumentIndex;
        // Starts loading for the saved instrument; loadInstrument starts another SongLoader
        // whenever a different instrument is chosen.
        SongLoader task = new SongLoader(ActivityTilesMain_Locked.this, soundFontIndex);
        task.start();

        // setSystemUiVisibility needs API 11; onWindowFocusChanged applies the same flags again
        // because the system can bring the bars back when focus returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // immersive fullscreen: hide navigation and status bars
            final int immersiveFlags = 5894;
            getWindow().getDecorView().setSystemUiVisibility(immersiveFlags);
        }

        // getRealMetrics reports the full display, including the areas the hidden bars would use,
        // so the stored size matches the immersive layout.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        MyiApplication.screenHeight = dm.heightPixels;
        MyiApplication.screenWidth = dm.widthPixels;

        ImageView songtabImage = this.findViewById(R.id.songlist);
        ImageView localMidiImage = this.findViewById(R.id.loaclmidi);
        ImageView challenge = this.findViewById(R.id.challenge);
        ImageView addMedicalButton = this.findViewById(R.id.btnaddmedical);
        ImageView adMovieButton = this.findViewById(R.id.btnadmovie);

        // Starts hidden, but its background is still set below to the current instrument image.
        centerInstrumentView = this.findViewById(R.id.center_instrument);
        centerInstrumentView.setVisibility(View.GONE);

        ImageButton instrumentTypeSelect = this.findViewById(R.id.select_instrument);
        ImageButton gamerModeSelect = this.findViewById(R.id.select_model);

        musicNoteText = this.findViewById(R.id.layout_text_musicnote);
        diamondText = this.findViewById(R.id.layout_text_diamond);
        levelText = this.findViewById(R.id.levelnum);

        addMusicNoteLayout = this.findViewById(R.id.layout_add_musicnote);
        addDiamondLayout = this.findViewById(R.id.layout_add_diamond);
        removeAdLayout = this.findViewById(R.id.layout_Removead);
        RelativeLayout levelLayout = this.findViewById(R.id.layout_level);

        FrameLayout listFragmentContainer = this.findViewById(R.id.frame_listviews);
        adContainer = this.findViewById(R.id.adframelayout);

        // Each click listener receives this activity so that it can reach the public views and
        // methods declared here.
        StartLevelClickListener2 addMusicNoteListener = new StartLevelClickListener2(ActivityTilesMain_Locked.this);
        addMusicNoteLayout.setOnClickListener(addMusicNoteListener);
        OpenBuyDiamondListener addDiamondsListener = new OpenBuyDiamondListener(ActivityTilesMain_Locked.this);
        addDiamondLayout.setOnClickListener(addDiamondsListener);
        RemoveAdClickListener2 removeAdListener = new RemoveAdClickListener2(ActivityTilesMain_Locked.this);
        removeAdLayout.setOnClickListener(removeAdListener);

        String licenseKey = "YOUR_BASE64_LICENSE_KEY";
        // Billing setup runs once per creation, and RemoveAdsBillingCallback is the observer for
        // its result.
        BillingHelper billingHelper = new BillingHelper(getApplicationContext(), licenseKey);
        RemoveAdsBillingCallback observer = new RemoveAdsBillingCallback(ActivityTilesMain_Locked.this, billingHelper);
        billingHelper.startSetup(observer);

        // The empty default makes a missing key count as not bought. When the value is "yes",
        // paused is set so onResume skips the banner, the remove-ad button is hidden, and the two
        // remaining buttons get weight 5 each to take over its space.
        String get_remove_ad = MyiApplication.prefs.getString("remove_ad", "");
        if (get_remove_ad.equals("yes")) {
            MyiApplication.paused = true;
            removeAdLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams musicNoteParams = (LinearLayout.LayoutParams) addMusicNoteLayout.getLayoutParams();
            musicNoteParams.weight = 5.0f;
            addMusicNoteLayout.setLayoutParams(musicNoteParams);
            LinearLayout.LayoutParams diamondParams = (LinearLayout.LayoutParams) addDiamondLayout.getLayoutParams();
            diamondParams.weight = 5.0f;
            addDiamondLayout.setLayoutParams(diamondParams);
        }

        // The casts need each tab image's parent to be a RelativeLayout, and a ClassCastException
        // is thrown otherwise.
        selectableLayouts.add((RelativeLayout) songtabImage.getParent());
        selectableLayouts.add((RelativeLayout) localMidiImage.getParent());
        selectableLayouts.add((RelativeLayout) challenge.getParent());

        medicalCountText = this.findViewById(R.id.medicalnum);

        TextView leftTabButton = this.findViewById(R.id.select_all);
        TextView rightTabButton = this.findViewById(R.id.select_favourite);
        TextView modelText = this.findViewById(R.id.select_voltemodel);

        // Both listeners receive both tab views so either one can restyle the pair.
        leftTabButton.setOnClickListener(new LockTabSelectListenerZero(ActivityTilesMain_Locked.this, rightTabButton, leftTabButton));
        rightTabButton.setOnClickListener(new LockTabSelectListenerTwo(ActivityTilesMain_Locked.this, rightTabButton, leftTabButton));

        // Only label modes 1 and 2, speed modes 0 and 1, and instrument indexes 0 to 4 change the
        // views; any other value keeps what the layout defines.
        if (MyiApplication.speedLabelMode == 2) {
            modelText.setText(getString(R.string.fastmodel));
        }
        if (MyiApplication.speedLabelMode == 1) {
            modelText.setText(getString(R.string.slowmodel));
        }
        if (MyiApplication.speedMode == 0) {
            gamerModeSelect.setImageResource(R.drawable.modle1);
        }
        if (MyiApplication.speedMode == 1) {
            gamerModeSelect.setImageResource(R.drawable.modle2);
        }
        if (MyiApplication.instrumentIndex == 0) {
            instrumentTypeSelect.setImageResource(R.drawable.select_piano);
            centerInstrumentView.setBackgroundResource(R.drawable.select_piano);
        }
        if (MyiApplication.instrumentIndex == 1) {
            instrumentTypeSelect.setImageResource(R.drawable.select_piano_2);
            centerInstrumentView.setBackgroundResource(R.drawable.select_piano_2);
        }
        if (MyiApplication.instrumentIndex == 2) {
            instrumentTypeSelect.setImageResource(R.drawable.select_classicguitar);
            centerInstrumentView.setBackgroundResource(R.drawable.select_classicguitar);
        }
        if (MyiApplication.instrumentIndex == 3) {
            instrumentTypeSelect.setImageResource(R.drawable.select_elicguitar);
            centerInstrumentView.setBackgroundResource(R.drawable.select_elicguitar);
        }
        if (MyiApplication.instrumentIndex == 4) {
            instrumentTypeSelect.setImageResource(R.drawable.select_violin);
            centerInstrumentView.setBackgroundResource(R.drawable.select_violin);
        }

        gamerModeSelect.setOnClickListener(new SpeedPopupClickListener(ActivityTilesMain_Locked.this, gamerModeSelect));
        instrumentTypeSelect.setOnClickListener(new PopupMenuClickListener(ActivityTilesMain_Locked.this, instrumentTypeSelect));
        addMedicalButton.setOnClickListener(new MedicalBoxesClickListener(ActivityTilesMain_Locked.this));
        adMovieButton.setOnClickListener(new UnlockAdClickListener(ActivityTilesMain_Locked.this));
        songtabImage.setOnClickListener(new MainLockedImageClickListener(ActivityTilesMain_Locked.this, songtabImage));
        localMidiImage.setOnClickListener(new MainLockedImageResetListener(ActivityTilesMain_Locked.this, localMidiImage));

        tabClasses.add(SongListFragment2.class);

        // The navigator is bound to frame_listviews, and switchTo(0) shows its first page as soon
        // as the screen is created.
        fragmentNavigator = FragmentNavigator.getInstance(
                this,
                R.id.frame_listviews,
                true);
        fragmentNavigator.switchTo(0);
    }

    /**
     * Each call builds its own BillingHelper and passes the product id to a PurchaseListener,
     * which receives the setup result.
     */
    public void verifyPurchase(String productId) {
        String skull = "YOUR_BASE64_LICENSE_KEY";

        BillingHelper billingHelper = new BillingHelper(ActivityTilesMain_Locked.this, skull);
        PurchaseListener purchaseListener = new PurchaseListener(this, productId,billingHelper);
        billingHelper.startSetup(purchaseListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            if (resultCode == RESULT_OK) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    Log.d("abc", "sku===============" + sku);

                    // commit() writes synchronously, so the flag is stored before the layout
                    // change runs. paused stops banners from the next resume, and
                    // WeightResetRunnable runs on the UI thread.
                    if (sku.equals("remove_ad")) {
                        MyiApplication.prefsEditor.putString("remove_ad", "yes");
                        MyiApplication.prefsEditor.commit();
                        MyiApplication.paused = true;
                        runOnUiThread(new WeightResetRunnable(ActivityTilesMain_Locked.this));
                    }

                    // For a diamond pack, the purchase token is read first, so a missing token
                    // throws before anything is stored. Then the token goes into preferences, row
                    // _id=0 of hh is read, the pack size is added to "zs" and written back, and
                    // the total is shown and animated. The cursor and database are closed, and the
                    // token is passed to LicenseChecker. For example, zs 120 becomes 170 for this
                    // pack.
                    if (sku.equals("diamond_50")) {
                        String token = jo.getString("purchaseToken");
                        MyiApplication.prefsEditor.putString("diamond_50", token);
                        MyiApplication.prefsEditor.commit();

                        int diamond;
                        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(this.getFilesDir().getAbsolutePath() + "/" + MyiApplication.databaseName, null);
                        Cursor cs = database.rawQuery("select * from hh where _id=0", null);
                        cs.moveToFirst();
                        diamond = cs.getInt(cs.getColumnIndex("zs")) + 50;
                        database.execSQL("update hh set zs = '" + diamond + "' where _id=0");
                        medicalCountText.setText(String.valueOf(diamond));
                        DiamondCounter animation = new DiamondCounter();
                        animation.animateCount(medicalCountText);
                        cs.close();
                        database.close();

                        LicenseChecker licensecheker = new LicenseChecker(ActivityTilesMain_Locked.this);
                        licensecheker.checkLicense(token);
                    }


                    // The same steps add 100 to "zs"; for example, 120 becomes 220.
                    if (sku.equals("diamond_100")) {
                        String token = jo.getString("purchaseToken");
                        MyiApplication.prefsEditor.putString("diamond_50", token);
                        MyiApplication.prefsEditor.commit();

                        int diamond;
                        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(this.getFilesDir().getAbsolutePath() + "/" + MyiApplication.databaseName, null);
                        Cursor cs = database.rawQuery("select * from hh where _id=0", null);
                        cs.moveToFirst();
                        diamond = cs.getInt(cs.getColumnIndex("zs")) + 100;
                        database.execSQL("update hh set zs = '" + diamond + "' where _id=0");
                        medicalCountText.setText(String.valueOf(diamond));

                        DiamondCounter animation = new DiamondCounter();
                        animation.animateCount(medicalCountText);
                        cs.close();
                        database.close();

                        LicenseChecker licensecheker = new LicenseChecker(ActivityTilesMain_Locked.this);
                        licensecheker.checkLicense(token);
                    }

                    // The same steps add 500 to "zs", and the token is kept under "diamond_500";
                    // for example, 120 becomes 620.
                    if (sku.equals("diamond_500")) {
                        String token = jo.getString("purchaseToken");
                        MyiApplication.prefsEditor.putString("diamond_500", token);
                        MyiApplication.prefsEditor.commit();

                        int diamond;
                        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(this.getFilesDir().getAbsolutePath() + "/" + MyiApplication.databaseName, null);
                        Cursor cs = database.rawQuery("select * from hh where _id=0", null);
                        cs.moveToFirst();
                        diamond = cs.getInt(cs.getColumnIndex("zs")) + 500;
                        database.execSQL("update hh set zs = '" + diamond + "' where _id=0");
                        medicalCountText.setText(String.valueOf(diamond));

                        DiamondCounter animation = new DiamondCounter();
                        animation.animateCount(medicalCountText);
                        cs.close();
                        database.close();

                        LicenseChecker licensecheker = new LicenseChecker(ActivityTilesMain_Locked.this);
                        licensecheker.checkLicense(token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Clears the highlight of all tab layouts and highlights the one holding the given image.
    void highlightTab(ImageView tabImage) {
        // Every layout's background is cleared first so that only the tapped tab ends up
        // highlighted.
        for (Object layout : selectableLayouts) {
            ((RelativeLayout) layout).setBackgroundResource(0);
        }
        ((RelativeLayout) tabImage.getParent()).setBackgroundResource(R.drawable.shape_bottomred);
    }

    /**
     * Each call starts a new SongLoader for the given instrument index.
     */
    final void loadInstrument(int instrument) {
        SongLoader task = new SongLoader(this, instrument);
        task.start();
    }

    FragmentNavigator fragmentNavigator;

    /**
     * Returns true on every API level.
     */
    final boolean checkSdkVersion() {
        int apiVersion = android.os.Build.VERSION.SDK_INT;
        return true;
    }

    /**
     * Opens the database in the files directory through DatabaseHelper and reads row _id=0 of
     * table hh. Columns mm, note, zs and le fill the four counter texts, and the level is also
     * kept in MyiApplication.currentLevel. If the row is missing, the texts keep their previous
     * values. onResume calls this so counts changed on other screens appear when the user returns.
     */
    public void refreshCounters() {
        StringBuilder fileUrl = new StringBuilder().append(this.getFilesDir().getAbsolutePath()).append("/");
        SQLiteDatabase database = DatabaseHelper.openDatabase(fileUrl, MyiApplication.databaseName, null);

        Cursor cursor = database.rawQuery("select * from hh where _id=0", null);
        if (cursor != null) {
            // Column indexes are looked up once before the cursor moves onto the row.
            final int medicalCol = cursor.getColumnIndex("mm");
            final int musicNoteCol = cursor.getColumnIndex("note");
            final int diamondCol = cursor.getColumnIndex("zs");
            final int levelCol = cursor.getColumnIndex("le");

            // moveToNext on a fresh cursor moves to its first row and returns false when the query
            // matched nothing.
            if (cursor.moveToNext()) {
                int medicalCount = cursor.getInt(medicalCol);
                int musicNoteCount = cursor.getInt(musicNoteCol);
                int diamondCount = cursor.getInt(diamondCol);
                int level = cursor.getInt(levelCol);

                medicalCountText.setText(String.valueOf(medicalCount));
                musicNoteText.setText(String.valueOf(musicNoteCount));
                diamondText.setText(String.valueOf(diamondCount));
                levelText.setText(String.valueOf(level));
                MyiApplication.currentLevel = level;

            }
        }
        cursor.close(); // Always close the cursor when you're done reading from it. This releases all its resources and makes it invalid.
        database.close();
    }

    @Override
    public void onDestroy() {
        // Releases the shared rewarded ad for this activity before the superclass tears the
        // activity down.
        MyiApplication.rewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens a quit confirmation dialog instead of closing the screen, and
        // returning true consumes the event. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final Dialog dialog = new Dialog(this, R.style.CustomDialogStyle);
            Window window = DatabaseHelper.createDialogWindow(dialog, R.style.dialogWindowAnim, true, R.layout.alter_diaglo_quit, true);

            // The buttons are looked up in the window returned by createDialogWindow.
            Button playOnButton = window.findViewById(R.id.playon);
            Button quitButton = window.findViewById(R.id.quit);

            // "Play on" only closes the dialog through its listener, while "quit" is handled by
            // QuitGameClickListener.
            playOnButton.setOnClickListener(new DismissDialogListener5(ActivityTilesMain_Locked.this, dialog));
            quitButton.setOnClickListener(new QuitGameClickListener(ActivityTilesMain_Locked.this));

            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Pauses the shared rewarded ad together with this activity.
        MyiApplication.rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        // By the time onPostResume runs the activity and its fragments have resumed, so work
        // queued from a permission result runs against a live UI. The field is cleared only after
        // the run.
        super.onPostResume();
        Runnable temp = pendingRunnable;
        if (temp != null) {
            temp.run();
            pendingRunnable = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request 321, any granted entry queues a LockedMainRunnable; several grants just
        // replace it with an equal one. If nothing is granted, the pending work stays as it was.
        if (requestCode == 321) { // request code
            for (int result : grantResults) {

                if (result == PackageManager.PERMISSION_GRANTED) {
                    pendingRunnable = new LockedMainRunnable(this); // activity reference

                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!MyiApplication.paused) {
            // A new AdView is built on every resume while ads are not paused.
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("YOUR_AD_UNIT_ID");
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            adView.loadAd(adRequest);

            float density = getResources().getDisplayMetrics().density;
            // Converts the banner height from dp to pixels, and adding 0.5 rounds to the nearest
            // pixel. For example, 50 dp at density 2.0 gives 100.5, which becomes 100 px, and at
            // density 1.5 it gives 75.5, which becomes 75 px.
            int height = (int) (AdSize.BANNER.getHeight() * density + 0.5f);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, height);
            params.leftMargin = 0;
            params.topMargin = 0;
            // the banner of an earlier resume gives its place to this one
            adContainer.removeAllViews();
            adContainer.addView(adView, params);

            // Interstitial loading is also skipped once ads are paused.
            MyiApplication.loadInterstitial(this);
        }
        // Counters refresh on every resume, whether or not ads are shown.
        this.refreshCounters();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus can bring the system bars back, so the immersive flags from onCreate are
        // applied again.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final int immersiveFlags = 5894;
            getWindow().getDecorView().setSystemUiVisibility(immersiveFlags);
        }
    }
}
