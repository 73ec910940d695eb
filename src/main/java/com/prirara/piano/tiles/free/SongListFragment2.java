/*
 * Shows the song list and, for the chosen song, turns its MIDI asset into note lists grouped by
 * tick before it launches a game screen. startPlayback calls loadMidiFile first. That call
 * rebuilds the shared state in MyiApplication and PlaybackState and resets this fragment's
 * lengthCounts and noNoteOffSeen. startPlayback then reads that state to pick the tile length and
 * build the melody extra. The song fields it sends, such as fileName, name and songId, are read as
 * they stand, so they must describe the chosen row. position must point at that same row, because
 * onActivityResult refreshes its grade when request code 0 returns.
 */
package com.prirara.piano.tiles.free;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeMap;

public class SongListFragment2 extends BaseSongFragment {

    /**
     * Decodes the inverted MIDI asset. It rebuilds notesByTick, grouping note-ons by tick, and fills
     * lengthCounts with note lengths. Notes from track 2 form the melody. Notes from later tracks
     * join an earlier melody tick.
     */
    private void loadMidiFile(String assetPath) throws f.a.a.a.a.InvalidMidiDataException {
        try {
            InputStream inputStream = requireContext().getAssets().open(assetPath);
            byte data[] = new byte[inputStream.available()];
            inputStream.read(data);
            inputStream.close();
            // the asset is stored with every byte inverted
            for(int i = 0; i < data.length; i++)
                data[i] = (byte)(data[i] ^ 0xff);

            // The decoded bytes are parsed from memory, so the asset stream is already closed by
            // this point.
            ByteArrayInputStream midiStream = new ByteArrayInputStream(data);
            Arrays.asList(PlaybackState.keyTable);
            Arrays.asList(PlaybackState.altKeyTable);
            f.a.a.a.a.Sequence midiFile = f.a.a.a.a.MidiSystem.getSequence(midiStream);
            f.a.a.a.a.u.Sequencer midiPlayer = new f.a.a.a.a.u.Sequencer();
            midiPlayer.open();
            // Every collection and counter the parse fills is reset first, so a previously loaded
            // song never mixes into this one; minKey and minTick start at Integer.MAX_VALUE.
            lengthCounts.clear();
            PlaybackState.minKey = 0x7fffffff;
            PlaybackState.minTick = 0x7fffffff;
            MyiApplication.notesByTick.clear();
            noNoteOffSeen = true;
            PlaybackState.keyOffsets.clear();
            PlaybackState.noteCount = 0;
            PlaybackState.chordCount = 0;
            PlaybackState.noteStartTicks.clear();
            PlaybackState.activeTiles.clear();
            PlaybackState.finishedTiles.clear();
            PlaybackState.progress = 0.0F;
            PlaybackState.baseLength = 200;
            PlaybackState.offset = 0;
            Log.d("abc", (new StringBuilder()).append("tickLength===============").append(midiFile.getTracks().length).toString());
            f.a.a.a.a.Track tracks[] = midiFile.getTracks();
            int trackTotal = tracks.length;
            // trackNumber is 1-based. Track 1 adds no notes, track 2 is the melody, and tracks 3
            // and up only attach to melody ticks.
            int trackNumber = 0;
            int trackIndex = 0;
            do
            {
                // The outer loop ends only through this return, after every track has been scanned
                // and the sequencer is closed.
                if(trackIndex >= trackTotal)
                {
                    midiPlayer.close();
                    return;
                }
                f.a.a.a.a.Track track = tracks[trackIndex];
                trackNumber++;
                // each track's search starts from tick 0, whatever an earlier track or song reached
                lastTick = -1;
                int eventIndex = 0;
                do
                {
                    if(eventIndex >= track.size())
                        break;
                    f.a.a.a.a.MidiEvent event = track.get(eventIndex);
                    f.a.a.a.a.MidiMessage message = event.getMessage();
                    // Messages that are not ShortMessage instances are skipped without any effect.
                    if(message instanceof f.a.a.a.a.ShortMessage)
                    {
                        f.a.a.a.a.ShortMessage shortMessage = (f.a.a.a.a.ShortMessage)message;
                        Log.d("abc", (new StringBuilder()).append("trackNumber=============").append(trackNumber).toString());
                        Log.d("abc", (new StringBuilder()).append("sm.getCommand()=============").append(shortMessage.getCommand()).toString());
                        // Command 144 is note-on and 128 is note-off, as is a note-on of velocity 0.
                        if(shortMessage.getCommand() == 144 && shortMessage.getData2() > 0)
                        {
                            int noteVelocity = shortMessage.getData2();
                            int note = shortMessage.getData1();
                            shortMessage.getChannel();
                            if(trackNumber == 2)
                            {
                                // Note layout: [0] key, [1] offset (0 for melody notes), [2] start
                                // tick that is later replaced by the length, [3] velocity, [4]
                                // start tick, which stays unchanged.
                                int noteData[] = (new int[] {
                                        note, 0, (int)event.getTick(), noteVelocity, (int)event.getTick()
                                });
                                // Notes that start on the same tick share one list, so a chord
                                // becomes a single notesByTick entry.
                                ArrayList notes = (ArrayList)MyiApplication.notesByTick.get((int)event.getTick());
                                if(notes == null)
                                {
                                    ArrayList newNotes = new ArrayList();
                                    newNotes.add(noteData);
                                    MyiApplication.notesByTick.put((int)event.getTick(), newNotes);
                                    // blockIndex holds the note's index within its tick's list: 0
                                    // for a new tick, the earlier list size otherwise.
                                    PlaybackState.blockIndex = 0;
                                    // noteStartTicks remembers the latest start tick for each note
                                    // so the note-off can find it. Repeating a note before its
                                    // release overwrites it.
                                    PlaybackState.noteStartTicks.put(note, (int)event.getTick());
                                } else
                                {
                                    try
                                    {
                                        PlaybackState.blockIndex = notes.size();
                                        notes.add(noteData);
                                    }
                                    catch(Exception exception) {
                                        exception.printStackTrace();
                                    }
                                    MyiApplication.notesByTick.put((int)event.getTick(), notes);
                                    PlaybackState.noteStartTicks.put(note, (int)event.getTick());
                                }
                            }
                            // A later-track note never creates a tick of its own. If no tick from
                            // lastTick + 1 up to its own tick holds notes, the note is dropped.
                            if(trackNumber > 2)
                            {
                                int extraNote[] = (new int[] {
                                        note, 0, (int)event.getTick(), noteVelocity, (int)event.getTick()
                                });
                                // attach the note to the nearest earlier tick that already holds notes
                                for(int tick = (int)event.getTick(); tick > lastTick; tick--)
                                {
                                    if(MyiApplication.notesByTick.get(tick) == null)
                                        continue;
                                    // distance is how far the note lags the tick it joins, e.g. a
                                    // note at tick 500 joining tick 480 gives 20.
                                    int distance = (int)event.getTick() - tick;
                                    // Offset = tempo * distance / 1,000,000. For example, a
                                    // scale of 500000 and a distance of 40 ticks give 20.
                                    int offset = (int)(PlaybackState.tempo * distance) / 1000000;
                                    extraNote[1] = offset;
                                    ArrayList tickNotes = (ArrayList)MyiApplication.notesByTick.get(tick);
                                    tickNotes.add(extraNote);
                                    // the track's next notes (a chord's too) start no earlier
                                    lastTick = tick - 1;
                                    break;
                                }
                            }
                        } else
                        if(shortMessage.getCommand() == 128 || shortMessage.getCommand() == 144)
                        {
                            int releasedNote = shortMessage.getData1();
                            // A note-off in any track, track 1 included, clears this flag, so
                            // startPlayback keeps the real lengths.
                            noNoteOffSeen = false;
                            if(trackNumber == 2)
                                try
                                {
                                    int startTick;
                                    synchronized(PlaybackState.noteStartTicks)
                                    {
                                        // If this key had no track-2 note-on, the lookup yields
                                        // null and unboxing it throws; the catch below then skips
                                        // the event.
                                        startTick = (Integer)PlaybackState.noteStartTicks.get(releasedNote);
                                    }
                                    ArrayList startNotes = (ArrayList)MyiApplication.notesByTick.get(startTick);
                                    int noteIndex = 0;
                                    while(noteIndex < startNotes.size()) 
                                    {
                                        int noteInfo[] = (int[])startNotes.get(noteIndex);
                                        // Each entry with this key in the start tick's list is
                                        // closed. Tracks 3 and up are read only after track 2, so
                                        // only melody notes are present here. Example: a note-on
                                        // at 480 and its note-off at 720 turn noteInfo[2] from 480
                                        // into 240 and add one to lengthCounts[240].
                                        if(noteInfo[0] == releasedNote)
                                        {
                                            noteInfo[2] = (int)event.getTick() - noteInfo[2];
                                            if(lengthCounts.get(noteInfo[2]) == null)
                                            {
                                                lengthCounts.put(noteInfo[2], 1);
                                            } else
                                            {
                                                Integer count = (Integer)lengthCounts.get(noteInfo[2]);
                                                lengthCounts.put(noteInfo[2], count.intValue() + 1);
                                            }
                                        } else
                                        {
                                            Log.d("abc", "----******************************************************************************");
                                        }
                                        noteIndex++;
                                    }
                                }
                                catch(Exception exception)
                                {
                                    exception.printStackTrace();
                                }
                        }
                    }
                    eventIndex++;
                } while(true);
                trackIndex++;
            } while(true);
        }
        catch(IOException ioException) {
            ioException.printStackTrace();
        }
    }

    /**
     * Parses the song, picks the game screen from instrumentIndex and speedMode, and starts it for result
     * with request code 0. On a MIDI error nothing is started.
     */
    final void startPlayback()
    {
        try {
            // Must run first: lengthCounts, notesByTick and noNoteOffSeen read below all come from
            // this call.
            loadMidiFile(fileName);
            Intent intent = null;
            // instrumentIndex 0, 2, 3 or 4 opens a Gut screen, and any other value opens a Piano
            // screen; in each case speedMode 0 or 2 picks the Shift variant. Example:
            // instrumentIndex 1 with speedMode 2 opens ActivityTilesAnimPianoShift_Lock.
            if(MyiApplication.instrumentIndex == 0 || MyiApplication.instrumentIndex == 2 || MyiApplication.instrumentIndex == 3 || MyiApplication.instrumentIndex == 4)
                if(MyiApplication.speedMode == 0 || MyiApplication.speedMode == 2)
                    intent = new Intent(getActivity(), com.prirara.piano.tiles.free.ActivityTilesAnimClsssicGutShift.class);
                else
                    intent = new Intent(getActivity(), com.prirara.piano.tiles.free.ActivityTilesAnimClsssicGut.class);
            else
            if(MyiApplication.speedMode == 0 || MyiApplication.speedMode == 2)
                intent = new Intent(getActivity(), com.prirara.piano.tiles.free.ActivityTilesAnimPianoShift_Lock.class);
            else
                intent = new Intent(getActivity(), com.prirara.piano.tiles.free.ActivityTilesAnimPiano.class);
            Bundle bundle = new Bundle();
            ArrayList melody = new ArrayList();
            // With lengthCounts empty the loop below changes nothing and 600 is sent. With any
            // entry present every count is at least 1, so the loop always replaces this start
            // value.
            int tilesLength = lengthCounts.size() != 0 ? 300 : 600;
            int maxCount = 0;
            // the most frequent note length becomes the shortest tile length
            for(Iterator iterator = lengthCounts.entrySet().iterator(); iterator.hasNext();)
            {
                java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
                // Strict > keeps the first of tied counts, and the TreeMap yields lengths in
                // ascending order, so a tie goes to the shorter length: counts {120:5, 240:5,
                // 480:2} give 120.
                if(((Integer)entry.getValue()).intValue() > maxCount)
                {
                    maxCount = ((Integer)entry.getValue()).intValue();
                    int length = ((Integer)entry.getKey()).intValue();
                    tilesLength = length;
                }
            }

            java.util.Set noteEntries = MyiApplication.notesByTick.entrySet();
            for(Iterator entryIterator = noteEntries.iterator(); entryIterator.hasNext();)
            {
                java.util.Map.Entry noteEntry = (java.util.Map.Entry)entryIterator.next();
                ArrayList notes = (ArrayList)noteEntry.getValue();
                // With no note-off at all, [2] still holds each note's start tick. It is set to 10
                // in the shared arrays, so notesByTick sees the change too.
                if(noNoteOffSeen)
                {
                    Iterator noteIterator = notes.iterator();
                    while(noteIterator.hasNext()) 
                    {
                        int noteInfo[] = (int[])noteIterator.next();
                        noteInfo[2] = 10;
                    }
                }
                // The melody keeps notesByTick's ascending tick order, one list per tick.
                melody.add(notes);
            }

            // The melody, names, table and tile length travel in the Bundle; id, velocity, bpm,
            // score and grade are added as separate extras on the same intent.
            bundle.putSerializable("serial_melody", melody);
            bundle.putSerializable("name", name);
            bundle.putSerializable("nameid", nameId);
            bundle.putSerializable("table", tableName);
            bundle.putSerializable("mini_tileslength", tilesLength);
            intent.putExtras(bundle);
            intent.putExtra("_id", songId);
            intent.putExtra("velocity_f", velocity);
            intent.putExtra("bpm", bpm);
            intent.putExtra("score", score);
            intent.putExtra("gread", grade);
            // Request code 0 is the one onActivityResult checks before it refreshes the played
            // row.
            startActivityForResult(intent, 0, null);
        } catch (f.a.a.a.a.InvalidMidiDataException midiException) {
            midiException.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {

        // Any result code is accepted, and the grade is always read again from the database, never
        // from the returned intent.
        if(requestCode==0)
        {
            SQLiteDatabase database = shared.util.support.helper.DatabaseHelper.openDatabase((new StringBuilder()).append(getContext().getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
            // Finds the song by egname, songNames[position], in the table named tableName, and
            // reads only the first matching row.
            Cursor cursor = database.rawQuery(new StringBuilder("select * from '").append(tableName).append("' where egname=?").toString(), new String[] {
                    String.valueOf(songNames[position])
            });
            int gradeColumn = cursor.getColumnIndex("gread");
            cursor.moveToFirst();
            int newGrade = cursor.getInt(gradeColumn);
            cursor.close();
            database.close();
            grades[position] = newGrade;
            ListView listView = songList;
            int row = position;
            // getChildAt counts on-screen children, so the first visible position is subtracted;
            // for a row scrolled off screen this yields null.
            View rowView = listView.getChildAt(row - listView.getFirstVisiblePosition());
            ListAdapter adapter = songList.getAdapter();
            int adapterPosition = position;
            // Passes the existing row view back to the adapter's getView so the row can be rebound
            // with the updated grades[position].
            adapter.getView(adapterPosition, rowView, songList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("abc", new StringBuilder("listscrolledY==============onPause=").append(scrollY).toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        // The value saved under listscrolledY is used as a row index for setSelection; without it
        // the list opens at row 0.
        int selection = MyiApplication.prefs.getInt("listscrolledY", 0);
        View view = inflater.inflate(R.layout.fragment_songlist, container, false);
        songList = view.findViewById(R.id.songlist);
        SongListAdapter2 songListAdapter = new SongListAdapter2(this, tableName);
        songList.setAdapter(songListAdapter);
        songList.setSelection(selection);
        songList.setOnScrollListener(new ScrollStateListener(this));
        return view;
    }

    /**
     * Index of the chosen row in songNames and grades, which onActivityResult uses to pick the
     * grade to refresh.
     */
    int position;
    /**
     * Note length in ticks mapped to how many melody notes had it; loadMidiFile fills it and
     * startPlayback reads it.
     */
    public TreeMap lengthCounts = new TreeMap();
    /**
     * Table queried in onActivityResult, handed to SongListAdapter2 and sent to the game screen as
     * "table".
     */
    String tableName = "pganqia";
    /**
     * Stays true only when the song has no note-off at all, and in that case startPlayback sets
     * every note's length to 10.
     */
    boolean noNoteOffSeen = true;
    /**
     * Static, so every instance shares one list view: the one set by the latest onCreateView.
     */
    public static ListView songList;
    public static String songNames[];
    public static int favoriteFlags[];
    String titles[];
    String artists[];
    String lockStates[];
    String name;
    String fileName;
    String category;
    String nameId;
    String artist;
    int songId;
    int bpm;
    int score;
    int grade;
    float velocity;
    int grades[];
    int bpms[];
    int rowIds[];
    int hotFlags[];
    /**
     * One below the lowest tick a later-track note may still join; it is -1 at the start of each
     * track.
     */
    int lastTick;
    int scrollY;
}
