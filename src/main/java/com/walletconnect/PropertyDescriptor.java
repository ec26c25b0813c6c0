/*
 * Property flags for lateinit, const and var, plus a nullable delegate accessor.
 */
package com.walletconnect;

import org.jetbrains.annotations.Nullable;

public interface PropertyDescriptor extends Annotated {
    boolean isLateInit();

    boolean isConst();

    @Nullable
    Wrapper<?> getDelegate();

    boolean isVar();
}
