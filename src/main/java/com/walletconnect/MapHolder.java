/*
 * Holds a map from integer keys to MappedItem, keeping the given reference without copying it.
 */
package com.walletconnect;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class MapHolder  {
    @NotNull
    public final Map<Integer, MappedItem> getMap() {
        return this.map;
    }

    public MapHolder(@NotNull Map<Integer, MappedItem> map) {
        super();
        this.map = map;
    }

    @NotNull
    public final Map<Integer, MappedItem> map;
}
