/*
 * Lists local audio files and starts the piano tiles game for a chosen song, then reads the result
 * back. onCreate collects external audio files above a size limit, and onCreateView binds the list
 * to SongListAdapter3. startPlayback decodes a MIDI asset into shared static state on
 * MyiApplication and PlaybackState. The decoder groups note blocks by start tick and counts their
 * lengths. startPlayback then sends the grouped blocks, the most frequent length and the song
 * fields to ActivityTilesAnimPiano. When that activity returns, onActivityResult reads the song's
 * grade from the database into grades and redraws its row.
 */
package com.prirara.piano.tiles.free;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import shared.util.support.helper.DatabaseHelper;

/**
 * songListView and songNames are static, so they hold whatever the latest instance set, and grades
 * is indexed by the same list position as songNames.
 */
public class SongListFragment3 extends BaseSongFragment {
  public static ListView songListView;
  public static String[] songNames;
  ArrayList<HashMap> musicList;
  String songName;
  String nameId;
  String artist;
  int[] songIds;
  int songId;
  int bpm;
  int score;
  int grade;
  int[] grades;
  int[] starCounts;
  String midiAssetPath;
  String title;
  int selectedPosition;
  /**
   * Maps a track-2 block length in ticks to how many blocks have that length; startPlayback picks
   * the most frequent key.
   */
  public TreeMap lengthCounts = new TreeMap();
  /**
   * One below the lowest tick that a later-track note in the current track may still attach to.
   */
  int lastTick;
  /**
   * Table whose row is matched by egname in onActivityResult; its name is also passed to the game
   * activity.
   */
  String tableName="pganqia";

  /**
   * Decodes the asset into shared static state. MyiApplication.notesByTick maps a start tick to the
   * four-int blocks that start there, and lengthCounts counts block lengths.
   */
  private void loadMidiFile(String assetPath) throws f.a.a.a.a.InvalidMidiDataException {
    try {
      InputStream inputStream = this.requireContext().getAssets().open(assetPath);
      // The buffer is sized by available() and filled by a single read call.
      int size = inputStream.available();
      byte[] bytes = new byte[size];
      inputStream.read(bytes);
      inputStream.close();
      // the asset is stored with every bit inverted
      int index=0;
      for (; index < bytes.length; index++)
        bytes[index] = ((byte)(bytes[index] ^ 0xFFFFFFFF));
      ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
      Arrays.asList(PlaybackState.keyTable);
      Arrays.asList(PlaybackState.altKeyTable);
      f.a.a.a.a.Sequence midiFile=f.a.a.a.a.MidiSystem.getSequence(byteStream);
      f.a.a.a.a.u.Sequencer session = new f.a.a.a.a.u.Sequencer();
      session.open();
      // Resets all shared decode state so that blocks, counts and minimums from a previous song
      // don't carry into this one.
      lengthCounts.clear();
      PlaybackState.minKey = Integer.MAX_VALUE;
      PlaybackState.minTick = Integer.MAX_VALUE;
      MyiApplication.notesByTick.clear();
      PlaybackState.keyOffsets.clear();
      PlaybackState.noteCount = 0;
      PlaybackState.chordCount = 0;
      PlaybackState.noteStartTicks.clear();
      PlaybackState.activeTiles.clear();
      PlaybackState.finishedTiles.clear();
      PlaybackState.progress = 0.0F;
      PlaybackState.baseLength = 200;
      PlaybackState.offset = 0;
      f.a.a.a.a.Track[] tracks = midiFile.getTracks();
      int trackNumber = 0;
      // Track numbers count from 1, so the first track adds no blocks; track 2 creates blocks and
      // later tracks attach to them.
      for (int trackIndex=0; trackIndex < tracks.length; trackIndex++) {
        f.a.a.a.a.Track track = tracks[trackIndex];
        trackNumber++;
        // each track's search starts from tick 0, whatever an earlier track or song reached
        this.lastTick = -1;
        for(int eventIndex=0;eventIndex<track.size();eventIndex++){
          f.a.a.a.a.MidiEvent event=track.get(eventIndex);
          f.a.a.a.a.MidiMessage message = event.getMessage();
          if ((message instanceof f.a.a.a.a.ShortMessage)) {
            f.a.a.a.a.ShortMessage noteMessage = (f.a.a.a.a.ShortMessage)message;
            int key;
            // A 144 message on track 2 opens a block; on later tracks it attaches a block to an
            // earlier tick. One of velocity 0 ends a block, as a 128 message does.
            if (noteMessage.getCommand() == 144 && noteMessage.getData2() > 0) {
              key = noteMessage.getData1();

                if (trackNumber == 2) {
                  Log.d("abc","-----------------------------------ON");
                  Log.d("abc","----------key===="+key);
                  Log.d("abc","----------(int)event.getTick()===="+(int)event.getTick());
                  // Layout: key, 0, start tick (turned into a length on the matching 128 message),
                  // 0 marking a track-2 block, and the start tick.
                  int[] block = { key, 0,(int)event.getTick(), 0, (int)event.getTick() };
                  // Blocks that start on the same tick share one list, forming a chord; blockIndex
                  // records where the new block sits in that list.
                  ArrayList list = (ArrayList)MyiApplication.notesByTick.get((int)event.getTick());
                  if (list == null) {
                    list = new ArrayList();
                    list.add(block);
                    MyiApplication.notesByTick.put((int)event.getTick(), list);
                    PlaybackState.blockIndex = 0;
                    // The key's start tick lets the matching note-off find this list; a repeated
                    // key overwrites the earlier start.
                    PlaybackState.noteStartTicks.put(key, (int)event.getTick());
                  }
                  else{
                    PlaybackState.blockIndex = list.size();
                    try{
                      list.add(block);}
                    catch (Exception e){
                      e.printStackTrace();
                    }
                    MyiApplication.notesByTick.put((int)event.getTick(), list);
                    PlaybackState.noteStartTicks.put(key, (int)event.getTick());
                  }
                }
              // notes of later tracks are attached to the nearest earlier tick that holds blocks
              if ((trackNumber > 2)) {
                // The 1 marks a block from a later track.
                int[] block = { key, 0, (int)event.getTick(), 1, (int)event.getTick() };
                // Searches down from the event's tick. For example, a note at 480 with blocks at 0
                // and 360 and lastTick -1 attaches to 360, and lastTick becomes 359. If no tick
                // above lastTick holds blocks, the note is added nowhere.
                for (int tick = (int)event.getTick(); tick > this.lastTick; tick--) {
                  if (MyiApplication.notesByTick.get(tick) == null)
                    continue;
                  int durationInTicks = (int)event.getTick() - tick;

                  // block[1] is the gap from the attached tick times PlaybackState.tempo, divided
                  // by 1000000: a tempo of 500000 and a 120-tick gap give 60, and a note on the
                  // attached tick itself gives 0.
                  block[1] = ((int) (PlaybackState.tempo * durationInTicks) / 1000000);

                  ((ArrayList) MyiApplication.notesByTick.get(tick)).add(block);
                  // the track's next blocks (a chord's too) start no earlier
                  this.lastTick = tick - 1;
                  break;
                }
              }
            }
            else{
              // A 128 message (or a 144 of velocity 0) updates the track-2 blocks of the same key at
              // that key's recorded start tick.
              if (noteMessage.getCommand() == 128 || noteMessage.getCommand() == 144) {
                key = noteMessage.getData1();
                try {
                  Log.d("abc","-------------------------------------OFFF");
                  Log.d("abc","----------key===="+key);
                  if (trackNumber == 2) {
                    // Reads under the map's lock. A key with no recorded start makes the Integer
                    // cast and intValue throw, and the catch below logs it, so that note-off
                    // changes nothing.
                    int startTick;
                    synchronized (PlaybackState.noteStartTicks) {
                      startTick = ((Integer)PlaybackState.noteStartTicks.get(key)).intValue();
                    }
                    Log.d("abc","-----------startTick====="+startTick);
                    // Every block of this key in the start tick's list has block[2] turned from a
                    // start tick into a length: a note-on at 240 and a note-off at 360 give 120.
                    for (int[] block : (ArrayList<int[]>)MyiApplication.notesByTick.get(startTick)) {
                      Log.d("abc","----------block[0]===="+block[0]);
                      if (block[0] == key){
                        Log.d("abc","----------(int)event.getTick()===="+(int)event.getTick());
                        Log.d("abc","----------block[2]===="+block[2]);
                        block[2] = ((int)event.getTick() - block[2]);
                        Log.d("abc","-----newwwwwwwww-----block[2]===="+block[2]);
                        // The first block of a length creates its entry at 1; each later one adds
                        // 1 to it.
                        if(lengthCounts.get(block[2])!=null){
                          lengthCounts.put(block[2],(int)lengthCounts.get(block[2])+1);
                        }
                        else {
                          lengthCounts.put(block[2], 1);
                        }

                        Log.d("abc","-----newwwwwwwww-----block[2]===="+block[2]);
                      }
                      else {
                        Log.d("abc","----******************************************************************************");
                      }
                    }
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }

              }
            }

          }
        }
      }


      session.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Code 0 is the request code startPlayback uses, so this runs when the tiles activity returns.
    if (requestCode == 0) {
      SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(getContext().getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);

      // Matches the selected song's name against egname; the first row's gread column becomes
      // grades[selectedPosition].
      Cursor cursor = db.rawQuery(new StringBuilder("select * from '").append(tableName).append("' where egname=?").toString(), new String[]{String.valueOf(songNames[selectedPosition])});
      int gradeColumn = cursor.getColumnIndex("gread");
      cursor.moveToFirst();
      grades[selectedPosition]=cursor.getInt(gradeColumn);
      cursor.close();
      db.close();

      Log.d("abc", new StringBuilder("grades[result_position]====").append(grades[selectedPosition]).toString());

      ListView listView = songListView;
      // getChildAt counts only visible rows, so the list position is shifted by the first visible
      // one. That row view is then passed to the adapter's getView as the view to reuse.
      View rowView = listView.getChildAt(selectedPosition - listView.getFirstVisiblePosition());
      songListView.getAdapter().getView(selectedPosition, rowView, songListView);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.d("abc", "onCreate-----------FragmentLocalMidi");

    this.musicList = new ArrayList();
    // Queries every external audio entry, sorted by title_key, with all columns.
    Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "title_key");
    Log.d("abc", "query");
    // the provider answers null when it can't be queried: no songs are listed then
    if (cursor != null && cursor.moveToFirst()) {
      Log.d("abc", "moveToFirst");
      while (!cursor.isAfterLast()) {
        Log.d("abc", "isAfterLast");
        int musicId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        String musicTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        Log.d("abc", "tilte======" + musicTitle);
        cursor.getString(cursor.getColumnIndexOrThrow("album"));
        String author = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
        String fileUrl = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        int duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
        long size = Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("_size"))).longValue();
        // Keeps only files larger than 819200 bytes (800 KiB). Each becomes a map of id, title,
        // path, artist and duration, with the title and the path each stored under two keys.
        if (size > 819200L) {
          HashMap map = new HashMap();
          map.put("musicId", musicId);
          map.put("musicTitle", musicTitle);
          map.put("musicFileUrl", fileUrl);
          map.put("music_file_name", musicTitle);
          map.put("music_author", author);
          map.put("music_url", fileUrl);
          map.put("music_duration", duration);
          this.musicList.add(map);
        }
        cursor.moveToNext();
      }
    }
    // Closes the cursor whether or not it had rows.
    if (cursor != null)
      cursor.close();


  }






  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_songlist, container, false);
    // Storing the view in the static field lets onActivityResult reach the list later.
    songListView = view.findViewById(R.id.songlist);
    songListView.setAdapter(new SongListAdapter3(this));
    return view;
  }

  /**
   * midiAssetPath, songName, nameId, songId, bpm, score and grade must be set before this is
   * called; they are sent to the tiles activity together with the decoded song.
   */
  final void startPlayback() {
    try {
      loadMidiFile(midiAssetPath);
      Intent intent = new Intent(getActivity(), ActivityTilesAnimPiano.class);
      Bundle bundle = new Bundle();
      ArrayList<List<int[]>> melody = new ArrayList<List<int[]>>();
      // Picks the length with the highest count. Because TreeMap iterates keys in ascending order
      // and only a strictly greater count replaces the choice, ties keep the shorter length:
      // {60:2, 120:5, 240:5} gives 120. With no counted lengths the result stays 300.
      Iterator iterator= lengthCounts.entrySet().iterator();
      int maxCount=0;
      int tilesLength=300;
      while (iterator.hasNext()){
        Map.Entry entry=(Map.Entry) iterator.next();
        if((int)entry.getValue()>maxCount){
          maxCount=(int)entry.getValue();
          tilesLength=(int)entry.getKey();
        }
      }


      // Each tick's block list becomes one melody entry, in the map's iteration order; the lists
      // added are the ones the decoder filled.
      for (Map.Entry entry : (Set<Map.Entry>) MyiApplication.notesByTick.entrySet()) {
        // 获取ArrayList<int[]>并添加到列表中
        List<int[]> tickNotes = (List<int[]>) entry.getValue();
        melody.add(tickNotes);
      }
      bundle.putSerializable("serial_melody", melody);
      bundle.putSerializable("name",songName);
      bundle.putSerializable("nameid",nameId);
      bundle.putSerializable("table",tableName);
      // Sends the most frequent block length under the key mini_tileslength.
      bundle.putSerializable("mini_tileslength",tilesLength);


      intent.putExtras(bundle);
      intent.putExtra("_id",songId);
      intent.putExtra("bpm",bpm);
      intent.putExtra("score",score);
      intent.putExtra("gread",grade);
      // Request code 0 is what onActivityResult checks for.
      startActivityForResult(intent, 0, null);
    } catch (f.a.a.a.a.InvalidMidiDataException midiException) {
      // Invalid MIDI data is only logged, and no activity starts.
      midiException.printStackTrace();
    }
  }
}
