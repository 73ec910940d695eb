package com.cyvotro;

import android.view.View;

class B implements View.OnClickListener {
  final J b;

  B(J player) {
    this.b = player;
  }

  /**
   * Forwards the click directly to c() on the J instance.
   */
  public void onClick(View view) {
    this.b.c();
  }
}
