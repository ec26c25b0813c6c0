package com.walletconnect;

/**
 * No-op registry: every lookup yields the shared empty token and all updates are ignored.
 */
public class PlaceholderRegistry {
    public static final Token EMPTY_TOKEN = new Token("", Long.MIN_VALUE);
    public static final Offset EMPTY_OFFSET = new Offset(Long.MIN_VALUE);

    /**
     * Compares by identity, so only the shared EMPTY_TOKEN instance is accepted. Any other token,
     * even one with equal contents, throws.
     */
    public PlaceholderRegistry(Token token) {
        if (token != EMPTY_TOKEN) {
            throw new AssertionError("nope");
        }
    }

    /**
     * Ignores name and uid and always returns the shared EMPTY_TOKEN.
     */
    public Token lookup(String name, long uid) {
        return EMPTY_TOKEN;
    }

    public void remove(String name) {
    }

    public void put(String name, Token token) {
    }

    public void discard(Offset mark) {
    }

    /**
     * Always the same shared EMPTY_OFFSET, so discard has nothing to roll back.
     */
    public Offset current() {
        return EMPTY_OFFSET;
    }

    public void clear(String name) {

    }

    public void replace(String name, Token token) {

    }

    public void touch(String name) {

    }

    public void refresh(String name, Token freeToken) {

    }

    /** A named entry of the registry and the uid it belongs to. */
    public static final class Token {
        public final String name;
        public final long uid;

        public Token(String name, long uid) {
            this.name = name;
            this.uid = uid;
        }
    }

    /** A position in the registry's history that discard can roll back to. */
    public static final class Offset {
        public final long position;

        public Offset(long position) {
            this.position = position;
        }
    }
}
