package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public final class Label<T> {

    @NotNull public final String name;

    public Label(@NotNull String name) {
        // A null name is rejected here, so toString never returns null.
        NullChecks.checkParameter(name, "name");
        this.name = name;
    }

    @Override
    @NotNull
    public String toString() {
        return name;
    }
}
