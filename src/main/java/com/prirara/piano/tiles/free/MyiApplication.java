/*
 * Holds app-wide static state shared by the game screens: the sound map, screen sizes,
 * preferences, ad objects, level thresholds, the current level and the locale tag. onCreate first
 * compares the signing certificate with a stored hex string and throws if they differ. Only after
 * that does it run onSignatureChecked, which starts the ads SDK, fills the ring drawables,
 * computes levelThresholds and picks localeTag. Static helpers play a registered sound, load
 * interstitial and rewarded ads, and write XOR-encoded text to external storage. levelThresholds
 * stays all zeros and localeTag stays null until onSignatureChecked has run.
 */
package com.prirara.piano.tiles.free;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.Environment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TreeMap;

import c.a.a.a.a.a.SoftReceiver;

public class MyiApplication extends Application {
    public static HashMap<Integer, MarkerInterface> soundMap = new HashMap<>();
    public static int instrumentIndex = 0;
    public static int speedMode = 0;
    public static int bonusF = 0, quarterScreenHeight = 0, screenHeight = 0, screenWidth = 0;
    public static SharedPreferences prefs;
    public static Typeface typeface;
    public static String localeTag = null;
    public static boolean adsDisabled = false;
    private ArrayList activities = null;
    private boolean ready = false;
    public static ProgressDialog loadingDialog;
    /**
     * Thresholds start at levelBase and drop by levelStep per level. LevelUpRunnable2 compares the
     * piano fall speed against them.
     */
    public static int levelStep = 80;
    public static int levelBase = 1100;
    /**
     * Price shown on the play button of a locked song in the song list.
     */
    public static int unlockCost = 60;
    /**
     * Index into levelThresholds for the level reached so far. LevelUpRunnable2 raises it and
     * saves it to the database.
     */
    public static int currentLevel = 0;
    public static int[] levelThresholds = new int[10];

    public static SoftReceiver synthReceiver;
    public static InterstitialAd interstitialAd;
    public static RewardedAd rewardedAd;
    public static RewardedVideoAd rewardedVideoAdBackup;
    public static RewardedVideoAd rewardedVideoAd;

    public static int speedModeValue;
    public static int speedLabelMode;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * When true, LevelUpRunnable2 skips the reward-or-ad step.
     */
    public static boolean paused;
    public static boolean soundOn;

    /**
     * SQLite file opened from the app's files directory by the level-up code and the song-list
     * code.
     */
    public static String databaseName = "songs_12.db";

    public MyiApplication() {
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //Verify the app signature; crash deliberately on mismatch
        String appSign;
        try {
            // toCharsString gives each signing certificate as hex text. With several certificates
            // they are joined in order, so the comparison only matches the exact same set in the
            // same order.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            StringBuilder builder = new StringBuilder();
            for (Signature signature : info.signatures) {
                builder.append(signature.toCharsString());
            }
            appSign = builder.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed lookup leaves an empty string, which never equals the stored value, so it
            // also ends in the throw below.
            appSign = "";
        }
        if (!appSign.equals("3082037d30820265a0030201020204724605dd300d06092a864886f70d01010b0500306e310b300906035504061302434e3111300f060355040813085348414e444f4e47310f300d0603550407130652495a48414f31153013060355040a0c0c426c75655f736b79556e697431153013060355040b0c0c426c75655f736b79556e6974310d300b060355040313046d616b653020170d3138303733303034343530335a180f32333138303531393034343530335a306e310b300906035504061302434e3111300f060355040813085348414e444f4e47310f300d0603550407130652495a48414f31153013060355040a0c0c426c75655f736b79556e697431153013060355040b0c0c426c75655f736b79556e6974310d300b060355040313046d616b6530820122300d06092a864886f70d01010105000382010f003082010a0282010100a1ca04194a40d503bbe86ad7315a7da9d9b3137301e95a34fb6417808e0d728d5f323bb4976a838f9a7536e7ce78f7ebd74f69e19c649cbc1b5891f184bc41c40d0b15cf2df5801389d94c79998a9d0a597db384fbd838e7770d807abc58959c102890a2e8d45b52b83133ca9495216d1242ac72c41aaa609fe9caef964acbfea94d7854cb6414aa240e2ea7aa0714b19bb1f06aeb9d9b4ad6dd480e31d435fbc582fc74f772acbae48c37eaa1abc9dd5930f77a81dc660fa504757c6fa6f94009d497df3aebb930839e4009423501cc265a65b9de7b71358e5ff6dba89534d01da4b8b60717c15d087c7f8e524034d9b70f2879e8b46b3f7727b8ed7e27cbc10203010001a321301f301d0603551d0e04160414b2513a8d49a182f636549f6171b2ee95e6e3cfd3300d06092a864886f70d01010b050003820101002bfa18c6721d894472b71f807bd60746a8933ea444481a88d08486b4e6c95d4c2981d423b434360b36ff82de17f9e19b13ef11f8ff64f0f30469496e71c5169fdcce0eb6e1874487169ad1e4da3048554f06a725eda9480c28e104959a268838704e5e057834c867c0695e4bb8c37f002f7b20a967fb31bf379552ad52eb38d0a5d5263b0dc941c1ce5bc46b6c99230b0569c1f25361c791cc5d5a44274ea9b73535349f476f46ce76fa2fbc8d6f8fd3c196d6fd9e52bc6a627b40661c45c5d8a0d543fa85268b4a9a3e69e4b79585b594054ac58425a3c1aa3cf6e19f5492c27b2cd55e16be8b9c5e0dbc6c36f4087b82c9639f52c20855a126941f2e2f98db")) {
            // Integer division by zero throws ArithmeticException here, so onSignatureChecked
            // never runs and the application fails during startup.
            int channel = 1 / 0;
        }
        onSignatureChecked();
    }

    // The rest of onCreate, run once the signature check has passed.
    void onSignatureChecked() {
        MobileAds.initialize(getApplicationContext(), new AdsInitListener(this));

        // The 20 ring views of the drop and offset screens take their backgrounds from ringDrawables.
        for (int i = 0; i < 20; i++) {
            ringDrawables.add(getResources().getDrawable(R.drawable.ring_light));
        }

        //Compute different level thresholds
        levelThresholds[0] = levelBase;
        for (int i = 1; i < levelThresholds.length; i++) {
            // With levelBase 1100 and levelStep 80 this gives 1100, 1020, 940, 860, 780, 700, 620,
            // 540, 460 and 380 for indices 0 to 9.
            levelThresholds[i] = levelThresholds[i - 1] - levelStep;
        }

        //Derive the locale tag from the language
        String lang = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();

        if (lang.equals("zh")) {
            // Chinese with country CN gets CN; any other Chinese locale, such as zh-HK, gets TW.
            localeTag = country.equals("CN") ? "CN" : "TW";
        } else if (lang.equals("es")) {
            localeTag = "ES";
        } else if (lang.equals("ru")) {
            localeTag = "RU";
        } else if (lang.equals("pt")) {
            localeTag = "PT";
        } else if (lang.equals("de")) {
            localeTag = "DE";
        } else if (lang.equals("ko") || lang.equals("kr") || lang.equals("ko_KR")) {
            localeTag = "KO";
        } else if (lang.equals("ja")) {
            localeTag = "JA";
        } else if (lang.equals("fr")) {
            localeTag = "FR";
        } else if (lang.equals("it")) {
            localeTag = "IT";
        } else if (lang.equals("ar")) {
            localeTag = "AR";
        } else {
            // Any language without a match, including an empty one, uses the EN column.
            localeTag = "EN";
        }

    }

    //XOR-encodes each char with the key selected by n
    public static String xorString(String str, int n) {
        // An empty input gives null rather than an empty string, so saveEncryptedFile then prints
        // the text "null".
        if (str.equals("")) {
            return null;
        }
        char[] charStr = str.toCharArray();
        // Each char is XORed with a 32-bit key and cast back to char, so only the key's low 16
        // bits take effect. Applying the same n twice gives back the input, and an n other than 0
        // to 3 leaves every char unchanged.
        for (int i = 0; i < charStr.length; i++) {
            if (n == 2) {
                charStr[i] = (char) (charStr[i] ^ 0x867231);
            } else if (n == 0) {
                charStr[i] = (char) (charStr[i] ^ 0x99847568);
            } else if (n == 1) {
                charStr[i] = (char) (charStr[i] ^ 0x87456243);
            } else if (n == 3) {
                charStr[i] = (char) (charStr[i] ^ 0x75746364);
            }
        }
        return new String(charStr);
    }

    public ArrayList getActivities() {
        return activities;
    }

    public void applyMapA(HashMap map) {
        map = new HashMap<Integer, Integer>();
    }

    public void setReady(boolean r) {
        ready = r;
    }

    public void applyMapB(HashMap map) {
        map = new HashMap<Integer, Integer>();
    }

    public boolean isReady() {
        return ready;
    }

    public void resetActivities() {
        activities = new ArrayList<String[]>();
    }

    static {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
    }

    public void applyMapC(HashMap map) {
        map = new HashMap<Integer, MarkerInterface>();
    }

    public void applyMapD(HashMap map) {
        map = new HashMap<Integer, MarkerInterface>();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    //Session Variables
    public static TreeMap notesByTick = new TreeMap<Integer, int[]>();
    public static int levelScore;

    public static int reviveCount = 0;
    static int spareCounter = 0;
    public static List ringDrawables = new ArrayList<String>();

    static {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new Random();

        //Chord note arrays
        String[] arr_C = {"60", "64", "67"}, arr_D = {"64", "67"}, arr_B = {
                "60", "67"}, arr_A = {"60", "64"}, arr_F = {"72", "76", "79"}, arr_E = {
                "76", "79"}, arr_H = {"72", "79"}, arr_G = {"72", "76"}, arr_J = {
                "84", "88", "91"}, arr_I = {"84", "88"}, arr_L = {"84", "91"}, arr_K = {
                "88", "91"}, arr_N = {"96", "100", "103"}, arr_M = {"96", "103"}, arr_P = {
                "100", "103"};

        new HashMap<>();
    }

    //Plays the sound registered under key at full volume
    public static void playSound(int key) {
        float volume = 1f;
        // The key must map to a SoundPoolPlayer in soundMap. A missing key yields null, and play
        // then throws.
        SoundPoolPlayer sound = (SoundPoolPlayer) MyiApplication.soundMap
                .get(key);
        sound.play(volume);
    }

    public static void loadInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The ad object is replaced on each call, so any interstitial loaded earlier is dropped.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void loadRewardedAd(Context context) {
        rewardedAd = new RewardedAd(context,
                "ca-app-pub-0000000000000000/0000000000");
        RewardedAdLogCallback adLoadCallback = new RewardedAdLogCallback();
        // RewardedAdLogCallback receives the load outcome. rewardedAd is assigned before loading
        // finishes, so a caller can hold it while it is still loading.
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    //Writes the XOR-encoded text to a file on external storage
    public static void saveEncryptedFile(String text, int target) {

        // Nothing is written unless external storage is in the mounted state.
        if (!Environment.getExternalStorageState().equals("mounted"))
            return;

        String path = "";
        // Only targets 3 and 4 map to a file path.
        if (target == 3) {
            path = Environment.getExternalStorageDirectory().toString()
                    + File.separator + "til" + File.separator + "lov";
        } else if (target == 4) {
            path = Environment.getExternalStorageDirectory().toString()
                    + File.separator + "til" + File.separator + "gol";
        }

        File file = new File(path);
        // An existing old file is deleted before it is rewritten; if the directory does not exist
        // yet, it is created first.
        if (file.getParentFile().exists())
            file.delete();
        else
            file.getParentFile().mkdirs();

        PrintStream printStream = null;
        try {
            printStream = new PrintStream(new FileOutputStream(file));
            // The text is encoded with key 1, so calling xorString(line, 1) on the stored line
            // restores it.
            printStream.println(xorString(text, 1));
        } catch (FileNotFoundException e) {
            // If the file cannot be opened, the error is only printed and nothing is written. The
            // finally block closes the stream only when it was opened.
            e.printStackTrace();
        } finally {
            if (printStream != null)
                printStream.close();
        }
    }
}
