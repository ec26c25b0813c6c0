/*
 * Collects Closeables and closes them in reverse registration order when close runs. rethrow
 * records the exception that ended the guarded work, so that close then passes failures from
 * closing to the suppressor instead of throwing them. The suppressor is chosen when the class
 * loads. It is ThrowableAddingSuppressor when Throwable.addSuppressed can be found by reflection,
 * and LoggingSuppressor otherwise.
 */
package com.walletconnect;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.logging.Level;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ResourceCloser implements Closeable {

    public final Suppressor suppressor;

    public static ResourceCloser create() {
        return new ResourceCloser(SUPPRESSOR);
    }

    public ResourceCloser(Suppressor suppressor) {
        qf3.n(suppressor);
        this.suppressor = suppressor;
    }

    /**
     * addFirst together with removeFirst makes this a stack. For example, registering A and then B
     * closes B first and A second.
     */
    public final Deque<Closeable> stack = new ArrayDeque<>(4);
    @NullableDecl
    public Throwable thrown;

    /**
     * A null argument is ignored and returned unchanged, so the call can wrap an open expression
     * that might yield null.
     */
    public <C extends Closeable> C register(@NullableDecl C closeable) {
        if (closeable != null) {
            stack.addFirst(closeable);
        }
        return closeable;
    }

    public RuntimeException rethrow(Throwable e) {
        qf3.n(e);
        // Stored before rethrowing so that close knows a primary exception exists.
        this.thrown = e;
        wf3.h(e, IOException.class);
        throw new RuntimeException(e);
    }

    @Override
    public void close() {
        // Starts as the primary exception, if any. Otherwise the first failure while closing takes
        // its place.
        Throwable throwable = thrown;

        while (!stack.isEmpty()) {
            Closeable closeable = stack.removeFirst();
            try {
                closeable.close();
            } catch (Throwable e) {
                // Example with no primary exception, where both A and B fail to close: B closes
                // first, so B's exception becomes throwable, and A's exception goes to the
                // suppressor attached to B's.
                if (throwable == null) {
                    throwable = e;
                } else {
                    suppressor.suppress(closeable, throwable, e);
                }
            }
        }

        // Throws only when rethrow was never called and some close failed. After rethrow, close
        // failures are only handed to the suppressor.
        if (thrown == null && throwable != null) {
            wf3.h(throwable, IOException.class);
            throw new AssertionError(throwable);
        }
    }

    public interface Suppressor {


        void suppress(Closeable closeable, Throwable thrown, Throwable suppressed);
    }

    public static final class LoggingSuppressor implements Suppressor {
        public static final LoggingSuppressor INSTANCE = new LoggingSuppressor();

        @Override
        public void suppress(Closeable closeable, Throwable thrown, Throwable suppressed) {
            sg3.a.log(
                    Level.WARNING, "Suppressing exception thrown when closing " + closeable, suppressed);
        }
    }

    public static final class ThrowableAddingSuppressor implements Suppressor {
        public static final ThrowableAddingSuppressor INSTANCE = new ThrowableAddingSuppressor();


        /**
         * Looked up once when the class loads. It is null if the method cannot be found.
         */
        public static final Method addSuppressed = lookupAddSuppressed();

        public static Method lookupAddSuppressed() {
            try {
                return Throwable.class.getMethod("addSuppressed", Throwable.class);
            } catch (Throwable e) {
                return null;
            }
        }

        public static boolean isAvailable() {
            return addSuppressed != null;
        }

        @Override
        public void suppress(Closeable closeable, Throwable thrown, Throwable suppressed) {
            // Skipped because Throwable.addSuppressed refuses to add an exception to itself.
            if (thrown == suppressed) {
                return;
            }
            try {
                addSuppressed.invoke(thrown, suppressed);
            } catch (Throwable e) {
                // if, somehow, IllegalAccessException or another exception is thrown, fall back to logging
                LoggingSuppressor.INSTANCE.suppress(closeable, thrown, suppressed);
            }
        }
    }

    /**
     * create() passes this default to the constructor.
     */
    public static final Suppressor SUPPRESSOR =
            ThrowableAddingSuppressor.isAvailable()
                    ? ThrowableAddingSuppressor.INSTANCE
                    : LoggingSuppressor.INSTANCE;
}
