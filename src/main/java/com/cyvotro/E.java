package com.cyvotro;

import android.view.View;

class E implements View.OnClickListener {
  final J b;

  /**
   * Steps t forward by l.c().b(). If that passes l.d(), the step is undone and t stays unchanged.
   */
  public void onClick(View view) {
    if ((this.b.l == null) || (this.b.o == null) || ((this.b.j != 3) && (this.b.j != 1)))
      return;
    // A click in state 1 also switches j to 3.
    this.b.j = 3;
    this.b.o.a(-10, (int)this.b.t, 3);
    this.b.p.b(-10, (int)this.b.t);
    this.b.u = this.b.t;
    this.b.t += this.b.l.c().b();
    if (this.b.t > this.b.l.d())
      this.b.t -= this.b.l.c().b();
    this.b.o.a((int)this.b.t, (int)this.b.u, 1);
    this.b.p.b((int)this.b.t, (int)this.b.u);
  }

  E(J player) {
    this.b = player;
  }
}
