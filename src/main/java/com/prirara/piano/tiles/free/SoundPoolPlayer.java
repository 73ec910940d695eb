/*
 * Pairs a sound id with the SoundPool it belongs to. play uses the same volume for both channels,
 * priority 0, no loop and normal rate.
 */
package com.prirara.piano.tiles.free;

import android.media.SoundPool;

public class SoundPoolPlayer implements MarkerInterface
{
    int soundId;
    SoundPool soundPool;
    
    public SoundPoolPlayer(final SoundPool soundPool, final int soundId) {
        this.soundId = soundId;
        this.soundPool = soundPool;
    }
    
    public void play(final float volume) {
        this.soundPool.play(this.soundId, volume, volume, 0, 0, 1.0f);
    }
}
