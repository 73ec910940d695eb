package com.prirara.piano.tiles.free;

// Runnable that updates the countdown text
class CountdownTextUpdater3 implements Runnable {
    final CountdownRunnable3 holder;

    CountdownTextUpdater3(CountdownRunnable3 runnable) {
        this.holder = runnable;
    }

    @Override
    public void run() {
        // Update countdown text view
        holder.counterView.setText(String.valueOf(holder.counter[0]));
    }
}
