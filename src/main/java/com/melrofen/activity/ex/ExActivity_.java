/*
 * Prepares the exchange market screen for ExActivity: preferences, the market passed in the
 * intent, view binding and click handlers. onCreate installs this activity's notifier and runs
 * init_, which creates prefs, registers the listener and reads the "market" extra, all before
 * super.onCreate. The closing setContentView then triggers onViewChanged, which binds views,
 * attaches the more, kline and title click handlers, and calls initViews. showNoMarket and
 * showMarket are posted to the main thread. A builder, made from a context or a support fragment,
 * carries the market under the key readMarketExtra reads.
 */
package com.melrofen.activity.ex;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.ex.ExMarket;
import com.google.android.material.tabs.TabLayout;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ExActivity;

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
 * Adds view binding, click wiring, reading of the "market" extra and main-thread posting on top of
 * ExActivity.
 */
public final class ExActivity_ extends ExActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Fired by each setContentView overload, so views are looked up again and click handlers are
     * attached again on every content change.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beanMap = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installed before init_ so that the registration inside init_ targets
        // viewChangedNotifier_. The previous notifier comes back once super.onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, so toolbar, tabLayout and titleView are assigned only after
        // super.onCreate returns.
        setContentView(R.layout.activity_ex);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast. A class with no putBean entry yields null, and otherwise the value
        // stored under that class is returned.
        return (T) beanMap.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap.put(clazz, bean);
    }

    public final void init_(Bundle savedInstanceState) {
        // prefs is built with this activity before the extras are read and before any view is bound.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The extra is read inside init_, which runs before super.onCreate, so market is already
        // assigned when the base onCreate runs.
        readMarketExtra();
    }

    public final void readMarketExtra() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no "market" key, market keeps whatever value it already had.
        if (extras_!= null) {
            if (extras_.containsKey("market")) {
                // If the key is present but maps to null, market becomes null. A value of another
                // type fails this cast with ClassCastException.
                market = (com.melrofen.model.ex.ExMarket)(extras_.getSerializable("market"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        tabLayout = (TabLayout)hasViews.internalFindViewById(R.id.tab);
        titleView = (TextView)hasViews.internalFindViewById(R.id.tv_title);
        TextView tv_no_open_tip = (TextView)hasViews.internalFindViewById(R.id.tv_no_open_tip);
        // view_more and view_kline are kept only as locals. The null checks below skip the
        // listener when either id is absent from the layout.
        View view_more = hasViews.internalFindViewById(R.id.iv_more);
        View view_kline = hasViews.internalFindViewById(R.id.iv_kline);
        {
            if (view_more != null) {
                view_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hands the clicked view on to the base handler.
                        ExActivity_.this.onMoreClick(view);
                    }
                });
            }
        }
        {
            if (view_kline != null) {
                view_kline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ExActivity_.this.onKlineClick(view);
                    }
                });
            }
        }
        {
            // The title click calls onTitleClick with no argument, unlike onMoreClick and onKlineClick, which receive the
            // clicked view.
            if (titleView != null) {
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ExActivity_.this.onTitleClick();
                    }
                });
            }
        }
        // initViews runs only after all click listeners are attached.
        initViews();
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
    public void setIntent(Intent newIntent) {
        // The extras are re-read, so a replacing intent updates market. A replacing intent without
        // "market" leaves the previous market in place.
        super.setIntent(newIntent);
        readMarketExtra();
    }

    @Override
    public void showNoMarket() {
        // Posted even when already on the main thread, so showNoMarket and showMarket never run before their caller
        // returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExActivity_.super.showNoMarket();
            }
        }, 0L);
    }

    @Override
    public void showMarket(final ExMarket market) {
        // The parameter shadows the market field. The runnable forwards the parameter, so the
        // field keeps whatever readMarketExtra set.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExActivity_.super.showMarket(market);
            }
        }, 0L);
    }

    public static ExActivityIntentBuilder buildWithContext(Context context) {
        // No fragment is set on this builder, so startForResult chooses its path by the context
        // type.
        return new ExActivityIntentBuilder(context);
    }

    public static ExActivityIntentBuilder buildWithFragment(Fragment fragment) {
        // Needs an attached fragment, because the context comes from getActivity().
        // supportFragment is set so that startForResult delivers the result to this fragment.
        return new ExActivityIntentBuilder(fragment);
    }

    public static class ExActivityIntentBuilder extends ActivityIntentBuilder<ExActivityIntentBuilder> {

        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public ExActivityIntentBuilder(Context context) {
            super(context, ExActivity_.class);
        }

        public ExActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ExActivity_.class);
            this.supportFragment = fragment;
        }

        public ExActivityIntentBuilder withMarket(ExMarket rtMarket) {
            // Stores rtMarket under "market", the same key readMarketExtra reads, and returns this
            // builder for chaining.
            return super.extra("market", rtMarket);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A builder from buildWithFragment takes this branch, so the result returns to the
            // fragment's onActivityResult. lastOptions is not passed on this path.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context has no result callback, so this path starts the
                        // screen plainly and ignores requestCode.
                        context.startActivity(intent, lastOptions);
                    }
                }

            }
            // Built on the same context, for calls chained after the start.
            return new PostActivityStarter(context);
        }
    }
}
