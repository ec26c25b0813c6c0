/*
 * Wires the EOS account-creation confirm screen into the AndroidAnnotations runtime by overriding
 * its parent's hooks. onCreate reads the accountName extra, runs the parent's onCreate, then sets
 * the layout; setting the layout triggers onViewChanged, which binds views and click handlers and
 * finally calls initViews. loadPrice, createOrder and checkAccountName move the parent's work onto
 * BackgroundExecutor. onFailure, showPrice and onOrderCreated bring results back to the main
 * thread. IntentBuilder builds the launching Intent and picks whether a support fragment, a
 * platform fragment or the context starts it.
 */
package com.melrofen.activity.eos;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.EOSService;
import com.melrofen.model.EosAccountFee;
import com.melrofen.model.InstantOrder;
import com.walletconnect.EosCreateAccountInstantTradeConfirmActivity;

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

public final class EosCreateAccountInstantTradeConfirmActivity_ extends EosCreateAccountInstantTradeConfirmActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Owned by this instance, and every setContentView overload fires it, so each new content view
     * is bound again through onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so putBean for a class already present replaces the earlier bean, and
     * getBean returns null for a class never put.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public final void init_(Bundle savedInstanceState) {
        // The register call is static and targets whichever notifier is current. onCreate swaps in
        // onViewChangedNotifier_ first so that this listener lands on this instance's notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Extras are null or lack the key: accountName keeps its prior value. Key present with a null value: accountName
     * becomes null.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("accountName")) {
                this.accountName = extras_.getString("accountName");
            }
        }
    }

    @Override
    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be put back once this activity's setup is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);

        init_(savedInstanceState);

        // Runs after init_, so accountName already holds the extra's value when the parent's
        // onCreate logic executes.
        super.onCreate(savedInstanceState);

        // Restored before setContentView. The overridden setContentView notifies through the field
        // onViewChangedNotifier_ directly, not through the current static notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view-changed notification happens here, so views and listeners are bound only after
        // the parent's onCreate has finished.
        setContentView(R.layout.activity_eos_create_account_instant_trade_confirm);
    }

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
        super.setContentView(view,params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // findViewById yields null for an id absent from the layout. The unchecked cast then
        // yields null too, not a ClassCastException.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null; a later setContentView overwrites
        // all these fields again.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.accountNameText = (TextView) hasViews.internalFindViewById(R.id.tv_account_name);
        this.totalPriceText = (TextView) hasViews.internalFindViewById(R.id.tv_total_price);
        this.ramText = (TextView) hasViews.internalFindViewById(R.id.tv_ram);
        this.cpuText = (TextView) hasViews.internalFindViewById(R.id.tv_cpu);
        this.netText = (TextView) hasViews.internalFindViewById(R.id.tv_net);
        TextView paymentWayText = (TextView) hasViews.internalFindViewById(R.id.tv_payment_way);
        this.publicKeyText = (TextView) hasViews.internalFindViewById(R.id.tv_public_key);
        this.originalPriceTitle = (TextView) hasViews.internalFindViewById(R.id.tv_original_price_title);
        this.originalPriceText = (TextView) hasViews.internalFindViewById(R.id.tv_original_price);
        this.totalPriceTitle = (TextView) hasViews.internalFindViewById(R.id.tv_total_price_title);
        this.bankCardSelect = (ImageView) hasViews.internalFindViewById(R.id.iv_bank_card_select);
        this.alipaySelect = (ImageView) hasViews.internalFindViewById(R.id.iv_alipay_select);
        this.refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        this.originalPriceLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_original_price);
        View view_btn_ok = hasViews.internalFindViewById(R.id.btn_ok);
        View view_iv_doubt = hasViews.internalFindViewById(R.id.iv_doubt);
        View view_rl_bank_card = hasViews.internalFindViewById(R.id.rl_bank_card);
        View view_rl_alipay = hasViews.internalFindViewById(R.id.rl_alipay);
        // Each click view is null-checked so a layout without that id skips the listener instead
        // of throwing.
        if (view_btn_ok!= null) {
            view_btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onConfirmClick();
                }
            });
        }
        // Uses field totalPriceTitle, assigned just above, rather than a local.
        if (totalPriceTitle!= null) {
            totalPriceTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTotalPriceTitleClick();
                }
            });
        }
        if (view_iv_doubt!= null) {
            view_iv_doubt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDoubtClick();
                }
            });
        }
        if (view_rl_bank_card!= null) {
            view_rl_bank_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBankCardClick();
                }
            });
        }
        if (view_rl_alipay!= null) {
            view_rl_alipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAlipayClick();
                }
            });
        }
        // Called last, so initViews can rely on every field above being assigned and every
        // listener attached.
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras lets a replacement Intent update accountName. Per
        // readIntentExtras, an Intent without the key leaves the old name in place.
        readIntentExtras();
    }

    @Override
    public void onFailure() {
        // On the main thread the parent runs at once. From any other thread the call is posted
        // through UiThreadExecutor, so the caller returns before the UI reacts.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onFailure();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EosCreateAccountInstantTradeConfirmActivity_.super.onFailure();
                }
            }, 0);
        }
    }

    @Override
    public void loadPrice() {
        // The parent's loadPrice body runs off the calling thread, and this override returns
        // immediately. Results reach the UI only through callbacks such as showPrice or onFailure,
        // which marshal back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    EosCreateAccountInstantTradeConfirmActivity_.super.loadPrice();
                } catch (Throwable e) { 
                    // The Throwable is handed to the process-wide default handler so it is not
                    // silently lost inside the executor task.
                    Thread.UncaughtExceptionHandler 
                        eh = Thread.getDefaultUncaughtExceptionHandler();
                    
                    eh.uncaughtException(Thread.currentThread(), e); 
                } 
            }
        });
    }

    @Override
    public void createOrder() {
        // Same pattern as loadPrice. A completed order is expected to surface through
        // onOrderCreated, which switches back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    EosCreateAccountInstantTradeConfirmActivity_.super.createOrder();
                } catch (Throwable e) { 
                    Thread.UncaughtExceptionHandler 
                        eh = Thread.getDefaultUncaughtExceptionHandler();
                    
                    eh.uncaughtException(Thread.currentThread(), e); 
                } 
            }
        });
    }

    @Override
    public void checkAccountName() {
        // The name check likewise runs on a background task. The caller gets no return value and
        // cannot tell when it ends.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    EosCreateAccountInstantTradeConfirmActivity_.super.checkAccountName();
                } catch (Throwable e) { 
                    Thread.UncaughtExceptionHandler 
                        eh = Thread.getDefaultUncaughtExceptionHandler();
                    
                    eh.uncaughtException(Thread.currentThread(), e); 
                } 
            }
        });
    }

    @Override
    public void showPrice(final EOSService.NewAccountPrice price, final double amount, final EosAccountFee fee) {
        // The parameters are final so the posted Runnable can capture them when the call arrives
        // from a background thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPrice(price, amount, fee);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EosCreateAccountInstantTradeConfirmActivity_.super.showPrice(price, amount, fee);
                }
            }, 0);
        }
    }

    @Override
    public void onOrderCreated(final InstantOrder order) {
        // Keeps the parent's onOrderCreated on the main thread whichever thread the order result
        // came from.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onOrderCreated(order);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EosCreateAccountInstantTradeConfirmActivity_.super.onOrderCreated(order);
                }
            }, 0);
        }
    }

    /**
     * Entry point for callers. For example, createIntentBuilder(ctx).accountName("alice").start()
     * puts "alice" under the key readIntentExtras looks for.
     */
    public static EosCreateAccountInstantTradeConfirmActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new EosCreateAccountInstantTradeConfirmActivity_.IntentBuilder(context);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<EosCreateAccountInstantTradeConfirmActivity_.IntentBuilder>
    {

        /**
         * When set, these fields decide which component starts the activity in startForResult;
         * supportFragment_ is checked first.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public IntentBuilder(Context context) {
            super(context, EosCreateAccountInstantTradeConfirmActivity_.class);
        }

        public EosCreateAccountInstantTradeConfirmActivity_.IntentBuilder accountName(String accountName) {
            // The key must stay identical to the one read in readIntentExtras, or the launched
            // screen keeps its default accountName.
            return super.extra("accountName", accountName);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order of choice is support fragment, then platform fragment, then an Activity
            // context, so a set fragment receives the result even when the context is an Activity.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so requestCode
                        // is dropped here and a plain start is made.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for any branch, so callers can chain post-start calls on the same context.
            return new PostActivityStarter(context);
        }

    }

}
