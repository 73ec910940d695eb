package com.prirara.piano.tiles.free;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

// ===================================================================
// Sound Loading Manager
// ===================================================================
public class SoundLoader {
    public static AssetManager assets;
    public static SoundPool soundPool;
    public static HashMap sounds;
    public static HashMap soundIds;
    public static HashMap hitSounds;
    public static HashMap missSounds;
    public static HashMap effectSounds;

    public SoundLoader(Activity activity) {
        sounds = new HashMap<>();
        soundIds = new HashMap<>();
        hitSounds = new HashMap<>();
        missSounds = new HashMap<>();
        effectSounds = new HashMap<>();
        // Volume controlled by MEDIA stream - tied to physical volume buttons
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        assets = activity.getAssets();

        // Up to 12 streams play at once. The STREAM_MUSIC stream type matches, so the volume buttons
        // set above control it. Source quality 0 is the default.
        soundPool = new SoundPool(12, AudioManager.STREAM_MUSIC, 0);
    }

    public int loadSound(int index, String fileName) {
        try {
            AssetFileDescriptor afd = assets.openFd(fileName);
            // load() returns right away and decoding finishes later. Playing an id before loading
            // is done can produce silence.
            int loadedId = soundPool.load(afd, 1);
            SoundPoolPlayer player = new SoundPoolPlayer(soundPool, loadedId);
            // Only indexes below 110 are stored in the maps. A larger index still loads into the
            // pool but cannot be looked up afterwards. The given index is returned, not the pool's
            // sound id.
            if (index < 110) {
                sounds.put(index, player);
                soundIds.put(index, loadedId);
            }
            return index;
        } catch (IOException e) {
            // A missing asset becomes an unchecked exception carrying only the file name, so the
            // caller cannot recover it as an IOException.
            throw new RuntimeException(fileName + "'");
        }
    }
}
