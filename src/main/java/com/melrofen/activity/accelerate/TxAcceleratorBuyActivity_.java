package com.melrofen.activity.accelerate;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.model.accelerate.AccelerateFeeByHash;
import com.melrofen.model.accelerate.AccelerateInfo;
import com.walletconnect.fg1;
import com.walletconnect.g9;
import com.walletconnect.yw;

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
 * Screen started through intentBuilder; it reads intent extras into superclass fields, binds views
 * and listeners, and moves selected superclass methods onto the UI thread or a background thread
 * before delegating.
 */
public final class TxAcceleratorBuyActivity_ extends yw
        implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key; a later putBean for the same class replaces the earlier one.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    // Registers this activity for view callbacks and injects the intent extras.
    public final void init_(Bundle savedInstanceState) {
        new fg1(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * A field is overwritten only when its key is present, so an intent without a key keeps the
     * previous value. A null extras bundle changes nothing.
     */
    public final void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("txHash")) {
                E = extras_.getString("txHash");
            }
            if (extras_.containsKey("accelerateFee")) {
                // Throws ClassCastException if the value stored under this key is not an
                // AccelerateFeeByHash.
                F = ((AccelerateFeeByHash)(extras_.getSerializable("accelerateFee")));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Extras are re-read after the new intent is stored, because injectExtras_ reads through
        // getIntent().
        super.setIntent(intent);
        injectExtras_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registration is static and goes to whichever notifier is current. This
        // activity's notifier is swapped in around init_ and super.onCreate, then the previous one
        // is restored so other instances are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate so the superclass already sees them there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the override below then calls onViewChanged once
        // the layout is inflated.
        setContentView(R.layout.activity_tx_accelerator_buy);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds all views and reattaches listeners, so onViewChanged can
        // run more than once.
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
        // An id absent from the layout yields null; listeners below are attached only to views
        // that were found.
        m = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        n = ((TextView) hasViews.internalFindViewById(R.id.tv_ok));
        p = ((TextView) hasViews.internalFindViewById(R.id.tv_total_price));
        q = ((TextView) hasViews.internalFindViewById(R.id.tv_payment_address));
        r = ((TextView) hasViews.internalFindViewById(R.id.tv_coin_code));
        s = ((TextView) hasViews.internalFindViewById(R.id.tv_total_coin_code));
        t = ((TextView) hasViews.internalFindViewById(R.id.tv_tx_size));
        u = ((TextView) hasViews.internalFindViewById(R.id.tv_fee));
        v = ((TextView) hasViews.internalFindViewById(R.id.tv_origin_fee));
        w = ((TextView) hasViews.internalFindViewById(R.id.tv_coupon));
        TextView couponCountText = ((TextView) hasViews.internalFindViewById(R.id.tv_coupon_amount));
        x = ((TextView) hasViews.internalFindViewById(R.id.tv_discount));
        y = ((TextView) hasViews.internalFindViewById(R.id.tv_membership_discount));
        z = ((TextView) hasViews.internalFindViewById(R.id.tv_activate_membership));
        A = ((TextView) hasViews.internalFindViewById(R.id.tv_total_origin_fee));
        B = ((LinearLayout) hasViews.internalFindViewById(R.id.v_payment_address));
        C = ((LinearLayout) hasViews.internalFindViewById(R.id.v_coupon));
        D = hasViews.internalFindViewById(R.id.v_coin_code_line);
        View payCoinLayout = hasViews.internalFindViewById(R.id.v_coin_code);
        View couponQuestion = hasViews.internalFindViewById(R.id.v_coupon_question);
        if (n!= null) {
            n.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAcceleratorBuyActivity_.this.p4();
                }
            });
        }
        if (B!= null) {
            B.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAcceleratorBuyActivity_.this.v4();
                }
            });
        }
        if (payCoinLayout!= null) {
            payCoinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAcceleratorBuyActivity_.this.t4();
                }
            });
        }
        if (couponQuestion!= null) {
            couponQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAcceleratorBuyActivity_.this.u4();
                }
            });
        }
        if (z!= null) {
            z.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAcceleratorBuyActivity_.this.o4();
                }
            });
        }
        // Called last, so it runs with views bound and listeners attached.
        Z3();
    }

    @Override
    public void V3() {
        // This wrapper, like every UI wrapper below except e4, always posts to the UI thread with
        // zero delay, even when already on it. The superclass method therefore runs after the
        // caller returns, never inline.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.V3();
            }
        }, 0);
    }

    @Override
    public void a() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.a();
            }
        }, 0);
    }

    @Override
    public void e4() {
        // Unlike the other UI wrappers, this runs inline on the main thread and posts only from
        // other threads, so a main-thread caller sees the effect before returning.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TxAcceleratorBuyActivity_.super.e4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TxAcceleratorBuyActivity_.super.e4();
                }
            }, 0);
        }
    }

    @Override
    public void c4() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.c4();
            }
        }, 0);
    }

    @Override
    public void k4(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.k4(message);
            }
        }, 0);
    }

    @Override
    public void P0(final TxService.TxSigningInfo signingInfo, final String tx) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.P0(signingInfo, tx);
            }
        }, 0);
    }

    @Override
    public void d4() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.d4();
            }
        }, 0);
    }

    @Override
    public void f2() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.f2();
            }
        }, 0);
    }

    @Override
    public void j4() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.j4();
            }
        }, 0);
    }

    @Override
    public void f4(final String fundingAddress, final TxService.TxSigningInfo signingInfo, final AccelerateInfo.PayCoin payCoin, final BigInteger fundAmount, final BigInteger minerFee) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.f4(fundingAddress, signingInfo, payCoin, fundAmount, minerFee);
            }
        }, 0);
    }

    @Override
    public void l() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.l();
            }
        }, 0);
    }

    @Override
    public void m4() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.m4();
            }
        }, 0);
    }

    @Override
    public void h4(final RetrofitError error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.h4(error);
            }
        }, 0);
    }

    @Override
    public void r4(final AccelerateInfo.PayCoin payCoin) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.r4(payCoin);
            }
        }, 0);
    }

    @Override
    public void s4() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.s4();
            }
        }, 0);
    }

    @Override
    public void q4(final AccelerateFeeByHash feeByHash) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.q4(feeByHash);
            }
        }, 0);
    }

    @Override
    public void k() {
        // Runs off the UI thread with zero delay; work reached from here must not touch views
        // directly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TxAcceleratorBuyActivity_.super.k();
                } catch (Throwable e) {
                    // The failure goes to the process-wide default handler; otherwise it would end
                    // inside the executor and never reach the caller.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public <T> void putBean(Class<T> className, T bean) {
        this.beans_.put(className, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for the class.
        @SuppressWarnings("unchecked")
        T result = ((T) this.beans_.get(beanClass));
        return result;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of another type fails with ClassCastException at the
        // assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    public static TxAcceleratorBuyActivity_.AccelerateBuyIntentBuilder intentBuilder(Context context) {
        return new TxAcceleratorBuyActivity_.AccelerateBuyIntentBuilder(context);
    }

    public static class AccelerateBuyIntentBuilder
            extends ActivityIntentBuilder<TxAcceleratorBuyActivity_.AccelerateBuyIntentBuilder> {

        public AccelerateBuyIntentBuilder(Context context) {
            super(context, TxAcceleratorBuyActivity_.class);
        }

        public TxAcceleratorBuyActivity_.AccelerateBuyIntentBuilder setFeeByHash(AccelerateFeeByHash feeByHash) {
            // The key must match the one read in injectExtras_; otherwise the field is never set.
            return ((TxAcceleratorBuyActivity_.AccelerateBuyIntentBuilder) super.extra("accelerateFee", feeByHash));
        }

        public TxAcceleratorBuyActivity_.AccelerateBuyIntentBuilder setTxHash(String txHash) {
            return ((TxAcceleratorBuyActivity_.AccelerateBuyIntentBuilder) super.extra("txHash", txHash));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes precedence, then a platform fragment, then the context.
            // With a non-Activity context, requestCode is not passed and no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_ .startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_ .startActivityForResult(intent, requestCode, lastOptions);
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

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;
    }
}
