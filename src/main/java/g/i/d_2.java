package g.i;

public final class d_2 extends b_2 implements a_2 {

  @Override
  public boolean equals(Object other) {
    if (other instanceof d_2) {
      // All empty ranges are equal whatever their bounds, matching hashCode, which gives -1 for
      // every empty range.
      if (!this.isEmpty() || !((d_2)other).isEmpty()) {
        if (this.a() != ((d_2)other).a() || this.b() != ((d_2)other).b()) {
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
    return this.isEmpty() ? -1 : 31 * this.a() + this.b();
  }

  public boolean isEmpty() {
    // Empty when start exceeds the inclusive end, e.g. 1..0.
    return this.a() > this.b();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append((new Integer(this.a())).toString());
    builder.append("..");
    builder.append((new Integer(this.b())).toString());
    return builder.toString();
  }

  public d_2(int start, int endInclusive) {
    super(start, endInclusive, 1);
  }

  static {
    new d_2(1, 0);
  }
}
