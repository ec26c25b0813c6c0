/*
 * Typed option map that also acts as a cache key. writeToDigest feeds each entry into a
 * MessageDigest, in map order, through the option's own update method. equals and hashCode depend
 * only on the stored entries.
 */
package com.walletconnect;

import java.security.MessageDigest;

public final class Options implements CacheKey {
    public final ArrayMap<Option<?>, Object> values = new OptionsArrayMap();

    public static <T> void updateDigest(Option<T> option, Object obj, MessageDigest messageDigest) {
        // The cast is unchecked and relies on set storing only a value of the option's own type T.
        option.update((T) obj, messageDigest);
    }

    @Override 
    public void writeToDigest(MessageDigest messageDigest) {
        for (int i = 0; i < this.values.size(); i++) {
            updateDigest(this.values.keyAt(i), this.values.valueAt(i), messageDigest);
        }
    }

    public <T> T get(Option<T> option) {
        // An unset option returns its default, while one explicitly set to null returns null,
        // because the key's presence is checked rather than the value.
        return this.values.containsKey(option) ? (T) this.values.get(option) : option.getDefaultValue();
    }

    public void putAll(Options options) {
        // Entries from the other Options overwrite entries here that have the same key.
        this.values.putAll(options.values);
    }

    public <T> Options set(Option<T> option, T t) {
        this.values.put(option, t);
        return this;
    }

    @Override 
    public boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override 
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
