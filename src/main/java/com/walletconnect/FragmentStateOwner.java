/*
 * Backs a fragment with a lifecycle, a saved-state store and a view-model store, and builds the
 * default extras a view-model factory reads. The lifecycle tracker and saved-state controller are
 * created together, and only once, by initialize(), which each of the three getters calls first.
 * The forwarding methods for lifecycle events, states and bundle save or restore do not
 * initialize, so initialize() or a getter must run before them.
 */
package com.walletconnect;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateHandleSupport;

public class FragmentStateOwner implements DefaultViewModelExtrasProvider, SavedStateStoreOwner, ViewModelHolderOwner {
    public final Fragment fragment;
    public final ViewModelHolder viewModelStore;

    /**
     * Null until initialize(). Its null check doubles as the initialized flag, and
     * savedStateController is set in the same step.
     */
    public LifecycleTracker lifecycleRegistry = null;
    public SavedStateController savedStateController = null;

    public FragmentStateOwner(Fragment fragment, ViewModelHolder viewModelStore) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
    }

    public void handleLifecycleEvent(Lifecycle.Event event) {
        this.lifecycleRegistry.handleLifecycleEvent(event);
    }

    public void initialize() {
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleTracker(this);
            this.savedStateController = SavedStateController.create(this);
            this.savedStateController.attach();
        }
    }

    public boolean isInitialized() {
        return this.lifecycleRegistry != null;
    }

    public void performRestore(Bundle savedState) {
        this.savedStateController.restore(savedState);
    }

    public void performSave(Bundle outBundle) {
        this.savedStateController.save(outBundle);
    }

    public void setCurrentState(Lifecycle.State state) {
        this.lifecycleRegistry.setCurrentState(state);
    }

    @Override
    public ViewModelExtras getDefaultViewModelCreationExtras() {
        Application application = null;
        // requireContext() throws if the fragment is not attached to a context.
        Context appContext = fragment.requireContext()
                .getApplicationContext();
        // Walk the ContextWrapper chain to find the Application
        while (appContext instanceof ContextWrapper) {
            // The Application check comes before unwrapping, so the first Application in the chain
            // wins. A context that is not a wrapper ends the walk with no Application.
            if (appContext instanceof Application) {
                application = (Application) appContext;
                break;
            }
            appContext = ((ContextWrapper) appContext).getBaseContext();
        }
        MutableViewModelExtras extras = new MutableViewModelExtras();
        if (application != null) {
            extras.set(ViewModelFactories.AndroidFactory.APPLICATION_KEY, application);
        }
        // Keys a and b always receive the fragment and this owner. The application and default
        // arguments are added only when present.
        extras.set(SavedStateHandleSupport.a, fragment);
        extras.set(SavedStateHandleSupport.b, this);
        if (fragment.getArguments() != null) {
            extras.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, fragment.getArguments());
        }
        return extras;
    }

    @Override
    public Lifecycle getLifecycle() {
        this.initialize();
        return this.lifecycleRegistry;
    }

    @Override
    public SavedStateStore getSavedStateRegistry() {
        this.initialize();
        return savedStateController.getStore();
    }

    @Override
    public ViewModelHolder getViewModelStore() {
        this.initialize();
        return viewModelStore;
    }

}
