/*
 * Extends ExMarketActivity with view binding, intent-extra reading and thread switching around the
 * superclass's own methods. onCreate installs this activity's notifier, reads the "marketName"
 * extra, runs the superclass's onCreate, restores the previous notifier, and then sets the layout.
 * Setting the layout fires onViewChanged, which fills the view fields and calls initViews.
 * loadMarketTypes is moved to a background thread, while showRetry and showMarketTypes are posted
 * to the main thread. The nested builder makes intents aimed at this class and starts them through
 * a fragment, an activity or a plain context.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.model.ex.MarketType;
import com.google.android.material.tabs.TabLayout;
import com.walletconnect.ExMarketActivity;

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

public final class ExMarketActivity_ extends ExMarketActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity. onCreate makes it the current notifier so that init_
     * registers this activity on it, and every setContentView overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans keyed by their class. A class with no entry yields null from getBean, and putBean with
     * a class already present replaces the earlier bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // The cast to T is unchecked, so a wrong type surfaces only where the caller uses the
        // result.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier. Registered anywhere else,
     * this activity would not hear the notification from setContentView, and the views would never
     * be bound.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    public final void readExtras() {
        // With no extras nothing is read. A missing "marketName" key leaves marketName unchanged; a key
        // stored with a null value sets marketName to null.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("marketName")) {
                this.marketName = extras_.getString("marketName");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back whatever notifier was current, so it can be put back once the
        // superclass's onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so marketName already holds the "marketName" extra while the
        // superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier, so listeners registered after this point do not attach to
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; it fires onViewChanged, which binds the views and
        // then calls initViews.
        setContentView(R.layout.activity_ex_market);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so each setContentView call rebinds the view fields and runs initViews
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
        // A field stays null when the layout has no view with that id; only retryView is checked before
        // use.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tab));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
        retryLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_retry));
        retryView = ((TextView) hasViews.internalFindViewById(R.id.tv_retry));
        if (retryView != null) {
            // A click on the retry text is routed to the superclass's onRetryClick.
            retryView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRetryClick();
                }
            });
        }
        // Called only after all five fields are assigned, so initViews sees the views of the
        // current layout.
        initViews();
    }

    /**
     * Builder whose marketName(...) call stores the value under the same key that readExtras reads
     * back.
     */
    public static ExMarketActivity_.ExMarketIntentBuilder intentBuilder(Context context) {
        return new ExMarketActivity_.ExMarketIntentBuilder(context);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so marketName follows the newest intent; the views are not rebound.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; asking for the wrong view type fails at the caller's assignment, not
        // here.
        return ((T) findViewById(id));
    }

    @Override
    public void loadMarketTypes() {
        // super.loadMarketTypes runs on a background thread with no delay, not on the caller's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ExMarketActivity_ .super.loadMarketTypes();
                } catch (Throwable e) {
                    // A Throwable from the superclass is handed to the default uncaught-exception
                    // handler with the worker thread, so it is not silently dropped by the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void showRetry() {
        // super.showRetry always runs on the main thread, whichever thread calls showRetry.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ExMarketActivity_ .super.showRetry();
            }
        }
        , 0);
    }

    @Override
    public void showMarketTypes(final ArrayList<MarketType> marketTypes) {
        // super.showMarketTypes runs on the main thread. The list is passed by reference, so later
        // changes by the caller are visible to it.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ExMarketActivity_ .super.showMarketTypes(marketTypes);
            }
        }
        , 0);
    }

    /**
     * Fluent intent builder for this activity. Each setter returns the builder so that calls can
     * be chained.
     */
    public static class ExMarketIntentBuilder
        extends ActivityIntentBuilder<ExMarketActivity_.ExMarketIntentBuilder> {

        /**
         * Both fragment fields are public and no constructor here sets them, so they stay null
         * unless a caller assigns them.
         */
        public Fragment frameworkFragment;
        public androidx.fragment.app.Fragment supportFragment;

        public ExMarketIntentBuilder(Context context) {
            super(context, ExMarketActivity_.class);
        }

        /**
         * Writes the "marketName" extra that readExtras copies into marketName when the activity
         * starts.
         */
        public ExMarketActivity_.ExMarketIntentBuilder marketName(String marketName) {
            return super .extra("marketName", marketName);
        }

        /**
         * Picks the launcher in this order: support fragment, then framework fragment, then an
         * Activity context. Any other context falls back to startActivity, so requestCode is
         * dropped and no result comes back. The support-fragment branch does not pass lastOptions.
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
            // The returned starter wraps the builder's context, whichever launch path was taken.
            return new PostActivityStarter(context);
        }

    }

}
