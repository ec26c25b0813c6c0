/*
 * Holds one shared anonymous TypeToken2 subclass for ResultType, created when the class loads and
 * returned by getTypeToken.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public final class TypeTokenHolder {
   @NotNull
   public static final TypeTokens.TypeToken2<ResultType> typeToken = new TypeTokens.TypeToken2<ResultType>() {};

   @NotNull
   public static final TypeTokens.TypeToken2<ResultType> getTypeToken() {
      return typeToken;
   }
}
