/*
 * Wraps a PersistentNode root as an indexed vector. get delegates to the node, and set wraps the
 * root returned by root.set. withRoot returns this same instance when that root is identical, so
 * an unchanged update allocates nothing. empty() casts the one shared EMPTY instance to any
 * element type.
 */
package com.walletconnect;

public final class PersistentVector<V> {
    public static final PersistentVector<Object> EMPTY
            = new PersistentVector<>(PersistentNode.EMPTY);

    public final PersistentNode<V> root;

    public PersistentVector(PersistentNode<V> root) {
        this.root = root;
    }

    @SuppressWarnings("unchecked")
    public static <V> PersistentVector<V> empty() {
        return (PersistentVector<V>) EMPTY;
    }

    public V get(int index) {
        return root.get(index);
    }

    public PersistentVector<V> set(int index, V value) {
        return withRoot(root.set(index, value));
    }

    // Reuses this instance when the root did not change.
    public final PersistentVector<V> withRoot(PersistentNode<V> root) {
        return (root == this.root) ? this : new PersistentVector<>(root);
    }
}
