/*
 * Holds a name string, which the Kotlin runtime check rejects if null, and returns it unchanged
 * from toString; T is not used in the body.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Label<T> {

    @NotNull public final String name;

    public Label(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    @Override
    @NotNull
    public String toString() {
        return name;
    }
}
