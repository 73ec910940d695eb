package g.i;

import java.util.NoSuchElementException;

public final class c_2 extends kotlin.collections.IntIterator {
  private final int e;
  private final int b;
  private boolean c;
  private int d;

  @Override
  public int nextInt() {
    int value = this.d;
    // Reaching last ends iteration. It is returned once, then c is cleared so a further call
    // throws.
    if (value == this.b) {
      if (!this.c) {
        throw new NoSuchElementException();
      }

      this.c = false;
    } else {
      this.d = this.e + value;
    }

    return value;
  }

  @Override
  public boolean hasNext() {
    return this.c;
  }

  public c_2(int first, int last, int step) {
    this.e = step;
    this.b = last;
    // Empty when the step points away from last, e.g. first 5, last 3, step 1.
    this.c = this.e > 0 ? first <= last : first >= last;
    this.d = !this.c ? this.b : first;
  }
}
