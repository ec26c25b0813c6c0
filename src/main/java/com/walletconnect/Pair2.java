package com.walletconnect;

/**
 * Mutable pair whose fields may be null. Because equals and hashCode are not overridden, two pairs
 * compare by identity.
 */
public class Pair2<L, R> {
    public L first;
    public R second;

    public static <L, R> Pair2<L, R> of(L l, R r) {
        Pair2<L, R> pair2 = new Pair2<>();
        ((Pair2) pair2).first = l;
        ((Pair2) pair2).second = r;
        return pair2;
    }

    public L getFirst() {
        return this.first;
    }

    public R getSecond() {
        return this.second;
    }
}
