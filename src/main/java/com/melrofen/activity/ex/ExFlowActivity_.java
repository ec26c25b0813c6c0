/*
 * Prepares the exchange flow screen for ExFlowActivity: the markets list passed in the intent,
 * view binding, and thread switching for loading and showing flows. onCreate runs init_ before
 * super.onCreate; init_ registers this activity with its own notifier and reads the "markets"
 * extra. The closing setContentView fires the notifier, which binds the toolbar, tab layout and
 * view pager and then calls initViews. loadFlows moves the base call to a background thread, and
 * showFlows posts it to the main thread. The nested builder attaches markets through withMarkets.
 */
package com.melrofen.activity.ex;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.model.ex.ExMarket;
import com.google.android.material.tabs.TabLayout;
import com.walletconnect.ExFlowActivity;

import java.util.ArrayList;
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

/**
 * Adds view binding, reading of the "markets" extra, and background and main-thread dispatch on
 * top of ExFlowActivity.
 */
public final class ExFlowActivity_ extends ExFlowActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Fired by every setContentView overload, so each content change runs onViewChanged and
     * initViews again.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beanMap = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installed before init_ so that the listener registration lands on viewChangedNotifier_.
        // The earlier notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only here, after super.onCreate. The base onCreate can use markets, but
        // the view fields are not yet filled at that point.
        setContentView(R.layout.activity_ex_flow);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beanMap.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap.put(clazz, bean);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate, so markets is set when the base onCreate runs.
        readMarketsExtra();
    }

    public final void readMarketsExtra() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // If the key is missing, markets keeps its earlier value.
            if (extras_.containsKey("markets")) {
                // The cast does not check the element type. A list holding other objects passes
                // here and fails only when an element is read as ExMarket. A key mapped to null
                // sets markets to null.
                markets = ((ArrayList<com.melrofen.model.ex.ExMarket>)(extras_.getSerializable("markets")));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        tabLayout = (TabLayout)hasViews.internalFindViewById(R.id.tab);
        viewPager = (ViewPager)hasViews.internalFindViewById(R.id.view_pager);
        // initViews runs after all three lookups. Any field whose id is absent from the layout stays
        // null.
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
        super.setIntent(newIntent);
        // Re-reading here keeps markets in step with a replacing intent that carries "markets".
        readMarketsExtra();
    }

    @Override
    public void loadFlows() {
        // loadFlows always runs off the calling thread, and any Throwable from it goes to the default
        // uncaught handler. showFlows, by contrast, is posted to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExFlowActivity_.super.loadFlows();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showFlows() {
        // Posting moves showFlows to the main thread, so it can be called from the background
        // thread that loadFlows runs on. Called from the main thread, it still runs only after the
        // caller returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExFlowActivity_.super.showFlows();
            }
        }, 0L);
    }

    public static ExFlowActivityIntentBuilder builder(Context context) {
        // Sets only the context. fragment and supportFragment stay null unless a caller assigns
        // them.
        return new ExFlowActivityIntentBuilder(context);
    }

    public static class ExFlowActivityIntentBuilder extends ActivityIntentBuilder<ExFlowActivityIntentBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public ExFlowActivityIntentBuilder(Context context) {
            super(context, ExFlowActivity_.class);
        }

        public ExFlowActivityIntentBuilder withMarkets(ArrayList<ExMarket> rtMarkets) {
            // Stores the list under "markets", the key readMarketsExtra reads, and returns this
            // builder for chaining. The list is put as a Serializable, so its elements must be
            // serializable too.
            return super.extra("markets", rtMarkets);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checks the support fragment first, then the platform fragment, then whether the
            // context is an Activity. This first branch passes no options bundle.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context gets no result back, so requestCode is ignored
                        // here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context for calls chained after the start.
            return new PostActivityStarter(context);
        }
    }
}
