/*
 * Starts playback when MidiPlayer.play posts it to the main-thread timer. It picks the start pulse
 * from the loop range, the paused position or shiftTime, writes and starts the sound, then leaves
 * one timerCallback pending 100 ms away and shades the starting notes.
 */
package com.cyvotro;

import android.os.SystemClock;
import android.view.WindowManager;

import audio.spectrum.AudioRecorder;

class PlayRunnable implements Runnable {
    final MidiPlayer player;

    PlayRunnable(MidiPlayer player) {
        this.player = player;
    }

    public void run() {
        // The screen stays on while playing.
        this.player.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.player.options.playMeasuresInLoop) {
            // keep the start position inside the selected measure range
            if ((int) (this.player.currentPulseTime / this.player.midiFile.getTime().getMeasure()) < this.player.options.playMeasuresInLoopStart || (int) (this.player.currentPulseTime / this.player.midiFile.getTime().getMeasure()) > this.player.options.playMeasuresInLoopEnd) {
                // Example: with 1920 pulses a measure and loop measures 2 to 4, currentPulseTime
                // 1000 lies in measure 0, so playback starts at 3840.
                this.player.currentPulseTime = this.player.midiFile.getTime().getMeasure() * this.player.options.playMeasuresInLoopStart;
            }
            this.player.startPulseTime = this.player.currentPulseTime;
            // pauseTime is an offset from shiftTime that playSound turns into milliseconds to
            // seek: at 480 pulses and 500000 µs a quarter, 3840 pulses from shiftTime 0 is 3840 /
            // 0.96 = 4000 ms.
            this.player.options.pauseTime = (int) (this.player.startPulseTime - this.player.options.shiftTime);
        } else if (this.player.playState == 3) {
            this.player.startPulseTime = this.player.currentPulseTime;
            this.player.options.pauseTime = (int) (this.player.startPulseTime - this.player.options.shiftTime);
        } else {
            // From stop, sound starts at offset 0 and prevPulseTime sits one quarter earlier, e.g.
            // 480 pulses below shiftTime.
            this.player.options.pauseTime = 0;
            this.player.startPulseTime = this.player.options.shiftTime;
            this.player.currentPulseTime = this.player.options.shiftTime;
            this.player.prevPulseTime = this.player.currentPulseTime - this.player.midiFile.getTime().getQuarter();
        }
        this.player.createMidiFile();
        // playState becomes 2 only after createMidiFile has run and before playSound is called.
        this.player.playState = 2;
        this.player.playSound("playing.mid");
        // Taken after playSound returns, so timerCallback measures elapsed time from when the
        // sound started.
        this.player.startTime = SystemClock.uptimeMillis();
        AudioRecorder.getInstance().startRecording();
        // Removing both callbacks first leaves a single pending timerCallback, posted after 100 ms.
        this.player.timer.removeCallbacks(this.player.timerCallback);
        this.player.timer.removeCallbacks(this.player.reshade);
        this.player.timer.postDelayed(this.player.timerCallback, 100L);
        // Shades the start at once with smooth scrolling instead of waiting for the first tick.
        this.player.sheet.shadeNotes((int) this.player.currentPulseTime, (int) this.player.prevPulseTime, 2);
        this.player.piano.shadeNotes((int) this.player.currentPulseTime, (int) this.player.prevPulseTime);
    }
}
