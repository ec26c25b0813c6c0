/*
 * Runs the coin flow-record screen, whose loading work goes to a background pool and whose display
 * work goes to the main thread. onCreate reads the coinCode, balanceStr and unitDecimal extras
 * before the parent's onCreate. It then sets the layout, which makes onViewChanged bind the views,
 * wire the title click and call initViews. loadFlows and loadBalances hand off to the pool, while
 * showFlows and showCoinChooser post back to the main thread, so the loaders can pass results to
 * views through them. The nested builder writes the same extras into an intent and starts this
 * screen.
 */
package com.melrofen.activity.piebank;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.CoinAssetsTradeFlow;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CoinAssetsFlowRecordActivity;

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

public final class CoinAssetsFlowRecordActivity_
    extends CoinAssetsFlowRecordActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance and fired by every setContentView override. It reaches the listeners
     * registered while it was the current notifier, which includes this activity through init_.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override
    public void loadFlows(final boolean refreshing_) {
        // Returns at once while super.loadFlows runs on a pool thread, so that code must not touch views
        // directly. Any Throwable goes to the default uncaught-exception handler instead of ending
        // quietly inside the executor task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CoinAssetsFlowRecordActivity_.super.loadFlows(refreshing_);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadBalances() {
        // Same hand-off as loadFlows: loadBalances runs off the main thread, and its errors reach the default
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CoinAssetsFlowRecordActivity_.super.loadBalances();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showFlows(final boolean refresh, final List<CoinAssetsTradeFlow> orders) {
        // Always posted, even when the caller is already on the main thread, so super.showFlows runs
        // after this method returns. The same list object the caller passed is the one used later.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CoinAssetsFlowRecordActivity_.super.showFlows(refresh, orders);
            }

        }, 0);
    }

    @Override
    public void showCoinChooser(final List<CoinAssetsBalance> balances) {
        // Posted like showFlows, so super.showCoinChooser never runs synchronously with its caller.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CoinAssetsFlowRecordActivity_.super.showCoinChooser(balances);
            }

        }, 0);
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, as onCreate arranges, because
     * registerOnViewChangedListener attaches to whichever notifier is current.
     */
    public final void init_(Bundle savedInstanceState) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * A key that is absent keeps the field's earlier value, and with no extras at all nothing
     * changes. A non-String coinCode or balanceStr reads back as null, and a non-int unitDecimal
     * reads back as 0.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("balanceStr")) {
                balanceStr = extras_.getString("balanceStr");
            }
            if (extras_.containsKey("unitDecimal")) {
                unitDecimal = extras_.getInt("unitDecimal");
            }
            if (extras_.containsKey("iconfont")) {
                // the iconfont extra is read but not stored
                extras_.getString("iconfont");
            }
        }
    }

    /**
     * Returns the bean stored under exactly this class, or null if none was put.
     */
    @Override
    public <T> T getBean(final Class<T> beanClass) {
        return ((T) beansHolder_.get(beanClass));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * The notifier swap makes init_ register this activity on its own notifier, and the extras are
     * in place before the parent's onCreate runs. The previous notifier is restored before
     * setContentView fires this instance's notifier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_coin_assets_flow_record);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after every setContentView. An id missing from the layout leaves its field null and
        // attaches no listener. initViews is called only after every field is assigned, and a second
        // setContentView runs it again.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        refresher = hasViews.internalFindViewById(R.id.refresher);
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        coinBalanceText = hasViews.internalFindViewById(R.id.itv_coin_balance);
        titleText = hasViews.internalFindViewById(R.id.tv_title);
        // Only the title gets a handler, and it calls onTitleClick on the main thread at click
        // time.
        if (titleText!= null) {
            titleText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinAssetsFlowRecordActivity_.this.onTitleClick();
                }

            }
            );
        }
        initViews();
    }

    /**
     * Replaces any bean already stored for the same class.
     */
    @Override
    public <T> void putBean(final Class<T> beanClass, final T bean) {
        beansHolder_.put(beanClass, bean);
    }

    /**
     * Each overload installs the content first and then notifies, so onViewChanged finds the new
     * views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Refreshes the fields from the new intent but neither rebinds views nor reloads data.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public static CoinAssetsFlowRecordActivity_.CoinAssetsFlowRecordBuilder builder(Context context) {
        return new CoinAssetsFlowRecordActivity_.CoinAssetsFlowRecordBuilder(context);
    }

    public final Map<Class<?>, Object> beansHolder_ = new HashMap<Class<?>, Object>();

    /**
     * Targets this subclass rather than the parent, so the started screen gets the threading and
     * binding above.
     */
    public static class CoinAssetsFlowRecordBuilder
        extends ActivityIntentBuilder<CoinAssetsFlowRecordActivity_.CoinAssetsFlowRecordBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public CoinAssetsFlowRecordBuilder(Context context) {
            super(context, CoinAssetsFlowRecordActivity_.class);
        }

        /**
         * Each with method stores one extra under the key readIntentExtras checks. A null String
         * is still a present key, so it sets the field to null.
         */
        public CoinAssetsFlowRecordActivity_.CoinAssetsFlowRecordBuilder withBalanceStr(String balanceStr) {
            return super.extra("balanceStr", balanceStr);
        }

        public CoinAssetsFlowRecordActivity_.CoinAssetsFlowRecordBuilder withCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public CoinAssetsFlowRecordActivity_.CoinAssetsFlowRecordBuilder withUnitDecimal(int unitDecimal) {
            return super.extra("unitDecimal", unitDecimal);
        }

        /**
         * The launcher is chosen in this order: support fragment, platform fragment, Activity
         * context, then any other context. The last case uses startActivity, which takes no
         * request code, so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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
