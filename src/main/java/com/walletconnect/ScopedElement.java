/*
 * Extends uf4 and narrows b_4 to return a non-null rf4.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public interface ScopedElement extends uf4 {
    @Override
    @NotNull
    rf4 b_4();
}
