package com.cyvotro;

import android.widget.SeekBar;

import java.util.Locale;

import shared.util.support.helper.DatabaseHelper;

class F implements SeekBar.OnSeekBarChangeListener {
  final J a;

  F(J player) {
    this.a = player;
  }

  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Shows progress zero-padded to three digits, e.g. 75 becomes "   Speed: 075%   ". Locale.US
    // keeps the digits ASCII.
    this.a.h.setText(DatabaseHelper.newBuilder("   Speed: ").append(String.format(Locale.US, "%03d", new Object[]{ Integer.valueOf(progress) })).append("%   ").toString());
  }

  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
