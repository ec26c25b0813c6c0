/*
 * Pairs two public, reassignable values. of fills both, and the getters return whatever the fields
 * hold at that moment.
 */
package com.walletconnect;

public class MutablePair<L, R> {
    public L first;
    public R second;

    public static <L, R> MutablePair<L, R> of(L l, R r) {
        MutablePair<L, R> pair = new MutablePair<>();
        pair.first = l;
        pair.second = r;
        return pair;
    }

    public L getFirst() {
        return this.first;
    }

    public R getSecond() {
        return this.second;
    }
}
