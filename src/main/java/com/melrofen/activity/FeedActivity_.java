/*
 * Wires FeedActivity's view fields and thread routing. onCreate registers this activity as a
 * view-change listener, runs the base onCreate and then sets the feed layout. The resulting
 * notification reaches onViewChanged, which looks up the toolbar, refresher and list and calls
 * initViews. loadFeeds runs on a background worker, while loadMore, showFeeds and showLoadFailed
 * are posted to the main thread, so results produced off the UI thread reach the views on it.
 * intentFor returns a builder that starts this activity.
 */
package com.melrofen.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.feed.Feed;
import com.walletconnect.FeedActivity;
import com.walletconnect.AppPreferences_;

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

// Binds views and routes the annotated calls of the base activity to the UI or background thread.
public final class FeedActivity_
    extends FeedActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. onCreate makes it current while initComponents registers
     * this activity, so setContentView here reaches onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class: getBean gives null for a class never put, and a second putBean for the
     * same class replaces the first.
     */
    public final Map<Class<?> , Object> classAnnotatedBeans_ = new HashMap<Class<?> , Object> ();

    public<T >T getBean(Class<T> beanClass) {
        return ((T) classAnnotatedBeans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        classAnnotatedBeans_.put(beanClass, bean);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the previously current notifier, which is kept so it can be
        // restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored. The setContentView override below then binds
        // the views and calls initViews.
        setContentView(R.layout.activity_feed);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so any later content change rebinds toolbar, refresher and recyclerView and runs initViews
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
    public void loadMore() {
        // Posted with delay 0, so the base loadMore runs on the main thread on a later loop turn,
        // after this call has returned.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FeedActivity_.super.loadMore();
            }
        }
        , 0);
    }

    @Override
    public void loadFeeds(final boolean expectBigUpdate) {
        // The base loadFeeds runs on a worker thread with expectBigUpdate captured as final. Any
        // Throwable is passed to the default uncaught exception handler instead of being lost in
        // the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FeedActivity_.super.loadFeeds(expectBigUpdate);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showFeeds(final boolean updated, final List<Feed> items) {
        // Posted to the main thread so callers on a worker can use it. items is passed by
        // reference, so edits to that list made before the post runs are seen by the base
        // showFeeds.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FeedActivity_.super.showFeeds(updated, items);
            }
        }
        , 0);
    }

    @Override
    public void showLoadFailed() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FeedActivity_.super.showLoadFailed();
            }
        }
        , 0);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the view with that id has that type, and an id missing from the layout
        // leaves the field null. initViews runs after all three are set.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        initViews();
    }

    public final void initComponents(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which during onCreate is
        // onViewChangedNotifier_.
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static FeedActivity_ .FeedActivityIntentBuilder_ intentFor(Context context) {
        return new FeedActivity_ .FeedActivityIntentBuilder_(context);
    }

    public static class FeedActivityIntentBuilder_
        extends ActivityIntentBuilder<FeedActivity_ .FeedActivityIntentBuilder_>
    {

        /**
         * No constructor sets these. A caller assigns one so that startForResult launches through
         * that fragment.
         */
        public androidx.fragment.app.Fragment supportFragment;
        public Fragment fragment;

        public FeedActivityIntentBuilder_(Context context) {
            super(context, FeedActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launchers are tried in order: support fragment, platform fragment, Activity context.
            // A plain Context falls back to startActivity, which drops requestCode, so no result
            // returns. For example, an application context with requestCode 7 just starts the
            // activity.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
