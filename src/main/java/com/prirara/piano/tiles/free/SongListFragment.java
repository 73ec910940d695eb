package com.prirara.piano.tiles.free;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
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
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import shared.util.support.helper.DatabaseHelper;

public class SongListFragment extends BaseSongFragment {
	ListView songList;
	String tableName = "pganqia";
		String[] titles;
		String[] artists;
		String[] egNames;
		int[] stars;
		int[] bpms;
		int position ;
		int[] hotFlags;
		int[] ids;		
		int[] favorites;
		
	    String fileName;
	    int songId;
	    int bpm;
	    int score;
	    int grade;
	    String name;
	    String category;
	    String nameId;
	    
	    int lastTick;
	    boolean noNoteOffSeen = true;
	    public TreeMap lengthCounts = new TreeMap();
	    
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		Log.d("abc", "onCreateView---------------");
		View view = inflater.inflate(R.layout.fragment_songlist, container, false);
		songList = (ListView)view.findViewById(R.id.songlist);
		songList.setAdapter(new SongListAdapter(this, tableName));
		return view;
	}
	
	/**
	 * Parses the song, picks a soundfont screen for every instrument but piano 2 (drop count 1)
	 * and a piano screen for that one, by tap count, and hands it the melody grouped by tick.
	 */
	final void startPlaying(){
		 try
			{
			loadSongFile(fileName);
			Intent t;
			if (MyiApplication.instrumentIndex != 1){
				if (MyiApplication.speedMode == 0){
			t = new Intent(getActivity(), ActivityTilesAnimClsssicGutShift.class);
				}
				else{
					t = new Intent(getActivity(), ActivityTilesAnimClsssicGut.class);
				}
			}
			else{
				if (MyiApplication.speedMode == 0){
			t = new Intent(getActivity(), ActivityTilesAnimPianoShift.class);
				}
				else{
				t = new Intent(getActivity(), ActivityTilesAnimPiano.class);
				}
			}
			
			Bundle extras = new Bundle();
			 ArrayList<ArrayList<int[]>> d = new ArrayList<ArrayList<int[]>>();
			
			 // the most frequent note length; 300 when no length was counted
			 int tempKey = 300; int tempVal = 0;
			 for (Map.Entry<Integer, Integer> entry : (Set<Map.Entry<Integer, Integer>>) lengthCounts.entrySet() ){
				 if (entry.getValue() > tempVal){
					 tempKey = entry.getKey();
					 tempVal = entry.getValue();
				 }
			 }
			int melodyTime = tempKey;
			 for (Map.Entry<Integer, ArrayList<int[]>> entry : (Set<Map.Entry<Integer, ArrayList<int[]>>>) MyiApplication.notesByTick.entrySet() ){
						 ArrayList<int[]> entryCopy = entry.getValue();
						// noNoteOffSeen is still true when the file had no note-off events, so
						// every grouped note gets a fixed value of 10 in slot 2.
						if (noNoteOffSeen == true){
							for (int[] arr : entryCopy){
								arr[2] = 10;
							}
						}
						// The lists are added as they are, so the velocity change above also
						// alters the shared sorted map.
						d.add(entryCopy);			 
			}
			
			extras.putSerializable("serial_melody", d);
			extras.putSerializable("name", name);
			extras.putSerializable("nameid", nameId);
			extras.putSerializable("table", tableName);
			extras.putSerializable("mini_tileslength", melodyTime);
			
			t.putExtras(extras);
			t.putExtra("_id", songId);
			t.putExtra("bpm", bpm);
			t.putExtra("score", score);
			t.putExtra("gread", grade);
			
			startActivityForResult(t, 1, null);
			}
			catch(f.a.a.a.a.b_2 e){
				e.printStackTrace();
			}
	}
	
	/**
	 * Reads an asset song, undoes the byte inversion, and fills the shared sorted map with notes
	 * grouped by start tick.
	 */
	private void loadSongFile(String s) throws f.a.a.a.a.b_2 {
		try{
		InputStream inputStream = requireContext().getAssets().open(s);
		// available() is taken as the whole file size, and a single read() fills the buffer.
		int size = inputStream.available();
		byte[] buffer = new byte[size];
		inputStream.read(buffer);
		inputStream.close();
		
		// song assets are stored with every byte inverted
		for (int i=0; i<buffer.length; i++){
		buffer[i] ^= 0xff;
		}
		
		InputStream midiStream = new ByteArrayInputStream(buffer);
		
		Arrays.asList(PlaybackState.keyTable);
		Arrays.asList(PlaybackState.altKeyTable);
			
		 	f.a.a.a.a.l sequence = f.a.a.a.a.j.a(midiStream);
			
			f.a.a.a.a.u.c_2 sequencer = new f.a.a.a.a.u.c_2();
			sequencer.k();
			// All shared parse state is reset first, because it lives in static fields and would
			// otherwise mix with the previous song.
			this.noNoteOffSeen = true;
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
			
			PlaybackState.progress = 0;
			PlaybackState.baseLength = 200;
			PlaybackState.offset = 0;
			
			int trackNumber = 0;
			// trackNumber counts from 1, so track 2 is the first track after the first one; it is
			// taken as the melody.
			for (f.a.a.a.a.s track : sequence.d()){
				trackNumber++;
				// each track's search starts from tick 0, whatever an earlier track or song reached
				lastTick = -1;
				for (int c=0; c<track.a(); c++){					
					f.a.a.a.a.g_2 event = track.a(c);
					f.a.a.a.a.i message = event.a();
					
					if (message instanceof f.a.a.a.a.o)
					{
						f.a.a.a.a.o sm = (f.a.a.a.a.o) message;
							// note on (a note-on of velocity 0 is a note off)
							if (sm.j() == 144 && sm.l() > 0){
								
								int velocity = sm.l();
								int number = sm.k();
								if (trackNumber == 2){
									// Note layout: number, offset in seconds, start tick (later
									// the length), velocity, and start tick.
									int[] note = new int[] {number, 0, (int) event.b(), velocity, (int) event.b()};
									ArrayList<int[]> ticNewList = (ArrayList<int[]>) MyiApplication.notesByTick.get((int) event.b());
									if (ticNewList == null){
										ArrayList<int[]> newTic = new ArrayList<int[]>();
										newTic.add(note);
										MyiApplication.notesByTick.put((int) event.b(), newTic);
										// noteTicks maps a note number to its latest start tick; a
										// repeated number overwrites the earlier entry.
										PlaybackState.blockIndex = 0;
										PlaybackState.noteStartTicks.put(number, (int) event.b());
									}
									else {
										try {
										PlaybackState.blockIndex = ticNewList.size();
										ticNewList.add(note);
										}
										catch (Exception exception) 
										{ exception.printStackTrace();}
										MyiApplication.notesByTick.put((int) event.b(), ticNewList);
										PlaybackState.noteStartTicks.put(number, (int) event.b());
									}
								}
								
								else if (trackNumber > 2){
												// attach the note to the nearest earlier melody tick
												int[] note = new int[] {number, 0, (int) event.b(), velocity, (int) event.b()};
												
												int closestTic = (int) event.b();
												// Searches backwards from this tick but never
												// reaches or passes lastTick, one below the tick the
												// track's previous note joined; with no melody tick
												// in that range, the note is dropped.
												for (int y=closestTic; y>(lastTick); y--){
													
													ArrayList<int[]> ticCheckList = (ArrayList<int[]>) MyiApplication.notesByTick.get(y);
													if (ticCheckList != null){
														// Offset from the melody tick in whole seconds; e.g.
														// 480 ticks at 500000 micros per tick gives 240.
														note[1] = (int) (((int) event.b() - y) * PlaybackState.tempo) / 1000000;
														
														ticCheckList.add(note);
														// the track's next notes (a chord's too) start no earlier
														lastTick = y - 1;
														break;
													}													
												}
								}
							}
							
							// note off
							else if (sm.j() == 128 || sm.j() == 144)
							{
							int number = sm.k();
							
							// Any note-off event marks the song as one with real lengths, so
							// velocities are kept.
							this.noNoteOffSeen = false;
							
								if (trackNumber == 2){
									try
									{
									int ticIndex;
									synchronized (PlaybackState.noteStartTicks){
									ticIndex = (Integer) PlaybackState.noteStartTicks.get(number);
									}
									
									// Every note in that tick group with the same number gets its
									// length set.
									for (int[] p : (ArrayList<int[]>) MyiApplication.notesByTick.get(ticIndex))
									{
										if ((p[0] == number)){
											// the start tick becomes the note length
											p[2] = (int)event.b() - p[2];
											
											if (lengthCounts.get(p[2]) != null){
												lengthCounts.put(p[2], ((Integer)lengthCounts.get(p[2])) + 1);
											}
											else {lengthCounts.put(p[2], 1);}
										}
									}
									}
									catch(Exception ee){ee.printStackTrace();}
								}
							}
					}
				}
			}
			sequencer.a();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// After a song screen returns, reloads this song's grade and redraws only its row.
		if (requestCode == 1){	
		SQLiteDatabase db2 = DatabaseHelper.openDatabase(new StringBuilder().append(getContext().getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
		Cursor cursor = db2.rawQuery(DatabaseHelper.newBuilder("select * from '").append(tableName).append("' where egname=?").toString(), new String[]{String.valueOf(egNames[position])});
		int gradeColumn = cursor.getColumnIndex("gread");
		cursor.moveToFirst();
		stars[position] = cursor.getInt(gradeColumn);			   				
		cursor.close();
		db2.close();
		songList.getAdapter().getView(this.position, songList.getChildAt(position
		- songList.getFirstVisiblePosition()), songList);
		}
	}
}
