/*
 * Copies the first element of the holder's countdown array into its timer TextView as text, so it
 * has to run on the UI thread.
 */
package com.prirara.piano.tiles.free;

class CountdownHolderRunnable implements Runnable {
    final CountdownRunnable holder;

    CountdownHolderRunnable(CountdownRunnable countdown) {
        this.holder=countdown;
    }
    @Override
    public void run() {
        holder.timerView.setText(String.valueOf(holder.countdown[0]));
    }
}
