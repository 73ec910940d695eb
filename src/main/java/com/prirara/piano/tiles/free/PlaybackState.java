package com.prirara.piano.tiles.free;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static play state: what the song lists reset and fill while they parse a song's MIDI data,
 * and what the loading and game screens share.
 */
public class PlaybackState {
    /**
     * These start as empty arrays rather than null, so a length check works before any song is
     * parsed.
     */
    public static Integer[] keyTable = new Integer[0];
    public static Integer[] altKeyTable = new Integer[0];
    /**
     * Both start at Integer.MAX_VALUE so the first parsed key or tick replaces them, and a reset
     * must restore that value.
     */
    public static int minKey = Integer.MAX_VALUE;
    public static int minTick = Integer.MAX_VALUE;
    public static ArrayList keyOffsets = new ArrayList();
    public static int noteCount;
    public static int chordCount;
    // note number -> start tick of its latest note-on
    public static HashMap<Integer, Integer> noteStartTicks = new HashMap<Integer, Integer>();
    public static ArrayList activeTiles = new ArrayList();
    public static ArrayList finishedTiles = new ArrayList();
    public static float progress;
    public static int baseLength = 200;
    public static int offset;
    public static int blockIndex;
    // microseconds per quarter note; 500000 is MIDI's default tempo
    public static float tempo = 500000;

    public static long startTime;
    public static ArrayList records;
    public static String filesDir;
    public static int recordCount;

    public static int baseWidth;
    public static boolean hideRings;
}
