package com.walletconnect;

/**
 * Two values held together (a point's x and y).
 */
public class Coordinates<A, B> {
    private final A first;
    private final B second;

    public Coordinates(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Coordinates<A, B> of(A first, B second) {
        return new Coordinates<>(first, second);
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    /** Both values equal the other's. */
    public boolean sameAs(Coordinates<?, ?> other) {
        return other != null && java.util.Objects.equals(first, other.first) && java.util.Objects.equals(second, other.second);
    }
}
