package com.cyvotro;

import android.os.SystemClock;

import audio.spectrum.AudioRecorder;

class I implements Runnable {
    final J b;

    I(J player) {
        this.b = player;
    }

    public void run() {
        // 128 is FLAG_KEEP_SCREEN_ON, so the screen stays on while playing.
        this.b.v.getWindow().addFlags(128);
        if (this.b.m.w) {
            // keep the start position inside the selected measure range
            if ((int) (this.b.t / this.b.l.c().b()) < this.b.m.x || (int) (this.b.t / this.b.l.c().b()) > this.b.m.y) {
                this.b.t = this.b.l.c().b() * this.b.m.x;
            }
            this.b.s = this.b.t;
            this.b.m.v = (int) (this.b.s - this.b.m.l);
        } else if (this.b.j == 3) {
            this.b.s = this.b.t;
            this.b.m.v = (int) (this.b.s - this.b.m.l);
        } else {
            this.b.m.v = 0;
            this.b.s = this.b.m.l;
            this.b.t = this.b.m.l;
            this.b.u = this.b.t - this.b.l.c().d();
        }
        J.access$200(this.b);
        // j becomes 2 only after access$200 has run and before access$400 is called.
        this.b.j = 2;
        J.access$400(this.b, "playing.mid");
        this.b.r = SystemClock.uptimeMillis();
        AudioRecorder.getInstance().startRecording();
        // Removing both callbacks first leaves a single pending z, posted after 100 ms.
        this.b.q.removeCallbacks(this.b.z);
        this.b.q.removeCallbacks(this.b.w);
        this.b.q.postDelayed(this.b.z, 100L);
        this.b.o.a((int) this.b.t, (int) this.b.u, 2);
        this.b.p.b((int) this.b.t, (int) this.b.u);
    }
}
