/*
 * Writes the first element of the timer's shared counter array into its label as text.
 */
package com.prirara.piano.tiles.free;

class TimerTextUpdater implements Runnable {
    final CountdownRunnable2 timer;

    TimerTextUpdater(CountdownRunnable2 timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.label.setText(String.valueOf(timer.counter[0]));
    }

}
