/*
 * Adds AndroidAnnotations plumbing to MultisigOpenActivity. It binds the layout's views and click
 * handlers into the parent's fields, moves some parent methods onto a background or UI thread, and
 * builds intents that start this class. In onCreate, this instance's notifier is swapped in before
 * the parent runs, so the activity registers as a listener on its own notifier. The later
 * setContentView call fires that notifier, which runs onViewChanged to fill the view fields and
 * finish with initViews. Beans given to putBean are kept per class in a map for getBean.
 */
package com.melrofen.activity.multisig;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.walletconnect.MultisigOpenActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultisigOpenActivity_ extends MultisigOpenActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Each setContentView overload fires this notifier, so onViewChanged runs again whenever the
     * content is replaced.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one bean per class; calling putBean again with the same class replaces the
     * earlier bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Both fragment fields start out null, so startForResult uses the Activity or plain-Context
     * branch unless a fragment field is set afterwards.
     */
    public static MultisigOpenActivity_.OpenIntentBuilder builderFor(Context context) {
        return new MultisigOpenActivity_.OpenIntentBuilder(context);
    }

    /**
     * The fragment's host activity becomes the builder's context, and the fragment is kept so that
     * startForResult starts the activity through the fragment.
     */
    public static MultisigOpenActivity_.OpenIntentBuilder builderForFragment(Fragment fragment) {
        return new MultisigOpenActivity_.OpenIntentBuilder(fragment);
    }

    @Override
    public void loadInBackground() {
        // Runs the parent's loading on a worker with zero delay, and the caller returns at once.
        // Any Throwable is passed to the default uncaught-exception handler on the worker thread,
        // not back to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigOpenActivity_.super.loadInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    @Override
    public void refreshOnUi() {
        // On the main thread, the parent runs before this returns. From any other thread it is
        // posted to the UI thread with zero delay, so the caller carries on before the parent
        // method has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshOnUi();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenActivity_.super.refreshOnUi();
                }
            }, 0L);
        }

    }

    @Override
    public void updateOnUi() {
        // Uses the same routing as refreshOnUi: a direct call on the main thread, otherwise queued
        // to it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateOnUi();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenActivity_.super.updateOnUi();
                }
            }, 0L);
        }

    }

    public final void registerListener(Bundle bundle) {
        // Registers on whichever notifier is current. onCreate swaps in viewChangedNotifier_ just
        // before calling this, so the listener lands on this instance's notifier. The bundle is
        // not read.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> beanClass_) {
        // Unchecked cast; returns null when no bean was put for that class.
        return (T) beans_.get(beanClass_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the type the caller expects. If the layout holds a different view
        // type, the ClassCastException surfaces where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap wraps both the registration and super.onCreate, so listeners registered during
        // the parent's setup attach here. The previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Runs after the notifier is restored, yet it still triggers onViewChanged, because
        // setContentView fires the instance's own notifier.
        setContentView(R.layout.activity_multisig_open);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout has no view with that id, and the field is
        // assigned anyway.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        refresher = hasViews.internalFindViewById(R.id.refresher);
        tvOpenDes = hasViews.internalFindViewById(R.id.tv_open_des);
        tvCanOpenCount = hasViews.internalFindViewById(R.id.tv_can_open_count);
        tvSupportCoin = hasViews.internalFindViewById(R.id.tv_support_coin);
        tvAmount = hasViews.internalFindViewById(R.id.tv_amount);
        tvOriginalAmount = hasViews.internalFindViewById(R.id.tv_original_amount);
        btnOpen = hasViews.internalFindViewById(R.id.btn_open);
        // This view only receives a click handler; it is not stored in a field.
        View view_tv_instruction = hasViews.internalFindViewById(R.id.tv_instruction);
        if (view_tv_instruction != null) {
            view_tv_instruction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigOpenActivity_.this.onInstructionClick();
                }
            });
        }
        // Listeners are attached only to views that exist, so a missing id leaves that action
        // unwired instead of throwing.
        if (btnOpen != null) {
            btnOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigOpenActivity_.this.onOpenClick();
                }
            });
        }
        // Called last, so the parent sees every view field already bound.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass_, T bean) {
        beans_.put(beanClass_, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void resetOnUi() {
        // Uses the same main-thread check as refreshOnUi.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.resetOnUi();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenActivity_.super.resetOnUi();
                }
            }, 0L);
        }

    }

    public static class OpenIntentBuilder
            extends ActivityIntentBuilder<MultisigOpenActivity_.OpenIntentBuilder> {
        public android.app.Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public OpenIntentBuilder(Context context) {
            super(context, MultisigOpenActivity_.class);
        }

        public OpenIntentBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MultisigOpenActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Targets are tried in priority order: the support fragment (which takes no options
            // bundle), then the platform fragment, then an Activity context. A plain Context comes
            // last; it starts the activity but drops the request code, so no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
