/*
 * Keeps an ordered list of menu providers, passes each menu callback to them in turn, and runs
 * invalidateMenuCallback whenever the list changes. A provider can be tied to a lifecycle through
 * an observer wrapper kept per provider in providerLifecycleMap. Depending on the overload used,
 * the observer removes the provider on ON_DESTROY or adds and removes it as events tied to a
 * target state arrive. Registering a provider again replaces its earlier observer.
 */
package com.walletconnect;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    /**
     * Copy-on-write, so the dispatch loops iterate a snapshot and a provider may remove itself
     * during a callback. Duplicates are allowed, and remove drops only one occurrence.
     */
    public final CopyOnWriteArrayList<OptionsMenuProvider> menuProviders = new CopyOnWriteArrayList<>();
    public final Map<OptionsMenuProvider, MenuObserverWrapper> providerLifecycleMap = new HashMap<>();
    public final Runnable invalidateMenuCallback;

    /**
     * The constructor passes the observer to lifecycle.a. removeObserver passes it to lifecycle.c
     * and then clears the reference.
     */
    public static class MenuObserverWrapper {
        public final Lifecycle lifecycle;
        public LifecycleEventListener observer;

        public MenuObserverWrapper(Lifecycle lifecycle, LifecycleEventListener observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
            lifecycle.a(observer);
        }

        public void removeObserver() {
            lifecycle.c(observer);
            observer = null;
        }
    }

    public MenuHostHelper(Runnable invalidateMenuCallback) {
        this.invalidateMenuCallback = invalidateMenuCallback;
    }

    private void onDestroyEvent(OptionsMenuProvider menuProvider, LifecycleHost owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            removeMenuProvider(menuProvider);
        }
    }

    private void onStateEvent(Lifecycle.State state, OptionsMenuProvider menuProvider, LifecycleHost owner, Lifecycle.Event event) {
        // A match with Event.g(state) adds the provider, and ON_DESTROY removes it together with
        // its observer. A match with Event.b(state) takes it off the list only, keeping the
        // observer so a later matching event can add it back.
        if (event == Lifecycle.Event.g(state)) {
            addMenuProvider(menuProvider);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            removeMenuProvider(menuProvider);
        } else if (event == Lifecycle.Event.b(state)) {
            menuProviders.remove(menuProvider);
            invalidateMenuCallback.run();
        }
    }

    public void addMenuProvider(final OptionsMenuProvider provider) {
        menuProviders.add(provider);
        invalidateMenuCallback.run();
    }

    public void addMenuProvider(final OptionsMenuProvider provider,
                                LifecycleHost owner) {
        // The provider is added at once, and its observer only removes it on ON_DESTROY.
        addMenuProvider(provider);
        Lifecycle lifecycle = owner.getLifecycle();
        MenuObserverWrapper wrapper = providerLifecycleMap.remove(provider);
        if (wrapper != null) {
            wrapper.removeObserver();
        }
        LifecycleEventListener observer = (source, event) -> onDestroyEvent(provider, source, event);
        providerLifecycleMap.put(provider, new MenuObserverWrapper(lifecycle, observer));
    }

    public void addMenuProvider(final OptionsMenuProvider provider,
                                LifecycleHost owner,
                                final Lifecycle.State state) {
        // Unlike the two-argument form, this call does not add the provider itself. It joins the
        // list only through the observer.
        Lifecycle lifecycle = owner.getLifecycle();
        MenuObserverWrapper wrapper = providerLifecycleMap.remove(provider);
        if (wrapper != null) {
            wrapper.removeObserver();
        }
        LifecycleEventListener observer = (source, event) -> onStateEvent(state, provider, source, event);
        providerLifecycleMap.put(provider, new MenuObserverWrapper(lifecycle, observer));
    }

    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        for (OptionsMenuProvider menuProvider : menuProviders) {
            menuProvider.onCreateMenu(menu, menuInflater);
        }
    }

    public void onPrepareMenu(Menu menu) {
        for (OptionsMenuProvider menuProvider : menuProviders) {
            menuProvider.onPrepareMenu(menu);
        }
    }

    public boolean onMenuItemSelected(MenuItem menuItem) {
        for (OptionsMenuProvider menuProvider : menuProviders) {
            // The first provider that returns true consumes the item, and later providers are not
            // asked.
            if (menuProvider.onMenuItemSelected(menuItem)) {
                return true;
            }
        }
        return false;
    }

    public void onMenuClosed(Menu menu) {
        for (OptionsMenuProvider menuProvider : menuProviders) {
            menuProvider.onMenuClosed(menu);
        }
    }

    public void removeMenuProvider(OptionsMenuProvider provider) {
        menuProviders.remove(provider);
        // Removing a provider that is not present still runs the invalidate callback.
        MenuObserverWrapper wrapper = providerLifecycleMap.remove(provider);
        if (wrapper != null) {
            wrapper.removeObserver();
        }
        invalidateMenuCallback.run();
    }
}
