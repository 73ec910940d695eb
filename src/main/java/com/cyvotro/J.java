package com.cyvotro;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Player bar for the MIDI file l: rewind (A), stop (B), play (C), pause (D) and forward (E)
 * buttons, the speed label h with its bar (F) and a settings button (G). While playing, the timer z
 * moves the pulse time t on and shades it on the sheet o and the piano p; w (H) reshades them once
 * playback pauses or stops.
 */
public class J extends LinearLayout {
    /**
     * 1 stopped, 2 playing, 3 paused.
     */
    int j = 1;
    /**
     * Current, previous and start pulse time.
     */
    double t;
    double u;
    double s;
    /**
     * Uptime in milliseconds when playback started at s.
     */
    long r;
    final Handler q = new Handler(Looper.getMainLooper());
    final Runnable z;
    final Runnable w;
    final TextView h;
    final Activity v;
    final K l;
    final M m;
    final N o;
    final O p;
    private final SeekBar speedBar;
    private MediaPlayer player;

    public J(Activity activity, K file, M options, N sheet, O piano) {
        super(activity);
        v = activity;
        l = file;
        m = options;
        o = sheet;
        p = piano;
        w = new H(this);
        z = new Runnable() {
            public void run() {
                if (j != 2)
                    return;
                u = t;
                t = s + (SystemClock.uptimeMillis() - r) * l.c().a() * speedBar.getProgress() / 100;
                if (t > (m.w ? (m.y + 1) * l.c().b() : l.d())) {
                    c();
                    return;
                }
                o.a((int) t, (int) u, 2);
                p.b((int) t, (int) u);
                q.postDelayed(this, 100L);
            }
        };
        addButton("<<", new A(this));
        addButton("Stop", new B(this));
        addButton("Play", new C(this));
        addButton("Pause", new D(this));
        addButton(">>", new E(this));
        h = new TextView(activity);
        addView(h);
        speedBar = new SeekBar(activity);
        speedBar.setMax(200);
        speedBar.setOnSeekBarChangeListener(new F(this));
        speedBar.setProgress(100);
        addView(speedBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addButton("Settings", new G(this));
    }

    private void addButton(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        addView(button);
    }

    /**
     * Starts playing from t, unless already playing or there is no file.
     */
    static void access$000(J bar) {
        if (bar.l != null && bar.j != 2)
            bar.q.post(new I(bar));
    }

    /**
     * Pauses playback at t.
     */
    static void access$100(J bar) {
        if (bar.j != 2)
            return;
        bar.stopSound();
        bar.j = 3;
        bar.q.post(bar.w);
    }

    /**
     * Writes the file to "playing.mid" in the app's files, for access$400 to play.
     */
    static void access$200(J bar) {
        try (FileOutputStream out = bar.v.openFileOutput("playing.mid", Context.MODE_PRIVATE)) {
            out.write(bar.l.a());
        } catch (IOException e) {
            Log.e("J", "playing.mid not written", e);
        }
    }

    /**
     * Plays the named file of the app's files from m.v, at the speed the bar shows.
     */
    static void access$400(J bar, String file) {
        bar.player = new MediaPlayer();
        try {
            bar.player.setDataSource(bar.v.getFileStreamPath(file).getPath());
            bar.player.prepare();
            bar.player.seekTo((int) (bar.m.v / bar.l.c().a()));
            bar.player.setPlaybackParams(bar.player.getPlaybackParams().setSpeed(bar.speedBar.getProgress() / 100f));
            bar.player.start();
        } catch (IOException e) {
            Log.e("J", file + " not played", e);
        }
    }

    /**
     * Stops playback; t stays where it was, and w reshades it.
     */
    void c() {
        if (j == 1)
            return;
        stopSound();
        j = 1;
        q.post(w);
    }

    private void stopSound() {
        q.removeCallbacks(z);
        if (player != null) {
            player.release();
            player = null;
        }
        // 128 is FLAG_KEEP_SCREEN_ON, which I set.
        v.getWindow().clearFlags(128);
    }
}
