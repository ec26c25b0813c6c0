/*
 * An immutable hash map in which each key's hash code selects an EntryChain bucket in a
 * PersistentVector. get and put walk a bucket by key equality. put removes any earlier entry for
 * the key before adding the new one, and builds a new HashPMap from roots.set with the size
 * adjusted by the bucket's change in size. The fields are final, so an instance never changes
 * after construction. empty() returns the shared EMPTY instance.
 */
package com.walletconnect;

import kotlin.reflect.jvm.internal.pcollections.MapEntry;

import org.jetbrains.annotations.NotNull;

public final class HashPMap<K, V> {
    public final PersistentVector<EntryChain<MapEntry<K, V>>> roots;
    public final int size;
    public static final HashPMap<Object, Object> EMPTY = new HashPMap<Object, Object>(PersistentVector.empty(), 0);

    public HashPMap(PersistentVector<EntryChain<MapEntry<K, V>>> persistentVector, int n) {
        this.roots = persistentVector;
        this.size = n;
    }

    @NotNull
    public static <K, V> HashPMap<K, V> empty() {
        HashPMap hashPMap = EMPTY;
        if (hashPMap == null) {
            HashPMap.reportNullReturn(0);
        }
        return hashPMap;
    }

    /**
     * Returns the position of the first entry whose key equals object, or -1 when none does or the
     * chain is null or empty.
     */
    public static <K, V> int indexOfKey(EntryChain<MapEntry<K, V>> entryChain, Object object) {
        EntryChain<MapEntry<K, V>> entryChain2 = entryChain;
        int n = 0;
        while (entryChain2 != null && entryChain2.size() > 0) {
            if (entryChain2.first.key.equals(object)) {
                return n;
            }
            ++n;
            entryChain2 = entryChain2.rest;
        }
        return -1;
    }

    /**
     * The key must not be null, because its hashCode is called directly; keys are compared with
     * equals called on the stored key.
     */
    public V get(Object object) {
        EntryChain entryChain = this.bucketFor(object.hashCode());
        while (entryChain != null && entryChain.size() > 0) {
            MapEntry mapEntry = (MapEntry) entryChain.first;
            if (mapEntry.key.equals(object)) {
                return (V) mapEntry.value;
            }
            entryChain = entryChain.rest;
        }
        return null;
    }

    /**
     * The hash code itself is the index into roots, and a missing bucket is treated as an empty
     * chain, so callers need no null check.
     */
    public final EntryChain<MapEntry<K, V>> bucketFor(int n) {
        EntryChain<MapEntry<K, V>> entryChain = this.roots.get(n);
        if (entryChain == null) {
            return EntryChain.empty();
        }
        return entryChain;
    }

    public static void reportNullReturn(int n) {
        Object[] arrobject = new Object[2];
        arrobject[0] = "kotlin/reflect/jvm/internal/pcollections/HashPMap";
        if (n != 1) {
            arrobject[1] = "empty";
        } else {
            arrobject[1] = "minus";
        }
        String string2 = "@NotNull method %s.%s must not return null";
        String string3 = String.format(string2, arrobject);
        IllegalStateException illegalStateException = new IllegalStateException(string3);
        throw illegalStateException;
    }

    @NotNull
    public HashPMap<K, V> put(K k, V v) {
        HashPMap<K, V> objectModel;
        EntryChain<MapEntry<K, V>> entryChain = this.bucketFor(k.hashCode());
        int n = entryChain.size();
        int n2 = HashPMap.indexOfKey(entryChain, k);
        EntryChain<MapEntry<K, V>> entryChain2 = n2 != -1 ? entryChain.minus(n2) : entryChain;
        entryChain = entryChain2.plus(new MapEntry<K, V>(k, v));
        // Example: a bucket of 2 entries that already holds k still has 2 after the remove and
        // re-add, so size stays the same; a new key makes it 3, so size grows by one.
        objectModel = new HashPMap<K, V>(this.roots.set(k.hashCode(), entryChain), this.size - n + entryChain.size());
        return objectModel;
    }
}
