package com.melrofen.activity.cashtrade;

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
import com.walletconnect.fg1;
import com.walletconnect.g9;
import com.walletconnect.qx;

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
 * Subclass of qx that adds view binding, intent extras, a bean map and thread dispatch. Each
 * overridden method either runs the superclass body on a background thread or guarantees it runs
 * on the main thread.
 */
public final class CashTradeActivity_
    extends qx
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class key. A second putBean for the same class replaces the first.
     */
    public final Map<Class<?> , Object> iocBeans = new HashMap<Class<?> , Object>();

    @Override
    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        iocBeans.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was put for beanClass. The cast is unchecked, so a mismatched
        // type fails only where the caller uses the result.
        return ((T) iocBeans.get(beanClass));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must come before init_, because init_ registers this activity as a
        // listener on whichever notifier is current at that moment. Swapping first makes the
        // registration land on onViewChangedNotifier_. Restoring the previous notifier after
        // super.onCreate keeps later registrations elsewhere from attaching to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the previous notifier is back. The overridden
        // setContentView then fires notifyViewChanged, so every view field stays null until this
        // line runs, including throughout super.onCreate.
        setContentView(com.melrofen.R.layout.activity_cash_trade);
    }

    public final void init_(Bundle savedInstanceState) {
        // y0 and u0 are assigned before super.onCreate, so the superclass onCreate can already
        // read them.
        y0 = new fg1(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        u0 = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Extras are read before super.onCreate, so v0, w0 and x0 already hold intent values when
        // the superclass onCreate runs.
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 121 is handled. It forwards just resultCode, and the returned Intent
        // is not passed on. Other codes reach only the superclass.
        switch (requestCode) {
            case 121:
                // onActivityResult runs on the main thread, so J4 takes its inline branch here.
                J4(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies listeners after the layout is in place, so binding
        // always sees the new view tree.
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
        // The base intent is replaced before the extras are re-read, so readIntentExtras sees the
        // new bundle. Keys absent from it keep their old values.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void d5(final InstantOrderAccount account, final BigInteger fiatAmount) {
        // The superclass d5 runs on a BackgroundExecutor thread, and this call returns at once.
        // Callers get no completion signal, and nothing here orders it against other background
        // calls.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.d5(account, fiatAmount);
                } catch (Throwable e) {
                    // A Throwable from the body is not swallowed. It goes to the default uncaught
                    // handler, which on Android normally ends the process.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void W5(final boolean enabled) {
        // On the main thread the superclass W5 runs inline, before this returns. From any other
        // thread it is posted with no delay, so it runs later and the caller continues first.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.W5(enabled);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.W5(enabled);
                }
            }
            , 0L);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null for an id missing from the current layout. The cast to
        // the wrong widget type throws ClassCastException during binding.
        E = ((Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb));
        F = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_coin));
        G = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_unit_price));
        H = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_fee));
        I = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_balance));
        J = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_miners_fee));
        K = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_alert));
        L = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_total_price));
        M = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_exchange_rate));
        N = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_pie_bank_tip));
        O = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_account_name_title));
        P = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_account_name));
        Q = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_btc_fee));
        R = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_usdt_fee));
        S = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_select_currency));
        T = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_rules));
        U = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_coin_pay_type));
        V = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_buy_transfer_tip));
        W = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_cash_place));
        X = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_trade_time));
        Y = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_phone));
        Z = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_buy));
        a0 = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_sell));
        b0 = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_confirm));
        c0 = ((CurrencyAmountView) hasViews.internalFindViewById(com.melrofen.R.id.cav_currency));
        d0 = ((CurrencyAmountView) hasViews.internalFindViewById(com.melrofen.R.id.cav_fait));
        e0 = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_currency));
        f0 = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_fait));
        g0 = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_balance));
        h0 = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_miners_fee));
        i0 = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_eos_account));
        LinearLayout txFeeOptionLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_tx_fee_option));
        j0 = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_coin_pay_type));
        k0 = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_select_coin_pay_type));
        l0 = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_fee_question));
        m0 = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_coin_pay_type_arrow));
        n0 = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_coin_pay_type));
        o0 = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_pie_wallet));
        p0 = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_pie_bank));
        q0 = ((FrameLayout) hasViews.internalFindViewById(com.melrofen.R.id.fl_select_currency));
        r0 = ((CheckBox) hasViews.internalFindViewById(com.melrofen.R.id.cb_rule_select));
        s0 = ((RelativeLayout) hasViews.internalFindViewById(com.melrofen.R.id.rl_trade_time));
        t0 = ((RelativeLayout) hasViews.internalFindViewById(com.melrofen.R.id.rl_phone));
        z0 = ((SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher));
        View view_all_sell = hasViews.internalFindViewById(com.melrofen.R.id.btn_all_sell);
        View view_buy_desc = hasViews.internalFindViewById(com.melrofen.R.id.iv_doubt);
        View view_total_tip = hasViews.internalFindViewById(com.melrofen.R.id.iv_total_question);
        View txFeeTipView = hasViews.internalFindViewById(com.melrofen.R.id.iv_miners_fee_question);
        View iv_fee_option_qst = hasViews.internalFindViewById(com.melrofen.R.id.iv_fee_option_question);
        View vCurrentCoinPayType = hasViews.internalFindViewById(com.melrofen.R.id.v_current_coin_pay_type);
        View vCurrentPieWallet = hasViews.internalFindViewById(com.melrofen.R.id.v_pie_wallet);
        View vCurrentPieBank = hasViews.internalFindViewById(com.melrofen.R.id.v_pie_bank);
        View vChooseTradePlace = hasViews.internalFindViewById(com.melrofen.R.id.ll_choose_trade_place);
        // Each listener is attached only when its view exists, so a layout without one of these
        // ids just leaves that action unbound.
        if (F!= null) {
            F.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    q6();
                }
            });
        }
        if (M!= null) {
            M.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    r6();
                }
            });
        }
        if (a0 != null) {
            a0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    H4();
                }
            });
        }
        if (Z!= null) {
            Z.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    E4();
                }
            });
        }
        if (view_all_sell!= null) {
            view_all_sell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    D4();
                }
            });
        }
        if (view_buy_desc!= null) {
            view_buy_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    E5();
                }
            });
        }
        if (q0 != null) {
            // This is the only click handler that passes the clicked view through, to h5.
            q0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    h5(view);
                }
            });
        }
        if (view_total_tip!= null) {
            view_total_tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    I5();
                }
            });
        }
        if (l0 != null) {
            l0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    G5();
                }
            });
        }
        if (txFeeTipView!= null) {
            txFeeTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    H5();
                }
            });
        }
        if (iv_fee_option_qst!= null) {
            iv_fee_option_qst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    F5();
                }
            });
        }
        if (vCurrentCoinPayType!= null) {
            vCurrentCoinPayType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    y6();
                }
            });
        }
        if (vCurrentPieWallet!= null) {
            vCurrentPieWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    A6();
                }
            });
        }
        if (vCurrentPieBank!= null) {
            vCurrentPieBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    z6();
                }
            });
        }
        if (r0 != null) {
            r0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    I4();
                }
            });
        }
        if (vChooseTradePlace!= null) {
            vChooseTradePlace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    J5();
                }
            });
        }
        if (s0 != null) {
            s0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    T5();
                }
            });
        }
        if (Q!= null) {
            Q.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    p6();
                }
            });
        }
        if (R!= null) {
            R.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    s6();
                }
            });
        }
        if (b0 != null) {
            b0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    F4();
                }
            });
        }
        if (i0 != null) {
            i0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    K5();
                }
            });
        }
        // These two run last, after every field above has been assigned and every listener
        // attached.
        y5();
        L4();
    }

    @Override
    public void B4() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.B4();
        } else {
            // The posted task has an empty id and zero delay. Several posts from background
            // threads run in posting order on the main looper, each after the posting thread has
            // moved on.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.B4();
                }
            }
            , 0L);
        }
    }

    @Override
    public void E3() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.E3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.E3();
                }
            }
            , 0L);
        }
    }

    @Override
    public void Q5() {
        // Same background pattern as d5. Q5 takes no arguments, so nothing is captured.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.Q5();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void p5(final BigInteger txFee, final TxService.TxSigningInfo signingInfo, final Runnable runnable) {
        // txFee, signingInfo and runnable are captured by the task and read on the worker thread.
        // A caller that changes these objects afterwards can race with the body.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.p5(txFee, signingInfo, runnable);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void f6(final InstantTicker ticker) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.f6(ticker);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.f6(ticker);
                }
            }
            , 0L);
        }
    }

    @Override
    public void R4(final String first, final String second) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.R4(first, second);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void G4() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.G4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.G4();
                }
            }
            , 0L);
        }
    }

    @Override
    public void g6(final String orderNumber) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.g6(orderNumber);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.g6(orderNumber);
                }
            }
            , 0L);
        }
    }

    @Override
    public void c6(final BankCard card) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.c6(card);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.c6(card);
                }
            }
            , 0L);
        }
    }

    @Override
    public void T4(final String first, final String second) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.T4(first, second);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void M5() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.M5();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.M5();
                }
            }
            , 0L);
        }
    }

    @Override
    public void a() {
        // The single-letter method a is run off the main thread, with the same exception routing
        // as d5.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.a();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void P5(final boolean flag) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.P5(flag);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void O5() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.O5();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.O5();
                }
            }
            , 0L);
        }
    }

    @Override
    public void Z4(final BigInteger amount, final Runnable action) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.Z4(amount, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void Q4() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.Q4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.Q4();
                }
            }
            , 0L);
        }
    }

    @Override
    public void k6(final InstantTicker ticker) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.k6(ticker);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.k6(ticker);
                }
            }
            , 0L);
        }
    }

    @Override
    public void V4() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.V4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.V4();
                }
            }
            , 0L);
        }
    }

    @Override
    public void L5(final InstantTradeCoin coin) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.L5(coin);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.L5(coin);
                }
            }
            , 0L);
        }
    }

    @Override
    public void e5() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.e5();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.e5();
                }
            }
            , 0L);
        }
    }

    @Override
    public void t5() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.t5();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.t5();
                }
            }
            , 0L);
        }
    }

    @Override
    public void t6() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.t6();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.t6();
                }
            }
            , 0L);
        }
    }

    @Override
    public void S5(final boolean flag) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.S5(flag);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void w6() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.w6();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.w6();
                }
            }
            , 0L);
        }
    }

    @Override
    public void j5() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.j5();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void P1(final RetrofitError error) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.P1(error);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.P1(error);
                }
            }
            , 0L);
        }
    }

    @Override
    public void o5() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.o5();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void b6(final List<UserService.CoinBalance> coinBalances) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.b6(coinBalances);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.b6(coinBalances);
                }
            }
            , 0L);
        }
    }

    @Override
    public void b5(final BigInteger txFee, final TxService.TxSigningInfo signingInfo, final Runnable next, final String... orderNumber) {
        // The varargs orderNumber arrives as an array, and that same array reference goes to the
        // superclass b5. It holds no elements when the caller passes none.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.b5(txFee, signingInfo, next, orderNumber);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void C4(final boolean sell, final InstantOrder order) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.C4(sell, order);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.C4(sell, order);
                }
            }
            , 0L);
        }
    }

    @Override
    public void Z5(final Coin coinWallet) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.Z5(coinWallet);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.Z5(coinWallet);
                }
            }
            , 0L);
        }
    }

    @Override
    public void h6(final String title, final long arg) {
        // title and arg are captured for the posted task. arg is a primitive, so its value is
        // fixed at call time.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.h6(title, arg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.h6(title, arg);
                }
            }
            , 0L);
        }
    }

    @Override
    public void c2(final BigInteger balance, final String memo) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.c2(balance, memo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.c2(balance, memo);
                }
            }
            , 0L);
        }
    }

    @Override
    public void n6(final Runnable action) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.n6(action);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.n6(action);
                }
            }
            , 0L);
        }
    }

    @Override
    public void x6() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.x6();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.x6();
                }
            }
            , 0L);
        }
    }

    @Override
    public void R5(final BigInteger txFee, final long minersFee, final String totalPrice, final String coinCode, final String account) {
        // All five arguments are captured for the worker thread. minersFee is a primitive long, so
        // its value is fixed when this method is called.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.R5(txFee, minersFee, totalPrice, coinCode, account);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void c5(final long currencyAmount, final String balance, final String result, final String faceId) {
        // currencyAmount is copied as a long at call time. The three strings are captured by
        // reference.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.c5(currencyAmount, balance, result, faceId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void S4(final String coinCode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.S4(coinCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void a6(final ArrayList<CoinAssetsBalance> balances, final boolean doRequestBankList) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.a6(balances, doRequestBankList);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.a6(balances, doRequestBankList);
                }
            }
            , 0L);
        }
    }

    @Override
    public void Y4(final String first, final String second) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.Y4(first, second);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void X4(final TxService.TxSigningInfo signingInfo, final String coinCode, final String balance) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashTradeActivity_.super.X4(signingInfo, coinCode, balance);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * J4 must see views, so it always reaches the superclass on the main thread, whether it is
     * called from onActivityResult or from a worker.
     */
    @Override
    public void J4(final int resultCode) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            CashTradeActivity_.super.J4(resultCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CashTradeActivity_.super.J4(resultCode);
                }
            }
            , 0L);
        }
    }

    /**
     * A value is copied only when its key is present. A missing key leaves the field as it was, so
     * a later intent without "isBuy" keeps the earlier v0. An extras bundle of null changes
     * nothing.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isBuy")) {
                super.v0 = extras_.getBoolean("isBuy");
            }
            if (extras_.containsKey("amount")) {
                // The caller must store "amount" as a BigInteger. Any other Serializable type
                // throws ClassCastException here, during onCreate or setIntent.
                super.w0 = ((BigInteger) extras_.getSerializable("amount"));
            }
            if (extras_.containsKey("instantCoinCode")) {
                super.x0 = (extras_.getString("instantCoinCode"));
            }
        }
    }

    /**
     * Entry point for building a launch intent bound to this class.
     */
    public static CashTradeActivity_.CashTradeIntentBuilder intent(Context context) {
        return new CashTradeActivity_.CashTradeIntentBuilder(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks up ids in the activity's own view tree. The cast is unchecked at this point, so a
        // type mismatch surfaces at the caller's assignment.
        return ((T) findViewById(id));
    }

    public static class CashTradeIntentBuilder
        extends ActivityIntentBuilder<CashTradeActivity_.CashTradeIntentBuilder>
    {

        /**
         * At most one of the two fragment fields is used, and supportFragment wins when both are
         * set.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        /**
         * The target class is fixed to CashTradeActivity_, so intents built here always open this
         * subclass.
         */
        public CashTradeIntentBuilder(Context context) {
            super(context, CashTradeActivity_.class);
        }

        /**
         * Of the three keys read in readIntentExtras, only instantCoinCode has a typed setter on
         * this builder. "isBuy" and "amount" must be put under those exact key strings.
         */
        public CashTradeActivity_.CashTradeIntentBuilder instantCoinCode(String instantCoinCode) {
            return super.extra("instantCoinCode", instantCoinCode);
        }

        /**
         * Launch precedence is supportFragment, then fragment, then an Activity context, then any
         * other context. The result is delivered to whichever of these started the activity.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                // The support fragment path passes no lastOptions, so any options set on the
                // builder are not applied here.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // With an Activity context, requestCode and lastOptions both go to g9.t.
                        g9.t(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so requestCode
                        // is dropped and the activity is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
