/*
 * Holds one shared Context and pushes it to registered listeners. The field is volatile and the
 * listener set is copy-on-write, so readers see the latest context and iteration tolerates
 * concurrent adds and removes.
 */
package com.walletconnect;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextHolder {
    public volatile Context context;
    public final Set<ContextListener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(ContextListener listener) {
        // A listener added after a context is set receives it at once, before it is stored.
        if (this.context != null) {
            listener.onContextChanged(this.context);
        }

        this.listeners.add(listener);
    }

    public void clearContext() {
        // Only clears the field; listeners are not notified.
        this.context = null;
    }

    public void setContext(Context context) {
        this.context = context;

        for (ContextListener listener : listeners) {
            listener.onContextChanged(context);
        }
    }

    public Context getContext() {
        return this.context;
    }

    public void removeListener(ContextListener listener) {
        this.listeners.remove(listener);
    }
}
