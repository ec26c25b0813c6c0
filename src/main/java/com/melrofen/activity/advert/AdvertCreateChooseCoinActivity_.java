/*
 * Extends AdvertCreateChooseCoinActivity with launch and view wiring. ChooseCoinIntentBuilder puts
 * a Coin under the "coin" extra, and readExtras copies it into coin when the activity is created
 * or its intent is replaced. onCreate registers the activity on its own notifier, runs the
 * parent's onCreate and sets the layout, which binds toolbar and recyclerView and calls initViews.
 * runInBackground is moved onto a BackgroundExecutor thread.
 */
package com.melrofen.activity.advert;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.walletconnect.AdvertCreateChooseCoinActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of AdvertCreateChooseCoinActivity that reads the optional "coin" extra, binds the toolbar and list, and runs runInBackground in
 * the background.
 */
public final class AdvertCreateChooseCoinActivity_ extends AdvertCreateChooseCoinActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Fires onViewChanged on this activity after each setContentView call.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean and putBean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Entry point for launching this screen. Chain withCoin before starting so readExtras finds a
     * coin.
     */
    public static ChooseCoinIntentBuilder intent(Context context) {
        return new ChooseCoinIntentBuilder(context);
    }

    @Override
    public void runInBackground(final Runnable runnable) {
        // The parent's runInBackground runs on a BackgroundExecutor thread. Failures go to the default uncaught
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    AdvertCreateChooseCoinActivity_.super.runInBackground(runnable);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Must run while onViewChangedNotifier_ is the current static notifier, so the registration
     * lands on it.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    // Copies the optional "coin" extra of the launching intent into the activity.
    public final void readExtras() {
        // Null when the intent has no extras, in which case coin stays as it was.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("coin")) {
                this.coin = ((Coin) extras_.getSerializable("coin"));
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null for a class never put; the cast is unchecked.
        return (T) beans_.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ and the reading of coin happen before super.onCreate. setContentView
        // after restoring the notifier triggers onViewChanged once.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_ad_create_choose_coin);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant rebinds the two fields and runs initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // An intent without "coin" leaves coin unchanged.
        readExtras();
    }

    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        // initViews runs only after toolbar and recyclerView are bound; either may be null if the layout lacks the id.
        initViews();
    }

    public static class ChooseCoinIntentBuilder extends ActivityIntentBuilder<ChooseCoinIntentBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public ChooseCoinIntentBuilder(Context context) {
            super(context, AdvertCreateChooseCoinActivity_.class);
        }

        public ChooseCoinIntentBuilder withCoin(Coin coin) {
            return super.extra("coin", coin);
        }

        public PostActivityStarter startForResult(int requestCode) {
            // The receiver is chosen in order: support fragment, platform fragment, Activity
            // context. A plain Context starts the screen without a result and ignores requestCode.
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
