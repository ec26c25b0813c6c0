/*
 * Extends SwapActivity so that onCreate puts this activity's own view-change notifier in place
 * while the base onCreate runs, puts the previous one back, and then inflates the swap layout.
 * Inflating fires onViewChanged, which binds the toolbar, wires the settings and orders icons to
 * openSetting and openOrders, finds the embedded CoinSwapFragment and finally calls initViews.
 * refreshSwap calls are reposted to the UI thread. The nested builder starts this subclass, with
 * or without a result, from a context or a support fragment.
 */
package com.melrofen.activity.marketplace;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.fragment.marketplace.CoinSwapFragment;
import com.walletconnect.SwapActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds layout inflation, view and fragment binding, click wiring and UI-thread dispatch on top of
 * SwapActivity.
 */
public final class SwapActivity_ extends SwapActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Owned by this activity; each setContentView overload fires it, so every new content view
     * rebinds the fields and reinstalls the click listeners.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Keyed by the exact Class, so a second putBean with the same class replaces the first, and a
     * class never put yields null from getBean.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    public static SwapIntentBuilder newSwapIntentBuilderFromContext(Context context) {
        return new SwapIntentBuilder(context);
    }

    /**
     * Stores the fragment so startForResult delivers the result to it, and uses
     * fragment.getActivity() as the context, so the fragment must be attached when this is called.
     */
    public static SwapIntentBuilder newSwapIntentBuilderFromFragment(Fragment fragment) {
        return new SwapIntentBuilder(fragment);
    }

    /**
     * Searches only the support fragment manager and returns null when no fragment there has this
     * id.
     */
    public final Fragment findFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * The bundle is ignored; the listener is registered with whichever notifier is current, which
     * during onCreate is viewChangedNotifier.
     */
    public final void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> beanType) {
        return (T) beans.get(beanType);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register this activity for view injection while the base class is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back before inflating, so listeners registered by later,
        // unrelated objects do not land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged, so the toolbar and swapFragment are still unassigned
        // while the base onCreate runs.
        setContentView(R.layout.activity_swap);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        // Kept as locals and used only to attach listeners; if either id is missing, that listener
        // is skipped without error.
        View settingView = hasViews.internalFindViewById(R.id.iv_setting);
        View ordersView = hasViews.internalFindViewById(R.id.iv_orders);
        if (settingView != null) {
            settingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwapActivity_.this.openSetting();
                }
            });
        }
        if (ordersView != null) {
            ordersView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwapActivity_.this.openOrders();
                }
            });
        }
        // Looked up after inflation so the fragment declared in the layout exists; swapFragment is null if
        // the id is absent, and the cast throws if it holds another type.
        swapFragment = (CoinSwapFragment) findFragmentById(R.id.fragment_swap);
        // initViews runs last, after the toolbar, both listeners and swapFragment are set.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        beans.put(beanType, bean);
    }

    @Override
    public void refreshSwap() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Base refreshSwap is always posted to the UI thread with no delay.
                SwapActivity_.super.refreshSwap();
            }
        }, 0L);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The base call runs first so the new views exist before the notifier looks them up.
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static class SwapIntentBuilder extends ActivityIntentBuilder<SwapActivity_.SwapIntentBuilder> {

        public Fragment supportFragment;
        public android.app.Fragment frameworkFragment;

        public SwapIntentBuilder(Context context) {
            super(context, SwapActivity_.class);
        }

        public SwapIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SwapActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The target is chosen in order: the support fragment, then the framework fragment,
            // then the context. The support-fragment path does not pass lastOptions. A context
            // that is not an Activity falls back to startActivity, which ignores requestCode and
            // returns no result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (frameworkFragment != null) {
                frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
