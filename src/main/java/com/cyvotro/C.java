package com.cyvotro;

import android.view.View;

class C implements View.OnClickListener {
  final J b;

  C(J player) {
    this.b = player;
  }

  public void onClick(View view) {
    // Forwards the click to J through access$000.
    J.access$000(this.b);
  }
}
