/*
 * A singleton visibility named "package" that shows as public with a package marker, ranks above
 * private and below other distinct visibilities, and normalizes to protected.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PackageVisibility extends Visibility {
  @NotNull
  public static final PackageVisibility instance = new PackageVisibility();

  public PackageVisibility() {
    super("package", false);
  }

  @Override
  @NotNull
  public String getDisplayName() {
    return "public/*package*/";
  }

  @Override
  @Nullable
  public Integer compareTo(@NotNull Visibility visibility) {
    // Equality is by identity, so a second PackageVisibility instance compares as -1 rather than
    // 0.
    return this == visibility
        ? Integer.valueOf(0) : Visibilities.INSTANCE.isPrivate(visibility) ? 1 : -1;
  }

  @NotNull
  @Override
  public Visibility normalize() {
    return Visibilities.Protected.INSTANCE;
  }
}
