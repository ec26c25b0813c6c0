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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.bithd.multisig.model.EthereumMultisigTx;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.MultisigCoinDetail;
import com.melrofen.bithd.multisig.model.SignTxResult;
import com.melrofen.eos.chain.PackedTransaction;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.model.trx.TronTxResInfo;
import com.melrofen.trx.protos.Protocol.Transaction;
import com.melrofen.trx.protos.api.GrpcAPI.AccountNetMessage;
import com.melrofen.ui.base.CurrencyAmountView;
import com.google.protobuf.ByteString;
import com.walletconnect.fg1;
import com.walletconnect.g9;
import com.walletconnect.xx0;
import com.walletconnect.zp3;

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
 * Screen subclass of xx0 that reads the launch extras, binds views and click handlers, and moves
 * the parent's overridden methods onto either a background thread or the main thread. Start it
 * through IntentBuilder so the "multisigAccount" and "coinDetail" extras are present.
 */
public final class MultisigSendEtherTxActivity_ extends xx0 implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void A4(final int tries, final int autocancel, final PackedTransaction packedTransaction) {
        // Runs the parent's A4 off the main thread and returns at once. The caller gets no result
        // and cannot rely on it having finished.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.A4(tries, autocancel, packedTransaction);
                } catch (Throwable e) {
                    // Anything thrown on the executor thread goes to the default uncaught handler,
                    // so it is reported instead of being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Registers this activity as the view listener and reads the extras. It does not touch views,
     * because none exist yet.
     */
    public final void init_(Bundle savedInstanceState) {
        b0 = new fg1(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        a0 = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    /**
     * A missing extras bundle or a missing key leaves C or D unchanged. Without the extras they
     * stay null, and after setIntent they keep their earlier value.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("multisigAccount")) {
                this.C = ((MultisigAccount) extras_.getSerializable("multisigAccount"));
            }
            if (extras_.containsKey("coinDetail")) {
                this.D = ((MultisigCoinDetail) extras_.getSerializable("coinDetail"));
            }
        }
    }

    @Override
    public void G4(final boolean visible) {
        // Already on the main thread: the parent runs inline and has finished when this returns.
        // From any other thread it is posted and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultisigSendEtherTxActivity_.super.G4(visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigSendEtherTxActivity_.super.G4(visible);
                }
            }, 0L);
        }
    }

    @Override
    public void I1(final int resId, final String errorMsg) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.I1(resId, errorMsg);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void I4(final String info) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultisigSendEtherTxActivity_.super.I4(info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigSendEtherTxActivity_.super.I4(info);
                }
            }, 0L);
        }
    }

    @Override
    public void J4(final String info) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultisigSendEtherTxActivity_.super.J4(info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigSendEtherTxActivity_.super.J4(info);
                }
            }, 0L);
        }
    }

    @Override
    public void K4() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultisigSendEtherTxActivity_.super.K4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigSendEtherTxActivity_.super.K4();
                }
            }, 0L);
        }
    }

    @Override
    public void L4(final int resId) {
        // Always posted, even from the main thread. The parent's L4 therefore runs after the
        // current main-thread work returns, never inline.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultisigSendEtherTxActivity_.super.L4(resId);
            }
        }, 0L);
    }

    @Override
    public void N4(final BigInteger value, final Transaction trxTransfer, final AccountNetMessage accountNet, final int blockNum, final int blockTimeStamp, final String txSign, final String ownerSign, final BigInteger fee, final ByteString refBlockHash32, final boolean isMultisigTx, final BigInteger balance, final TronChainParameterCache chainParameter) {
        // Inline on the main thread, otherwise posted. The twelve arguments are captured as they
        // are at call time.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultisigSendEtherTxActivity_.super.N4(value, trxTransfer, accountNet, blockNum, blockTimeStamp, txSign, ownerSign, fee, refBlockHash32, isMultisigTx, balance, chainParameter);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigSendEtherTxActivity_.super.N4(value, trxTransfer, accountNet, blockNum, blockTimeStamp, txSign, ownerSign, fee, refBlockHash32, isMultisigTx, balance, chainParameter);
                }
            }, 0L);
        }
    }

    @Override
    public void Q4() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.Q4();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void U3(final Transaction transaction) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.U3(transaction);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void U4() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.U4();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void W3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.W3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void X3(final BigInteger balance) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.X3(balance);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void b4(final Transaction trxTransfer, final AccountNetMessage accountNet, final int blockNum, final int blockTimeStamp, final String privateKey, final String signTxSign, final BigInteger balance, final ByteString refBlockHash32, final boolean verifyResult, final TronTxResInfo trxTxResInfo) {
        // Same routing as N4: inline on the main thread, posted from any other thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultisigSendEtherTxActivity_.super.b4(trxTransfer, accountNet, blockNum, blockTimeStamp, privateKey, signTxSign, balance, refBlockHash32, verifyResult, trxTxResInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigSendEtherTxActivity_.super.b4(trxTransfer, accountNet, blockNum, blockTimeStamp, privateKey, signTxSign, balance, refBlockHash32, verifyResult, trxTxResInfo);
                }
            }, 0L);
        }
    }

    @Override
    public void c4(final Transaction trxTransfer, final AccountNetMessage accountNet, final int blockNum, final int blockTimeStamp, final String ownerSign, final String txSign, final BigInteger balance, final ByteString refBlockHash32, final boolean isMultisigTx, final BigInteger fee, final TronChainParameterCache chainParameter) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultisigSendEtherTxActivity_.super.c4(trxTransfer, accountNet, blockNum, blockTimeStamp, ownerSign, txSign, balance, refBlockHash32, isMultisigTx, fee, chainParameter);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigSendEtherTxActivity_.super.c4(trxTransfer, accountNet, blockNum, blockTimeStamp, ownerSign, txSign, balance, refBlockHash32, isMultisigTx, fee, chainParameter);
                }
            }, 0L);
        }
    }

    @Override
    public void d4(final EthereumMultisigTx tx) {
        // Like L4, always posted, so d4 never runs before its caller returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultisigSendEtherTxActivity_.super.d4(tx);
            }
        }, 0L);
    }

    @Override
    public void e4(final String canonicalAddress, final BigInteger amount, final int finalFeeBlock, final int numHops, final boolean reuse) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.e4(canonicalAddress, amount, finalFeeBlock, numHops, reuse);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void g4(final String account, final String pid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.g4(account, pid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void m4(final String status, final int nextState) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.m4(status, nextState);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 5 is handled here. Other codes get only the parent's handling.
            case (5) :
                // Null data or data without extras falls back to an empty Bundle. T3 is still
                // called, with a null result string and the given resultCode.
                Bundle extras_ = (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle());
                String result = extras_.getString("result");
                T3(resultCode, result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: this activity's notifier is swapped in before init_ so the listener
        // registered there lands on viewChangedNotifier_. It is swapped back after super.onCreate
        // so later screens don't register on this one.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so C, D, a0 and b0 are already set when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Must come after the notifier is restored. This call fires onViewChanged, so every view
        // field stays null until this line.
        setContentView(com.melrofen.R.layout.activity_send_tx);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the loaded layout leaves its field null. The listener setup below
        // checks for null before each use.
        E = ((Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb));
        F = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_address));
        // Looked up but not kept
        EditText amountKView = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.send_coins_amount_btc_edittext));
        EditText amountLocalView = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.send_coins_amount_local_edittext));
        G = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_memo));
        H = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_memo_on_chain));
        I = ((CurrencyAmountView) hasViews.internalFindViewById(com.melrofen.R.id.cav_btc));
        J = ((CurrencyAmountView) hasViews.internalFindViewById(com.melrofen.R.id.cav_local));
        K = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_address_clear));
        L = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_hex));
        M = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_string));
        N = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_send));
        O = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_title));
        P = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_available));
        Q = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_account_name));
        R = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_pay_address_title));
        S = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_pay_address));
        T = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_memo_title));
        U = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_advanced_setup));
        V = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_memo_on_chain_hex_prefix));
        W = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_eos_account));
        X = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_pay_address));
        Y = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_memo_on_chain));
        Z = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_advanced_setup));
        // These three views are only used to attach click handlers and are not stored.
        View view_addressBook = hasViews.internalFindViewById(com.melrofen.R.id.ibtn_address_book);
        View view_maxAmount = hasViews.internalFindViewById(com.melrofen.R.id.fl_all);
        View view_scan = hasViews.internalFindViewById(com.melrofen.R.id.ibtn_scan);
        if (W!= null) {
            W.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendEtherTxActivity_.this.Z3();
                }
            });
        }
        if (X!= null) {
            X.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendEtherTxActivity_.this.a4();
                }
            });
        }
        if (N!= null) {
            N.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendEtherTxActivity_.this.V3();
                }
            });
        }
        if (view_addressBook!= null) {
            view_addressBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendEtherTxActivity_.this.p4();
                }
            });
        }
        if (view_maxAmount!= null) {
            view_maxAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendEtherTxActivity_.this.h4();
                }
            });
        }
        if (view_scan!= null) {
            view_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendEtherTxActivity_.this.q4();
                }
            });
        }
        if (U!= null) {
            U.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendEtherTxActivity_.this.P4();
                }
            });
        }
        // Called last, after every view field and click listener is set, so H4 can use them.
        H4();
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void setContentView(int resId) {
        // Each setContentView variant re-runs onViewChanged. A second call re-reads all view
        // fields, re-attaches the click listeners and calls H4 again.
        super.setContentView(resId);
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

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so C and D follow the new intent. This happens only when setIntent
        // is called, not on every new intent.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void y4(final zp3 result) {
        // Always posted. y4 runs after the caller returns, even when called on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultisigSendEtherTxActivity_.super.y4(result);
            }
        }, 0L);
    }

    @Override
    public void z4(final SignTxResult result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultisigSendEtherTxActivity_.super.z4(result);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigSendEtherTxActivity_.super.z4(result);
                }
            }, 0L);
        }
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * When set, the launch goes through this fragment, so the fragment receives the result
         * instead of its activity.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, MultisigSendEtherTxActivity_.class);
        }

        public MultisigSendEtherTxActivity_.IntentBuilder coinDetail(MultisigCoinDetail coinDetail) {
            return (super.extra("coinDetail", coinDetail));
        }

        public MultisigSendEtherTxActivity_.IntentBuilder multisigAccount(MultisigAccount multisigAccount) {
            return (super.extra("multisigAccount", multisigAccount));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then Activity, then plain
            // context. The support-fragment path passes no lastOptions.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        g9.t(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result. requestCode
                        // is ignored here and the screen is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
