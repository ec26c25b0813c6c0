/*
 * Extends us4 over a list of us4 values and keeps a function from jg4 to ox4. a applies it, calls
 * se4.C0 on the result unless either se4 check holds, and returns the result.
 */
package com.walletconnect;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ps4 extends us4<List<? extends us4<?>>> {
    @NotNull
    public final pa4<jg4, ox4> b;

    @SuppressWarnings("unchecked")
    public ps4(@NotNull List<? extends us4<?>> value, @NotNull pa4<? super jg4, ? extends ox4> computeType) {
        super(value);
        this.b = (pa4<jg4, ox4>) computeType;
    }

    @NotNull
    @Override
    public ox4 a(@NotNull jg4 module) {
        ox4 type = b.invoke(module);
        if (!se4.c0(type) && !se4.p0(type)) {
            se4.C0(type);
        }
        return type;
    }

}
