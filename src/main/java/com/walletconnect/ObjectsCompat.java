/*
 * Null-tolerant equality and hashing helpers that pick the java.util.Objects versions on API 19
 * and above. On older releases they use equivalent manual code. Two requireNonNull overloads
 * return their argument or throw NullPointerException, with or without a message.
 */
package com.walletconnect;

import android.os.Build;

import java.util.Arrays;
import java.util.Objects;

public class ObjectsCompat {
    public static boolean equals(Object a, Object b) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return ObjectsCompat.Api19Impl.equals(a, b);
        } else {
            // Two nulls are equal. A null first argument equals only a null second one, and
            // otherwise the result is a.equals(b).
            return (a == b) || (a != null && a.equals(b));
        }
    }

    public static int hash(Object... values) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return ObjectsCompat.Api19Impl.hash(values);
        } else {
            // Gives the same value as Objects.hash, which also hashes the varargs array with
            // Arrays.hashCode.
            return Arrays.hashCode(values);
        }
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static class Api19Impl {
        public static boolean equals(Object a, Object b) {
            return Objects.equals(a, b);
        }

        public static int hash(Object... values) {
            return Objects.hash(values);
        }
    }
}
