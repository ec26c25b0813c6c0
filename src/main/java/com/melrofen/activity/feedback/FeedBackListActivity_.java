/*
 * Wraps the feedback list screen: it binds the swipe-refresh layout, list and toolbar, then hands
 * control to the parent's initViews and refreshOnStart. onCreate installs this instance's
 * notifier, registers as its listener, runs the parent's onCreate, restores the previous notifier
 * and inflates the layout, which fires onViewChanged. loadMore and onRefresh push the parent's
 * loading onto background threads, while startRefresh and onFeedbacksLoaded are posted to the main
 * thread. Each reaches the parent through a static helper and a private method calling super.
 */
package com.melrofen.activity.feedback;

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
import com.melrofen.model.feedback.Feedback;
import com.walletconnect.FeedBackListActivity;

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
 * Subclass of FeedBackListActivity that binds the list views and moves parent calls to the main or a background
 * thread.
 */
public final class FeedBackListActivity_ extends FeedBackListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance and fired by every setContentView overload.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Map behind getBean and putBean, one bean per class.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Ends in the parent's startRefresh, through superOnLoadingStart.
     */
    public static void superOnLoadingStartOnMain(FeedBackListActivity_ feedbacklistactivity_)
    {
        feedbacklistactivity_.superOnLoadingStart();
    }

    public static void superOnFeedbacksLoaded(FeedBackListActivity_ feedbacklistactivity_, boolean flag, List list)
    {
        feedbacklistactivity_.superOnFeedbacksLoaded(flag, list);
    }

    /**
     * superLoadMoreInBackground ends in the parent's onRefresh, and superLoadFeedbacksInBackground
     * in the parent's loadMore. Each override therefore still reaches the parent method of its own
     * name.
     */
    public static void superLoadMoreInBackground(FeedBackListActivity_ feedbacklistactivity_)
    {
        feedbacklistactivity_.superLoadMore();
    }

    public static void superLoadFeedbacksInBackground(FeedBackListActivity_ feedbacklistactivity_)
    {
        feedbacklistactivity_.superLoadFeedbacks();
    }

    public final void init(Bundle bundle)
    {
        // Only registers this activity on the currently installed notifier; this screen reads no
        // intent extras.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The builder targets FeedBackListActivity_ and defines no extras.
     */
    public static FeedBackListIntentBuilder createIntentBuilder(Context context) {
        return new FeedBackListIntentBuilder(context);
    }

    @Override
    public void startRefresh() {
        // Always posted, even when called on the main thread, so the parent's startRefresh() runs after the
        // caller returns. onFeedbacksLoaded behaves the same way.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                FeedBackListActivity_.superOnLoadingStartOnMain(FeedBackListActivity_.this);
            }
        }
        , 0L);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; null when no bean was stored for the class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public void loadMore() {
        // loadMore and onRefresh return at once, and the parent's work runs on a background thread. Failures go
        // to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    FeedBackListActivity_.superLoadFeedbacksInBackground(FeedBackListActivity_.this);
                    return;
                }
                catch(Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onRefresh() {
        // Like loadMore, this task has an empty serial, so a refresh and a load-more are not
        // queued against each other and may overlap.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    FeedBackListActivity_.superLoadMoreInBackground(FeedBackListActivity_.this);
                    return;
                }
                catch(Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This instance's notifier is current only through init and super.onCreate; the old one is
        // put back before inflation.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // This triggers onViewChanged through the override. refresher, recyclerView and toolbar are null until then.
        setContentView(R.layout.activity_feedback_list);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        // Assigned without null checks, so the parent sees null for any id the layout lacks.
        refresher = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        recyclerView = (RecyclerView)hasviews.internalFindViewById(R.id.rv);
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        // Called only after refresher, recyclerView and toolbar are assigned, with initViews always before refreshOnStart.
        initViews();
        refreshOnStart();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A later putBean for the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Fires after the views are installed. Each call reruns onViewChanged, and with it
        // initViews and refreshOnStart.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onFeedbacksLoaded(final boolean loadMore, final List<Feedback> feedbacks) {
        // feedbacks is captured by reference and read later on the main thread. Changes the caller
        // makes to the list before the task runs are visible to the parent.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                FeedBackListActivity_.superOnFeedbacksLoaded(FeedBackListActivity_.this, loadMore, feedbacks);
            }

        }, 0L);
    }

    /**
     * Private forwarders call the parent through super. Calling the overridden method here would
     * loop back into the routing override.
     */
    private void superOnLoadingStart() {
        super.startRefresh();
    }

    private void superOnFeedbacksLoaded(boolean flag, List list) {
        super.onFeedbacksLoaded(flag, list);
    }

    private void superLoadMore() {
        super.onRefresh();
    }

    private void superLoadFeedbacks() {
        super.loadMore();
    }


    public static class FeedBackListIntentBuilder extends ActivityIntentBuilder<FeedBackListActivity_.FeedBackListIntentBuilder> {

        /**
         * Set by a caller starting from a fragment; startForResult checks supportFragment_, then
         * fragment_, then the context.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        @Override
        public PostActivityStarter startForResult(int i) {
            // The support-fragment branch passes no lastOptions. With a context that is not an
            // Activity, startActivity is used and the request code i is dropped, so no result
            // returns.
            if(supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, i);
            } else
            if(fragment_ != null) {
                fragment_.startActivityForResult(intent, i, lastOptions);
            } else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        public FeedBackListIntentBuilder(Context context) {
            super(context, FeedBackListActivity_.class);
        }
    }

}
