/*
 * Integer arithmetic progression from first to a precomputed last element, iterated by step, which
 * must be non-zero and not Integer.MIN_VALUE. last comes from kotlin's getProgressionLastElement,
 * so it is the final element the step actually reaches.
 */
package g.i;

import java.util.Iterator;

public class IntProgression implements Iterable, g.h.b.i.a_2 {
  private final int first;
  private final int last;
  private final int step;

  @Override
  public Iterator iterator() {
    return new IntProgressionIterator(this.first, this.last, this.step);
  }

  public IntProgression(int start, int end, int step) {
    if (step == 0) {
      throw new IllegalArgumentException("Step must be non-zero.");
    } else if (step == Integer.MIN_VALUE) {
      throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
    } else {
      this.first = start;
      // For example, start 1, end 10 and step 4 give last 9.
      this.last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, end, step);
      this.step = step;
    }
  }

  public final int getFirst() {
    return this.first;
  }

  public final int getLast() {
    return this.last;
  }
}
