/*
 * Iterates an int progression from first toward last by step. The constructor decides whether the
 * range is empty, and nextInt adds step until the value equals last. Last must be first plus a
 * whole multiple of step; otherwise the value never equals it and hasNext stays true.
 */
package g.i;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends kotlin.collections.IntIterator {
  private final int step;
  private final int finalElement;
  private boolean hasNext;
  private int next;

  @Override
  public int nextInt() {
    int value = this.next;
    // Reaching last ends iteration. It is returned once, then hasNext is cleared so a further call
    // throws.
    if (value == this.finalElement) {
      if (!this.hasNext) {
        throw new NoSuchElementException();
      }

      this.hasNext = false;
    } else {
      this.next = this.step + value;
    }

    return value;
  }

  @Override
  public boolean hasNext() {
    return this.hasNext;
  }

  public IntProgressionIterator(int first, int last, int step) {
    this.step = step;
    this.finalElement = last;
    // For first 5, last 1 and step 1 the range is empty, so hasNext is false and next is parked at
    // last.
    this.hasNext = this.step > 0 ? first <= last : first >= last;
    this.next = !this.hasNext ? this.finalElement : first;
  }
}
