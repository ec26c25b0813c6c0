package com.melrofen.activity.accelerate;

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
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.model.Tx;
import com.walletconnect.xw;

import java.util.HashMap;
import java.util.List;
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

/**
 * Activity subclass that binds views, reads intent extras and moves selected calls onto background
 * or main threads before they reach the base implementation.
 */
public final class TxAcceleratorActivity_ extends xw implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static AcceleratorIntentBuilder intent(Context context) {
        return new AcceleratorIntentBuilder(context);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as in the orders screen, so init_ registers this activity on its own
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This fires onViewChanged, which binds every field below and then calls C3 and H3.
        setContentView(R.layout.activity_tx_accelerator);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so L and M are set by the time the base onCreate
        // runs.
        loadExtras_();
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
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        m = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        // The fee arrow is looked up but not kept.
        ImageView feeArrow = ((ImageView) hasViews.internalFindViewById(R.id.iv_fee_arrow));
        n = ((ImageView) hasViews.internalFindViewById(R.id.iv_question));
        p = ((TextView) hasViews.internalFindViewById(R.id.tv_before_fee));
        q = ((TextView) hasViews.internalFindViewById(R.id.tv_before_fee_des));
        r = ((TextView) hasViews.internalFindViewById(R.id.tv_before_size_des));
        s = ((TextView) hasViews.internalFindViewById(R.id.tv_after_fee));
        t = ((TextView) hasViews.internalFindViewById(R.id.tv_after_fee_des));
        u = ((TextView) hasViews.internalFindViewById(R.id.tv_amount));
        v = ((TextView) hasViews.internalFindViewById(R.id.tv_from_address));
        w = ((TextView) hasViews.internalFindViewById(R.id.tv_to_address));
        x = ((TextView) hasViews.internalFindViewById(R.id.tv_create_at));
        y = ((TextView) hasViews.internalFindViewById(R.id.tv_tx_hash));
        z = ((TextView) hasViews.internalFindViewById(R.id.tv_confirm));
        A = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        B = ((TextView) hasViews.internalFindViewById(R.id.tv_in_addresses));
        C = ((TextView) hasViews.internalFindViewById(R.id.tv_out_addresses));
        D = ((TextView) hasViews.internalFindViewById(R.id.tv_service_fee));
        E = ((TextView) hasViews.internalFindViewById(R.id.tv_membership_discount));
        F = ((TextView) hasViews.internalFindViewById(R.id.tv_activate_membership));
        G = ((TextView) hasViews.internalFindViewById(R.id.tv_service_fee_origin));
        H = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        I = ((LinearLayout) hasViews.internalFindViewById(R.id.v_after_fee));
        J = ((LinearLayout) hasViews.internalFindViewById(R.id.v_service_fee));
        K = ((LinearLayout) hasViews.internalFindViewById(R.id.v_membership_discount));
        // Listeners are attached only to views found in the layout; a missing view silently gets
        // none.
        if (I!= null) {
            I.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TxAcceleratorActivity_.this.W3();
                }
            });
        }
        if (B!= null) {
            B.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TxAcceleratorActivity_.this.T3();
                }

            });
        }
        if (C!= null) {
            C.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TxAcceleratorActivity_.this.U3();
                }

            });
        }
        if (z!= null) {
            z.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TxAcceleratorActivity_.this.S3();
                }

            });
        }
        if (F!= null) {
            F.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TxAcceleratorActivity_.this.R3();
                }

            });
        }
        if (n!= null) {
            n.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TxAcceleratorActivity_.this.I3();
                }

            });
        }
        // Called only after every field and listener above is bound.
        C3();
        H3();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public final void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Keys must match the ones AcceleratorIntentBuilder writes. An absent key leaves the
            // field at its earlier value rather than clearing it.
            if (extras_.containsKey("txHash")) {
                L = extras_.getString("txHash");
            }
            if (extras_.containsKey("txSigningInfo")) {
                // Throws ClassCastException if another Serializable type is stored under this key.
                M = ((TxService.TxSigningInfo) extras_.getSerializable("txSigningInfo"));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Replacing the intent re-reads extras. Fields keep their old values for keys the new
        // intent lacks.
        super.setIntent(intent);
        loadExtras_();
    }

    @Override
    public void x3() {
        // Posted to the main thread with zero delay. Even a main-thread caller gets the work
        // queued, so it runs after the caller returns. The super call reaches the base method, not
        // this override, so it never re-posts itself.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TxAcceleratorActivity_.super.x3();
            }

        }, 0);
    }

    @Override
    public void B3(final String hash) {
        // Runs the base B3 on a background thread. Any Throwable goes to the default uncaught
        // exception handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    TxAcceleratorActivity_.super.B3(hash);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void E3() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TxAcceleratorActivity_.super.E3();
            }

        }, 0);
    }

    @Override
    public void F3(final int code, final xw.m callback) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TxAcceleratorActivity_.super.F3(code, callback);
            }

        }, 0);
    }

    @Override
    public void J3(final xw.m callback) {
        // The callback is handed on unchanged and is invoked from the background thread, not the
        // main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    TxAcceleratorActivity_.super.J3(callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void K3(final Semaphore semaphore) {
        // The semaphore is passed through as is; this wrapper neither acquires nor releases it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    TxAcceleratorActivity_.super.K3(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void L3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    TxAcceleratorActivity_.super.L3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void M3(final Semaphore semaphore) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    TxAcceleratorActivity_.super.M3(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void N3(final PriceService.PriceResult priceResult, final Semaphore semaphore) {
        // Already on the main thread: run directly instead of posting.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.N3(priceResult, semaphore);
        } else {
            // Off the main thread the call is queued, so the caller returns before the base N3
            // runs.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TxAcceleratorActivity_.super.N3(priceResult, semaphore);
                }

            }, 0);
        }
    }

    @Override
    public void O3(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TxAcceleratorActivity_.super.O3(msg);
            }

        }, 0);
    }

    @Override
    public void P3(final Tx tx, final Semaphore semaphore) {
        // Unlike N3, this always posts, so it runs after the caller even when called on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TxAcceleratorActivity_.super.P3(tx, semaphore);
            }

        }, 0);
    }

    @Override
    public void Q3(final List<Integer> confirmations) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TxAcceleratorActivity_.super.Q3(confirmations);
            }

        }, 0);
    }

    @Override
    public void k() {
        // Background thread, with the same exception forwarding as B3.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    TxAcceleratorActivity_.super.k();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void a() {
        // Always queued on the main thread, never run inline.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TxAcceleratorActivity_.super.a();
            }

        }, 0);
    }

    public static class AcceleratorIntentBuilder extends ActivityIntentBuilder<AcceleratorIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public AcceleratorIntentBuilder(Context context) {
            super(context, TxAcceleratorActivity_.class);
        }

        /**
         * Read back under the same key in loadExtras_.
         */
        public AcceleratorIntentBuilder txHash(String txHash) {
            return super.extra("txHash", txHash);
        }

        /**
         * Stored as a Serializable extra and cast back to TxSigningInfo on read.
         */
        public AcceleratorIntentBuilder txSigningInfo(TxService.TxSigningInfo txSigningInfo) {
            return super.extra("txSigningInfo", txSigningInfo);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Same order as the orders screen: support fragment, framework fragment, Activity,
            // then plain Context without a request code.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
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

}
