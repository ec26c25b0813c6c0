/*
 * Extends RegisterSeedFragment with view lookup, click wiring, preference setup and thread
 * routing. In onCreate this fragment's notifier is made current while initialize creates the
 * preferences and registers the fragment, then the previous notifier is restored. onCreateView
 * keeps the root view, onViewCreated fires the notifier, and onViewChanged fetches the child
 * views, attaches click handlers and starts the seed words. Show, hide, loading and seed-word
 * calls are moved onto the main thread, loadWhenReady and showInBackground onto a background one,
 * and onDestroyView drops every view reference.
 */
package com.walletconnect;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.view.KeyWordView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterSeedFragment_ extends RegisterSeedFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; getBean returns null for a class never stored.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<Class<?>, Object>();
    /**
     * Root view from onCreateView; null before it runs and after onDestroyView.
     */
    public View contentView_;

    public static RegisterSeedFragmentBuilder newBuilder() {
        return new RegisterSeedFragmentBuilder();
    }

    @Override
    public void initSeedWords() {
        // Already on the main thread it runs at once; otherwise it is posted there with no delay.
        // Unlike the show and hide calls it does not check for an attached activity.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.initSeedWords();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RegisterSeedFragment_.super.initSeedWords();
                }
            }, 0L);
        }
    }

    @Override
    public void loadWhenReady() {
        // Always runs off the calling thread; any error thrown by the superclass goes to the
        // default uncaught exception handler instead of being lost with the background task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RegisterSeedFragment_.super.loadWhenReady();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public final void initialize(Bundle savedInstanceState) {
        {
            // Needs the host activity, so this runs from onCreate, after the fragment is attached.
            appPreferences= new AppPreferences_(getActivity());
        }
        // Adds this fragment to whichever notifier onCreate made current.
        OnViewChangedNotifier .registerOnViewChangedListener(this);
    }

    @Override
    public void dismiss() {
        // Posted even from the main thread, so the dismissal runs after the current message
        // finishes rather than inside this call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RegisterSeedFragment_.super.dismiss();
            }
        }, 0L);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends Object> T getBean(Class<T> beanClass) {
        return ((T)beanMap.get(beanClass));
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Returns null while no root view exists, which is why onViewChanged checks each view
        // before wiring it.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must surround initialize so that registration lands on this fragment's
        // notifier; super.onCreate also runs inside the swap.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view from the superclass is kept; only when it returns null is
        // fragment_register_seed inflated, without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_register_seed, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every reference keeps destroyed views from being held and makes later lookups
        // return null until the view is created again.
        contentView_ = null;
        primaryWords = null;
        secondaryWords = null;
        nextButton = null;
        hintButton = null;
        contentText = null;
        languageText = null;
        topView = null;
        bottomView = null;
        loadingView = null;
        overlayView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through internalFindViewById, so any id missing from the layout leaves its
        // field null.
        primaryWords = hasViews.internalFindViewById(R.id.ll_input);
        secondaryWords = hasViews.internalFindViewById(R.id.printMode);
        nextButton = hasViews.internalFindViewById(R.id.btn_continue);
        hintButton = hasViews.internalFindViewById(R.id.tv_skip);
        contentText = hasViews.internalFindViewById(R.id.seedTitle);
        languageText = hasViews.internalFindViewById(R.id.tv_language_change);
        topView = hasViews.internalFindViewById(R.id.topView);
        bottomView = hasViews.internalFindViewById(R.id.bottomView);
        loadingView = hasViews.internalFindViewById(R.id.v_empty_input);
        overlayView = hasViews.internalFindViewById(R.id.ll_printMode);
        // The print and close buttons are only needed for their click handlers, so they stay
        // local.
        View view_printButton = hasViews.internalFindViewById(R.id.btn_print);
        View view_closeButton = hasViews.internalFindViewById(R.id.close);
        {
            if (nextButton!= null) {
                nextButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterSeedFragment_.this.onContinueClick();
                    }

                }
                );
            }
        }
        {
            if (view_printButton!= null) {
                view_printButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterSeedFragment_.this.onShowOverlayClick();
                    }

                }
                );
            }
        }
        {
            if (languageText!= null) {
                languageText.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterSeedFragment_.this.onSwitchLanguageClick();
                    }

                }
                );
            }
        }
        {
            if (view_closeButton!= null) {
                view_closeButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterSeedFragment_.this.onHideOverlayClick();
                    }

                }
                );
            }
        }
        {
            if (hintButton!= null) {
                hintButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterSeedFragment_.this.onSkipClick();
                    }

                }
                );
            }
        }
        // Runs last so the seed words see every field assigned above.
        initSeedWords();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass has handled the view, triggering onViewChanged with
        // contentView_ already set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        beanMap.put(beanClass, bean);
    }

    @Override
    public void showWithCallbacks(final boolean animated, final boolean cancelable, final Runnable showCallback, final Runnable dismissCallback) {
        // On the main thread the call runs directly, but only while an activity is attached. From
        // another thread it is posted and the activity is checked again when it runs, so a
        // fragment detached in between is skipped.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null ) {
                super.showWithCallbacks(animated, cancelable, showCallback, dismissCallback);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity()!= null ) {
                        RegisterSeedFragment_.super.showWithCallbacks(animated, cancelable, showCallback, dismissCallback);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void showInBackground(final boolean animated, final boolean cancelable, final Runnable showCallback, final Runnable dismissCallback) {
        // Runs the superclass version on a background thread, sending any failure to the default
        // uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RegisterSeedFragment_.super.showInBackground(animated, cancelable, showCallback, dismissCallback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void hideWithCallbacks(final boolean animated, final boolean cancelable) {
        // Same routing as showWithCallbacks: direct on the main thread, otherwise posted, and
        // skipped when there is no activity.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null ) {
                super.hideWithCallbacks(animated, cancelable);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity()!= null ) {
                        RegisterSeedFragment_.super.hideWithCallbacks(animated, cancelable);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setLoading(final boolean loading) {
        // Same main-thread routing and activity check as the show and hide calls.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null ) {
                super.setLoading(loading);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity()!= null ) {
                        RegisterSeedFragment_.super.setLoading(loading);
                    }
                }
            }, 0L);
        }
    }

    public static class RegisterSeedFragmentBuilder
        extends FragmentBuilder<RegisterSeedFragmentBuilder, RegisterSeedFragment>
    {


        @Override
        public RegisterSeedFragment build() {
            // Builds this subclass so the wiring above applies, passing the arguments collected by
            // the builder.
            RegisterSeedFragment_ fragment_ = new RegisterSeedFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
