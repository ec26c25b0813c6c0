/*
 * Makes AbstractFuture's completion methods public, so callers can complete it with a value, an
 * exception or another future's outcome. Each returns whether this call completed it.
 */
package com.walletconnect;

import androidx.work.impl.utils.futures.AbstractFuture;

public final class SettableFuture<V> extends AbstractFuture<V> {
    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture<? extends V> listenableFuture) {
        return super.setFuture(listenableFuture);
    }
}
