package com.melrofen.activity.tx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.model.Tx;
import com.walletconnect.g9;
import com.walletconnect.ob0;

import java.util.Date;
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

public final class TxDetailActivity_
        extends ob0
        implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast; returns null when no bean was stored for the class.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        // One bean per class; a second put for the same class replaces the first.
        beans_.put(clazz, bean);
    }

    /**
     * Registers this activity to be told when the content view is set, then reads the extras, so
     * view binding can rely on fields already filled from the intent.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during init_ and super.onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before super.onCreate so the base class sees the extras-backed fields already
        // set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier only after super.onCreate, so anything the base class registers
        // lands on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the view fields are still null during the base class
        // onCreate; binding, click listeners, D3 and I3 happen inside this call.
        setContentView(com.melrofen.R.layout.activity_tx_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call rebinds all view fields, reattaches click listeners and runs
        // D3 and I3 again.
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
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        y = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_title);
        z = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_hash);
        A = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_confirmation);
        B = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_date);
        C = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_value);
        D = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_miner_fee_title);
        E = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_fee);
        F = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_size);
        G = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tx_type);
        H = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_virtual_size);
        I = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_memo);
        J = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tx_des);
        K = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_other_tx_see);
        L = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tx_size_title);
        M = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_memo_title);
        N = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_view_memo);
        O = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tx_status);
        P = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_error_info);
        Q = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_confirmation_title);
        R = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_inputs);
        S = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_outputs);
        T = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_tx_type);
        U = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_tx_type_value);
        V = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_virtual_size);
        W = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_memo);
        X = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_tx_des);
        Y = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_fee_des);
        Z = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_confirmation);
        LinearLayout feeAndSizeLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_fee_and_size);
        LinearLayout feeAndSizeValueLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_fee_and_size_value);
        a0 = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_tx_status);
        b0 = (Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb);
        c0 = (SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher);
        d0 = (ScrollView) hasViews.internalFindViewById(com.melrofen.R.id.scroll_view);
        e0 = (ImageButton) hasViews.internalFindViewById(com.melrofen.R.id.ibtn_share);
        f0 = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_locked);
        g0 = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_unconfirm);
        h0 = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_fee_question);
        i0 = (FrameLayout) hasViews.internalFindViewById(com.melrofen.R.id.fl_coin_detail);
        // findViewById returns null for ids absent from the current layout; each listener is
        // attached only when its view exists.
        if (f0 != null) {
            f0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxDetailActivity_.this.J3();
                }
            });
        }
        if (Y != null) {
            Y.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxDetailActivity_.this.K3();
                }
            });
        }
        if (N != null) {
            N.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxDetailActivity_.this.R3();
                }
            });
        }
        if (i0 != null) {
            i0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxDetailActivity_.this.F3();
                }
            });
        }
        if (e0 != null) {
            e0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxDetailActivity_.this.H3();
                }
            });
        }
        if (K != null) {
            K.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxDetailActivity_.this.Q3();
                }
            });
        }
        if (Z != null) {
            Z.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxDetailActivity_.this.S3();
                }
            });
        }
        // Runs only after every field above is bound, so D3 and I3 can use the views.
        D3();
        I3();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereads extras from the new intent. Keys missing from it leave the values read earlier
        // in place.
        readIntentExtras();
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Only keys present in the bundle overwrite a field; an absent key keeps the field's
        // current value, including its default on first read.
        if (extras_ != null) {
            if (extras_.containsKey("txHash")) {
                p = extras_.getString("txHash");
            }
            if (extras_.containsKey("coinCode")) {
                q = extras_.getString("coinCode");
            }
            if (extras_.containsKey("tx")) {
                // Throws ClassCastException if the extra under this key is not a Tx; the same
                // holds for the other casts below.
                r = (Tx) extras_.getSerializable("tx");
            }
            if (extras_.containsKey("txAt")) {
                s = (Date) extras_.getSerializable("txAt");
            }
            if (extras_.containsKey("multisigAccountId")) {
                t = extras_.getInt("multisigAccountId");
            }
            if (extras_.containsKey("isOpCoinToken")) {
                u = extras_.getBoolean("isOpCoinToken");
            }
            if (extras_.containsKey("opCoinTokenName")) {
                v = extras_.getString("opCoinTokenName");
            }
            if (extras_.containsKey("otcOrderId")) {
                // Read as a serializable Integer, so this may be null even when the key is
                // present.
                w = (Integer) extras_.getSerializable("otcOrderId");
            }
            if (extras_.containsKey("unitDecimal")) {
                x = extras_.getInt("unitDecimal");
            }
        }
    }

    public static TxDetailIntentBuilder createIntentBuilder(Context context) {
        return new TxDetailIntentBuilder(context);
    }

    @Override
    public void k() {
        // Returns at once; the base k runs later on a background thread with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TxDetailActivity_.super.k();
                } catch (Throwable e) {
                    // Forwards failures to the process-wide default handler so they are not lost
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void B3() {
        // Always posts to the main thread, even when already on it, so the base B3 runs after the
        // current call returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxDetailActivity_.super.B3();
            }
        }, 0L);
    }

    @Override
    public void G3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TxDetailActivity_.super.G3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void N3() {
        // Same posting as B3: the base N3 never runs inside the caller's stack.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxDetailActivity_.super.N3();
            }
        }, 0L);
    }

    @Override
    public void E3() {
        // Runs at once when already on the main thread, otherwise posts to it
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.E3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TxDetailActivity_.super.E3();
                }
            }, 0L);
        }
    }

    @Override
    public void C3(final Runnable callback) {
        // The callback is passed as is to the base C3 on the background thread; any switch back to
        // the main thread is left to the base method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TxDetailActivity_.super.C3(callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void L3(final String address, final Runnable callback) {
        // address and callback are captured when the call is made and passed unchanged to the
        // background run.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TxDetailActivity_.super.L3(address, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class TxDetailIntentBuilder
            extends ActivityIntentBuilder<TxDetailIntentBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public TxDetailIntentBuilder(Context context) {
            super(context, TxDetailActivity_.class);
        }

        /**
         * Each key written here must match the key checked in readIntentExtras, or the activity
         * keeps that field's default.
         */
        public TxDetailIntentBuilder setCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public TxDetailIntentBuilder setOpCoinToken(boolean isOpCoinToken) {
            return super.extra("isOpCoinToken", isOpCoinToken);
        }

        public TxDetailIntentBuilder setMultisigAccountId(int multisigAccountId) {
            return super.extra("multisigAccountId", multisigAccountId);
        }

        public TxDetailIntentBuilder setOpCoinTokenName(String opCoinTokenName) {
            return super.extra("opCoinTokenName", opCoinTokenName);
        }

        public TxDetailIntentBuilder setOtcOrderId(Integer otcOrderId) {
            return super.extra("otcOrderId", otcOrderId);
        }

        public TxDetailIntentBuilder setTx(Tx tx) {
            return super.extra("tx", tx);
        }

        public TxDetailIntentBuilder setTxAt(Date txAt) {
            return super.extra("txAt", txAt);
        }

        public TxDetailIntentBuilder setTxHash(String txHash) {
            return super.extra("txHash", txHash);
        }

        public TxDetailIntentBuilder setUnitDecimal(int unitDecimal) {
            return super.extra("unitDecimal", unitDecimal);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of launchers: support fragment, then platform fragment, then Activity context,
            // then any other context. The support fragment path does not pass lastOptions.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        g9.t(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is ignored here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
