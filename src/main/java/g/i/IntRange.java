/*
 * Inclusive step-1 range whose equality and hash treat all empty ranges, where first exceeds last,
 * as one value.
 */
package g.i;

public final class IntRange extends IntProgression implements a_2 {

  @Override
  public boolean equals(Object other) {
    if (other instanceof IntRange) {
      // Two empty ranges are equal whatever their bounds, e.g. 5..1 equals 3..0; otherwise both
      // bounds must match.
      if (!this.isEmpty() || !((IntRange)other).isEmpty()) {
        if (this.getFirst() != ((IntRange)other).getFirst() || this.getLast() != ((IntRange)other).getLast()) {
          return false;
        }
      }

      return true;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // -1 for every empty range keeps hashCode consistent with equals; 2..5 hashes to 31*2+5 = 67.
    return this.isEmpty() ? -1 : 31 * this.getFirst() + this.getLast();
  }

  public boolean isEmpty() {
    return this.getFirst() > this.getLast();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append((new Integer(this.getFirst())).toString());
    builder.append("..");
    builder.append((new Integer(this.getLast())).toString());
    return builder.toString();
  }

  public IntRange(int start, int endInclusive) {
    super(start, endInclusive, 1);
  }

  static {
    new IntRange(1, 0);
  }
}
