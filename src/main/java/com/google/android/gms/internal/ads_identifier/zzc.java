package com.google.android.gms.internal.ads_identifier;

import android.os.Parcel;

/**
 * A collection of utility methods, all static.
 */
public class zzc {
  // Touches the class loader when the class is initialized; the result is unused.
  static {
    // The class loader is fetched here only for its side effect; the value is dropped.
    zzc.class.getClassLoader();
  }

  /** Don't instantiate this class. */
  private zzc() {}

  /**
   * Write a "true" value out to the parcel.
   */
  public static void writeTrue(Parcel out) {
    // Writes the int 1, which readBoolean reads back as true.
    out.writeInt(1);
  }

  /**
   * Read a boolean value from the parcel at the current dataPosition().
   */
  public static boolean readBoolean(Parcel in) {
    // Any nonzero int reads as true, zero as false.
    return in.readInt() != 0;
  }
}
