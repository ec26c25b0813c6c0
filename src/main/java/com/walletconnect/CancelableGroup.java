/*
 * Tracks a set of Cancelable tasks that can all be cancelled together, plus an active flag whose
 * changes are reported to an optional listener. Subclasses supply execute.
 */
package com.walletconnect;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CancelableGroup {
    public boolean active;
    public StateListener<Boolean> stateListener;
    /**
     * A copy-on-write list lets cancelAll iterate over a snapshot while cancelables are added or
     * removed, with no ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<Cancelable> cancelables = new CopyOnWriteArrayList<>();

    public CancelableGroup(boolean active) {
        this.active = active;
    }

    public void addCancelable(Cancelable cancelable) {
        this.cancelables.add(cancelable);
    }

    public abstract void execute();

    public final boolean isActive() {
        return this.active;
    }

    public final void cancelAll() {
        Iterator<Cancelable> iterator = this.cancelables.iterator();
        while (iterator.hasNext()) {
            iterator.next().cancel();
        }
    }

    public void removeCancelable(Cancelable cancelable) {
        this.cancelables.remove(cancelable);
    }

    public final void setActive(boolean z) {
        // The listener is called on every set, even when the value does not change. With no
        // listener, only the field is updated.
        this.active = z;
        StateListener<Boolean> stateListener2 = this.stateListener;
        if (stateListener2 != null) {
            stateListener2.accept(Boolean.valueOf(z));
        }
    }

    public void setStateListener(StateListener<Boolean> stateListener2) {
        this.stateListener = stateListener2;
    }
}
