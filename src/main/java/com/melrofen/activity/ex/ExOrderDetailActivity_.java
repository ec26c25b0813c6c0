/*
 * Extends ExOrderDetailActivity with view binding, intent-extra reading and thread switching.
 * onCreate installs its own notifier, copies the "record", "market" and "isHistory" extras into
 * exRecord, market and useSimpleLayout, runs the superclass's onCreate, restores the notifier, and
 * sets the layout. Setting the layout fires onViewChanged, which binds the toolbar, refresh
 * layout, list and header container and then calls setupViews. loadData runs on a background
 * thread and showData on the main thread, so loading work and view updates happen on different
 * threads. The nested builder writes those three extras and starts the activity from a context or
 * a support fragment.
 */
package com.melrofen.activity.ex;

import com.walletconnect.ExOrderDetailActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.ex.ExOrder;
import com.melrofen.model.ex.ExOrderDetail;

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

public final class ExOrderDetailActivity_ extends ExOrderDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Made current only inside onCreate. Firing it from setContentView is what drives
     * onViewChanged and setupViews.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans stored by class. A missing class returns null, and a repeated class overwrites the
     * earlier bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; the wrong type fails where the caller uses it.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public final void init_(Bundle savedInstanceState) {
        // Must run while this activity's notifier is current, or setContentView will not reach
        // onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    public final void readExtras() {
        // No extras means no fields change. Each key is read only if present; absent keys leave exRecord,
        // market and useSimpleLayout at their current values.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("record")) {
                // A key stored with null sets exRecord to null. A value of another Serializable
                // type throws ClassCastException at this cast.
                this.exRecord = ((ExOrder.ExRecord) extras_.getSerializable("record"));
            }
            if (extras_.containsKey("market")) {
                // Same rule as "record": null sets market to null, and a value of the wrong type
                // fails the cast.
                this.market = ((ExMarket) extras_.getSerializable("market"));
            }
            if (extras_.containsKey("isHistory")) {
                // The "isHistory" extra controls useSimpleLayout. Bundle.getBoolean yields false
                // if the stored value is not a boolean.
                this.useSimpleLayout = extras_.getBoolean("isHistory");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves the previous notifier so that it can be restored after the superclass's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so exRecord, market and useSimpleLayout are filled when the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore; it fires onViewChanged, which binds the views and calls setupViews.
        setContentView(R.layout.activity_ex_order_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so every setContentView call rebinds the views and runs setupViews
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
        // No null checks follow; a field is null when the layout lacks that id, and setupViews
        // receives it as it is.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        container = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_header));
        // Runs after the four fields are assigned, so setupViews works on the views of the current
        // layout.
        setupViews();
    }

    public static ExOrderDetailActivity_.OrderDetailIntentBuilder intentBuilder(Context context) {
        return new ExOrderDetailActivity_.OrderDetailIntentBuilder(context);
    }

    public static ExOrderDetailActivity_.OrderDetailIntentBuilder fragmentIntentBuilder(Fragment fragment) {
        // Takes the context from the fragment and keeps the fragment, so a result from
        // startForResult returns to it.
        return new ExOrderDetailActivity_.OrderDetailIntentBuilder(fragment);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so exRecord, market and useSimpleLayout follow the new intent; the views are not rebound.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void loadData(final boolean isFirstLoad) {
        // super.loadData runs on a background thread with no delay; isFirstLoad is carried over
        // unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ExOrderDetailActivity_ .super.loadData(isFirstLoad);
                } catch (Throwable e) {
                    // A Throwable from the superclass is sent to the default uncaught-exception
                    // handler along with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void showData(final boolean isFirstLoad, final List<ExOrderDetail.ExRecord> records) {
        // super.showData runs on the main thread; records is handed over by reference, without a copy.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // Both arguments are captured as final, so the posted task uses the exact values
                // passed in.
                ExOrderDetailActivity_ .super.showData(isFirstLoad, records);
            }
        }
        , 0);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; asking for the wrong view type fails at the caller.
        return ((T) findViewById(id));
    }

    public static class OrderDetailIntentBuilder
        extends ActivityIntentBuilder<ExOrderDetailActivity_.OrderDetailIntentBuilder> {

        public android.app.Fragment frameworkFragment;
        public Fragment supportFragment;

        public OrderDetailIntentBuilder(Context context) {
            super(context, ExOrderDetailActivity_.class);
        }

        public OrderDetailIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ExOrderDetailActivity_.class);
            // With supportFragment set, startForResult launches through this fragment before any
            // other path.
            supportFragment = fragment;
        }

        /**
         * Stored under "isHistory", which readExtras copies into useSimpleLayout rather than into
         * a field of the same name.
         */
        public ExOrderDetailActivity_.OrderDetailIntentBuilder isHistory(boolean isHistory) {
            return super .extra("isHistory", isHistory);
        }

        /**
         * ExMarket is put as a Serializable extra, matching the getSerializable read in
         * readExtras.
         */
        public ExOrderDetailActivity_.OrderDetailIntentBuilder market(ExMarket market) {
            return super .extra("market", market);
        }

        public ExOrderDetailActivity_.OrderDetailIntentBuilder record(ExOrder.ExRecord record) {
            // Written under the key "record", which readExtras reads back into exRecord.
            return super .extra("record", record);
        }

        /**
         * Launch order: support fragment, framework fragment, Activity context, and otherwise a
         * plain startActivity with no result. The support-fragment path does not pass lastOptions.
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
            // The starter is built on the builder's context whichever path launched the intent.
            return new PostActivityStarter(context);
        }

    }

}
