/*
 * Adds AndroidAnnotations wiring to the trade-record screen. onCreate sets prefs and registers on
 * the view notifier before super.onCreate, then sets activity_trade_record. The resulting
 * onViewChanged binds the toolbar, tabs, pager and balance text, hooks tv_token clicks to
 * onTokenClick and calls initViews. loadCoins runs off the main thread and showCoins is posted
 * back to it, so a loader can hand its results to the UI. A nested builder starts this class from
 * a context or a support fragment, and sends results to the fragment when one is given.
 */
package com.melrofen.activity.TradeRecord;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.google.android.material.tabs.TabLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.AppPreferences_;
import com.walletconnect.TradeRecordActivity;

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

public final class TradeRecordActivity_
    extends TradeRecordActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives this activity as listener in initFromBundle; every setContentView overload notifies
     * it.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * A put with an existing class replaces the earlier bean; getBean gives null for unknown
     * classes.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    public static TradeRecordIntentBuilder intentBuilder(Context context) {
        return new TradeRecordIntentBuilder(context);
    }

    /**
     * Keeps the fragment so that startForResult later delivers the result to it rather than to its
     * activity.
     */
    public static TradeRecordIntentBuilder intentBuilder(Fragment fragment) {
        return new TradeRecordIntentBuilder(fragment);
    }

    @Override
    public void loadCoins() {
        // Runs super.loadCoins() on a background thread; exceptions go to the default uncaught exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // Calls the superclass body directly; calling loadCoins() would only queue
                    // another background task.
                    TradeRecordActivity_ .super.loadCoins();
                } catch (Throwable e) {
                    // A Throwable from the superclass body goes to the process-wide default
                    // handler instead of being lost on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showCoins() {
        // Posts super.showCoins() to the UI thread, so it may be called from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super call avoids re-posting this override.
                TradeRecordActivity_ .super.showCoins();
            }
        }
        , 0);
    }

    public final void initFromBundle(Bundle savedInstanceState) {
        // prefs is set here because super.onCreate runs right after initFromBundle.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beanMap.get(clazz);
    }

    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Null when the id is absent; the unchecked cast fails only where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes initFromBundle register on this instance's notifier; the earlier notifier is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFromBundle(savedInstanceState);
        // prefs is set by now, but view fields stay null until setContentView below.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, which binds the views before initViews runs.
        setContentView(R.layout.activity_trade_record);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tab));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
        coinBalanceText = ((IconTextView) hasViews.internalFindViewById(R.id.itv_coin_balance));
        // Kept as a plain View because only a click listener is attached to it.
        View view_token = hasViews.internalFindViewById(R.id.tv_token);
        // The onTokenClick handler is attached only when the layout contains tv_token.
        if (view_token!= null) {
            view_token.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Refers to the outer activity, since inside the listener this is the
                    // anonymous class.
                    TradeRecordActivity_ .this.onTokenClick();
                }
            });
        }
        // Runs after every field is bound and the click handler is attached, so initViews sees the
        // complete screen.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after super so the lookups search the newly set hierarchy.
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

    public static class TradeRecordIntentBuilder
        extends ActivityIntentBuilder<TradeRecordIntentBuilder>
    {

        public android.app.Fragment fragment;
        /**
         * startForResult checks this before the framework fragment field.
         */
        public Fragment supportFragment;

        public TradeRecordIntentBuilder(Context context) {
            super(context, TradeRecordActivity_.class);
        }

        public TradeRecordIntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment should be attached,
            // because getActivity() is null before that.
            super(fragment.getActivity(), TradeRecordActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order is support fragment, then framework fragment, then the context, and the
            // first non-null one launches the activity.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot get a result back, so requestCode is not
                        // used on this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a starter on the same context so callers can chain follow-up calls.
            return new PostActivityStarter(context);
        }

    }

}
