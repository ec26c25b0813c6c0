/*
 * Final subclass of dx4 whose J0 answers true and whose constructor hands its ux4 delegate to the
 * superclass.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public final class DelegatingFlagWrapper extends dx4 {
    // Always reports the flag as set.
    @Override
    public boolean J0() {
        return true;
    }

    @NotNull
    @Override
    public DelegatingFlagWrapper T0(@NotNull ux4 delegate) {
        // Returns a new wrapper around the given delegate instead of changing this one.
        return new DelegatingFlagWrapper(delegate);
    }

    public DelegatingFlagWrapper(@NotNull ux4 delegate) {
        super(delegate);
    }
}
