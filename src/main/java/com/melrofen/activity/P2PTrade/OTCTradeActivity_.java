/*
 * Extends OTCTradeActivity for a trade screen driven by an ad and a coin passed in the launching
 * intent. Startup runs in a fixed order: preferences and extras are set up, the parent's onCreate
 * runs, and setting the layout then binds views, wires seven click handlers and starts setupViews
 * and loadData. loadAd, loadBalance and createOrder are pushed to background threads.
 * updateConfirmEnabled, onOrderCreated, showAd, showError and showBalance switch to the main
 * thread only when they are not already on it, so the background work can report back through
 * them. The nested builder launches the screen with the ad and coin extras under the keys this
 * class reads.
 */
package com.melrofen.activity.P2PTrade;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;
import com.melrofen.model.MultisigOrder;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.AppPreferences_;
import com.walletconnect.AvatarView;
import com.walletconnect.OTCTradeActivity;

import java.math.BigInteger;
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

/**
 * Subclass of OTCTradeActivity that reads intent extras, binds views and moves calls onto background or main
 * threads through AndroidAnnotations. Start it through intentBuilder so the extras use the keys
 * read below.
 */
public final class OTCTradeActivity_ extends OTCTradeActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while it is the current notifier, which in onCreate means
     * during init_ and the parent's onCreate. Every setContentView variant calls notifyViewChanged
     * on it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier must be made current before init_ registers this activity. The notifier it
        // replaces is kept so it can be restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // prefs and the extras are set before super.onCreate, so they are in place when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps listeners registered after onCreate from being
        // added to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds views, attaches listeners and then
        // calls setupViews and loadData.
        setContentView(R.layout.activity_otc_trade);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView form re-fires onViewChanged. Calling one again rebinds views, adds
        // fresh listeners and reruns setupViews and loadData.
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

    @Override
    public void setIntent(Intent newIntent) {
        // Only keys present in the new intent overwrite ad and coin. Views are not rebound here.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public final void init_(Bundle savedInstanceState) {
        // prefs is built with this activity as its context. It is the only field init_ creates
        // itself; ad and coin come from the extras.
        this.prefs = new AppPreferences_(this);
        // Registration goes to whichever notifier is current, which onCreate has just set to this
        // activity's own, so this activity hears its own view changes.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // Without extras, ad and coin are left unchanged. A present key holding null sets the field to
        // null, and a value of another type throws ClassCastException at the cast.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("ad")) {
                ad = ((Ad) extras_.getSerializable("ad"));
            }
            if (extras_.containsKey("type")) {
                extras_.getInt("type");
            }
            if (extras_.containsKey("coin")) {
                coin = ((Coin) extras_.getSerializable("coin"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to its field's declared type. A view missing from the layout leaves
        // its field null, and a view of another class throws ClassCastException on this
        // assignment.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        unitPriceText = ((TextView) hasViews.internalFindViewById(R.id.tv_unit_price));
        typeText = ((TextView) hasViews.internalFindViewById(R.id.tv_type));
        alertText = ((TextView) hasViews.internalFindViewById(R.id.tv_alert));
        limitText = ((TextView) hasViews.internalFindViewById(R.id.tv_limit));
        sellMaxText = ((TextView) hasViews.internalFindViewById(R.id.tv_sell_max));
        exchangeRateText = ((TextView) hasViews.internalFindViewById(R.id.tv_exchange_rate));
        rulesText = ((TextView) hasViews.internalFindViewById(R.id.tv_rules));
        payWayTitleText = ((TextView) hasViews.internalFindViewById(R.id.tv_pay_way_title));
        // Some views are looked up but not kept
        TextView selectedPayWayView = ((TextView) hasViews.internalFindViewById(R.id.tv_selected_pay_way));
        selectedPayWayBalanceText = ((TextView) hasViews.internalFindViewById(R.id.tv_selected_pay_way_balance));
        pieBankBalanceText = ((TextView) hasViews.internalFindViewById(R.id.tv_pie_bank_balance));
        selectedPayWayImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_selected_pay_way));
        payWayLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_pay_way));
        choosePayWayLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_choose_pay_way));
        walletPayWayLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_pay_way_wallet));
        avatarView = ((AvatarView) hasViews.internalFindViewById(R.id.iv_avatar));
        currencyAmountView = ((CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_currency));
        fiatAmountView = ((CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_fait));
        currencyEdit = ((EditText) hasViews.internalFindViewById(R.id.et_currency));
        EditText faitEditText = ((EditText) hasViews.internalFindViewById(R.id.et_fait));
        ListView listView = ((ListView) hasViews.internalFindViewById(R.id.lv));
        confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        ruleCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.cb_rule_select));
        {
            // The back view is found only to attach onBackClick and is not stored in any field. If
            // the layout lacks it, no back handler is set.
            View view = hasViews.internalFindViewById(R.id.iv_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackClick();
                    }
                });
            }
        }
        // Each listener is attached only when its view was found, so a view missing from the
        // layout leaves that action unwired instead of failing.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onConfirmClick();
                }
            });
        }
        // The rule box uses a click listener rather than a checked-change listener. A tap toggles
        // the box first, then onRuleClick runs with the new state already set. A checked state
        // changed in code does not trigger it.
        if (ruleCheckBox != null) {
            ruleCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRuleClick();
                }
            });
        }
        if (walletPayWayLayout != null) {
            walletPayWayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onWalletPayWayClick();
                }
            });
        }
        if (payWayLayout != null) {
            payWayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPayWayClick();
                }
            });
        }
        if (sellMaxText != null) {
            sellMaxText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSellMaxClick();
                }
            });
        }
        if (exchangeRateText != null) {
            exchangeRateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onExchangeRateClick();
                }
            });
        }
        // setupViews runs after every field above is bound and before loadData, so both run with
        // the views in place and with ad and coin already read from the extras.
        setupViews();
        loadData();
    }

    @Override
    public void loadBalance() {
        // loadBalance, createOrder and loadAd run the parent's method on a background thread with no delay and return at
        // once. Anything thrown goes to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
                                       public void execute() {
                                           try {
                                               OTCTradeActivity_.super.loadBalance();
                                           } catch (Throwable e) {
                                               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                                           }
                                       }
                                   }
        );
    }

    @Override
    public void createOrder(final BigInteger amount) {
        // The amount is captured when the call is made. Each call queues its own task with no
        // serial key, so overlapping calls are not ordered against one another.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
                                       public void execute() {
                                           try {
                                               OTCTradeActivity_.super.createOrder(amount);
                                           } catch (Throwable e) {
                                               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                                           }
                                       }
                                   }
        );
    }

    @Override
    public void updateConfirmEnabled() {
        // This runs inline when already on the main thread, so the parent's updateConfirmEnabled has finished when
        // the call returns. From other threads it is posted and runs later. onOrderCreated, showAd, showError and showBalance
        // follow the same rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateConfirmEnabled();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OTCTradeActivity_.super.updateConfirmEnabled();
            }
        }, 0L);
    }

    @Override
    public void onOrderCreated(final MultisigOrder order) {
        // Off the main thread, the order is captured by the runnable, and the parent's
        // onOrderCreated runs only after this method has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onOrderCreated(order);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OTCTradeActivity_.super.onOrderCreated(order);
            }
        }, 0L);
    }

    @Override
    public void loadAd() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
                                       public void execute() {
                                           try {
                                               OTCTradeActivity_.super.loadAd();
                                           } catch (Throwable e) {
                                               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                                           }
                                       }
                                   }
        );
    }

    @Override
    public void showAd() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAd();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OTCTradeActivity_.super.showAd();
            }
        }, 0L);
    }

    @Override
    public void showError(final RetrofitError e) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(e);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OTCTradeActivity_.super.showError(e);
            }
        }, 0L);
    }

    @Override
    public void showBalance(final BigInteger amount) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showBalance(amount);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OTCTradeActivity_.super.showBalance(amount);
            }
        }, 0L);
    }

    /**
     * intentBuilder and intent both return a new builder for this class and can be used
     * interchangeably.
     */
    public static OTCTradeIntentBuilder intentBuilder(Context context) {
        return new OTCTradeIntentBuilder(context);
    }

    public static OTCTradeIntentBuilder intent(Context context) {
        return new OTCTradeIntentBuilder(context);
    }

    public static class OTCTradeIntentBuilder
            extends ActivityIntentBuilder<OTCTradeIntentBuilder> {

        /**
         * Optional launch sources. When one is set, the activity is started from that fragment, so
         * the result is delivered to it rather than to the context.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public OTCTradeIntentBuilder(Context context) {
            super(context, OTCTradeActivity_.class);
        }

        /**
         * Writes the key ad that readIntentExtras reads. The coin setter below writes coin in the
         * same way.
         */
        public OTCTradeIntentBuilder ad(Ad ad) {
            return super.extra("ad", ad);
        }

        public OTCTradeIntentBuilder coin(Coin coin) {
            return super.extra("coin", coin);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first and is passed no launch options. Next comes the
            // platform fragment, then an Activity context through ActivityCompat. Any other
            // context starts the activity plainly, so requestCode is dropped and no result is
            // returned.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the type the caller assigns the result to. A mismatch surfaces as
        // ClassCastException in onViewChanged, not here.
        return ((T) findViewById(id));
    }

    /**
     * Holds one bean per class key. putBean replaces any bean already stored for that class, and
     * getBean returns null when nothing was stored for it.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

}
