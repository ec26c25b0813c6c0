package com.walletconnect;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one of several fragments in a container, each under a tag. A fragment is made the first
 * time it is shown and only hidden, not destroyed, when another one is shown.
 */
public class FragmentSwitcher {
    public final FragmentActivity activity;
    public final int containerId;
    public final Map<String, Class<? extends Fragment>> classes = new HashMap<>();
    public final Map<String, Bundle> arguments = new HashMap<>();
    public String currentTag;

    public FragmentSwitcher(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    /** Registers the fragment class shown under tag, with its arguments (may be null). */
    public void add(String tag, Class<? extends Fragment> fragmentClass, Bundle args) {
        classes.put(tag, fragmentClass);
        arguments.put(tag, args);
    }

    /** The fragment under tag, or null while it has not been shown. */
    public Fragment find(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The fragment shown last, or null. */
    public Fragment getCurrent() {
        return currentTag == null ? null : find(currentTag);
    }

    /** Shows the fragment under tag (making it if needed) and hides the one shown before. */
    public void show(String tag) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment current = getCurrent();
        if (current != null && !tag.equals(currentTag)) {
            transaction.hide(current);
        }
        Fragment fragment = find(tag);
        if (fragment == null) {
            Class<? extends Fragment> fragmentClass = classes.get(tag);
            if (fragmentClass == null) {
                throw new IllegalArgumentException("No fragment added under " + tag);
            }
            fragment = manager.getFragmentFactory().instantiate(activity.getClassLoader(), fragmentClass.getName());
            fragment.setArguments(arguments.get(tag));
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        currentTag = tag;
        transaction.commitNowAllowingStateLoss();
    }
}
