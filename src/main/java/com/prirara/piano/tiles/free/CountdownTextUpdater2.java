/*
 * Shows the countdown's remaining seconds in its timer view; posted to the UI thread on each tick.
 */
package com.prirara.piano.tiles.free;

class CountdownTextUpdater2 implements Runnable {
    final CountdownTimer countdown;

    CountdownTextUpdater2(CountdownTimer countdown) {
        this.countdown = countdown;
    }

    @Override
    public void run() {
        countdown.timerView.setText(String.valueOf(countdown.remaining[0]));
    }

}
