package g.i;

import java.util.Iterator;

/**
 * Iterable int progression holding the start, an end computed from start, end and step, and a
 * non-zero step. Each iteration gets a fresh iterator.
 */
public class b_2 implements Iterable, g.h.b.i.a_2 {
  private final int b;
  private final int c;
  private final int d;

  @Override
  public Iterator iterator() {
    return new c_2(this.b, this.c, this.d);
  }

  public b_2(int start, int end, int step) {
    if (step == 0) {
      throw new IllegalArgumentException("Step must be non-zero.");
    } else if (step == Integer.MIN_VALUE) {
      throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
    } else {
      this.b = start;
      this.c = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, end, step);
      this.d = step;
    }
  }

  public final int a() {
    return this.b;
  }

  public final int b() {
    return this.c;
  }
}
