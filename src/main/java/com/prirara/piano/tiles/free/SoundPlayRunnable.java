/*
 * Plays one timed note. It blocks the thread it runs on for note[1] milliseconds, then plays the
 * SoundPoolPlayer mapped to note[0] at full volume. An interrupt skips the play.
 */
package com.prirara.piano.tiles.free;

class SoundPlayRunnable implements Runnable
{
    private final int[] note;
    
    SoundPlayRunnable(final ActivityTiles2TouDrop activity, final int[] note) {
        this.note = note;
    }
    
    public void run() {
        try {
            Thread.sleep(this.note[1]);
            ((SoundPoolPlayer)MyiApplication.soundMap.get(this.note[0]))
            .play(1.0f);
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
