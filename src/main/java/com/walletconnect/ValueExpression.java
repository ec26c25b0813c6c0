/*
 * A cg4 that gives a non-null ug4 type and tells whether it is optional.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public interface ValueExpression extends cg4 {
    @NotNull
    ug4 getType();

    boolean isOptional();
}
