/*
 * Holds the first three elements of an Entry array; the array needs at least three elements, and
 * any beyond index 2 are ignored.
 */
package com.walletconnect;

public final class EntryTriple {
    public final Entry first;
    public final Entry second;
    public final Entry third;

    public EntryTriple(Entry[] elements) {
        this.first = elements[0];
        this.second = elements[1];
        this.third = elements[2];
    }

    public Entry getFirst() {
        return first;
    }

    public Entry getSecond() {
        return second;
    }

    public Entry getThird() {
        return third;
    }
}
