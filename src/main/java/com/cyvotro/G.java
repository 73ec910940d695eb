package com.cyvotro;

import android.view.View;

class G implements View.OnClickListener {
  final J b;

  G(J player) {
    this.b = player;
  }

  public void onClick(View view) {
    // Opens the options menu of b.v when clicked.
    this.b.v.openOptionsMenu();
  }
}
