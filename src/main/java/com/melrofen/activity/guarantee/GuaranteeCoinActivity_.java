/*
 * Prepares a screen that lists coin asset balances: it binds the views, fills assetBalance from
 * the launching intent and moves chosen calls onto the right thread. onCreate installs
 * onViewChangedNotifier_, registers this activity and reads the extra, runs the parent's onCreate,
 * restores the previous notifier and sets the layout. Setting the layout fires the notifier, so
 * onViewChanged binds the toolbar, refresher and list and then calls initToolbar and initList.
 * onRefresh sends the parent's work to a background executor, while startRefresh and showAssets
 * post theirs to the UI thread.
 */
package com.melrofen.activity.guarantee;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.CoinAssetsBalance;
import com.walletconnect.GuaranteeCoinActivity;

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
 * Activity subclass that binds views, reads the "assetBalance" extra into assetBalance, and moves the listed
 * overrides onto the UI thread or a background executor.
 */
public final class GuaranteeCoinActivity_ extends GuaranteeCoinActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Current only during onCreate's swap; setContentView fires it to run onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store for getBean and putBean; a later putBean for the same class replaces the earlier
     * bean.
     */
    public final Map<Class<?>, Object> onViewChangedListenerMap_ = new HashMap();

    /**
     * Returns a new builder bound to context whose intent targets this class.
     */
    public static GuaranteeCoinActivity_.GuaranteeCoinIntentBuilder createIntentBuilder(Context context) {
        return new GuaranteeCoinActivity_.GuaranteeCoinIntentBuilder(context);
    }

    /**
     * Registration reaches onViewChangedNotifier_ only while onCreate has made it current; reading
     * assetBalance here gives the parent's onCreate the value from the launching intent.
     */
    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readAssetBalanceExtra();
    }

    /**
     * Leaves assetBalance unchanged when extras or the key are absent. A stored value that is not a
     * CoinAssetsBalance throws ClassCastException at the cast.
     */
    public final void readAssetBalanceExtra() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("assetBalance")) {
                this.assetBalance = (CoinAssetsBalance)extras_.getSerializable("assetBalance");
            }
        }

    }

    @Override
    public void startRefresh() {
        // Posted with zero delay, so the parent's startRefresh() always runs on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GuaranteeCoinActivity_.super.startRefresh();
            }
        }, 0L);
    }

    /**
     * Null for a class never stored; the unchecked cast defers any type mismatch to the caller.
     */
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) this.onViewChangedListenerMap_.get(clazz);
    }

    /**
     * Backs the lookups in onViewChanged; returns null for an id not present in the current
     * content view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onRefresh() {
        // The parent's onRefresh() runs on a background thread, and any Throwable it throws is passed to
        // the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    GuaranteeCoinActivity_.super.onRefresh();
                } catch (Throwable e) {
                    // Hand failures of the background task to the thread's default handler
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * Swap, init, parent onCreate, restore, then layout: binding therefore happens after the
     * parent's onCreate and with the previous notifier back in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        this.setContentView(R.layout.activity_guarantee_coin);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout gives null here. initToolbar and initList run only after every lookup.
        this.toolbar = hasViews.internalFindViewById(R.id.tb);
        TextView tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        this.refresher = hasViews.internalFindViewById(R.id.refresher);
        this.recyclerView = hasViews.internalFindViewById(R.id.rv);
        // initToolbar runs before initList, and both run only after every field is assigned.
        this.initToolbar();
        this.initList();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        this.onViewChangedListenerMap_.put(clazz, bean);
    }

    /**
     * Each overload notifies after attaching the layout, so a repeated call rebinds the fields and
     * runs initToolbar and initList again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the extra again so assetBalance follows the replacement intent.
        super.setIntent(newIntent);
        this.readAssetBalanceExtra();
    }

    @Override
    public void showAssets(boolean success, List<CoinAssetsBalance> assets) {
        // Zero-delay post puts the parent's showAssets on the UI thread, whichever thread calls
        // it; success and assets are captured as passed.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GuaranteeCoinActivity_.super.showAssets(success, assets);
            }
        }, 0L);
    }

    /**
     * Builder for intents to this activity; setting fragment_ or fragmentSupport_ makes that
     * fragment start it and receive the result.
     */
    public static class GuaranteeCoinIntentBuilder extends ActivityIntentBuilder<GuaranteeCoinActivity_.GuaranteeCoinIntentBuilder> {
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public GuaranteeCoinIntentBuilder(Context context) {
            super(context, GuaranteeCoinActivity_.class);
        }

        /**
         * Stored as a Serializable extra under "assetBalance", the key that readAssetBalanceExtra
         * reads back with a cast; returns the builder for chaining.
         */
        public GuaranteeCoinActivity_.GuaranteeCoinIntentBuilder setAssetBalance(CoinAssetsBalance assetBalance) {
            return super.extra("assetBalance", assetBalance);
        }

        /**
         * Picks the first available starter: support fragment (which drops lastOptions), then
         * platform fragment, then an Activity context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
            } else {
                // A non-Activity context has no way to return a result, so requestCode is dropped
                // and the activity starts plainly.
                this.context.startActivity(this.intent, this.lastOptions);
            }

            // The returned starter wraps context whichever branch did the launch.
            return new PostActivityStarter(this.context);
        }
    }
}
