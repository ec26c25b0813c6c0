/*
 * Fragment subclass that drives a registration avatar screen. It inflates the layout when the base
 * class supplies no view, binds the avatar, progress, success and input views, and runs some base
 * methods on the UI thread or on a background executor. onCreate registers the fragment with its
 * own notifier during init; onViewCreated fires that notifier, which binds the views and then
 * calls afterViews. onDestroyView drops the view references, and activity results with codes 15
 * and 16 go to the crop and image-pick handlers.
 */
package com.walletconnect;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterAvatarFragment extends RegisterAvatarBaseFragment implements BeanHolder, HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class: putBean replaces any earlier value, and getBean returns null for a
     * key that was never stored.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    public static RegisterAvatarFragment.Builder builder() {
        return new RegisterAvatarFragment.Builder();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView;
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return view == null ? null : view.findViewById(id);
    }

    // Runs on the UI thread after a 500 ms delay.
    @Override
    public void showAvatar(byte[] data) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RegisterAvatarFragment.super.showAvatar(data);
            }
        }, 500L);
    }

    @Override
    public void showMessage(String message) {
        // Posts the base implementation to the UI thread with no delay, so callers may invoke it
        // from any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RegisterAvatarFragment.super.showMessage(message);
            }
        }, 0L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than 15 and 16 get only the super call.
        switch (requestCode) {
            case 15:
                onCropResult(resultCode, data);
                break;
            case 16:
                onImagePickResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init registers this fragment on whichever notifier is current, so it must run between
        // the two swaps for onViewCreated to reach onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Prefers a view from the base class; otherwise it inflates the layout without attaching
        // it, since the container adds the returned view itself.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_register_avatar, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view so the fragment does not keep the destroyed hierarchy alive.
        contentView = null;
        avatarView = null;
        progressView = null;
        successView = null;
        inputLayout = null;
    }

    @Override
    public void onViewChanged(HasViews views) {
        avatarView = (AvatarLayout) views.internalFindViewById(R.id.iv_avatar);
        progressView = views.internalFindViewById(R.id.pb);
        successView = views.internalFindViewById(R.id.tv_success);
        inputLayout = views.internalFindViewById(R.id.ll_input);
        // The click handler is attached only when the layout contains the avatar view.
        FrameLayout avatar = avatarView;
        if (avatar != null) {
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAvatarClick();
                }
            });
        }
        // Runs after all four fields are bound, so afterViews can use them.
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after the super call, when the view exists, so internalFindViewById can find
        // the children.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans.put(key, value);
    }

    @Override
    public void handleAvatarData(byte[] data) {
        // Moves the base handling off the UI thread; any Throwable goes to the default uncaught
        // exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RegisterAvatarFragment.super.handleAvatarData(data);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public final void init(Bundle savedInstanceState) {
        // Needs an attached activity, since it runs from onCreate.
        contextHelper = new ContextHelper(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "input_method" is the standard name of the input method system service.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
    }

    public static class Builder extends FragmentBuilder<RegisterAvatarFragment.Builder, RegisterAvatarBaseFragment> {
        @Override
        public RegisterAvatarBaseFragment build() {
            RegisterAvatarFragment fragment = new RegisterAvatarFragment();
            // Copies the arguments collected by the builder into the new fragment.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
