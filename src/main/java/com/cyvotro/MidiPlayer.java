package com.cyvotro;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Player bar for the MIDI file midiFile: rewind, stop, play, pause and forward buttons, the speed
 * label speedText with its bar and a settings button. While playing, the timerCallback moves the
 * pulse time currentPulseTime on and shades it on the sheet and the piano; reshade reshades them once
 * playback pauses or stops.
 */
public class MidiPlayer extends LinearLayout {
    /**
     * 1 stopped, 2 playing, 3 paused.
     */
    int playState = 1;
    /**
     * Current, previous and start pulse time.
     */
    double currentPulseTime;
    double prevPulseTime;
    double startPulseTime;
    /**
     * Uptime in milliseconds when playback started at startPulseTime.
     */
    long startTime;
    /**
     * Posts to the main looper, so the timer, reshade and PlayRunnable all run on the thread the
     * click listeners use.
     */
    final Handler timer = new Handler(Looper.getMainLooper());
    final Runnable timerCallback;
    final Runnable reshade;
    final TextView speedText;
    final Activity activity;
    final MidiFile midiFile;
    final MidiOptions options;
    final SheetMusic sheet;
    final Piano piano;
    private final SeekBar speedBar;
    /**
     * Null whenever no sound is playing; stopSound releases it.
     */
    private MediaPlayer mediaPlayer;

    public MidiPlayer(Activity activity, MidiFile file, MidiOptions options, SheetMusic sheet, Piano piano) {
        super(activity);
        this.activity = activity;
        midiFile = file;
        this.options = options;
        this.sheet = sheet;
        this.piano = piano;
        reshade = new ReshadeRunnable(this);
        timerCallback = new Runnable() {
            public void run() {
                if (playState != 2)
                    return;
                prevPulseTime = currentPulseTime;
                // Derived from elapsed uptime rather than summed per tick, so late ticks do not
                // drift. 1000 ms at quarter 480, tempo 500000 and speed 100 adds 960 pulses.
                currentPulseTime = startPulseTime + (SystemClock.uptimeMillis() - startTime) * midiFile.getTime().pulsesPerMsec() * speedBar.getProgress() / 100;
                // In loop mode, playback ends after measure playMeasuresInLoopEnd. With 1440-pulse
                // measures and an end of 2, that is past pulse 4320.
                if (currentPulseTime > (options.playMeasuresInLoop ? (options.playMeasuresInLoopEnd + 1) * midiFile.getTime().getMeasure() : midiFile.getTotalPulses())) {
                    stop();
                    return;
                }
                sheet.shadeNotes((int) currentPulseTime, (int) prevPulseTime, 2);
                piano.shadeNotes((int) currentPulseTime, (int) prevPulseTime);
                // Reposts itself every 100 ms until playState leaves 2 or stopSound removes it.
                timer.postDelayed(this, 100L);
            }
        };
        addButton("<<", new RewindClickListener(this));
        addButton("Stop", new StopClickListener(this));
        addButton("Play", new PlayClickListener(this));
        addButton("Pause", new PauseClickListener(this));
        addButton(">>", new FastForwardClickListener(this));
        speedText = new TextView(activity);
        addView(speedText);
        speedBar = new SeekBar(activity);
        // Speed is a percentage from 0 to 200. The listener is set before setProgress(100), so
        // speedText shows 100 at once.
        speedBar.setMax(200);
        speedBar.setOnSeekBarChangeListener(new SpeedBarListener(this));
        speedBar.setProgress(100);
        addView(speedBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addButton("Settings", new SettingsClickListener(this));
    }

    private void addButton(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        addView(button);
    }

    /**
     * Starts playing from currentPulseTime, unless already playing or there is no file.
     */
    void play() {
        // Posted rather than run, so PlayRunnable runs after the click handler returns.
        if (midiFile != null && playState != 2)
            timer.post(new PlayRunnable(this));
    }

    /**
     * Pauses playback at currentPulseTime.
     */
    void pause() {
        if (playState != 2)
            return;
        stopSound();
        playState = 3;
        // currentPulseTime is kept; reshade redraws it once state 3 is set.
        timer.post(reshade);
    }

    /**
     * Writes the file to "playing.mid" in the app's files, for playSound to play.
     */
    void createMidiFile() {
        try (FileOutputStream out = activity.openFileOutput("playing.mid", Context.MODE_PRIVATE)) {
            out.write(midiFile.getData());
        } catch (IOException e) {
            Log.e("MidiPlayer", "playing.mid not written", e);
        }
    }

    /**
     * Plays the named file of the app's files from options.pauseTime, at the speed the bar shows.
     */
    void playSound(String file) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(activity.getFileStreamPath(file).getPath());
            mediaPlayer.prepare();
            // pauseTime is in pulses; dividing by pulses per ms gives the seek in ms. 960 pulses
            // at 0.96 gives 1000.
            mediaPlayer.seekTo((int) (options.pauseTime / midiFile.getTime().pulsesPerMsec()));
            // Progress 150 gives speed 1.5.
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speedBar.getProgress() / 100f));
            mediaPlayer.start();
        } catch (IOException e) {
            Log.e("MidiPlayer", file + " not played", e);
        }
    }

    /**
     * Stops playback; currentPulseTime stays where it was, and reshade reshades it.
     */
    void stop() {
        // Already stopped: nothing to release and no reshade to post.
        if (playState == 1)
            return;
        stopSound();
        playState = 1;
        timer.post(reshade);
    }

    private void stopSound() {
        timer.removeCallbacks(timerCallback);
        if (mediaPlayer != null) {
            // Clearing the field makes a second stopSound skip the release.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // PlayRunnable set it.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
