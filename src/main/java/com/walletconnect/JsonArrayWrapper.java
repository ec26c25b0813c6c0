/*
 * List-backed JSON array that turns null entries into the shared null value and supports iteration
 * and content equality. Its scalar getters only work when the array holds exactly one element,
 * which is then read as a string, int or long.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonArrayWrapper extends JsonElement implements Iterable<JsonElement> {
    public final ArrayList<JsonElement> items;

    public JsonArrayWrapper() {
        this.items = new ArrayList<>();
    }

    public void add(JsonElement jsonElement) {
        ArrayList<JsonElement> arrayList = this.items;
        if (jsonElement == null) {
            // Stores nulls as JsonNullValue.INSTANCE, so items never contains null.
            jsonElement = JsonNullValue.INSTANCE;
        }
        arrayList.add(jsonElement);
    }

    public int size() {
        return this.items.size();
    }

    public JsonElement get(int i) {
        return (JsonElement) this.items.get(i);
    }

    /**
     * Any size other than 1 throws. An empty array, for example, gives "Array must have size 1,
     * but has size 0".
     */
    public final JsonElement getSingleElement() {
        int size = this.items.size();
        if (size == 1) {
            return (JsonElement) this.items.get(0);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Array must have size 1, but has size ");
        sb.append(size);
        throw new IllegalStateException(sb.toString());
    }

    @Override
    public String getAsString() {
        return getSingleElement().getAsString();
    }

    @Override
    public int getAsInt() {
        return getSingleElement().getAsInt();
    }

    @Override
    public long getAsLong() {
        return getSingleElement().getAsLong();
    }

    @Override
    public boolean equals(Object obj) {
        // Two arrays are equal when their items are equal in the same order; hashCode uses the
        // same list to stay consistent.
        return obj == this || ((obj instanceof JsonArrayWrapper) && ((JsonArrayWrapper) obj).items.equals(this.items));
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public Iterator<JsonElement> iterator() {
        return this.items.iterator();
    }
}
