/*
 * Wraps the pledge order detail screen and adds a builder that launches it with a pledge flow or
 * its id. The builder stores extras under the keys that loadIntentExtras reads. startForResult
 * launches from a support fragment, a platform fragment or the context, in that order of
 * preference. onCreate copies the extras into inherited fields, and setting the layout triggers
 * onViewChanged to bind the toolbar, list, refresher and both footer views before initViews runs
 * on the main thread. loadData runs in the background, while updateOrderView, onOrderUpdated,
 * showComments and onLoadFailed are routed to the main thread.
 */
package com.melrofen.activity.order;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.PledgeOrderComment.PledgeOrderComment;
import com.melrofen.model.pledge.UserPledgeFlow;
import com.melrofen.ui.base.PageAutoLoadListView;
import androidx.core.app.ActivityCompat;
import com.walletconnect.MyPledgeOrderDetailActivity;
import com.walletconnect.PledgeOutFooterView;
import com.walletconnect.PiePurchaseDetailFooter;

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

public final class MyPledgeOrderDetailActivity_ extends MyPledgeOrderDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * Fluent intent builder: each extra method returns the builder so calls chain, and
     * startForResult launches the activity.
     */
    public static class PledgeOrderDetailBuilder extends ActivityIntentBuilder<PledgeOrderDetailBuilder>
    {

        /**
         * Optional launch sources; when both are null, the builder's context starts the activity.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Prefer the support fragment, then the platform fragment, then the context itself
            androidx.fragment.app.Fragment supportFragment = supportFragment_;
            // The support fragment wins when both are set. For example, with supportFragment_ and
            // fragment_ both set, only supportFragment_ starts the activity, and lastOptions are
            // not passed.
            if (supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, i);
            } else
            {
                Fragment fragment = fragment_;
                if (fragment != null)
                {
                    fragment.startActivityForResult(intent, i, lastOptions);
                } else
                {
                    Context context = this.context;
                    // A non-Activity context cannot receive a result, so the activity is started
                    // without the request code.
                    if (context instanceof Activity)
                        ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
                    else
                        context.startActivity(intent, lastOptions);
                }
            }
            // Built from the builder's context whichever source launched the intent.
            return new PostActivityStarter(this.context);
        }

        public PledgeOrderDetailBuilder userPledgeFlow(UserPledgeFlow userpledgeflow)
        {
            // The key must match the one loadIntentExtras reads, which fetches the value with
            // getSerializable.
            return super.extra("userPledgeFlow", userpledgeflow);
        }

        public PledgeOrderDetailBuilder userPledgeFlowId(int i)
        {
            // Stored as an int extra that loadIntentExtras reads back with getInt.
            return super.extra("userPledgeFlowId", i);
        }

        public PledgeOrderDetailBuilder(Context context)
        {
            // Targets this subclass, not MyPledgeOrderDetailActivity, so the launched screen gets
            // the view binding and threading added here.
            super(context, MyPledgeOrderDetailActivity_.class);
        }
    }


    /**
     * Listeners registered during onCreate are notified from every setContentView variant, which
     * drives onViewChanged.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class; putting the same class twice keeps only the later bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public MyPledgeOrderDetailActivity_()
    {
    }

    public static PledgeOrderDetailBuilder pledgeOrderDetailBuilder(Context context)
    {
        // For example, pledgeOrderDetailBuilder(ctx).userPledgeFlowId(7).startForResult(1) starts
        // this activity for request code 1 with userPledgeFlowId 7.
        return new PledgeOrderDetailBuilder(context);
    }

    public final void initFromBundle(Bundle bundle)
    {
        // Registers with the notifier that onCreate installed, then reads extras before the
        // parent's onCreate runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService("input_method");
        loadIntentExtras();
    }

    public final void loadIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // Fields change only for keys present, so an intent carrying only userPledgeFlowId leaves
        // userPledgeFlow unchanged, and null extras change nothing.
        if (bundle != null)
        {
            if (bundle.containsKey("userPledgeFlow"))
                userPledgeFlow = (UserPledgeFlow)bundle.getSerializable("userPledgeFlow");
            if (bundle.containsKey("userPledgeFlowId"))
                userPledgeFlowId = bundle.getInt("userPledgeFlowId");
        }
    }

    @Override
    public void initViews()
    {
        // Queued onto the main thread, so the parent body may run after this returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                MyPledgeOrderDetailActivity_.super.initViews();
            }
        }, 0L);
    }

    @Override
    public void updateOrderView()
    {
        // Run directly when already on the main thread, otherwise post to it
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.updateOrderView();
            return;
        } else
        {
            // Queued only when called off the main thread; on the main thread the parent runs
            // inline above.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    MyPledgeOrderDetailActivity_.super.updateOrderView();
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void onOrderUpdated()
    {
        // Queued without the thread check that updateOrderView makes, so even a main-thread caller
        // gets deferred execution.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                MyPledgeOrderDetailActivity_.super.onOrderUpdated();
            }
        }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Unchecked cast; yields null for a class with no stored bean.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void loadData()
    {
        // The parent's loading runs on a background executor and this method returns immediately.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    MyPledgeOrderDetailActivity_.super.loadData();
                }
                catch (Throwable throwable)
                {
                    // Forwards any failure to the default uncaught-exception handler rather than
                    // letting the executor drop it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The swap makes initFromBundle's registration target viewChangedNotifier_; restoring
        // afterwards keeps the swap local to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initFromBundle(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Still reaches onViewChanged after the restore, since setContentView notifies
        // viewChangedNotifier_ directly.
        setContentView(R.layout.activity_my_pledge_order_detail);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        tb = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        // The cast requires the lv view to be a PageAutoLoadListView; any other view type throws
        // ClassCastException here.
        lv = (PageAutoLoadListView)hasviews.internalFindViewById(R.id.lv);
        refresher = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        // Both footers are looked up on every layout change, and each stays null if the layout
        // lacks it.
        pledgeInFooterView = (PiePurchaseDetailFooter)hasviews.internalFindViewById(R.id.pledge_in_footer_view);
        pledgeOutFooterView = (PledgeOutFooterView)hasviews.internalFindViewById(R.id.pledge_out_footer_view);
        // Runs after all fields are bound, so the parent's initViews sees them, and is itself
        // queued to the main thread.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifies only after the parent sets the content, so lookups in onViewChanged find the
        // new views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Merges the new intent's extras over the old values. For example, a new intent with only
        // userPledgeFlowId replaces that id but keeps the earlier userPledgeFlow.
        loadIntentExtras();
    }

    @Override
    public void showComments(final boolean refresh, final List<PledgeOrderComment> myCommentList)
    {
        // Queued onto the main thread with the refresh flag and list captured; the list is shared
        // by reference, not copied.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                MyPledgeOrderDetailActivity_.super.showComments(refresh, myCommentList);
            }
        }, 0L);
    }

    @Override
    public void onLoadFailed()
    {
        // Main-thread queuing lets background code, such as loadData's task, call this.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                MyPledgeOrderDetailActivity_.super.onLoadFailed();
            }
        }, 0L);
    }
}
