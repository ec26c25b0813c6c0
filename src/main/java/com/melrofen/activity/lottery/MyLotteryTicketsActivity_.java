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
import com.walletconnect.b40;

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
 * Adds layout inflation, view binding and thread dispatch on top of b40; beans and notifier follow
 * the same per-class and per-activity rules.
 */
public final class MyLotteryTicketsActivity_ extends b40 implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * Entry point for starting this activity with a result; the builder targets
     * MyLotteryTicketsActivity_ rather than b40.
     */
    public static TicketIntentBuilder newTicketIntentBuilder(Context context) {
        return new TicketIntentBuilder(context);
    }

    public final void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void a() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Base a() is always posted to the UI thread with no delay.
                MyLotteryTicketsActivity_.super.a();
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
    public void k() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyLotteryTicketsActivity_.super.k();
                } catch (Throwable e) {
                    // Failures inside the base k() go to the default uncaught-exception handler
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
        // Inflating here fires onViewChanged, so m to q are unset during the base onCreate.
        setContentView(R.layout.activity_my_lottery_tickets);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        m = hasViews.internalFindViewById(R.id.tb);
        n = hasViews.internalFindViewById(R.id.refresher);
        p = hasViews.internalFindViewById(R.id.rv);
        q = hasViews.internalFindViewById(R.id.tv_total_tickets);
        // x3 and then y3 run only after all four fields are bound, in this order.
        x3();
        y3();
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        beans.put(beanType, bean);
    }

    @Override
    public void w3(final boolean flag, final List<LotteryTicketInfo.TicketInfo> list) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // flag and the same list reference reach the base w3 later on the UI thread, so
                // the list should not be changed by the caller before then.
                MyLotteryTicketsActivity_.super.w3(flag, list);
            }
        }, 0L);
    }

    @Override
    public void z3(final LotteryTicketInfo lotteryTicketInfo) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Base z3 is always posted to the UI thread with no delay.
                MyLotteryTicketsActivity_.super.z3(lotteryTicketInfo);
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
