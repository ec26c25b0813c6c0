package com.walletconnect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Buckets of values kept in recency order. get moves a bucket to the head, and removeLast takes
 * values from the tail end. Keys are pooled and offered back once the map no longer holds them.
 */
public class GroupedLinkedMap<K extends PoolItem, V> {
        /**
         * Sentinel node. An empty list is the head linked to itself in both directions.
         */
        public final Node2<K, V> head = new Node2<K, V>();
        public final Map<K, Node2<K, V>> keyToBucket = new HashMap<>();

        /**
         * A miss still creates an empty bucket, makes it most recent and returns null. A hit
         * returns the most recently added value for that key.
         */
        public V get(K key) {
            Node2<K, V> bucket = keyToBucket.get(key);
            if (bucket == null) {
                bucket = new Node2<K, V>(key);
                keyToBucket.put(key, bucket);
            } else {
                // The map keeps the key that created the bucket, so this one can go back to the pool.
                key.offer();
            }

            makeHead(bucket);

            return bucket.removeLastValue();
        }

        /**
         * Unlinking first is harmless for a new node, because its prev and next still point to
         * itself.
         */
        public final void makeHead(Node2<K, V> bucket) {
            remove(bucket);
            bucket.prev = head;
            bucket.next = head.next;
            updateLinks(bucket);
        }

        /**
         * New buckets from put start at the tail, where removeLast looks first, until a get moves
         * them to the head.
         */
        public final void makeTail(Node2<K, V> bucket) {
            remove(bucket);
            bucket.prev = head.prev;
            bucket.next = head;
            updateLinks(bucket);
        }

        /**
         * The node keeps its own links. Callers must relink it or drop it.
         */
        public static <K, V> void remove(Node2<K, V> bucket) {
            bucket.prev.next = bucket.next;
            bucket.next.prev = bucket.prev;
        }

        /**
         * Must run after bucket.prev and bucket.next are set.
         */
        public static <K, V> void updateLinks(Node2<K, V> bucket) {
            bucket.next.prev = bucket;
            bucket.prev.next = bucket;
        }

        public void put(K key, V value) {
            Node2<K, V> bucket = keyToBucket.get(key);
            if (bucket == null) {
                bucket = new Node2<K, V>(key);
                makeTail(bucket);
                keyToBucket.put(key, bucket);
            } else {
                // Clear the new key. References in the key map actually reference the key used by the
                // put call that created the map entry, and since we're not using it, we can offer it
                // back to the key pool. The existing key will be offered back to the pool when it's
                // removed.
                key.offer();
            }

            bucket.addValue(value);
        }

        public V removeLast() {
            // Scans from the least recently used end. Empty buckets passed on the way are
            // unlinked, unmapped and have their keys offered back. Returns null only when every
            // bucket is empty.
            for (Node2<K, V> last = head.prev; !last.equals(head); last = last.prev) {
                V removed = last.removeLastValue();
                if (removed != null) {
                    return removed;
                } else {
                    // We will clean up empty nodes as we go.
                    remove(last);
                    keyToBucket.remove(last.key);
                    last.key.offer();
                }
            }
            return null;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("GroupedLinkedMap( ");
            boolean hadAtLeastOneItem = false;
            for (Node2<K, V> current = head.next; !current.equals(head); current = current.next) {
                hadAtLeastOneItem = true;
                sb.append('{').append(current.key).append(':').append(current.valueCount()).append("}, ");
            }
            if (hadAtLeastOneItem) {
                // Drops the trailing ", " after the last entry.
                sb.delete(sb.length() - 2, sb.length());
            }
            return sb.append(" )").toString();
        }

        public static class Node2<K, V> {
            public final K key;
            public Node2<K, V> next = this;
            public Node2<K, V> prev = this;
            public List<V> values;

            public Node2() {
                this(null);
            }

            public Node2(K key) {
                this.key = key;
            }

            public void addValue(V value) {
                if (values == null) {
                    values = new ArrayList<V>();
                }
                values.add(value);
            }

            public V removeLastValue() {
                final int valueSize = valueCount();
                return valueSize > 0 ? values.remove(valueSize - 1) : null;
            }

            public int valueCount() {
                return values != null ? values.size() : 0;
            }
        }
    }
