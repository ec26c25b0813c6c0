package com.melrofen.activity.lottery;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.coupon.ShareContent;
import com.walletconnect.LotteryShareActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds layout inflation, view binding, click wiring and thread dispatch on top of LotteryShareActivity, and keeps
 * beans in a map keyed by class.
 */
public final class LotteryShareActivity_ extends LotteryShareActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * One instance per class: putBean overwrites an earlier entry of the same type, and getBean
     * returns null for a type never put.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    // Runs the base implementation on a background thread
    @Override
    public void loadShareContent() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LotteryShareActivity_.super.loadShareContent();
                } catch (Throwable e) {
                    // Failures inside the base loadShareContent go to the default uncaught-exception handler so
                    // they are not silently dropped on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showShareContent(final ShareContent content) {
        // Base showShareContent always runs on the UI thread with no delay, so callers such as the background loadShareContent
        // can touch views through it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LotteryShareActivity_.super.showShareContent(content);
            }
        }, 0L);
    }

    public final void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> beanType) {
        return (T) beans.get(beanType);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register this activity for view injection while the base class is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier before setContentView keeps the outer notifier state
        // untouched by this activity's binding.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged, so the view fields are still unassigned while the base onCreate
        // runs.
        setContentView(R.layout.activity_lottery_share);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the id is not in the inflated layout; only shareButton is checked before
        // use.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        codeText = hasViews.internalFindViewById(R.id.tv_coupon_code);
        descriptionText = hasViews.internalFindViewById(R.id.tv_des_two);
        bannerImage = hasViews.internalFindViewById(R.id.iv_banner);
        shareButton = hasViews.internalFindViewById(R.id.btn_share);
        if (shareButton != null) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LotteryShareActivity_.this.onShareClick();
                }
            });
        }
        // initViews runs only after every field is assigned and the share listener is installed.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        beans.put(beanType, bean);
    }

    @Override
    public void share(final ShareContent content) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LotteryShareActivity_.super.share(content);
            }
        }, 0L);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload re-notifies so the fields are rebound to whatever hierarchy was just set.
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

}
