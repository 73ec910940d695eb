package com.cyvotro;

import android.view.View;

class D implements View.OnClickListener {
  final J b;

  D(J player) {
    this.b = player;
  }

  public void onClick(View view) {
    // Forwards the click to J through access$100.
    J.access$100(this.b);
  }
}
