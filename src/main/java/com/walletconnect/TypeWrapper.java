/*
 * Stores an immutable pair: a required ox4 value and an optional outer TypeWrapper. Linking
 * through outer forms a chain that ends where outer is null.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TypeWrapper {
  @Nullable
  public final TypeWrapper outer;
  @NotNull
  public final ox4 type;

  public TypeWrapper(@NotNull ox4 type, @Nullable TypeWrapper outer) {
    // Runs a check on type, labelled "type", before it is stored.
    jb4.f(type, "type");
    this.type = type;
    this.outer = outer;
  }

  @Nullable
  public final TypeWrapper getOuter() {
    return this.outer;
  }

  @NotNull
  public final ox4 getType() {
    return this.type;
  }
}
