/*
 * Extends ExMarketsContentActivity with view binding and thread switching, but reads no intent
 * extras. onCreate installs its own notifier and registers on it, runs the superclass's onCreate,
 * restores the previous notifier, and sets the layout. Setting the layout fires onViewChanged,
 * which binds the toolbar, tabs, pager and retry views and then calls initViews. loadMarketTypes
 * runs on a background thread, while showRetry and showMarketTypes run on the main thread. The
 * nested builder can start the activity from a context or from a support fragment, so a result can
 * go back to that fragment.
 */
package com.melrofen.activity.ex;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.model.ex.MarketType;
import com.google.android.material.tabs.TabLayout;
import com.walletconnect.ExMarketsContentActivity;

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

public final class ExMarketsContentActivity_ extends ExMarketsContentActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Current notifier only between the two replaceNotifier calls in onCreate. The setContentView
     * overloads fire it to trigger onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Class-keyed bean store. An unknown class gives null, and putting the same class twice keeps
     * the last bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; a mismatch shows up only where the caller uses the value.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Only registers the listener; unlike the sibling activities, there are no extras to read
     * before onCreate.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current before, so that it can be restored after the
        // superclass's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore and fires onViewChanged, which binds the views and calls initViews.
        setContentView(R.layout.activity_ex_markets_content);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so any later setContentView rebinds the fields and calls initViews
        // again.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is null if the layout lacks that id; only retryView is checked before use.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tab));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
        retryLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_retry));
        retryView = ((TextView) hasViews.internalFindViewById(R.id.tv_retry));
        if (retryView != null) {
            // A retry click calls the superclass's onRetryClick.
            retryView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRetryClick();
                }
            });
        }
        // Runs after all five fields are assigned from the current layout.
        initViews();
    }

    public static ExMarketsContentActivity_.ExMarketsContentIntentBuilder intentBuilder(Context context) {
        return new ExMarketsContentActivity_.ExMarketsContentIntentBuilder(context);
    }

    /**
     * Uses the fragment's activity as the context and keeps the fragment, so startForResult
     * delivers the result to that fragment.
     */
    public static ExMarketsContentActivity_.ExMarketsContentIntentBuilder fragmentIntentBuilder(Fragment fragment) {
        return new ExMarketsContentActivity_.ExMarketsContentIntentBuilder(fragment);
    }

    @Override
    public void loadMarketTypes() {
        // super.loadMarketTypes runs on a background thread with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ExMarketsContentActivity_ .super.loadMarketTypes();
                } catch (Throwable e) {
                    // Any Throwable from the superclass goes to the default uncaught-exception
                    // handler for the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void showRetry() {
        // super.showRetry is run on the main thread regardless of the calling thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ExMarketsContentActivity_ .super.showRetry();
            }
        }
        , 0);
    }

    @Override
    public void showMarketTypes(final ArrayList<MarketType> marketTypes) {
        // super.showMarketTypes is posted to the main thread with the same list object, not a
        // copy.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ExMarketsContentActivity_ .super.showMarketTypes(marketTypes);
            }
        }
        , 0);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast of findViewById; a wrong type fails at the caller.
        return ((T) findViewById(id));
    }

    public static class ExMarketsContentIntentBuilder
        extends ActivityIntentBuilder<ExMarketsContentActivity_.ExMarketsContentIntentBuilder> {

        public android.app.Fragment frameworkFragment;
        public Fragment supportFragment;

        public ExMarketsContentIntentBuilder(Context context) {
            super(context, ExMarketsContentActivity_.class);
        }

        public ExMarketsContentIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ExMarketsContentActivity_.class);
            // Setting supportFragment makes startForResult take the fragment branch ahead of all
            // the others.
            supportFragment = fragment;
        }

        /**
         * Order of choice: support fragment, framework fragment, Activity context, and then a
         * plain startActivity. In the last case requestCode is ignored and no result returns. The
         * fragment constructor makes the first branch the one that fragment callers take.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment!= null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a starter built on the builder's context whatever branch ran.
            return new PostActivityStarter(context);
        }

    }

}
