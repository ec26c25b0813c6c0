/*
 * Thread-safe container of Disposable objects that disposes them all at once. Adding (isExcluded)
 * and removing (isPreferred, isEligible) take the object's lock and recheck the volatile disposed
 * flag. After dispose() nothing is kept, and late additions are disposed immediately. dispose()
 * detaches the list under the lock and disposes its items outside it through disposeAll.
 */
package com.walletconnect;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, OrderItemPredicate {

    /**
     * The list is created lazily on the first add and set to null once the container is disposed.
     */
    public DisposableList<Disposable> disposables;
    public volatile boolean disposed;

    @Override
    public boolean isEligible(Disposable disposable) {
        // Only an item actually removed from here is disposed; an absent item gets false and is
        // left untouched.
        if (!isPreferred(disposable)) {
            return false;
        }
        disposable.dispose();
        return true;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }

        DisposableList<Disposable> set;

        synchronized (this) {
            // This second check under the lock lets only one caller win the race to dispose.
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }

        // Disposing outside the lock keeps item dispose calls from running while this container is
        // locked.
        disposeAll(set);
    }

    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Adds a disposable to this container or disposes it if the
     * container has been disposed.
     * @param d the disposable to add, not null
     * @return true if successful, false if this container has been disposed
     */
    @Override
    public boolean isExcluded(Disposable d) {
        NullChecks.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    DisposableList<Disposable> set = disposables;
                    if (set == null) {
                        set = new DisposableList<>();
                        disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }

        // This is reached only when the container is already disposed, so the item is disposed
        // instead of held.
        d.dispose();
        return false;
    }

    @Override
    public boolean isPreferred(Disposable item) {
        NullChecks.requireNonNull(item, "Disposable item is null");
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            DisposableList<Disposable> set = disposables;
            if (set != null && set.remove(item)) {
                return true;
            }

            return false;
        }
    }

    public void disposeAll(DisposableList<Disposable> disposableList) {
        if (disposableList == null) {
            return;
        }
        List<Throwable> errors = null;
        // Every element is disposed even if an earlier one throws; fatal errors are rethrown at
        // once.
        for (Object o : disposableList.elements()) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    ErrorHandling.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            // A single failure is rethrown on its own, while two or more are combined into a
            // CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
