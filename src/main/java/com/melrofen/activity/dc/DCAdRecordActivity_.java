/*
 * Subclasses DCAdRecordActivity so an ad-record screen can be opened with an ad id and a DCType,
 * and so its work runs on the right threads. onCreate makes this instance's notifier current,
 * reads the extras through init_, runs the superclass onCreate, restores the earlier notifier, and
 * then sets the layout. Setting the layout fires onViewChanged, which binds the views and calls
 * initToolbar and initList. refresh and loadMore return at once and run the superclass bodies in
 * the background, while showRecords and stopRefreshing post theirs to the main thread, so
 * background work can call the UI methods directly.
 */
package com.melrofen.activity.dc;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.DCEnum.DCType;
import com.melrofen.model.Dc.DCAdRecordList;
import com.walletconnect.DCAdRecordActivity;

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

/**
 * Wraps DCAdRecordActivity: reads the "id" and "type" extras, binds views once a layout is set, runs refresh and loadMore on a
 * background thread, and queues showRecords and stopRefreshing to the main thread.
 */
public final class DCAdRecordActivity_
    extends DCAdRecordActivity
    implements HasViews, OnViewChangedListener, BeanHolder
{

    /**
     * Holds the listener registered in init_. Each setContentView overload calls notifyViewChanged
     * on it, which leads to onViewChanged on this activity.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so putBean replaces any bean already stored for that class, and getBean
     * returns null for a class that was never put.
     */
    public final Map<Class<?> , Object> beanMap_ = new HashMap<Class<?> , Object> ();

    /**
     * Must run while viewChangedNotifier_ is the current notifier, as onCreate arranges, so that
     * registerOnViewChangedListener attaches this activity to this instance's notifier.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // getExtras returns null when the intent carries no extras, and then neither adId nor type
        // is touched.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("id")) {
                // The extra must hold an Integer, as setId stores it, or this cast throws; a
                // missing key leaves adId unchanged.
                this.adId = ((Integer) extras_.getSerializable("id"));
            }
            if (extras_.containsKey("type")) {
                // The same rule applies to type: the extra must hold a DCType, as setType stores
                // it.
                this.type = ((DCType) extras_.getSerializable("type"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before the call, and it is put
        // back after super.onCreate. Registration during this onCreate therefore goes to this
        // activity's notifier, and the earlier one is current again afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // The extras are read before super.onCreate, so adId and type are already set when the
        // superclass onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set last, so the views are bound, and initToolbar and initList run, only
        // after the superclass onCreate has finished.
        setContentView(R.layout.activity_dc_ad_record);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call rebinds the views and reruns initToolbar and initList.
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
        // On a replaced intent the extras are read again, and a key missing from the new intent
        // keeps the old field value.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null here, so refresher, recyclerView or toolbar stay null if the layout lacks that view.
        this.refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        this.recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        // initToolbar and initList run only after all three views are assigned.
        initToolbar();
        initList();
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beanMap_.put(clazz, bean);
    }

    @Override
    public<T> T getBean(Class<T> clazz) {
        // This unchecked cast holds because putBean stores each bean under its own class.
        return ((T) beanMap_.get(clazz));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void refresh() {
        // Returns at once, and the superclass refresh runs on a background thread with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DCAdRecordActivity_.super.refresh();
                } catch (Throwable e) {
                    // Any Throwable, checked or not, is passed to the default uncaught exception
                    // handler together with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showRecords(final boolean success, final List<DCAdRecordList> records) {
        // Hands the superclass showRecords to the main thread with no delay. success and records
        // are final so that the Runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DCAdRecordActivity_.super.showRecords(success, records);
            }

        }
        , 0);
    }

    @Override
    public void stopRefreshing() {
        // Uses the same main-thread hand-off, so refresh work on a background thread can call
        // stopRefreshing directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DCAdRecordActivity_.super.stopRefreshing();
            }

        }
        , 0);
    }

    @Override
    public void loadMore() {
        // Uses the same background hand-off and error routing as refresh.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DCAdRecordActivity_.super.loadMore();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Entry point for callers, who chain setId and setType and then start the activity.
     */
    public static DCAdRecordActivity_.DCAdRecordIntentBuilder builderFromContext(Context context) {
        return new DCAdRecordActivity_.DCAdRecordIntentBuilder(context);
    }

    public static DCAdRecordActivity_.DCAdRecordIntentBuilder builderFromFragment(Fragment fragment) {
        return new DCAdRecordActivity_.DCAdRecordIntentBuilder(fragment);
    }

    /**
     * Writes extras under the keys that readIntentExtras reads. The intent targets
     * DCAdRecordActivity_, not the superclass, so the thread wrapping above takes effect.
     */
    public static class DCAdRecordIntentBuilder
        extends ActivityIntentBuilder<DCAdRecordActivity_.DCAdRecordIntentBuilder>
    {

        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public DCAdRecordIntentBuilder(Context context) {
            super(context, DCAdRecordActivity_.class);
        }

        public DCAdRecordIntentBuilder(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached.
            // supportFragment is kept so that startForResult starts from the fragment and the
            // result is delivered to it.
            super(fragment.getActivity(), DCAdRecordActivity_.class);
            supportFragment = fragment;
        }

        public DCAdRecordActivity_.DCAdRecordIntentBuilder setId(Integer id) {
            return super.extra("id", id);
        }

        public DCAdRecordActivity_.DCAdRecordIntentBuilder setType(DCType type) {
            return super.extra("type", type);
        }

        // Starts from the support fragment, else the platform fragment, else the context.
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {

                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);

                    } else {
                        // A context that is not an activity cannot get a result back, so
                        // requestCode is not passed and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context the builder was given.
            return new PostActivityStarter(context);
        }

    }

}
