package com.cyvotro;

class H implements Runnable {
  final J b;

  H(J player) {
    this.b = player;
  }

  public void run() {
    // Does nothing unless j is 3 or 1; otherwise redraws at t.
    if ((this.b.j != 3) && (this.b.j != 1))
      return;
    this.b.o.a((int)this.b.t, -10, 1);
    this.b.p.b((int)this.b.t, (int)this.b.u);
  }
}
