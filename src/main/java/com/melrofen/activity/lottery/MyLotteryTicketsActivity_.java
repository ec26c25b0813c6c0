package com.melrofen.activity.lottery;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.lottery.LotteryTicketInfo;
import com.walletconnect.MyLotteryTicketsActivity;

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
 * Adds layout inflation, view binding and thread dispatch on top of MyLotteryTicketsActivity; beans and notifier follow
 * the same per-class and per-activity rules.
 */
public final class MyLotteryTicketsActivity_ extends MyLotteryTicketsActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * Entry point for starting this activity with a result; the builder targets
     * MyLotteryTicketsActivity_ rather than MyLotteryTicketsActivity.
     */
    public static TicketIntentBuilder newTicketIntentBuilder(Context context) {
        return new TicketIntentBuilder(context);
    }

    public final void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void stopRefreshing() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Base stopRefreshing() is always posted to the UI thread with no delay.
                MyLotteryTicketsActivity_.super.stopRefreshing();
            }
        }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> beanType) {
        return (T) beans.get(beanType);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    // Runs the base implementation on a background thread
    @Override
    public void loadTickets() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyLotteryTicketsActivity_.super.loadTickets();
                } catch (Throwable e) {
                    // Failures inside the base loadTickets() go to the default uncaught-exception handler
                    // instead of vanishing on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register this activity for view injection while the base class is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires onViewChanged, so toolbar to totalTicketsText are unset during the base onCreate.
        setContentView(R.layout.activity_my_lottery_tickets);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        refresher = hasViews.internalFindViewById(R.id.refresher);
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        totalTicketsText = hasViews.internalFindViewById(R.id.tv_total_tickets);
        // initToolbar and then initList run only after all four fields are bound, in this order.
        initToolbar();
        initList();
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        beans.put(beanType, bean);
    }

    @Override
    public void showTickets(final boolean isRefresh, final List<LotteryTicketInfo.TicketInfo> list) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // isRefresh and the same list reference reach the base showTickets later on the UI thread, so
                // the list should not be changed by the caller before then.
                MyLotteryTicketsActivity_.super.showTickets(isRefresh, list);
            }
        }, 0L);
    }

    @Override
    public void showTotal(final LotteryTicketInfo lotteryTicketInfo) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Base showTotal is always posted to the UI thread with no delay.
                MyLotteryTicketsActivity_.super.showTotal(lotteryTicketInfo);
            }
        }, 0L);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Neither fragment field is set by the constructor; without them the intent is started from
     * the context.
     */
    public static class TicketIntentBuilder extends ActivityIntentBuilder<MyLotteryTicketsActivity_.TicketIntentBuilder> {

        public androidx.fragment.app.Fragment supportFragment;
        public Fragment frameworkFragment;

        public TicketIntentBuilder(Context context) {
            super(context, MyLotteryTicketsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then context, so the result
            // returns to the first one present.
            if (supportFragment != null) {
                // This call takes no options bundle, so lastOptions is not applied on this path.
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (frameworkFragment != null) {
                frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so requestCode is dropped
                    // here.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
