/*
 * Holds a MessageLite lazily and lets maps of LazyField values be read as maps of plain objects.
 * LazyEntryIterator walks an underlying entry iterator and wraps each entry whose value is a
 * LazyField in a LazyEntry. That LazyEntry's getValue resolves the field through
 * LazyField.getValue. Equality, hashing and text all delegate to that resolved message, so in
 * those calls a LazyField behaves like its message.
 */
package com.walletconnect;

import java.util.Iterator;
import java.util.Map.Entry;

public class LazyField extends LazyFieldBase {
    public MessageLite value;

    public static class LazyEntry<K> implements Entry<K, Object> {
        public Entry<K, LazyField> entry;

        public LazyEntry(Entry<K, LazyField> entry) {
            this.entry = entry;
        }

        @Override
        public K getKey() {
            return this.entry.getKey();
        }

        @Override
        public Object getValue() {
            LazyField field = this.entry.getValue();
            // A missing LazyField reads as a null value instead of throwing.
            if (field == null) {
                return null;
            }
            return field.getValue();
        }

        public LazyField getLazyField() {
            return this.entry.getValue();
        }

        @Override
        public Object setValue(Object value) {
            if (value instanceof MessageLite) {
                // Writes go through the stored LazyField, and this returns whatever its setValue
                // returns.
                return this.entry.getValue().setValue((MessageLite) value);
            }
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }
    }

    public static class LazyEntryIterator<K> implements Iterator<Entry<K, Object>> {
        public Iterator<Entry<K, Object>> iterator;

        public LazyEntryIterator(Iterator<Entry<K, Object>> iterator) {
            this.iterator = iterator;
        }

        @Override
        public Entry<K, Object> next() {
            Entry<K, Object> entry = this.iterator.next();
            // Only LazyField values are wrapped, and the raw LazyEntry construction relies on this
            // instanceof check; other entries pass through unchanged.
            if (entry.getValue() instanceof LazyField) {
                return new LazyEntry(entry);
            }
            return entry;
        }

        @Override
        public boolean hasNext() {
            return this.iterator.hasNext();
        }

        @Override
        public void remove() {
            this.iterator.remove();
        }
    }

    @Override
    public boolean equals(Object obj) {
        return getValue().equals(obj);
    }

    public MessageLite getValue() {
        // Passes the held message to the inherited getValue(MessageLite) overload, which equals,
        // hashCode and toString all rely on.
        return getValue(this.value);
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    @Override
    public String toString() {
        return getValue().toString();
    }
}
