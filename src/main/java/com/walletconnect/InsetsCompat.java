/*
 * Holds four edge insets as an immutable value. Every static factory (max, fromRect, fromInsets)
 * goes through create, which returns the shared EMPTY instance when all four edges are zero so
 * zero insets are not reallocated; the public constructor bypasses that sharing. Values convert to
 * and from the platform Insets, and equals and hashCode compare the four fields, so an EMPTY and a
 * separately constructed zero instance are still equal.
 */
package com.walletconnect;

import android.graphics.Insets;
import android.graphics.Rect;

/**
 * Immutable class to keep the left, top, right, bottom insets.
 */
public final class InsetsCompat {

  // Shared instance returned for all-zero insets
  public static final InsetsCompat EMPTY = new InsetsCompat(0, 0, 0, 0);

  public final int left;
  public final int top;
  public final int right;
  public final int bottom;

  /**
   * Takes the larger value per edge, e.g. a=(1,5,0,0) and b=(3,2,0,0) give (3,5,0,0); both
   * arguments are dereferenced, so neither may be null.
   */
  public static InsetsCompat max(InsetsCompat a, InsetsCompat b) {
    return create(
        Math.max(a.left, b.left),
        Math.max(a.top, b.top),
        Math.max(a.right, b.right),
        Math.max(a.bottom, b.bottom));
  }

  public static InsetsCompat create(int left, int top, int right, int bottom) {
    if (left != 0 || top != 0 || right != 0 || bottom != 0) {
      return new InsetsCompat(left, top, right, bottom);
    }

    return EMPTY;
  }

  public static InsetsCompat fromRect(Rect rect) {
    return create(rect.left, rect.top, rect.right, rect.bottom);
  }

  public static InsetsCompat fromInsets(Insets insets) {
    return create(insets.left, insets.top, insets.right, insets.bottom);
  }

  public InsetsCompat(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  public Insets toInsets() {
    return InsetsHelper.of(left, top, right, bottom);
  }

  // Creates the platform Insets
  public static class InsetsHelper {
    public static Insets of(int left, int top, int right, int bottom) {
      return Insets.of(left, top, right, bottom);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InsetsCompat insets = (InsetsCompat) o;
    return bottom == insets.bottom
        && left == insets.left
        && right == insets.right
        && top == insets.top;
  }

  @Override
  public int hashCode() {
    // Folds the edges in left, top, right, bottom order with multiplier 31, so (1,2,3,4) gives 1,
    // then 33, then 1026, then 31810.
    int result = left;
    result = 31 * result + top;
    result = 31 * result + right;
    result = 31 * result + bottom;
    return result;
  }

  @Override
  public String toString() {
    return "Insets{" + "left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + '}';
  }
}
