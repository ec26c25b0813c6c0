package com.melrofen.bithd.multisig.activity;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.SignTxResult;
import com.melrofen.model.Currency;
import com.melrofen.model.TxMinerFee;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.fg1;
import com.walletconnect.g9;
import com.walletconnect.yx0;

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
 * Subclass of yx0 that binds its views from activity_send_tx and reads the multisigAccount extra.
 * Each override listed here is sent to the main thread or to a background executor before the
 * superclass version is called.
 */
public final class MultisigSendTxActivity_ extends yx0
    implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static MultisigSendTxActivity_.SendTxActivityBuilder newBuilder(Context context) {
        return new MultisigSendTxActivity_.SendTxActivityBuilder(context);
    }

    @Override
    public void A4() {
        // On the main thread A4 runs at once, before this returns. From any other thread it is
        // posted with no delay, and this call returns before A4 has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.A4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.A4(); } }, 0L);
        }
    }
    @Override
    public void D3() {
        // D3 always runs off the calling thread and this method returns at once, so callers cannot
        // rely on its effects being done on return.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigSendTxActivity_.super.D3();
                } catch (Throwable e) {
                    // Any Throwable, Errors included, goes to the default uncaught handler instead
                    // of being dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
    @Override
    public void E3() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.E3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.E3(); } }, 0L);
        }
    }

    @Override
    public void H3(final TxService.TxSigningInfo info) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.H3(info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.H3(info); } }, 0L);
        }
    }

    @Override
    public void J3(final long sessionId, final String signBtcUrl) {
        // sessionId and signBtcUrl are captured as final, so the background call sees the values
        // given at call time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigSendTxActivity_.super.J3(sessionId, signBtcUrl);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void Q3(final Coin amount, final BigDecimal converted, final double converted2, final Currency tag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.Q3(amount, converted, converted2, tag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.Q3(amount, converted, converted2, tag); } }, 0L);
        }
    }

    @Override
    public void e4(final SignTxResult result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.e4(result);
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.e4(result); } }, 0L);
        }
    }
    @Override
    public void f4() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigSendTxActivity_.super.f4();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void g4(final boolean cache) {
        // The same pattern as D3: cache is captured, the call returns immediately, and failures go
        // to the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigSendTxActivity_.super.g4(cache);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * This runs before super.onCreate, so the intent extras and the listener registration are
     * already in place when the superclass onCreate runs.
     */
    public final void init_(Bundle savedInstanceState) {
        K = new fg1(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        J = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        readIntentExtras();
    }

    /**
     * The cast is unchecked. A bean stored under one class key and read as another type fails at
     * the caller, not here. An absent key returns null.
     */
    @Override
    public <T> T getBean(Class<T> name) {
        return (T)beans_.get(name);
    }

    @Override
    public void h4(final Coin coin, final Currency tag, final Runnable cache) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigSendTxActivity_.super.h4(coin, tag, cache);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras!= null) {
            // Without the key, m is left untouched. A value of another type under this key makes
            // the cast throw ClassCastException.
            if (extras.containsKey("multisigAccount")) {
                m = (MultisigAccount)extras.getSerializable("multisigAccount");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
    @Override
    public void m4(final Coin amount, final BigDecimal converted) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.m4(amount, converted);
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.m4(amount, converted); } }, 0L);
        }
    }

    @Override
    public void n4(final Coin amount, final BigDecimal converted, final double converted2, final Currency tag, final boolean cache) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.n4(amount, converted, converted2, tag, cache);
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.n4(amount, converted, converted2, tag, cache); } }, 0L);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 is handled; any other code stops after super.onActivityResult.
        switch (requestCode) {
            case 5: {
                // A null result intent or missing extras becomes an empty Bundle, so B3 still runs
                // with the result code and a null result string.
                Bundle bundle = data != null && data.getExtras() != null
                    ? data.getExtras()
                    : new Bundle();
                String result = bundle.getString("result");
                B3(resultCode, result);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier before init_ makes the registration inside init_
        // land on viewChangedNotifier_. The previous notifier is put back right after
        // super.onCreate, so other holders keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after init_ and super.onCreate. This call fires
        // notifyViewChanged, so every view field bound in onViewChanged stays null until here.
        setContentView(R.layout.activity_send_tx);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        n = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        p = (CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_btc);
        q = (CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_local);
        r = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        s = (TextView) hasViews.internalFindViewById(R.id.tv_available);
        t = (TextView) hasViews.internalFindViewById(R.id.tv_miner_fee_tip);
        u = (EditText) hasViews.internalFindViewById(R.id.et_address);
        v = (EditText) hasViews.internalFindViewById(R.id.et_memo);
        w = (Button) hasViews.internalFindViewById(R.id.btn_send);
        x = (LinearLayout) hasViews.internalFindViewById(R.id.ll_dynamic_fee);
        y = (LinearLayout) hasViews.internalFindViewById(R.id.ll_miners_fee);
        z = (LinearLayout) hasViews.internalFindViewById(R.id.ll_miners_fee_set);
        A = (LinearLayout) hasViews.internalFindViewById(R.id.ll_advanced_setup);
        B = (LinearLayout) hasViews.internalFindViewById(R.id.ll_tx_set);
        C = (LinearLayout) hasViews.internalFindViewById(R.id.ll_custom_send_address);
        D = (TextView) hasViews.internalFindViewById(R.id.tv_miners_fee);
        E = (TextView) hasViews.internalFindViewById(R.id.tv_miners_fee_base);
        F = (TextView) hasViews.internalFindViewById(R.id.tv_advanced_setup);
        G = (ImageView) hasViews.internalFindViewById(R.id.iv_only_confirmed);
        H = (ImageView) hasViews.internalFindViewById(R.id.iv_address_clear);
        I = (SeekBar) hasViews.internalFindViewById(R.id.sb_miners_fee);
        View viewScan = hasViews.internalFindViewById(R.id.ibtn_scan);
        View viewMinersFee = hasViews.internalFindViewById(R.id.iv_miners_fee_question);
        View viewMaxBaseFee = hasViews.internalFindViewById(R.id.tv_best_miners_fee);
        View viewAll = hasViews.internalFindViewById(R.id.fl_all);
        View viewAddress = hasViews.internalFindViewById(R.id.ibtn_address_book);
        View viewOnlyConfirmed = hasViews.internalFindViewById(R.id.ll_only_confirmed);
        // An id absent from the layout yields null; that view then gets no listener instead of
        // throwing.
        if (viewScan != null) {
            viewScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.T3();
                }
            });
        }
        // y, w, H and F are stored even when null; only the listener step is skipped for them.
        if (y != null) {
            y.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.c4();
                }
            });
        }
        if (viewMinersFee != null) {
            viewMinersFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.Z3();
                }
            });
        }
        if (viewMaxBaseFee != null) {
            viewMaxBaseFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.w4();
                }
            });
        }
        if (viewAll != null) {
            viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.K3();
                }
            });
        }
        if (w != null) {
            w.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.C3();
                }
            });
        }
        if (viewAddress != null) {
            viewAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.S3();
                }
            });
        }
        if (H != null) {
            H.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.Y3();
                }
            });
        }
        if (F != null) {
            F.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.v4();
                }
            });
        }
        if (viewOnlyConfirmed != null) {
            viewOnlyConfirmed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.d4();
                }
            });
        }
        // o4 and G3 run only once all views are looked up and listeners attached, and again on
        // each content change.
        o4();
        G3();
    }

    @Override
    public <T> void putBean(Class<T> name, T bean) {
        beans_.put(name, bean);
    }

    @Override
    public void r4(final TxMinerFee fee, final boolean hexSignBTC) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.r4(fee, hexSignBTC);
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.r4(fee, hexSignBTC); } }, 0L);
        }
    }

    @Override
    public void s4() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.s4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.s4(); } }, 0L);
        }
    }

    /**
     * Every setContentView variant notifies. Setting content again rebinds all view fields,
     * attaches the click listeners again and reruns o4 and G3.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Reading the extras again keeps m in step with the newest intent. If the new extras lack the
     * key, m keeps its earlier value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void t4() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.t4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.t4(); } }, 0L);
        }
    }

    @Override
    public void u4(final PriceService.PriceResult result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.u4(result);
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.u4(result); } }, 0L);
        }
    }
    @Override
    public void x4() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigSendTxActivity_.super.x4();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class SendTxActivityBuilder extends ActivityIntentBuilder<SendTxActivityBuilder> {
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public SendTxActivityBuilder(Context context) {
            super(context, MultisigSendTxActivity_.class);
        }
        /**
         * This key must match the one checked in readIntentExtras, or m is never set.
         */
        public SendTxActivityBuilder multisigAccount(MultisigAccount multisigAccount) {
            return super.extra("multisigAccount", multisigAccount);
        }

        /**
         * A support fragment is preferred over a platform fragment, and that over an Activity
         * context, so the result goes to the first one set in that order.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                // No options are passed on this path, so lastOptions is dropped when a support
                // fragment is set.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                g9.t(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A context that is not an Activity cannot receive a result. requestCode is
                // ignored here and the activity is only started.
                context.startActivity(intent, lastOptions);
            }
            // The returned starter wraps the context, whatever path started the activity.
            return new PostActivityStarter(context);
        }
    }
}
