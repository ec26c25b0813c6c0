package com.melrofen.activity.defragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Currency;
import com.melrofen.model.TxMinerFee;
import com.melrofen.model.defragment.DefragmentNetworkStatus;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.ui.base.CustomCircleProgressBar;
import com.walletconnect.fg1;
import com.walletconnect.g9;
import com.walletconnect.iz;

import java.math.BigDecimal;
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
 * Views are bound and click handlers wired whenever a content view is set, and long-running calls
 * are moved off the UI thread. Results return through methods that always run on the main looper.
 */
public final class DefragmentActivity_
    extends iz
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier, so listeners registered during this activity's creation are not
     * delivered to other instances.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so a second putBean for the same class replaces the first.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Starts building an intent for this activity from any Context.
     */
    public static com.melrofen.activity.defragment.DefragmentActivity_.IntentBuilder_ intent(Context context) {
        return new com.melrofen.activity.defragment.DefragmentActivity_.IntentBuilder_(context);
    }

    /**
     * Results from a support fragment are delivered back to that fragment.
     */
    public static com.melrofen.activity.defragment.DefragmentActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new com.melrofen.activity.defragment.DefragmentActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to surround both init_ and super.onCreate, so that
        // registerOnViewChangedListener in init_ targets this activity's notifier. The previous
        // notifier is restored afterwards so unrelated code keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, and the setContentView override then triggers
        // onViewChanged, which binds every view field.
        setContentView(R.layout.activity_defragment);
    }

    public final void init_(Bundle savedInstanceState) {
        new fg1(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // D must be set before the content view exists, because the layout-triggered callbacks may
        // already use it.
        D = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView variant re-runs onViewChanged, so calling it again rebinds all
        // fields and re-adds click listeners to the new views.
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
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // The unchecked cast holds only because putBean stores each bean under its own class. A
        // class never put returns null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these fields stays null if the current layout lacks that id. Code in the
        // superclass must tolerate that.
        m = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        n = ((TextView) hasViews.internalFindViewById(R.id.tv_network_status));
        p = ((TextView) hasViews.internalFindViewById(R.id.tv_amount_tip));
        q = ((TextView) hasViews.internalFindViewById(R.id.tv_to_address));
        r = ((TextView) hasViews.internalFindViewById(R.id.tv_des));
        s = ((TextView) hasViews.internalFindViewById(R.id.tv_miner_fee_countdown));
        t = ((TextView) hasViews.internalFindViewById(R.id.tv_miners_fee));
        u = ((TextView) hasViews.internalFindViewById(R.id.tv_miner_fee_amount));
        v = ((TextView) hasViews.internalFindViewById(R.id.tv_miner_fee_gear));
        w = ((TextView) hasViews.internalFindViewById(R.id.tv_miner_fee_sats));
        x = ((LinearLayout) hasViews.internalFindViewById(R.id.v_miner_fee_countdown));
        y = ((CustomCircleProgressBar) hasViews.internalFindViewById(R.id.pb_countdown));
        z = ((CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_amount));
        A = ((EditText) hasViews.internalFindViewById(R.id.et_amount));
        B = ((Button) hasViews.internalFindViewById(R.id.btn_next));
        C = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // These views are only wired for clicks and never stored, so each gets a null check
        // instead of a field.
        View view_help = hasViews.internalFindViewById(R.id.tv_help);
        View view_choose_address = hasViews.internalFindViewById(R.id.tv_choose_to_address);
        View view_miners_fee = hasViews.internalFindViewById(R.id.ll_miners_fee);
        View view_miners_fee_help = hasViews.internalFindViewById(R.id.ll_miners_fee_question);
        if (view_help!= null) {
            view_help.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefragmentActivity_.this.p4();
                }

            });
        }
        if (view_choose_address!= null) {
            view_choose_address.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefragmentActivity_.this.o4();
                }

            });
        }
        if (view_miners_fee!= null) {
            view_miners_fee.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefragmentActivity_.this.Z3();
                }

            });
        }
        if (view_miners_fee_help!= null) {
            view_miners_fee_help.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefragmentActivity_.this.a4();
                }

            });
        }
        if (B!= null) {
            B.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefragmentActivity_.this.C3();
                }

            });
        }
        // Called last, after every field and listener is in place, so it can rely on the bound
        // views.
        T3();
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void B3(final long txHashBan, final String toAddress) {
        // Returns immediately and runs the superclass body on a background thread. A Throwable is
        // handed to the default uncaught-exception handler instead of reaching the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefragmentActivity_.super.B3(txHashBan, toAddress);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void F3(final TxService.TxSigningInfo signingInfo, final BigDecimal amount, final BigDecimal fee) {
        // Runs inline when already on the main thread, otherwise posts to it with no delay.
        // Callers therefore cannot assume it has finished when the call returns from a background
        // thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.F3(signingInfo, amount, fee);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.F3(signingInfo, amount, fee);
                }

            }, 0L);
        }
    }

    @Override
    public void G3(final boolean success, final int txHashBan) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.G3(success, txHashBan);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.G3(success, txHashBan);
                }

            }, 0L);
        }
    }

    @Override
    public void H3(final BigInteger value) {
        // The value is final and captured as is, so it must not be changed after the call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefragmentActivity_.super.H3(value);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void J3(final long txHashBan, final String signedTxData) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefragmentActivity_.super.J3(txHashBan, signedTxData);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void K3() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.K3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.K3();
                }

            }, 0L);
        }
    }

    @Override
    public void L3() {
        // Unlike the other UI-thread methods, this one always posts, even from the main thread. It
        // runs only after the current main-thread work completes.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DefragmentActivity_.super.L3();
            }

        }, 0L);
    }

    @Override
    public void M3() {
        // Fire-and-forget. Any outcome must be reported through one of the main-thread methods,
        // since nothing is returned here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefragmentActivity_.super.M3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void O3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefragmentActivity_.super.O3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void P3(final BigDecimal btc, final double price, final Currency fiat) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.P3(btc, price, fiat);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.P3(btc, price, fiat);
                }

            }, 0L);
        }
    }

    @Override
    public void c4() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefragmentActivity_.super.c4();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void d4(final Coin coin, final Currency currency, final Runnable callback) {
        // The callback is passed through unchanged, and the superclass decides on which thread it
        // runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefragmentActivity_.super.d4(coin, currency, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void f4(final BigDecimal btc) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.f4(btc);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.f4(btc);
                }

            }, 0L);
        }
    }

    @Override
    public void g4(final String btc) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.g4(btc);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.g4(btc);
                }

            }, 0L);
        }
    }

    @Override
    public void h4(final String minersFee, final Integer level, final boolean isCustom) {
        // Always posted, never run inline, so its effect on the fee views appears one main-loop
        // turn later even when called on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DefragmentActivity_.super.h4(minersFee, level, isCustom);
            }

        }, 0L);
    }

    @Override
    public void i4(final TxMinerFee feeRate) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.i4(feeRate);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.i4(feeRate);
                }

            }, 0L);
        }
    }

    @Override
    public void j4() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.j4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.j4();
                }

            }, 0L);
        }
    }

    @Override
    public void k4(final DefragmentNetworkStatus status) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.k4(status);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.k4(status);
                }

            }, 0L);
        }
    }

    @Override
    public void l4() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.l4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.l4();
                }

            }, 0L);
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<com.melrofen.activity.defragment.DefragmentActivity_.IntentBuilder_>
    {

        /**
         * Never assigned in this class. It stays null unless set from outside.
         */
        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DefragmentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() is null for a fragment that is not attached, so build from an attached
            // fragment only.
            super(fragment.getActivity(), DefragmentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then Activity. The
            // support-fragment path does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        g9.t(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive results, so requestCode is ignored here
                        // and the activity starts without one.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
