/*
 * Passes fragment lifecycle events to the callbacks held in listeners. Each dispatch method first
 * sends the same event to the dispatcher of the parent fragment's manager, reached through
 * host.w0(), getParentFragmentManager() and v0(), with onlyRecursive set to true. After that it
 * calls its own callbacks. So listeners higher up the fragment tree hear an event before the local
 * ones, and at those higher levels only records marked recursive receive it. Every method follows
 * this pattern and differs only in which callback method it calls and which arguments it passes.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.concurrent.CopyOnWriteArrayList;

public class FragmentLifecycleDispatcher {

    public final uh host;
    /**
     * A copy-on-write list, so each loop walks a snapshot. A callback that adds or removes a
     * record during a dispatch does not change the loop in progress and does not cause a
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<ListenerRecord> listeners = new CopyOnWriteArrayList<ListenerRecord>();

    public FragmentLifecycleDispatcher(uh host) {
        this.host = host;
    }

    public static final class ListenerRecord {
        public uh.k callback;
        /**
         * When true, the record also hears events for fragments nested at any depth below the
         * host, because forwarded calls arrive with onlyRecursive set to true.
         */
        public boolean recursive;
    }

    public void dispatchPreAttached(@NonNull Fragment f, @Nullable Bundle savedInstanceState, boolean onlyRecursive) {
        // Example: fragment f lives in the child manager of fragment P, and P lives in manager M.
        // M's dispatcher runs first and calls only its recursive records. Then this dispatcher
        // calls its records, all of them if the caller passed false.
        final Fragment parent = host.w0();
        if (parent != null) {
            parent.getParentFragmentManager().v0().dispatchPreAttached(f , savedInstanceState, true);
        }
        for (ListenerRecord listenerRecord : listeners) {
            // A direct call (false) reaches every record. A forwarded call (true) reaches only
            // records with recursive set.
            if (!onlyRecursive || listenerRecord.recursive) {
                listenerRecord.callback.a(host, f , savedInstanceState);
            }
        }
    }

    public void dispatchAttached(@NonNull Fragment f, boolean onlyRecursive) {
        // The context comes from host.t0().f() before forwarding and is passed to callback b. In
        // the dispatch methods, only the attach and pre-destroy events carry a context.
        Context context = host.t0().f();
        final Fragment parent = host.w0();
        if (parent != null) {
            parent.getParentFragmentManager().v0().dispatchAttached(f , true);
        }
        for (ListenerRecord listenerRecord : listeners) {
            if (!onlyRecursive || listenerRecord.recursive) {
                listenerRecord.callback.b(host, f , context);
            }
        }
    }

    public void dispatchPreCreated(@NonNull Fragment f, @Nullable Bundle savedInstanceState, boolean onlyRecursive) {
        final Fragment parent = host.w0();
        if (parent != null) {
            parent.getParentFragmentManager().v0().dispatchPreCreated(f , savedInstanceState, true);
        }
        for (ListenerRecord listenerRecord : listeners) {
            if (!onlyRecursive || listenerRecord.recursive) {
                listenerRecord.callback.c(host, f , savedInstanceState);
            }
        }
    }

    public void dispatchCreated(@NonNull Fragment f, boolean onlyRecursive) {
        final Fragment parent = host.w0();
        if (parent != null) {
            parent.getParentFragmentManager().v0().dispatchCreated(f , true);
        }
        for (ListenerRecord listenerRecord : listeners) {
            if (!onlyRecursive || listenerRecord.recursive) {
                listenerRecord.callback.d(host, f);
            }
        }
    }

    public void dispatchActivityCreated(@NonNull Fragment f, boolean onlyRecursive) {
        final Fragment parent = host.w0();
        if (parent != null) {
            parent.getParentFragmentManager().v0().dispatchActivityCreated(f , true);
        }
        for (ListenerRecord listenerRecord : listeners) {
            if (!onlyRecursive || listenerRecord.recursive) {
                listenerRecord.callback.e(host, f);
            }
        }
    }

    public void dispatchStarted(@NonNull Fragment f, boolean onlyRecursive) {
        final Fragment parent = host.w0();
        if (parent != null) {
            parent.getParentFragmentManager().v0().dispatchStarted(f , true);
        }
        for (ListenerRecord listenerRecord : listeners) {
            if (!onlyRecursive || listenerRecord.recursive) {
                listenerRecord.callback.f(host, f);
            }
        }
    }

    public void dispatchPreDestroyed(@NonNull Fragment f, boolean onlyRecursive) {
        // Same context lookup as in dispatchAttached, here passed to callback g.
        Context context = host.t0().f();
        final Fragment parent = host.w0();
        if (parent != null) {
            parent.getParentFragmentManager().v0().dispatchPreDestroyed(f , true);
        }
        for (ListenerRecord listenerRecord : listeners) {
            if (!onlyRecursive || listenerRecord.recursive) {
                listenerRecord.callback.g(host, f , context);
            }
        }
    }

    /**
     * Like dispatchPreAttached, dispatchPreCreated and dispatchStopped, this passes the bundle on,
     * here to callback h.
     */
    public void dispatchResumed(@NonNull Fragment f, @Nullable Bundle savedInstanceState, boolean onlyRecursive) {
        final Fragment parent = host.w0();
        if (parent != null) {
            parent.getParentFragmentManager().v0().dispatchResumed(f , savedInstanceState, true);
        }
        for (ListenerRecord listenerRecord : listeners) {
            if (!onlyRecursive || listenerRecord.recursive) {
                listenerRecord.callback.h(host, f , savedInstanceState);
            }
        }
    }

    public void dispatchPaused(@NonNull Fragment f, boolean onlyRecursive) {
        final Fragment parent = host.w0();
        if (parent != null) {
            parent.getParentFragmentManager().v0().dispatchPaused(f , true);
        }
        for (ListenerRecord listenerRecord : listeners) {
            if (!onlyRecursive || listenerRecord.recursive) {
                listenerRecord.callback.i(host, f);
            }
        }
    }

    public void dispatchStopped(@NonNull Fragment f, @Nullable Bundle savedInstanceState, boolean onlyRecursive) {
        final Fragment parent = host.w0();
        if (parent != null) {
            parent.getParentFragmentManager().v0().dispatchStopped(f , savedInstanceState, true);
        }
        for (ListenerRecord listenerRecord : listeners) {
            if (!onlyRecursive || listenerRecord.recursive) {
                listenerRecord.callback.j(host, f , savedInstanceState);
            }
        }
    }

    public void dispatchViewDestroyed(@NonNull Fragment f, boolean onlyRecursive) {
        final Fragment parent = host.w0();
        if (parent != null) {
            parent.getParentFragmentManager().v0().dispatchViewDestroyed(f , true);
        }
        for (ListenerRecord listenerRecord : listeners) {
            if (!onlyRecursive || listenerRecord.recursive) {
                listenerRecord.callback.k(host, f);
            }
        }
    }

    public void dispatchDestroyed(@NonNull Fragment f, boolean onlyRecursive) {
        final Fragment parent = host.w0();
        if (parent != null) {
            parent.getParentFragmentManager().v0().dispatchDestroyed(f , true);
        }
        for (ListenerRecord listenerRecord : listeners) {
            if (!onlyRecursive || listenerRecord.recursive) {
                listenerRecord.callback.l(host, f);
            }
        }
    }

    /**
     * The only dispatch that also passes the fragment's view, here to callback m.
     */
    public void dispatchViewCreated(@NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState,
                                      boolean onlyRecursive) {
        final Fragment parent = host.w0();
        if (parent != null) {
            parent.getParentFragmentManager().v0().dispatchViewCreated(f , v, savedInstanceState, true);
        }
        for (ListenerRecord listenerRecord : listeners) {
            if (!onlyRecursive || listenerRecord.recursive) {
                listenerRecord.callback.m(host, f , v, savedInstanceState);
            }
        }
    }

    public void dispatchDetached(@NonNull Fragment f, boolean onlyRecursive) {
        final Fragment parent = host.w0();
        if (parent != null) {
            parent.getParentFragmentManager().v0().dispatchDetached(f , true);
        }
        for (ListenerRecord listenerRecord : listeners) {
            if (!onlyRecursive || listenerRecord.recursive) {
                listenerRecord.callback.n(host, f);
            }
        }
    }
}
