/*
 * Writes the countdown task's current counter value into its text view; CountdownTimerTask runs it
 * on the UI thread.
 */
package com.prirara.piano.tiles.free;

class CountdownTextUpdater implements Runnable {
   final CountdownTimerTask task;

   CountdownTextUpdater(CountdownTimerTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      this.task.text.setText(String.valueOf(this.task.counter[0]));
   }
}
