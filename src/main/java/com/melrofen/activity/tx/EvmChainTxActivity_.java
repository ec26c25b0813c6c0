package com.melrofen.activity.tx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.api.service.PriceService;
import com.walletconnect.g9;
import com.walletconnect.lb0;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvmChainTxActivity_
    extends lb0
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Builds an intent aimed at this class. Extras come from the setters below.
     */
    public static EvmChainTxActivity_.TxIntentBuilder createIntentBuilder(Context context) {
        return new EvmChainTxActivity_.TxIntentBuilder(context);
    }

    /**
     * A3 is always posted to the UI thread, even when called from it. The base method then runs
     * after the current message finishes, not before this call returns.
     */
    @Override
    public void A3() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EvmChainTxActivity_.super.A3();
            }
        }, 0);
    }

    @Override
    public void I3(final Semaphore semaphore) {
        // The base I3 runs on the background executor, so this call returns at once. Any
        // coordination has to go through the passed semaphore. A Throwable is handed to the
        // default uncaught exception handler instead of being swallowed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    EvmChainTxActivity_.super.I3(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void J3(final Semaphore semaphore) {
        // J3 has the same background dispatch as I3.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    EvmChainTxActivity_.super.J3(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void K3(final Semaphore semaphore) {
        // K3 has the same background dispatch as I3.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    EvmChainTxActivity_.super.K3(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void M3(final Semaphore semaphore) {
        // M3 has the same background dispatch as I3.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    EvmChainTxActivity_.super.M3(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void O3(final PriceService.PriceResult priceResult, final Semaphore semaphore) {
        // O3 and Q3 run inline when already on the main thread. Otherwise they are posted to it. A
        // caller on the main thread therefore sees their effects before this call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.O3(priceResult, semaphore);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    EvmChainTxActivity_.super.O3(priceResult, semaphore);
                }
            }, 0);
        }
    }

    @Override
    public void P3(final String errMsg) {
        // P3 is posted to the UI thread even from the main thread, so the error is handled after
        // the current message.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EvmChainTxActivity_.super.P3(errMsg);
            }
        }, 0);
    }

    @Override
    public void Q3(final PriceService.PriceResult priceResult, final Semaphore semaphore) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.Q3(priceResult, semaphore);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    EvmChainTxActivity_.super.Q3(priceResult, semaphore);
                }
            }, 0);
        }
    }

    @Override
    public void R3(final long requiredCount) {
        // R3 is posted like P3. requiredCount is captured as it was at the time of the call.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EvmChainTxActivity_.super.R3(requiredCount);
            }
        }, 0);
    }

    @Override
    public void S3(final Semaphore semaphore) {
        // S3 always runs later on the UI thread. The semaphore is passed through unchanged.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EvmChainTxActivity_.super.S3(semaphore);
            }
        }, 0);
    }

    @Override
    public void a() {
        // a() is always deferred to the UI thread, even when called from it.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EvmChainTxActivity_.super.a();
            }
        }, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order is needed for the injected views. This notifier is swapped in before
        // super.onCreate, so listeners registered while the base class starts up attach to this
        // activity's notifier. Intent extras are read first, so the fields are filled before any
        // base code runs. The previous notifier is restored afterwards. The view fields stay null
        // until setContentView below fires onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.melrofen.R.layout.activity_evm_chain_tx);
    }

    @Override
    public void setContentView(int layoutResID) {
        // After the layout is set, listeners are notified. This is what triggers view binding.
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
     * The cast is unchecked. If an id names a view of another type, the ClassCastException
     * surfaces at the assignment in onViewChanged, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * The base k() runs on the background executor. Failures go to the default uncaught exception
     * handler.
     */
    @Override
    public void k() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    EvmChainTxActivity_.super.k();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * A replacement intent re-reads its extras into the fields. The views are not rebound, so any
     * display built from the old values stays until it is redrawn.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * The listener must be registered while this activity's notifier is current. onCreate ensures
     * this, so onViewChanged is delivered for this activity's layout.
     */
    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * This runs after every setContentView call. Each call rebinds every field and re-attaches the
     * listeners. A view id missing from the current layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        m = ((Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb));
        n = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_title));
        p = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tx_status));
        q = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_amount));
        r = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_amount_symbol));
        s = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_amount_price));
        t = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_fee));
        u = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_fee_price));
        v = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_gas_des));
        w = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_input_data));
        x = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_memo));
        y = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tx_hash));
        z = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_time));
        A = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_view));
        B = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_cancel_tx));
        C = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_accelerate_tx));
        D = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tx_note));
        E = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_changed_gwei));
        F = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_miner_fee_des));
        G = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_from_address));
        H = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_to_address));
        I = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_hex));
        J = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_text));
        K = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_tx_status));
        L = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_share));
        M = ((ImageButton) hasViews.internalFindViewById(com.melrofen.R.id.ibtn_input_data_arrow));
        N = ((ImageButton) hasViews.internalFindViewById(com.melrofen.R.id.ibtn_fee_arrow));
        O = ((SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher));
        P = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_bottom));
        Q = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_input_data));
        R = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_memo));
        S = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_take_screen_shot));
        T = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_tx_note));
        U = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_fee));
        V = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_changed_gwei));
        W = ((ScrollView) hasViews.internalFindViewById(com.melrofen.R.id.scroll_view));
        // Listeners are attached only to views the layout actually has. A null field simply gets
        // no click handling.
        if (M != null) {
            M.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.F3();
                }
            });
        }
        if (N != null) {
            N.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.E3();
                }
            });
        }
        if (B != null) {
            B.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.Y3();
                }
            });
        }
        if (C != null) {
            C.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.X3();
                }
            });
        }
        if (I != null) {
            I.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.w3();
                }
            });
        }
        if (J != null) {
            J.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.x3();
                }
            });
        }
        if (A != null) {
            A.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.a4();
                }
            });
        }
        if (G != null) {
            G.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.B3();
                }
            });
        }
        if (H != null) {
            H.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.C3();
                }
            });
        }
        if (y != null) {
            y.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.Z3();
                }
            });
        }
        if (V != null) {
            V.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.b4();
                }
            });
        }
        if (L != null) {
            L.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.H3();
                }
            });
        }
        // z3 and G3 come after all fields are bound and listeners attached, so both can use the
        // views.
        z3();
        G3();
    }

    /**
     * Only keys present in the bundle overwrite a field. A missing key leaves the field's earlier
     * value in place, so a later intent without a key keeps the stale value. With no extras at
     * all, nothing is changed.
     */
    public final void readIntentExtras() {
        Bundle args = getIntent().getExtras();
        if (args!= null) {
            if (args.containsKey("coinCode")) {
                X = args.getString("coinCode");
            }
            if (args.containsKey("txHash")) {
                Y = args.getString("txHash");
            }
            if (args.containsKey("multisigAccountId")) {
                Z = args.getInt("multisigAccountId");
            }
            if (args.containsKey("txIndex")) {
                // The value is stored as a Serializable and cast back to Integer. An extra put as
                // null leaves this field null.
                a0 = ((Integer) args.getSerializable("txIndex"));
            }
            if (args.containsKey("isFirstPending")) {
                b0 = args.getBoolean("isFirstPending");
            }
            if (args.containsKey("isMultSend")) {
                c0 = args.getBoolean("isMultSend");
            }
            if (args.containsKey("multSendDisplayName")) {
                args.getString("multSendDisplayName");
            }
            if (args.containsKey("multSendAmount")) {
                d0 = ((BigInteger) args.getSerializable("multSendAmount"));
            }
            if (args.containsKey("multSendUnitDecimal")) {
                e0 = args.getInt("multSendUnitDecimal");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // There is one bean per class key. A class never put returns null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // Putting the same class again replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    public static class TxIntentBuilder
        extends ActivityIntentBuilder<EvmChainTxActivity_.TxIntentBuilder>
    {

        public android.app.Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public TxIntentBuilder(Context context) {
            super(context, EvmChainTxActivity_.class);
        }

        /**
         * A support fragment takes precedence, then a framework fragment, then an Activity
         * context. In the support-fragment path lastOptions is not passed along. With any other
         * Context the activity is started with no request code, so no result comes back to the
         * caller.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        g9.t(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * The extra keys set by this builder must match the names checked in readIntentExtras. A
         * renamed key there is silently treated as absent.
         */
        public TxIntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public TxIntentBuilder isFirstPending(boolean isFirstPending) {
            return super.extra("isFirstPending", isFirstPending);
        }

        public TxIntentBuilder isMultSend(boolean isMultSend) {
            return super.extra("isMultSend", isMultSend);
        }

        /**
         * BigInteger is put as a Serializable. It is read back as one and cast.
         */
        public TxIntentBuilder multSendAmount(BigInteger multSendAmount) {
            return super.extra("multSendAmount", multSendAmount);
        }

        public TxIntentBuilder multSendDisplayName(String multSendDisplayName) {
            return super.extra("multSendDisplayName", multSendDisplayName);
        }

        public TxIntentBuilder multSendUnitDecimal(int multSendUnitDecimal) {
            return super.extra("multSendUnitDecimal", multSendUnitDecimal);
        }

        public TxIntentBuilder multisigAccountId(int multisigAccountId) {
            return super.extra("multisigAccountId", multisigAccountId);
        }

        public TxIntentBuilder txHash(String txHash) {
            return super.extra("txHash", txHash);
        }

        /**
         * The value is boxed and stored as a Serializable, so null is accepted and arrives as a
         * null txIndex.
         */
        public TxIntentBuilder txIndex(Integer txIndex) {
            return super.extra("txIndex", txIndex);
        }

    }

}
