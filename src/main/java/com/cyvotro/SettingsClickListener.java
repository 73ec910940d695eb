package com.cyvotro;

import android.view.View;

/**
 * Settings button.
 */
class SettingsClickListener implements View.OnClickListener {
  final MidiPlayer player;

  SettingsClickListener(MidiPlayer player) {
    this.player = player;
  }

  /**
   * playState is not checked, so this works during playback too.
   */
  public void onClick(View view) {
    // Opens the options menu of player.activity when clicked.
    this.player.activity.openOptionsMenu();
  }
}
