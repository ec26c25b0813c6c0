package com.walletconnect;

/**
 * Mutable pair whose fields may be null. Because equals and hashCode are not overridden, two pairs
 * compare by identity.
 */
public class MutablePair<L, R> {
    public L first;
    public R second;

    public static <L, R> MutablePair<L, R> of(L l, R r) {
        MutablePair<L, R> pair2 = new MutablePair<>();
        ((MutablePair) pair2).first = l;
        ((MutablePair) pair2).second = r;
        return pair2;
    }

    public L getFirst() {
        return this.first;
    }

    public R getSecond() {
        return this.second;
    }
}
