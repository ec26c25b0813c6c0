package com.melrofen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Butxos;
import com.melrofen.model.Currency;
import com.melrofen.model.SendToAddress;
import com.melrofen.model.TxMinerFee;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.ui.base.CustomCircleProgressBar;
import com.melrofen.ui.base.PasteEditText;
import com.kyleduo.switchbutton.SwitchButton;
import com.walletconnect.fg1;
import com.walletconnect.g9;
import com.walletconnect.hw;

import java.math.BigDecimal;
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
 * Subclass of hw that binds views and click listeners, reads intent extras, and sends each
 * overridden method to either the main thread or a background thread before calling the superclass
 * version. The superclass holds the logic, and this class only chooses the thread.
 */
public final class SendTxActivity_ extends hw
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Listeners registered during init_ are notified whenever setContentView is called on this
     * activity.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by exact class. putBean with the same class replaces the earlier entry.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * Builder for intents that open this activity, using the extra keys that readIntentExtras
     * expects.
     */
    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    /**
     * Results from startForResult come back to this support fragment, not to its host activity.
     */
    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void A5()
    {
        // When already on the main thread, the superclass method runs inline and finishes before
        // this returns. From any other thread it is queued with no delay and runs later, so the
        // caller must not rely on its result. The other UI wrappers below follow the same rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.A5();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.A5();
            }
        }, 0L);
    }

    @Override
    public void B5(final boolean flag)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.B5(flag);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.B5(flag);
            }
        }, 0L);
    }

    @Override
    public void D5(final Coin coin, final BigDecimal amount)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.D5(coin, amount);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.D5(coin, amount);
            }
        }, 0L);
    }

    @Override
    public void E5(final Coin coin, final BigDecimal amount, final double value, final Currency currency, final boolean flag)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.E5(coin, amount, value, currency, flag);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.E5(coin, amount, value, currency, flag);
            }
        }, 0L);
    }

    @Override
    public void F5(final Coin coin)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.F5(coin);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.F5(coin);
            }
        }, 0L);
    }

    @Override
    public void G5()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.G5();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.G5();
            }
        }, 0L);
    }

    @Override
    public void I5(final String text)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.I5(text);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.I5(text);
            }
        }, 0L);
    }

    // Always posted to the UI thread, even when already on it
    @Override
    public void J5(final String text, final Integer number, final boolean flag)
    {
        // Because the task is always queued, J5's effects are not visible right after it returns,
        // even when the caller is on the main thread. Code placed right after the call sees the
        // old state.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.J5(text, number, flag);
            }
        }, 0L);
    }

    @Override
    public void K4(final TxService.TxSigningInfo signingInfo, final boolean flag)
    {
        // The call returns at once, and the superclass's K4 runs on a BackgroundExecutor thread.
        // That code must not touch views directly and should go through one of the main-thread
        // wrappers. The other background wrappers below follow the same rule.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.K4(signingInfo, flag);
                }
                catch (Throwable throwable)
                {
                    // Throwable is caught so the failure reaches the default uncaught-exception
                    // handler and is not lost inside the executor. The handler decides whether the
                    // process dies.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void K5(final TxMinerFee minerFee)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.K5(minerFee);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.K5(minerFee);
            }
        }, 0L);
    }

    @Override
    public void L5()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.L5();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.L5();
            }
        }, 0L);
    }

    @Override
    public void M5(final PriceService.PriceResult priceResult)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.M5(priceResult);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.M5(priceResult);
            }
        }, 0L);
    }

    @Override
    public void N4()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.N4();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void N5()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.N5();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.N5();
            }
        }, 0L);
    }

    @Override
    public void O4(final Coin coin, final BigDecimal amount, final double value, final Currency currency)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.O4(coin, amount, value, currency);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.O4(coin, amount, value, currency);
            }
        }, 0L);
    }

    @Override
    public void P4(final boolean flag)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.P4(flag);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.P4(flag);
            }
        }, 0L);
    }

    @Override
    public void R5(final TxService.TxSigningInfo signingInfo, final String text)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.R5(signingInfo, text);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.R5(signingInfo, text);
            }
        }, 0L);
    }

    @Override
    public void V3(final long value, final String text, final Integer number, final String... values)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.V3(value, text, number, values);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void Z5()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.Z5();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void a4(final Butxos butxos)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.a4(butxos);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void c4(final Butxos butxos)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.c4(butxos);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.c4(butxos);
            }
        }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> class1)
    {
        // Returns null for a class that was never registered. The cast is unchecked, so a wrong
        // type only fails where the caller uses the result.
        return (T)beans.get(class1);
    }

    @Override
    public void i4()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.i4();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // The cast is unchecked. If a layout id points at a different view type, the
        // ClassCastException surfaces at the assignment in onViewChanged, not here.
        return (T)findViewById(i);
    }

    @Override
    public void k4()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.k4();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.k4();
            }
        }, 0L);
    }

    @Override
    public void l4(final TxService.TxSigningInfo signingInfo, final long value, final boolean flag)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.l4(signingInfo, value, flag);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.l4(signingInfo, value, flag);
            }
        }, 0L);
    }

    @Override
    public void m4(final TxService.TxSigningInfo signingInfo, final long value, final boolean flag)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.m4(signingInfo, value, flag);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.m4(signingInfo, value, flag);
            }
        }, 0L);
    }

    @Override
    public void n4(final boolean flag, final int code)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.n4(flag, code);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.n4(flag, code);
            }
        }, 0L);
    }

    @Override
    public void n5()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.n5();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void o4()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.o4();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void o5()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.o5();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // The superclass sees every result first, whatever the request code.
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 5 is forwarded to U3. Other codes are left to the superclass.
        if (requestCode == 5)
        {
            // A missing intent or extras is treated as an empty result bundle
            Bundle bundle = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
            // The "result" extra may be absent, so U3 can receive null along with any result code,
            // including a cancelled one.
            U3(resultCode, bundle.getString("result"));
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swap this activity's notifier in as the current one, so that the listener registration
        // inside init_ lands on onViewChangedNotifier_ and not on whatever notifier was active
        // before. The previous notifier is put back right after super.onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the intent extras are already in p to w when the
        // superclass's onCreate reads them. View fields are still null at this point.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // The layout is set only after the notifier is restored. The setContentView override then
        // fires onViewChanged, so the view fields from x to r0 are null until this line and
        // non-null (if the layout has the id) after it.
        setContentView(com.melrofen.R.layout.activity_send_tx);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // If the layout lacks an id, findViewById returns null and the field stays null. The null
        // checks below only guard the views that get click listeners; the other fields are not
        // checked here.
        x = (Toolbar)hasviews.internalFindViewById(com.melrofen.R.id.tb);
        y = (EditText)hasviews.internalFindViewById(com.melrofen.R.id.et_memo);
        z = (EditText)hasviews.internalFindViewById(com.melrofen.R.id.et_memo_on_chain);
        A = (PasteEditText)hasviews.internalFindViewById(com.melrofen.R.id.et_address);
        B = (CurrencyAmountView)hasviews.internalFindViewById(com.melrofen.R.id.cav_btc);
        C = (CurrencyAmountView)hasviews.internalFindViewById(com.melrofen.R.id.cav_local);
        D = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_tx_fee_option);
        E = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_miners_fee);
        F = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_tx_set);
        G = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_gas_package);
        H = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_gas_package_top);
        // Looked up but not kept
        LinearLayout vGasPackageBottom = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_gas_package_bottom);
        I = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_tx_fee_custom);
        J = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_gas_package_enter);
        K = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_fee_container);
        L = (ImageView)hasviews.internalFindViewById(com.melrofen.R.id.iv_only_confirmed);
        M = (ImageView)hasviews.internalFindViewById(com.melrofen.R.id.iv_address_clear);
        N = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_miners_fee);
        O = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_custom_send_address);
        P = (Button)hasviews.internalFindViewById(com.melrofen.R.id.btn_send);
        Q = (Button)hasviews.internalFindViewById(com.melrofen.R.id.btn_hex);
        R = (Button)hasviews.internalFindViewById(com.melrofen.R.id.btn_string);
        // Looked up but not kept
        ImageButton ibtnSearch = (ImageButton)hasviews.internalFindViewById(com.melrofen.R.id.ibtn_search);
        S = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_available);
        T = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_title);
        U = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_parent_coin_fee);
        V = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_coin_fee);
        W = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_fee_type);
        X = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_memo_on_chain_hex_prefix);
        Y = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_bithd_omni_fee_tip);
        Z = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_gas_package_remind);
        // Looked up but not kept
        TextView tvPackageRemaining = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_package_remaining);
        a0 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_gas_package_back);
        // Looked up but not kept
        TextView tvGasPackageRecommend = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_gas_package_recommend);
        b0 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_advanced_setup);
        c0 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_unit);
        d0 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_mult_send);
        e0 = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_dynamic_fee);
        f0 = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_advanced_setup);
        g0 = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_memo_on_chain);
        h0 = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_miner_fee_countdown);
        i0 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_miner_fee_countdown);
        j0 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_miner_fee_amount);
        k0 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_miner_fee_gear);
        l0 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_miner_fee_gwei);
        m0 = (CustomCircleProgressBar)hasviews.internalFindViewById(com.melrofen.R.id.pb_countdown);
        // Looked up but not kept
        RecyclerView rvPackage = (RecyclerView)hasviews.internalFindViewById(com.melrofen.R.id.rv_package);
        n0 = hasviews.internalFindViewById(com.melrofen.R.id.v_unit_line);
        // Looked up but not kept
        ImageView ivQr = (ImageView)hasviews.internalFindViewById(com.melrofen.R.id.iv_qr);
        o0 = (ImageView)hasviews.internalFindViewById(com.melrofen.R.id.iv_fee_qc);
        p0 = (ImageView)hasviews.internalFindViewById(com.melrofen.R.id.iv_arrow);
        q0 = (FrameLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_address_edit);
        r0 = (SwitchButton)hasviews.internalFindViewById(com.melrofen.R.id.sw_package);
        View flAll = hasviews.internalFindViewById(com.melrofen.R.id.fl_all);
        View rlMemoOnChain = hasviews.internalFindViewById(com.melrofen.R.id.rl_memo_on_chain);
        View llOnlyConfirmed = hasviews.internalFindViewById(com.melrofen.R.id.ll_only_confirmed);
        View llMinersFeeQuestion = hasviews.internalFindViewById(com.melrofen.R.id.ll_miners_fee_question);
        View vFeeType = hasviews.internalFindViewById(com.melrofen.R.id.v_fee_type);
        View ibtnAddressBook = hasviews.internalFindViewById(com.melrofen.R.id.ibtn_address_book);
        View ibtnScan = hasviews.internalFindViewById(com.melrofen.R.id.ibtn_scan);
        // A listener is attached only when its view exists, so a layout without one of these ids
        // quietly loses that action.
        if (d0 != null)
        {
            d0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.W5();
                }
            });
        }
        if (flAll != null)
        {
            flAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.s4();
                }
            });
        }
        if (b0 != null)
        {
            b0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.S5();
                }
            });
        }
        if (J != null)
        {
            J.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.c6();
                }
            });
        }
        if (a0 != null)
        {
            a0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.V5();
                }
            });
        }
        if (U != null)
        {
            U.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.X5();
                }
            });
        }
        if (V != null)
        {
            V.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.T5();
                }
            });
        }
        if (rlMemoOnChain != null)
        {
            rlMemoOnChain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.t5();
                }
            });
        }
        if (Q != null)
        {
            Q.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.X3();
                }
            });
        }
        if (R != null)
        {
            R.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.Z3();
                }
            });
        }
        if (O != null)
        {
            O.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.U5();
                }
            });
        }
        if (llOnlyConfirmed != null)
        {
            llOnlyConfirmed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.k5();
                }
            });
        }
        if (E != null)
        {
            E.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.i5();
                }
            });
        }
        if (llMinersFeeQuestion != null)
        {
            llMinersFeeQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.j5();
                }
            });
        }
        if (vFeeType != null)
        {
            vFeeType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.b6();
                }
            });
        }
        if (ibtnAddressBook != null)
        {
            ibtnAddressBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.R4();
                }
            });
        }
        if (ibtnScan != null)
        {
            ibtnScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.S4();
                }
            });
        }
        if (M != null)
        {
            M.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.h5();
                }
            });
        }
        if (q0 != null)
        {
            q0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.a6();
                }
            });
        }
        if (P != null)
        {
            P.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.Y3();
                }
            });
        }
        // Runs last, after every view field is assigned and every listener is attached, so Z4 can
        // use all of them. It runs again each time setContentView is called.
        Z4();
    }

    @Override
    public void p5()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.p5();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public <T> void putBean(Class<T> class1, T t)
    {
        // Overwrites any bean already stored under the same class.
        beans.put(class1, t);
    }

    @Override
    public void q4(final long value, final String text)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.q4(value, text);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void q5(final long first, final long second, final String text)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.q5(first, second, text);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    // Always posted to the UI thread, even when already on it
    @Override
    public void r4()
    {
        // Same as J5: the work runs in a later main-thread message, even when r4 is called from
        // the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.r4();
            }
        }, 0L);
    }

    @Override
    public void r5(final Coin coin, final Currency currency, final Runnable callback)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.r5(coin, currency, callback);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    public final void init_(Bundle bundle)
    {
        // Created before the view is set, so s0 already exists when onViewChanged and Z4 run.
        s0 = new fg1(this);
        // This registers on the notifier swapped in by onCreate. Calling init_ outside that window
        // would register on a different notifier, and onViewChanged would never fire.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        t0 = (InputMethodManager)getSystemService("input_method");
        // Extras are read last in init_. s0 and t0 are already set by then, though neither is used
        // by readIntentExtras.
        readIntentExtras();
    }

    @Override
    public void s5()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.s5();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    public final void readIntentExtras()
    {
        // With no extras at all, none of the fields from p to w are touched and they keep their
        // defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // These key strings must match the ones IntentBuilder_ writes. A mismatch leaves the
            // field unset and raises no error.
            if (bundle.containsKey("mAddress"))
            {
                p = bundle.getString("mAddress");
            }
            if (bundle.containsKey("mCoin"))
            {
                // The cast throws ClassCastException if the extra under this key holds a different
                // type. The same goes for the other getSerializable reads below.
                q = (Coin)bundle.getSerializable("mCoin");
            }
            if (bundle.containsKey("balance"))
            {
                // A present key with a null value sets r to null, not to zero. Reading it as a
                // primitive long would then throw.
                r = (Long)bundle.getSerializable("balance");
            }
            if (bundle.containsKey("sendToAddress"))
            {
                s = (SendToAddress)bundle.getSerializable("sendToAddress");
            }
            if (bundle.containsKey("assetID"))
            {
                t = bundle.getString("assetID");
            }
            if (bundle.containsKey("coinCode"))
            {
                u = bundle.getString("coinCode");
            }
            if (bundle.containsKey("displayName"))
            {
                v = bundle.getString("displayName");
            }
            if (bundle.containsKey("unitDecimal"))
            {
                // unitDecimal is read as a boxed Integer. A present key with a null value leaves w
                // null.
                w = (Integer)bundle.getSerializable("unitDecimal");
            }
        }
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Every setContentView variant calls onViewChanged again. A second call rebinds every view
        // field and attaches fresh click listeners to the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // A new intent rereads its extras. Keys missing from the new intent keep the values from
        // the previous one, because each field is only written when its key is present.
        readIntentExtras();
    }

    @Override
    public void t4(final boolean flag)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.t4(flag);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.t4(flag);
            }
        }, 0L);
    }

    @Override
    public void y5()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.y5();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void z5()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.z5();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.z5();
            }
        }, 0L);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        /**
         * With a plain Context, results come back only when that context is an Activity. See
         * startForResult.
         */
        public IntentBuilder_(Context context)
        {
            super(context, SendTxActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // The fragment must be attached to an activity. A detached fragment gives a null
            // context to the builder.
            super(fragment.getActivity(), SendTxActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Each setter writes the key that readIntentExtras reads. Renaming a key on one side only
         * silently drops that value.
         */
        public IntentBuilder_ assetID(String assetID)
        {
            return super.extra("assetID", assetID);
        }

        public IntentBuilder_ balance(Long balance)
        {
            // Stored as a Long, which readIntentExtras reads back with getSerializable and a Long
            // cast.
            return super.extra("balance", balance);
        }

        public IntentBuilder_ coinCode(String coinCode)
        {
            return super.extra("coinCode", coinCode);
        }

        public IntentBuilder_ displayName(String displayName)
        {
            return super.extra("displayName", displayName);
        }

        public IntentBuilder_ mAddress(String mAddress)
        {
            return super.extra("mAddress", mAddress);
        }

        public IntentBuilder_ mCoin(Coin mCoin)
        {
            // Coin has to survive intent serialization, because it is read back with
            // getSerializable.
            return super.extra("mCoin", mCoin);
        }

        public IntentBuilder_ sendToAddress(SendToAddress sendToAddress)
        {
            return super.extra("sendToAddress", sendToAddress);
        }

        public IntentBuilder_ unitDecimal(Integer unitDecimal)
        {
            return super.extra("unitDecimal", unitDecimal);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // The order of checks sets where onActivityResult is delivered: the support fragment
            // first, then the platform fragment, then the calling activity.
            if (fragmentSupport_ != null)
            {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null)
            {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity)
            {
                // The request code and options go through g9.t when the context is an Activity.
                g9.t((Activity)context, intent, requestCode, lastOptions);
            } else
            {
                // A non-Activity context cannot receive results, so the request code is dropped
                // and the activity is started without it.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
