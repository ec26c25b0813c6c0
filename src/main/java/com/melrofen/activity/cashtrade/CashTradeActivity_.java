/*
 * Wraps the cash-trade screen's superclass with view lookup, click wiring, intent-extra loading, a
 * class-keyed bean map and thread routing. onCreate installs this activity's own view-change
 * notifier, sets up preferences, the input-method service and the extras, runs the superclass
 * onCreate, and only then inflates the layout. Inflating fires onViewChanged, which binds the
 * fields, attaches click listeners and calls initViews and initHelpers. One group of overrides
 * hands the superclass body to BackgroundExecutor and returns at once. The other group reaches the
 * superclass on the main thread, inline when already there and posted otherwise, so a worker
 * started by the first group can call into the second and have that work land on the main thread.
 * CashTradeIntentBuilder builds the launching intent and chooses which component starts it.
 */
package com.melrofen.activity.cashtrade;

import com.walletconnect.CashTradeActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.InstantTicker;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.BankCard;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.InstantOrderAccount;
import com.melrofen.model.coin.InstantTradeCoin;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.AppPreferences_;

import java.math.BigInteger;
import java.util.ArrayList;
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
 * Subclass of CashTradeActivity that adds view binding, intent extras, a bean map and thread dispatch. Each
 * overridden method either runs the superclass body on a background thread or guarantees it runs
 * on the main thread.
 */
public final class CashTradeActivity_
    extends CashTradeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_. setContentView calls notifyViewChanged on it,
     * which is how onViewChanged gets invoked with this activity as the HasViews.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by the Class object passed to putBean, so it holds one bean per class, and a second
     * put with the same class replaces the first.
     */
    public final Map<Class<?> , Object> iocBeans = new HashMap<Class<?> , Object>();

    @Override
    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        iocBeans.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was put for beanClass. The cast is unchecked, so a type
        // mismatch only shows up as a ClassCastException where the caller uses the result.
        return ((T) iocBeans.get(beanClass));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the current notifier and returns the one it
        // displaced. That is why the registerOnViewChangedListener call inside init_ adds this
        // activity to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The displaced notifier is restored after super.onCreate, so registrations made after
        // this point go to it rather than to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the view fields are not yet bound by this
        // class while the superclass onCreate runs. This call triggers onViewChanged, which binds
        // them and then runs initViews and initHelpers.
        setContentView(com.melrofen.R.layout.activity_cash_trade);
    }

    /**
     * Called only from onCreate here, ahead of super.onCreate, while onViewChangedNotifier_ is the
     * current notifier.
     */
    public final void init_(Bundle savedInstanceState) {
        // prefs and inputMethodManager are assigned before super.onCreate, so the superclass onCreate can already
        // read them.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Extras are read before super.onCreate, so isBuy, presetAmount and coinCode already hold intent values when
        // the superclass onCreate runs.
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first. The switch below only adds handling for request
        // code 121 and passes on resultCode alone, so the data Intent is not used by this class.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 121:
                // onActivityResult runs on the main thread, so onEosAccountResult takes its inline branch here.
                onEosAccountResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies only after the superclass has inflated. Calling
        // any of them again re-runs onViewChanged: fields are re-bound to the new views, listeners
        // are attached afresh, and initViews and initHelpers run a second time.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        // Same notify-after-inflate order as the layout-id overload, for a view built in code.
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The layout params go to the superclass unchanged, and the notify step is the same as in
        // the other overloads.
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // super.setIntent must run first, because readIntentExtras reads getIntent(), which
        // returns newIntent only after this call.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void createEosOrder(final InstantOrderAccount account, final BigInteger fiatAmount) {
        // The superclass createEosOrder runs on a BackgroundExecutor thread, and this call returns at once.
        // Callers get no completion signal, and nothing here orders it against other background
        // calls.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // account and fiatAmount are captured as final references. BigInteger is
                    // immutable, so fiatAmount cannot change before the task runs, but the account
                    // object is shared with the caller.
                    CashTradeActivity_.super.createEosOrder(account, fiatAmount);
                } catch (Throwable e) {
                    // A Throwable from the superclass body is caught and handed to the default
                    // uncaught-exception handler along with the worker thread. It never reaches
                    // the caller of createEosOrder, which has already returned.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setSubmitEnabled(final boolean enabled) {
        // On the main thread the superclass setSubmitEnabled runs inline, before this returns. From any other
        // thread it is posted with no delay, so it runs later and the caller continues first.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.setSubmitEnabled(enabled);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // enabled is a primitive captured by value, so the posted run applies the
                    // value given at call time even if the caller changes its own state before the
                    // main thread gets to it.
                    CashTradeActivity_.super.setSubmitEnabled(enabled);
                }
            }
            , 0L);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the field's declared type. An id missing from the layout yields
        // null, and a view of a different class throws ClassCastException during binding.
        toolbar = ((Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb));
        coinNameView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_coin));
        priceView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_unit_price));
        feeLabelView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_fee));
        balanceView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_balance));
        currencySwitchView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_miners_fee));
        alertView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_alert));
        totalView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_total_price));
        rateView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_exchange_rate));
        bankTipView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_pie_bank_tip));
        accountLabelView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_account_name_title));
        accountNameView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_account_name));
        btcToggleView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_btc_fee));
        usdtToggleView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_usdt_fee));
        currencyView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_select_currency));
        rulesView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_rules));
        payTypeView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_coin_pay_type));
        bankNameView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_buy_transfer_tip));
        subBranchView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_cash_place));
        tradeTimeView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_trade_time));
        alertTextView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_phone));
        buyButton = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_buy));
        sellButton = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_sell));
        submitButton = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_confirm));
        inputAmountView = ((CurrencyAmountView) hasViews.internalFindViewById(com.melrofen.R.id.cav_currency));
        fiatAmountView = ((CurrencyAmountView) hasViews.internalFindViewById(com.melrofen.R.id.cav_fait));
        inputEdit = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_currency));
        secondEdit = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_fait));
        sellLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_balance));
        minerFeeLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_miners_fee));
        addressLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_eos_account));
        LinearLayout txFeeOptionLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_tx_fee_option));
        payTypeLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_coin_pay_type));
        payTypeMenu = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_select_coin_pay_type));
        stepFeeIcon = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_fee_question));
        payTypeArrow = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_coin_pay_type_arrow));
        payTypeIcon = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_coin_pay_type));
        pieWalletOption = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_pie_wallet));
        bankOption = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_pie_bank));
        bankInfoContainer = ((FrameLayout) hasViews.internalFindViewById(com.melrofen.R.id.fl_select_currency));
        rulesCheckBox = ((CheckBox) hasViews.internalFindViewById(com.melrofen.R.id.cb_rule_select));
        tradeTimeLayout = ((RelativeLayout) hasViews.internalFindViewById(com.melrofen.R.id.rl_trade_time));
        bankCardLayout = ((RelativeLayout) hasViews.internalFindViewById(com.melrofen.R.id.rl_phone));
        swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher));
        // Views needed only for click wiring are held in locals, not fields, so the superclass
        // cannot reach them.
        View view_all_sell = hasViews.internalFindViewById(com.melrofen.R.id.btn_all_sell);
        View view_buy_desc = hasViews.internalFindViewById(com.melrofen.R.id.iv_doubt);
        View view_total_tip = hasViews.internalFindViewById(com.melrofen.R.id.iv_total_question);
        View txFeeTipView = hasViews.internalFindViewById(com.melrofen.R.id.iv_miners_fee_question);
        View iv_fee_option_qst = hasViews.internalFindViewById(com.melrofen.R.id.iv_fee_option_question);
        View vCurrentCoinPayType = hasViews.internalFindViewById(com.melrofen.R.id.v_current_coin_pay_type);
        View vCurrentPieWallet = hasViews.internalFindViewById(com.melrofen.R.id.v_pie_wallet);
        View vCurrentPieBank = hasViews.internalFindViewById(com.melrofen.R.id.v_pie_bank);
        View vChooseTradePlace = hasViews.internalFindViewById(com.melrofen.R.id.ll_choose_trade_place);
        // Every listener is attached behind a null check. A layout lacking one of these ids leaves
        // that field null and has no handler for it. The handlers run on the main thread, where
        // Android delivers clicks, so the main-thread overrides below take their inline branch
        // when reached from them.
        if (coinNameView!= null) {
            coinNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCoinPickerClick();
                }
            });
        }
        if (rateView!= null) {
            rateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRefreshClick();
                }
            });
        }
        if (sellButton != null) {
            sellButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSellClick();
                }
            });
        }
        if (buyButton!= null) {
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBuyClick();
                }
            });
        }
        if (view_all_sell!= null) {
            view_all_sell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMaxClick();
                }
            });
        }
        if (view_buy_desc!= null) {
            view_buy_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onProviderInfoClick();
                }
            });
        }
        if (bankInfoContainer != null) {
            // This is the only click handler that passes the clicked view through, to onCurrencyClick.
            bankInfoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCurrencyClick(view);
                }
            });
        }
        if (view_total_tip!= null) {
            view_total_tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTotalInfoClick();
                }
            });
        }
        if (stepFeeIcon != null) {
            stepFeeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPriceInfoClick();
                }
            });
        }
        if (txFeeTipView!= null) {
            txFeeTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMinersFeeInfoClick();
                }
            });
        }
        if (iv_fee_option_qst!= null) {
            iv_fee_option_qst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOmniFeeInfoClick();
                }
            });
        }
        if (vCurrentCoinPayType!= null) {
            vCurrentCoinPayType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPayTypeToggle();
                }
            });
        }
        if (vCurrentPieWallet!= null) {
            vCurrentPieWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPieWalletClick();
                }
            });
        }
        if (vCurrentPieBank!= null) {
            vCurrentPieBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBankOptionClick();
                }
            });
        }
        // A click listener, not a checked-change listener, is used here. onRulesCheckChanged
        // therefore runs after a user tap has already toggled the box, and not when code calls
        // setChecked.
        if (rulesCheckBox != null) {
            rulesCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRulesCheckChanged();
                }
            });
        }
        if (vChooseTradePlace!= null) {
            vChooseTradePlace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onChooseBankClick();
                }
            });
        }
        if (tradeTimeLayout != null) {
            tradeTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTradeTimeClick();
                }
            });
        }
        if (btcToggleView!= null) {
            btcToggleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBtcClick();
                }
            });
        }
        if (usdtToggleView!= null) {
            usdtToggleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUsdtClick();
                }
            });
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSubmitClick();
                }
            });
        }
        if (addressLayout != null) {
            addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAccountManageClick();
                }
            });
        }
        // initViews and initHelpers run only after every field is bound and every listener
        // attached, so both see the final view fields, including null for any view absent from the
        // layout.
        initViews();
        initHelpers();
    }

    @Override
    public void updateAccountInfo() {
        // The check compares the calling thread with the main looper's thread. When they match,
        // the superclass runs inline and any exception it throws reaches the caller. Otherwise the
        // call is posted, and an exception surfaces on the main thread instead.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.updateAccountInfo();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.updateAccountInfo();
                }
            }
            , 0L);
        }
    }

    @Override
    public void setupAmountViews() {
        // Same routing as updateAccountInfo. Called from a worker, it returns before the amount
        // views are set up, so anything that needs them must itself run later on the main thread.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.setupAmountViews();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.setupAmountViews();
                }
            }
            , 0L);
        }
    }

    @Override
    public void checkOrderStatus() {
        // Same background pattern as createEosOrder. checkOrderStatus takes no arguments, so nothing is captured.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // A call made from a worker still starts a new background task, because this
                    // side never checks the current thread.
                    CashTradeActivity_.super.checkOrderStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendSignedTx(final BigInteger txFee, final TxService.TxSigningInfo signingInfo, final Runnable runnable) {
        // Unlike the main-thread overrides, this one has no thread check. Whether called from the
        // main thread or a worker, the superclass body runs on a BackgroundExecutor thread, and
        // sendSignedTx returns before it starts.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // runnable is passed through untouched, and this override never runs it.
                    CashTradeActivity_.super.sendSignedTx(txFee, signingInfo, runnable);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void applyBuyTicker(final InstantTicker ticker) {
        // ticker is captured as a reference. When the call is posted, the superclass reads the
        // object as it is when the post runs, not as it was at the call.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.applyBuyTicker(ticker);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.applyBuyTicker(ticker);
                }
            }
            , 0L);
        }
    }

    @Override
    public void createSellOrder(final String first, final String second) {
        // first and second are immutable Strings, so the background body sees exactly the values
        // passed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.createSellOrder(first, second);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onOrderFailed() {
        // Example: a worker started by createSellOrder that calls onOrderFailed takes the post
        // branch. The superclass handler then runs later on the main thread while the worker
        // carries on.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.onOrderFailed();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.onOrderFailed();
                }
            }
            , 0L);
        }
    }

    @Override
    public void showFaceIdWebDialog(final String orderNumber) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            // orderNumber, a String, is fixed at call time for the posted case, so the dialog gets
            // the same value the caller passed.
            CashTradeActivity_.super.showFaceIdWebDialog(orderNumber);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.showFaceIdWebDialog(orderNumber);
                }
            }
            , 0L);
        }
    }

    @Override
    public void showBankCard(final BankCard card) {
        // card is shared by reference with the caller. If the caller changes the BankCard before a
        // posted run executes, the superclass sees the change.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.showBankCard(card);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.showBankCard(card);
                }
            }
            , 0L);
        }
    }

    @Override
    public void createEosSellOrder(final String first, final String second) {
        // Same background routing and argument capture as createSellOrder.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.createEosSellOrder(first, second);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void checkBeforeSubmit() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            // A caller on a worker thread cannot rely on any state the check sets until the posted
            // run has executed on the main thread.
            CashTradeActivity_.super.checkBeforeSubmit();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.checkBeforeSubmit();
                }
            }
            , 0L);
        }
    }

    @Override
    public void loadBankCards() {
        // loadBankCards is run off the main thread, with the same exception routing
        // as createEosOrder.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.loadBankCards();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadCoinAssets(final boolean showLoading) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // showLoading is a primitive captured by value, so the background body sees
                    // the flag passed at call time.
                    CashTradeActivity_.super.loadCoinAssets(showLoading);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showAcceptStatusAlert() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            // Each call from a worker queues its own post, and repeated calls are not merged into
            // one.
            CashTradeActivity_.super.showAcceptStatusAlert();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.showAcceptStatusAlert();
                }
            }
            , 0L);
        }
    }

    @Override
    public void checkBalanceAndSign(final BigInteger amount, final Runnable action) {
        // checkBalanceAndSign returns before the check starts, so its caller cannot read a result
        // from it. amount is an immutable BigInteger, and action is handed on as is.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.checkBalanceAndSign(amount, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void finishLoading() {
        // From a worker, the post runs after the worker has moved on, so a task that calls
        // finishLoading and then returns may end before the superclass finishLoading has run.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.finishLoading();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.finishLoading();
                }
            }
            , 0L);
        }
    }

    @Override
    public void applySellTicker(final InstantTicker ticker) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            // Mirror of applyBuyTicker for the sell ticker, with the same captured-reference rule.
            CashTradeActivity_.super.applySellTicker(ticker);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.applySellTicker(ticker);
                }
            }
            , 0L);
        }
    }

    @Override
    public void stopRefreshing() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            // The thread check is made per call. Example: if two workers have posted
            // stopRefreshing and a main-thread caller then calls it, that inline call runs first
            // and the two posted calls follow it.
            CashTradeActivity_.super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.stopRefreshing();
                }
            }
            , 0L);
        }
    }

    @Override
    public void selectCoin(final InstantTradeCoin coin) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            // coin is captured by reference. With a main-thread caller, the superclass has
            // finished selecting it before selectCoin returns.
            CashTradeActivity_.super.selectCoin(coin);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.selectCoin(coin);
                }
            }
            , 0L);
        }
    }

    @Override
    public void resetSubmitState() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            // Example: a worker calls setSubmitEnabled(false) and then resetSubmitState(). Both
            // are posted, and neither takes effect until the main thread runs them, while the
            // worker keeps going.
            CashTradeActivity_.super.resetSubmitState();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.resetSubmitState();
                }
            }
            , 0L);
        }
    }

    @Override
    public void showKeyDetectError() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.showKeyDetectError();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.showKeyDetectError();
                }
            }
            , 0L);
        }
    }

    @Override
    public void toggleAutoRefresh() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.toggleAutoRefresh();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.toggleAutoRefresh();
                }
            }
            , 0L);
        }
    }

    @Override
    public void loadCoinBalances(final boolean showLoading) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Shares its boolean-flag shape with loadCoinAssets, but each runs a separate
                    // superclass body on its own background task.
                    CashTradeActivity_.super.loadCoinBalances(showLoading);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateTotalDisplay() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.updateTotalDisplay();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.updateTotalDisplay();
                }
            }
            , 0L);
        }
    }

    @Override
    public void runPriceRefresh() {
        // Each call submits its own task. This override does not skip or cancel an earlier call
        // that is still pending.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.runPriceRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onError(final RetrofitError error) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            // error reaches the superclass unchanged. When the call is posted, the worker that hit
            // the error has already continued by the time it is handled.
            CashTradeActivity_.super.onError(error);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.onError(error);
                }
            }
            , 0L);
        }
    }

    @Override
    public void loadCoinList() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Takes no arguments, so the task captures only the enclosing activity.
                    CashTradeActivity_.super.loadCoinList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showCoinBalance(final List<UserService.CoinBalance> coinBalances) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            // The list is shared, not copied. If the caller keeps changing it after a posted call,
            // the superclass sees the list as it stands when the post runs.
            CashTradeActivity_.super.showCoinBalance(coinBalances);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.showCoinBalance(coinBalances);
                }
            }
            , 0L);
        }
    }

    @Override
    public void signAndSend(final BigInteger txFee, final TxService.TxSigningInfo signingInfo, final Runnable next, final String... orderNumber) {
        // The varargs orderNumber arrives as an array, and that same array reference goes to the
        // superclass signAndSend. It holds no elements when the caller passes none.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Because the array is shared, a caller that rewrites elements of orderNumber
                    // after the call can change what the superclass reads.
                    CashTradeActivity_.super.signAndSend(txFee, signingInfo, next, orderNumber);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onOrderCreated(final boolean sell, final InstantOrder order) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            // sell is copied and order is shared by reference. On the main thread this runs
            // inline, so the caller sees the superclass's handling of the order finish before
            // onOrderCreated returns.
            CashTradeActivity_.super.onOrderCreated(sell, order);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.onOrderCreated(sell, order);
                }
            }
            , 0L);
        }
    }

    @Override
    public void selectBtcToggle(final Coin coinWallet) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.selectBtcToggle(coinWallet);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.selectBtcToggle(coinWallet);
                }
            }
            , 0L);
        }
    }

    @Override
    public void showKycFaceIdDialog(final String title, final long arg) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            // title and arg are both fixed at call time for the posted case: the String is
            // immutable and the long is copied.
            CashTradeActivity_.super.showKycFaceIdDialog(title, arg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.showKycFaceIdDialog(title, arg);
                }
            }
            , 0L);
        }
    }

    @Override
    public void onBalance(final BigInteger balance, final String memo) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            // balance, an immutable BigInteger, and memo, a String, reach the superclass exactly
            // as passed.
            CashTradeActivity_.super.onBalance(balance, memo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.onBalance(balance, memo);
                }
            }
            , 0L);
        }
    }

    @Override
    public void runOnMainHandler(final Runnable action) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            // action is not run by this override. It is handed to the superclass on the main
            // thread, so a call from a worker adds one post before the superclass even receives
            // action.
            CashTradeActivity_.super.runOnMainHandler(action);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.runOnMainHandler(action);
                }
            }
            , 0L);
        }
    }

    @Override
    public void showAddressValidationError() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.showAddressValidationError();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.showAddressValidationError();
                }
            }
            , 0L);
        }
    }

    @Override
    public void broadcastTransaction(final BigInteger txFee, final long minersFee, final String totalPrice, final String coinCode, final String account) {
        // All five arguments are fixed at call time. BigInteger and String are immutable, and
        // minersFee, a long, is copied, so the background run uses exactly the values passed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.broadcastTransaction(txFee, minersFee, totalPrice, coinCode, account);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void createBankOrderAt(final long currencyAmount, final String balance, final String result, final String faceId) {
        // Same value capture as broadcastTransaction: a long and three Strings, none of which can
        // change before the task runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.createBankOrderAt(currencyAmount, balance, result, faceId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void createBuyOrder(final String coinCode) {
        // The coinCode parameter shadows the inherited coinCode field that readIntentExtras fills,
        // so the background body receives the argument, not the field.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.createBuyOrder(coinCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showAssetBalance(final ArrayList<CoinAssetsBalance> balances, final boolean doRequestBankList) {
        // balances is an ArrayList passed by reference and follows the same sharing rule as
        // showCoinBalance, while doRequestBankList is copied.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.showAssetBalance(balances, doRequestBankList);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.showAssetBalance(balances, doRequestBankList);
                }
            }
            , 0L);
        }
    }

    @Override
    public void prepareSellTransaction(final String first, final String second) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.prepareSellTransaction(first, second);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void signTransaction(final TxService.TxSigningInfo signingInfo, final String coinCode, final String balance) {
        // Also starts its own task when called from a worker. A worker that calls signTransaction
        // and then sendSignedTx hands each to a separate task instead of running either itself.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.signTransaction(signingInfo, coinCode, balance);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * onEosAccountResult must see views, so it always reaches the superclass on the main thread, whether it is
     * called from onActivityResult or from a worker.
     */
    @Override
    public void onEosAccountResult(final int resultCode) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.onEosAccountResult(resultCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.onEosAccountResult(resultCode);
                }
            }
            , 0L);
        }
    }

    /**
     * A value is copied only when its key is present. A missing key leaves the field as it was, so
     * a later intent without "isBuy" keeps the earlier isBuy value. An extras bundle of null changes
     * nothing.
     */
    public final void readIntentExtras() {
        // getIntent() is the current intent: the one that started the activity when called from
        // init_, or the one just passed to setIntent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isBuy")) {
                // getBoolean returns false when the value under "isBuy" is not a boolean, so a
                // mistyped extra reads as false rather than failing.
                super.isBuy = extras_.getBoolean("isBuy");
            }
            if (extras_.containsKey("amount")) {
                // The serializable value is cast straight to BigInteger, so an "amount" of another
                // Serializable type throws ClassCastException here, and a key present with a null
                // value sets presetAmount to null.
                super.presetAmount = ((BigInteger) extras_.getSerializable("amount"));
            }
            if (extras_.containsKey("instantCoinCode")) {
                // getString returns null when the key maps to a non-String value, so coinCode can
                // become null even though the key is present.
                super.coinCode = (extras_.getString("instantCoinCode"));
            }
        }
    }

    /**
     * Starting point for launching this screen. The builder targets CashTradeActivity_, so
     * readIntentExtras runs on the extras it carries.
     */
    public static CashTradeActivity_.CashTradeIntentBuilder intent(Context context) {
        return new CashTradeActivity_.CashTradeIntentBuilder(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The caller's T decides the cast, and a mismatch throws ClassCastException where the
        // result is assigned. A missing id returns null.
        return ((T) findViewById(id));
    }

    public static class CashTradeIntentBuilder
        extends ActivityIntentBuilder<CashTradeActivity_.CashTradeIntentBuilder>
    {

        /**
         * Set fragment or supportFragment to start from that fragment so the result returns to it.
         * startForResult checks supportFragment first, so when both are set, fragment is ignored.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public CashTradeIntentBuilder(Context context) {
            // Passing CashTradeActivity_.class makes the intent open this subclass, the one that
            // reads the extras and binds the views.
            super(context, CashTradeActivity_.class);
        }

        public CashTradeActivity_.CashTradeIntentBuilder instantCoinCode(String instantCoinCode) {
            // Stored under "instantCoinCode", the key that readIntentExtras copies into coinCode.
            // This builder offers no dedicated setter for isBuy or amount.
            return super.extra("instantCoinCode", instantCoinCode);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support-fragment path passes no lastOptions, so options set on the builder are
            // dropped on this branch.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // With an Activity context, requestCode and lastOptions both go to ActivityCompat.startActivityForResult.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context start has no request code. Example:
                        // intent(applicationContext).startForResult(7) opens the screen, but no
                        // result is delivered for code 7.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps only the context and is the same whichever branch started
            // the activity.
            return new PostActivityStarter(context);
        }

    }

}
