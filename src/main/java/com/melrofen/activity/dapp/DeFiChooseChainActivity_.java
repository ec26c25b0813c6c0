/*
 * Runs the chain chooser. It reads an isWalletConnect flag into walletConnect, binds the toolbar,
 * list and retry area, and splits the parent's work across threads. loadChains returns at once and
 * runs the parent's loading on a background thread. setLoading and showChains always run the
 * parent's code on the main thread, posting there when called from another thread, so the
 * background load can report back through them directly. The builder can start from a Context or
 * from an androidx Fragment; in the Fragment case the result goes back to that fragment.
 */
package com.melrofen.activity.dapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.defi.DeFiChain;
import androidx.core.app.ActivityCompat;
import com.walletconnect.DeFiChooseChainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeFiChooseChainActivity_ extends DeFiChooseChainActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static DeFiChooseChainActivityBuilder createBuilder(Context context) {
        return new DeFiChooseChainActivityBuilder(context);
    }

    /**
     * The given fragment becomes the result target used by startForResult.
     */
    public static DeFiChooseChainActivityBuilder createBuilder(Fragment fragment) {
        return new DeFiChooseChainActivityBuilder(fragment);
    }

    @Override
    public  <T>T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void  putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View  >T  internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current while init_ registers the activity, and the previous one is
        // restored after the parent's onCreate. View binding therefore waits for setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_defi_choose_chain);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras_();
    }

    public final void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The Intent key is isWalletConnect, while the field and builder method are named
            // walletConnect. A missing key leaves the field unchanged.
            if (extras_.containsKey("isWalletConnect")) {
                walletConnect = extras_.getBoolean("isWalletConnect");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mToolbar = hasViews.internalFindViewById(R.id.tb);
        mRv = hasViews.internalFindViewById(R.id.rv);
        mRetryLayout = hasViews.internalFindViewById(R.id.fl_retry);
        // The retry listener is attached only when the layout has fl_retry. A tap calls
        // onRetryClick on this activity.
        if (mRetryLayout!= null) {
            mRetryLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DeFiChooseChainActivity_.this.onRetryClick();
                }
            });
        }
        // Runs after mToolbar, mRv and mRetryLayout are assigned and the retry click is wired.
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras_();
    }

    // Runs the parent's loading in the background
    @Override
    public void loadChains() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // Calling the parent's method through the outer class's super avoids
                    // re-entering this override, which would only queue the task again instead of
                    // loading.
                    DeFiChooseChainActivity_.super.loadChains();
                } catch (Throwable e) {
                    // Any Throwable from the load is handed to the process's default uncaught
                    // exception handler on this background thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    // Runs on the UI thread, posting there when called from elsewhere
    @Override
    public void setLoading(final boolean loading) {
        // On the main thread the parent runs at once. From any other thread the call is queued for
        // the main thread, so it returns before the parent has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            DeFiChooseChainActivity_.super.setLoading(loading);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DeFiChooseChainActivity_.super.setLoading(loading);
                }

            }, 0L);
        }
    }

    @Override
    public void showChains(final List<DeFiChain> chains) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            DeFiChooseChainActivity_.super.showChains(chains);
        } else {
            // The list reference is captured as it is, so any changes the caller makes to it
            // before the posted task runs are what gets shown.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DeFiChooseChainActivity_.super.showChains(chains);
                }

            }, 0L);
        }
    }

    public static class DeFiChooseChainActivityBuilder
            extends ActivityIntentBuilder<DeFiChooseChainActivity_.DeFiChooseChainActivityBuilder> {

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public DeFiChooseChainActivityBuilder(Context context) {
            super(context, DeFiChooseChainActivity_.class);
        }

        public DeFiChooseChainActivityBuilder(Fragment fragment) {
            // The fragment's host activity becomes the builder's context. getActivity is null when
            // the fragment is not attached.
            super(fragment.getActivity(), DeFiChooseChainActivity_.class);
            fragmentSupport_ = fragment;
        }

        public DeFiChooseChainActivity_.DeFiChooseChainActivityBuilder walletConnect(boolean walletConnect) {
            return super.extra("isWalletConnect", walletConnect);
        }

        // Starts from the support fragment, then the platform fragment, then the context
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                // This route delivers the result to the fragment's onActivityResult instead of the
                // host activity's.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // No result comes back on this route, and requestCode is unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
