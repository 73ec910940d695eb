/*
 * Each test gets a fresh menu from @Before, clicks views and dialog buttons, and checks two
 * places: the counters on screen and the rows in the copied SQLite database. Row _id 0 of table hh
 * holds the wallet, with notes in "note", diamonds in "zs" and lives in "mm". Table pganqia holds
 * the hot-list songs. The click, back and row helpers idle the main looper after acting, so posted
 * work is done before any assertion. The database helpers open and close their own connection on
 * each call, so they see what the app has written. melodyOf reads the raw song asset and melodyIn
 * reads the intent, and both give "note@start+length" strings, so the two can be compared
 * directly.
 */
package com.prirara.piano.tiles.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import shared.util.support.helper.DatabaseHelper;

/** The main menu, driven the way a player drives it, from a program started through its launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CheckedApplication.class)
public class MainMenuTest {
    /**
     * One test replaces this with a second menu instance. The helpers read the field on every
     * call, so they follow the current menu.
     */
    ActivityTilesMain_Locked menu;

    @Before
    public void startTheGameAndOpenTheMenu() throws Exception {
        // A new menu for every test, so wallet changes made by one test do not reach the next.
        menu = GameStart.openMenu();
    }

    @Test
    public void theCountersShowTheWallet() {
        // the shipped wallet: 100 notes, 10 diamonds, 5 lives
        assertEquals("100", text(R.id.layout_text_musicnote));
        assertEquals("10", text(R.id.layout_text_diamond));
        assertEquals("5", text(R.id.medicalnum));
    }

    @Test
    public void unlockingALockedSongCosts60Notes() {
        // hot list by bpm: MorningSteps, LittleMarch, RiverSong (locked)
        click(row(2).findViewById(R.id.sonlist_play));
        // The unlock button sits in the dialog that the locked row's play button opens.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.unlock));

        // The shipped 100 notes minus the 60 the unlock costs leaves 40.
        assertEquals("40", text(R.id.layout_text_musicnote));
        assertEquals(40, wallet("note"));
        // The lock column goes from "1" to "2", and the row's button then reads PLAY.
        assertEquals("2", song("RiverSong", "lock"));
        assertEquals("PLAY", ((TextView) row(2).findViewById(R.id.sonlist_play)).getText().toString());
    }

    @Test
    public void aLockedSongWithTooFewNotesOffersNotesForDiamonds() {
        // 10 notes is below the 60 an unlock costs.
        execSQL("update hh set note = 10 where _id=0");
        click(row(2).findViewById(R.id.sonlist_play));
        // idle() runs only work that is due now. The extra second lets delayed steps run before
        // the latest dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.buy_diamond_1));
        // The song stays locked because no notes were spent.
        assertEquals("1", song("RiverSong", "lock"));
    }

    @Test
    public void playingAnOpenSongStartsTheChosenScreenWithTheSongsNotes() throws Exception {
        // The piano layout 2 instrument together with the shiftx2 mode leads to
        // ActivityTilesAnimPiano, as asserted below.
        pickFromPopup(R.id.select_instrument, R.id.select_pianolayout_2);
        pickFromPopup(R.id.select_model, R.id.select_mode_shiftx2);
        click(row(1).findViewById(R.id.sonlist_play));

        Intent game = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityTilesAnimPiano.class.getName(), game.getComponent().getClassName());
        assertEquals("LittleMarch", game.getSerializableExtra("nameid"));
        assertEquals("Little March", game.getSerializableExtra("name"));
        assertEquals("pganqia", game.getSerializableExtra("table"));
        // 1 and 100 are the _id and bpm of the LittleMarch row.
        assertEquals(1, game.getIntExtra("_id", -1));
        assertEquals(100, game.getIntExtra("bpm", -1));
        // the song file read through the hot list's own reader gives the notes written into it
        assertEquals(melodyOf("songs/pganqia/1/LittleMarch.mkd"), melodyIn(game));
        // The chosen instrument is saved in prefs: piano layout 2 as 1, violin as 4.
        assertEquals(1, MyiApplication.prefs.getInt("selectINSTM", -1));

        // the game writes the grade it reached and returns
        execSQL("update pganqia set gread = 3 where egname = 'LittleMarch'");
        // This acts as if the game finished with RESULT_OK. The menu then re-reads the row, and
        // grade 3 paints achieve_3 with diamondyel.
        shadowOf(menu).receiveResult(game, Activity.RESULT_OK, new Intent());
        assertEquals(R.drawable.diamondyel, shadowOf(row(1).findViewById(R.id.achieve_3).getBackground()).getCreatedFromResId());
    }

    @Test
    public void guitarsAndViolinPlayOnTheSynthScreen() {
        pickFromPopup(R.id.select_instrument, R.id.select_violinlayout);
        click(row(0).findViewById(R.id.sonlist_play));

        assertEquals(ActivityTilesAnimClsssicGutShift.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, MyiApplication.prefs.getInt("selectINSTM", -1));
    }

    @Test
    public void aFavouriteShowsInTheFavouriteTabAndPlaysFromThere() {
        // The star on row 0 sets the song's favorite column to "1" in the database.
        click(row(0).findViewById(R.id.favourite));
        assertEquals("1", song("MorningSteps", "favorite"));

        click(menu.findViewById(R.id.select_favourite));
        ListView favourites = visibleList();
        // in table order: MorningSteps, then EveningBell, a favourite already
        assertEquals(2, favourites.getAdapter().getCount());
        // the favourites tab picks its screen by the instrument the menu saved, as the hot list does
        pickFromPopup(R.id.select_instrument, R.id.select_violinlayout);
        // Row 0 of the favourites list is MorningSteps.
        click(favourites.getChildAt(0).findViewById(R.id.sonlist_play));
        Intent game = shadowOf(menu).getNextStartedActivity();
        assertEquals("MorningSteps", game.getSerializableExtra("nameid"));
        assertEquals(ActivityTilesAnimClsssicGutShift.class.getName(), game.getComponent().getClassName());

        pickFromPopup(R.id.select_instrument, R.id.select_pianolayout_2);
        click(favourites.getChildAt(0).findViewById(R.id.sonlist_play));
        assertEquals(ActivityTilesAnimPianoShift.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notesAreBoughtWithDiamonds() {
        click(menu.findViewById(R.id.layout_add_musicnote));
        // buy_diamond_2 spends all 10 diamonds for 100 notes: 100 + 100 = 200 notes and 0
        // diamonds.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.buy_diamond_2));

        assertEquals(200, wallet("note"));
        assertEquals(0, wallet("zs"));
        assertEquals("200", text(R.id.layout_text_musicnote));
        assertEquals("0", text(R.id.layout_text_diamond));
    }

    @Test
    public void tooFewDiamondsBuyNoNotesAndOpenTheDiamondShop() {
        click(menu.findViewById(R.id.layout_add_musicnote));
        // buy_diamond_3 costs more diamonds than the 10 held. The wallet stays as it was and the
        // diamond shop dialog opens in its place.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.buy_diamond_3));

        assertEquals(100, wallet("note"));
        assertEquals(10, wallet("zs"));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.layout_buydiamond_50));
    }

    @Test
    public void theStoreAnswersUnpaidSoNoPurchaseGrantsAnything() {
        click(menu.findViewById(R.id.layout_add_diamond));
        // These are the four paid routes: the 500-diamond pack, ad removal and a new life, after
        // opening the diamond shop.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_buydiamond_500));
        click(menu.findViewById(R.id.layout_Removead));
        click(menu.findViewById(R.id.btnaddmedical));

        assertNull(shadowOf(menu).getLastIntentSenderRequest());
        assertEquals(10, wallet("zs"));
        assertEquals(5, wallet("mm"));
        // remove_ad is never written, so the default "" comes back.
        assertEquals("", MyiApplication.prefs.getString("remove_ad", ""));
    }

    @Test
    public void theDiamondShopsAdAddsADiamond() {
        click(menu.findViewById(R.id.layout_add_diamond));
        // The ad-backed 1-diamond item adds one diamond: 10 + 1 = 11.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_buydiamond_1));

        assertEquals(11, wallet("zs"));
        assertEquals("11", text(R.id.layout_text_diamond));
    }

    @Test
    public void theRewardedVideoButtonAddsALife() {
        click(menu.findViewById(R.id.btnadmovie));

        // 5 lives plus one from the video makes 6. The loading dialog is closed once the reward is
        // granted.
        assertEquals(6, wallet("mm"));
        assertEquals("6", text(R.id.medicalnum));
        assertFalse(MyiApplication.loadingDialog.isShowing());
    }

    @Test
    public void aMenuOpenedAgainWorksInItsOwnWindow() throws Exception {
        click(menu.findViewById(R.id.btnadmovie));
        // Opening the same intent again gives a second menu instance, and menu now points at it.
        menu = GameStart.open(menu.getIntent());
        click(menu.findViewById(R.id.btnadmovie));
        // the loading dialog belongs to the menu on screen, not to the one left
        assertSame(menu, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        click(menu.findViewById(R.id.select_favourite));
        // The favourites tab still gets its adapter on the new instance.
        assertTrue(visibleList().getAdapter() instanceof SongListAdapter);
    }

    @Test
    public void aResumedMenuShowsOneBanner() {
        // as the system pauses the menu for a game screen and resumes it on the way back
        Instrumentation system = ReflectionHelpers.getField(menu, "mInstrumentation");
        system.callActivityOnPause(menu);
        system.callActivityOnResume(menu);
        // After a pause and resume the ad frame still holds one child rather than a second banner.
        assertEquals(1, ((ViewGroup) menu.findViewById(R.id.adframelayout)).getChildCount());
    }

    @Test
    public void theLocalMidiImageShowsTheLocalSongs() {
        click(menu.findViewById(R.id.loaclmidi));
        // The local-MIDI tab uses SongListAdapter3 and the all-songs tab uses SongListAdapter2.
        assertTrue(visibleList().getAdapter() instanceof SongListAdapter3);
        click(menu.findViewById(R.id.select_all));
        assertTrue(visibleList().getAdapter() instanceof SongListAdapter2);
    }

    @Test
    public void backAsksBeforeQuitting() {
        // Back opens a confirm dialog. playon closes it and keeps the menu, while quit finishes
        // the menu.
        back();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.playon));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(menu.isFinishing());

        back();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.quit));
        assertTrue(menu.isFinishing());
    }

    /**
     * Both key-down and key-up are sent, because Activity starts tracking back on key-down and
     * acts on it on key-up.
     */
    void back() {
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    void pickFromPopup(int button, int item) {
        click(menu.findViewById(button));
        // Popup items are not in the menu's view tree, so they are found in the latest PopupWindow
        // the application shadow recorded.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
    }

    View row(int position) {
        // The hot list is read from the static field of SongListFragment2.
        ListView list = SongListFragment2.songList;
        // scrolled to, as the list may not show every row at once
        list.setSelection(position);
        idle();
        // getChildAt counts only visible children, so the first visible position is subtracted.
        // For example, position 2 with first visible 1 is child 1.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    ListView visibleList() {
        // Returns the song list of the first visible fragment, or null when no fragment is
        // visible.
        for (androidx.fragment.app.Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getView().findViewById(R.id.songlist);
            }
        }
        return null;
    }

    String text(int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        view.performClick();
        // Idling after each click runs the handlers and dialogs the click posted before the next
        // step.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    SQLiteDatabase database() {
        // DatabaseHelper.openDatabase takes the directory as a StringBuilder ending in "/", plus
        // the database name.
        return DatabaseHelper.openDatabase(new StringBuilder(menu.getFilesDir().getAbsolutePath() + "/"), MyiApplication.databaseName, null);
    }

    void execSQL(String sql) {
        SQLiteDatabase database = database();
        database.execSQL(sql);
        database.close();
    }

    int wallet(String column) {
        SQLiteDatabase database = database();
        Cursor cursor = database.rawQuery("select * from hh where _id=0", null);
        int value = DatabaseHelper.readInt(cursor, column);
        cursor.close();
        database.close();
        return value;
    }

    String song(String egname, String column) {
        SQLiteDatabase database = database();
        // The egname is bound as an argument, while the column is put into the SQL text because
        // SQLite cannot bind column names.
        Cursor cursor = database.rawQuery("select " + column + " from pganqia where egname=?", new String[]{egname});
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        database.close();
        return value;
    }

    /** The notes the game got: "note@startTick+lengthInTicks" per melody note. */
    static List<String> melodyIn(Intent game) {
        List<String> notes = new ArrayList<>();
        // serial_melody is a list of rows, and each row is a list of int[] notes.
        for (Object tick : (List<?>) game.getSerializableExtra("serial_melody")) {
            for (Object note : (List<?>) tick) {
                int[] n = (int[]) note;
                // Index 0 is the note, 4 the start tick and 2 the length. PianoGames' first row
                // {60, 0, 480, 80, 0} gives "60@0+480".
                notes.add(n[0] + "@" + n[4] + "+" + n[2]);
            }
        }
        return notes;
    }

    /** The notes of the song file's melody track (the second), read with javax.sound.midi. */
    List<String> melodyOf(String asset) throws Exception {
        InputStream in = menu.getAssets().open(asset);
        byte[] bytes = in.readAllBytes();
        in.close();
        for (int i = 0; i < bytes.length; i++) {
            // Complementing every byte turns the stored asset into a MIDI file that
            // javax.sound.midi can parse.
            bytes[i] = (byte) ~bytes[i];
        }
        // Track 1 is the second track in the file, the melody.
        Track melody = MidiSystem.getSequence(new ByteArrayInputStream(bytes)).getTracks()[1];
        List<String> notes = new ArrayList<>();
        for (int i = 0; i < melody.size(); i++) {
            if (command(melody.get(i)) == ShortMessage.NOTE_ON) {
                int note = ((ShortMessage) melody.get(i).getMessage()).getData1();
                int end = i + 1;
                // Each NOTE_ON is paired with the next NOTE_OFF for the same note number.
                while (command(melody.get(end)) != ShortMessage.NOTE_OFF || ((ShortMessage) melody.get(end).getMessage()).getData1() != note) {
                    end++;
                }
                // The length is the off tick minus the on tick: an on at 0 and an off at 480 give
                // "60@0+480".
                notes.add(note + "@" + melody.get(i).getTick() + "+" + (melody.get(end).getTick() - melody.get(i).getTick()));
            }
        }
        return notes;
    }

    static int command(MidiEvent event) {
        // Meta and system-exclusive events map to -1, so they never match a note command.
        return event.getMessage() instanceof ShortMessage ? ((ShortMessage) event.getMessage()).getCommand() : -1;
    }
}
