/*
 * Builds a small two-track MIDI file in memory with javax.sound.midi. It reads the file back
 * through the f.a.a.a.a reader, walking tracks and events in order. It checks that each short
 * message keeps its track, command, channel, data bytes and tick. A second test checks that bytes
 * without a MIDI header raise that reader's InvalidMidiDataException.
 */
package com.prirara.piano.tiles.free;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.Test;

/** Song files are read through f.a.a.a.a.MidiSystem.getSequence, walked the way the song lists walk them. */
public class MidiFileReadTest {
    @Test
    public void aMidiFileGivesItsNotesTrackByTrack() throws Exception {
        // 480 ticks per quarter note, so tick 480 is one beat after the start.
        Sequence sequence = new Sequence(Sequence.PPQ, 480);
        // The first track stays empty apart from the end-of-track meta event that createTrack
        // adds, so no label starts with "1:".
        sequence.createTrack();
        Track melody = sequence.createTrack();
        melody.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 100), 0));
        melody.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, 60, 0), 480));
        melody.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 1, 64, 90), 480));
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // A type 1 file writes each track as its own chunk, so the reader finds 2 tracks.
        MidiSystem.write(sequence, 1, file);

        List<String> notes = new ArrayList<>();
        f.a.a.a.a.Track[] tracks = f.a.a.a.a.MidiSystem.getSequence(new ByteArrayInputStream(file.toByteArray())).getTracks();
        for (int trackIndex = 0; trackIndex < tracks.length; trackIndex++) {
            for (int eventIndex = 0; eventIndex < tracks[trackIndex].size(); eventIndex++) {
                f.a.a.a.a.MidiEvent event = tracks[trackIndex].get(eventIndex);
                // The instanceof test skips meta events such as end of track.
                if (event.getMessage() instanceof f.a.a.a.a.ShortMessage) {
                    f.a.a.a.a.ShortMessage message = (f.a.a.a.a.ShortMessage) event.getMessage();
                    // Tracks are labelled from 1. 144 is the note-on command and 128 note-off, and
                    // the channel is reported apart, so the third event reads 144/1.
                    notes.add((trackIndex + 1) + ":" + message.getCommand() + "/" + message.getChannel() + "/" + message.getData1() + "/" + message.getData2() + "@" + event.getTick());
                }
            }
        }
        assertEquals(2, tracks.length);
        assertEquals(Arrays.asList("2:144/0/60/100@0", "2:128/0/60/0@480", "2:144/1/64/90@480"), notes);
    }

    @Test(expected = f.a.a.a.a.InvalidMidiDataException.class)
    public void bytesThatAreNoMidiFileAreRefused() throws Exception {
        // Plain text has no MIDI header chunk, so getSequence refuses it.
        f.a.a.a.a.MidiSystem.getSequence(new ByteArrayInputStream("not a midi file".getBytes()));
    }
}
