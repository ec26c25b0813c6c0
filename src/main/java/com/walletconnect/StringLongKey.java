/*
 * A pair of a string key and a Long value, with equality and hash computed over both. The key must
 * not be null, because equals and hashCode dereference it.
 */
package com.walletconnect;

public class StringLongKey {
    public String key;
    public Long value;

    public StringLongKey(String key, long value) {
        this.key = key;
        this.value = Long.valueOf(value);
    }

    public StringLongKey(String key, boolean value) {
        // True stores 1 and false stores 0, so (k, true) equals (k, 1L).
        this(key, value ? 1L : 0L);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringLongKey)) {
            return false;
        }
        StringLongKey other = (StringLongKey) obj;
        if (!this.key.equals(other.key)) {
            return false;
        }
        // The value field is public and may be set to null after construction. Two null values
        // compare as equal.
        if (this.value != null) {
            return this.value.equals(other.value);
        }
        return other.value == null;
    }

    @Override
    public int hashCode() {
        return (this.key.hashCode() * 31) + (this.value != null ? this.value.hashCode() : 0);
    }
}
