package com.cyvotro;

import android.view.View;

class A implements View.OnClickListener {
  final J b;

  /**
   * Only when l and o are set and j is 3, steps t back by l.c().b(), never below m.l.
   */
  public void onClick(View view) {
    if ((this.b.l == null) || (this.b.o == null) || (this.b.j != 3))
      return;
    this.b.o.a(-10, (int)this.b.t, 3);
    this.b.p.b(-10, (int)this.b.t);
    this.b.u = this.b.t;
    this.b.t -= this.b.l.c().b();
    if (this.b.t < this.b.m.l)
      this.b.t = this.b.m.l;
    this.b.o.a((int)this.b.t, (int)this.b.u, 1);
    this.b.p.b((int)this.b.t, (int)this.b.u);
  }

  A(J player) {
    this.b = player;
  }
}
