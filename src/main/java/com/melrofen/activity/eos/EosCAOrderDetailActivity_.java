/*
 * Extends the order-detail screen with the wiring its base class relies on. A nested intent
 * builder puts an order id, a return-to-main flag and a coin code into extras, and readExtras
 * copies them back into inherited fields. onCreate makes this activity's notifier current,
 * registers itself and reads extras before the base onCreate runs, then sets the layout. Each
 * setContentView fires onViewChanged, which looks up views, attaches click handlers and calls
 * bindViews and init. loadDataInBackground and showOnUiThread run the base implementations on a
 * worker thread and on the UI thread.
 */
package com.melrofen.activity.eos;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.melrofen.R;
import com.walletconnect.EosCAOrderDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EosCAOrderDetailActivity_  extends EosCAOrderDetailActivity implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * Per-instance notifier; the setContentView overloads call it so that every listener
     * registered on it, this activity included, rebinds its views after each content change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static class EosCAOrderDetailIntentBuilder 
        extends ActivityIntentBuilder<EosCAOrderDetailIntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public EosCAOrderDetailIntentBuilder(Context context) {
            super(context, EosCAOrderDetailActivity_.class);
        }

        /**
         * Picks the starter in a fixed order: support fragment, then framework fragment, then an
         * Activity context, so the result returns to whichever one launched it. The
         * support-fragment call takes no options bundle, so lastOptions is not passed on that
         * path.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive a result, so requestCode is dropped here
                        // and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stored under the key "id", which readExtras copies into orderId.
         */
        public EosCAOrderDetailIntentBuilder withId(long id) {
            return super.extra("id", id);
        }

        public EosCAOrderDetailIntentBuilder withToMainActivity(boolean toMainActivity) {
            return super.extra("toMainActivity", toMainActivity);
        }

        public EosCAOrderDetailIntentBuilder withCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

    }

    /**
     * Must run while onViewChangedNotifier_ is the current static notifier, as onCreate arranges,
     * so the registration lands on this activity's own notifier. Reading extras here fills the
     * fields before the base onCreate runs.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public<T >T getBean(Class<T> beanName) {
        // Returns null for a class never passed to putBean; the cast is unchecked, so a wrongly
        // typed entry fails only where the caller uses it.
        return ((T) beans.get(beanName));
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Each key is read only if present, so an intent lacking a key keeps that field's earlier
     * value. For example, an intent carrying just coinCode leaves orderId and toMainActivity
     * unchanged. A null extras bundle changes nothing.
     */
    public final void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("id")) {
                this.orderId = extras_.getLong("id");
            }
            if (extras_.containsKey("toMainActivity")) {
                this.toMainActivity = extras_.getBoolean("toMainActivity");
            }
            if (extras_.containsKey("coinCode")) {
                this.coinCode = extras_.getString("coinCode");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this one around init_ and the base onCreate, then
        // restored, so listeners registered in that window attach to this activity and not to the
        // previous notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Called last because it triggers onViewChanged, so bindViews and init run after the
        // extras are read and the base onCreate has finished.
        setContentView(R.layout.activity_eos_ca_order_detail);
    }

    public final Map<Class<?> , Object> beans = new HashMap<Class<?> , Object>();

    public<T >void putBean(Class<T> beanName, T bean) {
        beans.put(beanName, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the base call means onViewChanged sees the new view hierarchy; the other
        // two overloads follow the same order.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so that a replacement intent updates the fields; keys absent from the
        // new intent keep their old values.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is missing from the current layout, which is why the
        // listeners below are attached only after a null check.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        refresher = hasViews.internalFindViewById(R.id.refresher);
        valueIcon = hasViews.internalFindViewById(R.id.itv_value);
        valueLayout = hasViews.internalFindViewById(R.id.v_value);
        container = hasViews.internalFindViewById(R.id.container);
        ScrollView scrollView = hasViews.internalFindViewById(R.id.scrollView);
        ramText = hasViews.internalFindViewById(R.id.tv_ram);
        cpuText = hasViews.internalFindViewById(R.id.tv_cpu);
        netText = hasViews.internalFindViewById(R.id.tv_net);
        accountNameText = hasViews.internalFindViewById(R.id.tv_account_name);
        creatorAccountText = hasViews.internalFindViewById(R.id.tv_creator_account);
        hashText = hasViews.internalFindViewById(R.id.tv_hash);
        timeText = hasViews.internalFindViewById(R.id.tv_time);
        statusText = hasViews.internalFindViewById(R.id.tv_status);
        statusRemindText = hasViews.internalFindViewById(R.id.tv_status_remind);
        ImageButton balanceSearchButton = hasViews.internalFindViewById(R.id.ibtn_balance_search);
        hashLayout = hasViews.internalFindViewById(R.id.v_hash);
        View shareButton = hasViews.internalFindViewById(R.id.ibtn_share);
        if (shareButton!= null) {
            shareButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EosCAOrderDetailActivity_.this.onShareClick();
                }

            }
            );
        }
        if (hashText!= null) {
            hashText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EosCAOrderDetailActivity_.this.onHashClick();
                }

            }
            );
        }
        // Runs only after every view field is assigned and both click listeners are attached.
        bindViews();
        init();
    }

    @Override
    public void loadDataInBackground() {
        // Any call, including one from the base class, returns at once, while the base body runs
        // on a background executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {

                    try {
                        EosCAOrderDetailActivity_.super.loadDataInBackground();
                    } catch (Throwable e) {
                        // Anything thrown on the worker thread is passed to the process-wide
                        // default handler instead of being lost with the task.
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                    
                }
            }
        );
    }

    @Override
    public void showOnUiThread() {
        // Posts the base body to the UI thread, so this can be called from any thread, including
        // the worker that runs loadDataInBackground.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {

                    EosCAOrderDetailActivity_.super.showOnUiThread();
                }
            }

        , 0);
    }

    public static EosCAOrderDetailIntentBuilder buildIntent(Context context) {
        return new EosCAOrderDetailIntentBuilder(context);
    }

}
