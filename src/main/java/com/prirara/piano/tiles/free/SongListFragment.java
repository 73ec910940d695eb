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
		songList = view.findViewById(R.id.songlist);
		songList.setAdapter(new SongListAdapter(this, tableName));
		return view;
	}
	
	/**
	 * Parses the song, picks a soundfont screen for every instrument but piano 2 (instrument index 1)
	 * and a piano screen for that one, by speed mode, and hands it the melody grouped by tick.
	 */
	final void startPlaying(){
		 try
			{
			loadSongFile(fileName);
			Intent intent;
			if (MyiApplication.instrumentIndex != 1){
				if (MyiApplication.speedMode == 0){
			intent = new Intent(getActivity(), ActivityTilesAnimClsssicGutShift.class);
				}
				else{
					intent = new Intent(getActivity(), ActivityTilesAnimClsssicGut.class);
				}
			}
			else{
				if (MyiApplication.speedMode == 0){
			intent = new Intent(getActivity(), ActivityTilesAnimPianoShift.class);
				}
				else{
				intent = new Intent(getActivity(), ActivityTilesAnimPiano.class);
				}
			}
			
			Bundle extras = new Bundle();
			 ArrayList<ArrayList<int[]>> melody = new ArrayList<ArrayList<int[]>>();
			
			 // the most frequent note length; 300 when no length was counted
			 int tilesLength = 300; int maxCount = 0;
			 for (Map.Entry<Integer, Integer> entry : (Set<Map.Entry<Integer, Integer>>) lengthCounts.entrySet() ){
				 if (entry.getValue() > maxCount){
					 tilesLength = entry.getKey();
					 maxCount = entry.getValue();
				 }
			 }
			int melodyTime = tilesLength;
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
						melody.add(entryCopy);			 
			}
			
			extras.putSerializable("serial_melody", melody);
			extras.putSerializable("name", name);
			extras.putSerializable("nameid", nameId);
			extras.putSerializable("table", tableName);
			extras.putSerializable("mini_tileslength", melodyTime);
			
			intent.putExtras(extras);
			intent.putExtra("_id", songId);
			intent.putExtra("bpm", bpm);
			intent.putExtra("score", score);
			intent.putExtra("gread", grade);
			
			startActivityForResult(intent, 1, null);
			}
			catch(f.a.a.a.a.InvalidMidiDataException midiException){
				midiException.printStackTrace();
			}
	}
	
	/**
	 * Reads an asset song, undoes the byte inversion, and fills the shared sorted map with notes
	 * grouped by start tick.
	 */
	private void loadSongFile(String assetPath) throws f.a.a.a.a.InvalidMidiDataException {
		try{
		InputStream inputStream = requireContext().getAssets().open(assetPath);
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
			
		 	f.a.a.a.a.Sequence sequence = f.a.a.a.a.MidiSystem.getSequence(midiStream);
			
			f.a.a.a.a.u.Sequencer sequencer = new f.a.a.a.a.u.Sequencer();
			sequencer.open();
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
			for (f.a.a.a.a.Track track : sequence.getTracks()){
				trackNumber++;
				// each track's search starts from tick 0, whatever an earlier track or song reached
				lastTick = -1;
				for (int eventIndex=0; eventIndex<track.size(); eventIndex++){					
					f.a.a.a.a.MidiEvent event = track.get(eventIndex);
					f.a.a.a.a.MidiMessage message = event.getMessage();
					
					if (message instanceof f.a.a.a.a.ShortMessage)
					{
						f.a.a.a.a.ShortMessage shortMessage = (f.a.a.a.a.ShortMessage) message;
							// note on (a note-on of velocity 0 is a note off)
							if (shortMessage.getCommand() == 144 && shortMessage.getData2() > 0){
								
								int velocity = shortMessage.getData2();
								int number = shortMessage.getData1();
								if (trackNumber == 2){
									// Note layout: number, offset in seconds, start tick (later
									// the length), velocity, and start tick.
									int[] note = new int[] {number, 0, (int) event.getTick(), velocity, (int) event.getTick()};
									ArrayList<int[]> tickNotes = (ArrayList<int[]>) MyiApplication.notesByTick.get((int) event.getTick());
									if (tickNotes == null){
										ArrayList<int[]> newNotes = new ArrayList<int[]>();
										newNotes.add(note);
										MyiApplication.notesByTick.put((int) event.getTick(), newNotes);
										// noteStartTicks maps a note number to its latest start tick; a
										// repeated number overwrites the earlier entry.
										PlaybackState.blockIndex = 0;
										PlaybackState.noteStartTicks.put(number, (int) event.getTick());
									}
									else {
										try {
										PlaybackState.blockIndex = tickNotes.size();
										tickNotes.add(note);
										}
										catch (Exception exception) 
										{ exception.printStackTrace();}
										MyiApplication.notesByTick.put((int) event.getTick(), tickNotes);
										PlaybackState.noteStartTicks.put(number, (int) event.getTick());
									}
								}
								
								else if (trackNumber > 2){
												// attach the note to the nearest earlier melody tick
												int[] note = new int[] {number, 0, (int) event.getTick(), velocity, (int) event.getTick()};
												
												int eventTick = (int) event.getTick();
												// Searches backwards from this tick but never
												// reaches or passes lastTick, one below the tick the
												// track's previous note joined; with no melody tick
												// in that range, the note is dropped.
												for (int tick=eventTick; tick>(lastTick); tick--){
													
													ArrayList<int[]> melodyNotes = (ArrayList<int[]>) MyiApplication.notesByTick.get(tick);
													if (melodyNotes != null){
														// Offset from the melody tick in whole seconds; e.g.
														// 480 ticks at 500000 micros per tick gives 240.
														note[1] = (int) (((int) event.getTick() - tick) * PlaybackState.tempo) / 1000000;
														
														melodyNotes.add(note);
														// the track's next notes (a chord's too) start no earlier
														lastTick = tick - 1;
														break;
													}													
												}
								}
							}
							
							// note off
							else if (shortMessage.getCommand() == 128 || shortMessage.getCommand() == 144)
							{
							int number = shortMessage.getData1();
							
							// Any note-off event marks the song as one with real lengths, so
							// velocities are kept.
							this.noNoteOffSeen = false;
							
								if (trackNumber == 2){
									try
									{
									int startTick;
									synchronized (PlaybackState.noteStartTicks){
									startTick = (Integer) PlaybackState.noteStartTicks.get(number);
									}
									
									// Every note in that tick group with the same number gets its
									// length set.
									for (int[] noteInfo : (ArrayList<int[]>) MyiApplication.notesByTick.get(startTick))
									{
										if ((noteInfo[0] == number)){
											// the start tick becomes the note length
											noteInfo[2] = (int)event.getTick() - noteInfo[2];
											
											if (lengthCounts.get(noteInfo[2]) != null){
												lengthCounts.put(noteInfo[2], ((Integer)lengthCounts.get(noteInfo[2])) + 1);
											}
											else {lengthCounts.put(noteInfo[2], 1);}
										}
									}
									}
									catch(Exception exception){exception.printStackTrace();}
								}
							}
					}
				}
			}
			sequencer.close();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// After a song screen returns, reloads this song's grade and redraws only its row.
		if (requestCode == 1){	
		SQLiteDatabase db = DatabaseHelper.openDatabase(new StringBuilder().append(getContext().getFilesDir().getAbsolutePath()).append("/"), MyiApplication.databaseName, null);
		Cursor cursor = db.rawQuery(new StringBuilder("select * from '").append(tableName).append("' where egname=?").toString(), new String[]{String.valueOf(egNames[position])});
		int gradeColumn = cursor.getColumnIndex("gread");
		cursor.moveToFirst();
		stars[position] = cursor.getInt(gradeColumn);			   				
		cursor.close();
		db.close();
		songList.getAdapter().getView(this.position, songList.getChildAt(position
		- songList.getFirstVisiblePosition()), songList);
		}
	}
}
