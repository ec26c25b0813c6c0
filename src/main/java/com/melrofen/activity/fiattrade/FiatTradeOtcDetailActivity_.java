package com.melrofen.activity.fiattrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.model.MultisigOrder;
import com.melrofen.model.event.RefreshEvent;
import com.walletconnect.g9;
import com.walletconnect.u10;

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
import org.greenrobot.eventbus.Subscribe;

public final class FiatTradeOtcDetailActivity_ extends u10 implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static FiatTradeOtcDetailIntentBuilder intentBuilder(Context context) {
        return new FiatTradeOtcDetailIntentBuilder(context);
    }

    public static FiatTradeOtcDetailIntentBuilder intentBuilder(Fragment supportFragment) {
        return new FiatTradeOtcDetailIntentBuilder(supportFragment);
    }

    @Override
    public void B3() {
        // Already on the main thread: run at once, so the caller sees the effect before this
        // returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.B3();
        } else {
            // Otherwise posted to the main thread with no delay; the caller returns before it
            // runs.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FiatTradeOtcDetailActivity_.super.B3();
                }
            }, 0L);
        }
    }

    @Override
    public void M3(final MultisigOrder order) {
        // Same rule as B3; order is captured so the posted task uses the value passed in.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.M3(order);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FiatTradeOtcDetailActivity_.super.M3(order);
                }
            }, 0L);
        }
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public <T> T getBean(Class<T> beanType) {
        // Unchecked cast; returns null when nothing was put under exactly this class.
        return ((T) beans_.get(beanType));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void k() {
        // Always runs off the main thread, even when called from a background thread, so the
        // caller never waits for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FiatTradeOtcDetailActivity_.super.k();
                } catch (Throwable e) {
                    // Errors are handed to the default uncaught handler instead of dying silently
                    // on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * A missing bundle or key leaves the field as it was, so a later intent that lacks a key keeps
     * the earlier value.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("orderId")) {
                // Bundle.getInt returns 0 if the value was stored under another type, so orderId
                // must be put as an int, as orderId(int) does.
                this.m = extras_.getInt("orderId");
            }
            if (extras_.containsKey("coinCode")) {
                this.n = extras_.getString("coinCode");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier stays installed until super.onCreate returns, so init_ registers this
        // activity with onViewChangedNotifier_ rather than with whichever notifier was current.
        // The previous one is restored afterwards so nested activities keep their own.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the superclass already sees m and n from the launching
        // intent.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Runs after the notifier is restored; the setContentView override notifies
        // onViewChangedNotifier_ directly, which triggers onViewChanged.
        setContentView(com.melrofen.R.layout.activity_fiat_trade_otc_detail);
    }

    @Override
    @Subscribe()
    public void onEventMainThread(final RefreshEvent event) {
        // Same rule as B3, so the superclass handler always runs on the main thread, whichever
        // thread posted the event.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onEventMainThread(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FiatTradeOtcDetailActivity_.super.onEventMainThread(event);
                }
            }, 0L);
        }
    }

    /**
     * Runs on every setContentView call, so fields are rebound and listeners reattached each time.
     * Any id missing from the layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        p = ((Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb));
        q = ((SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher));
        r = ((ScrollView) hasViews.internalFindViewById(com.melrofen.R.id.sv));
        s = hasViews.internalFindViewById(com.melrofen.R.id.tv_status);
        t = hasViews.internalFindViewById(com.melrofen.R.id.tv_status_des);
        u = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_complete_see));
        v = hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount_title);
        w = hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount);
        x = hasViews.internalFindViewById(com.melrofen.R.id.tv_amount_title);
        y = hasViews.internalFindViewById(com.melrofen.R.id.tv_amount);
        z = hasViews.internalFindViewById(com.melrofen.R.id.tv_unit_price);
        A = hasViews.internalFindViewById(com.melrofen.R.id.tv_escrow_fee);
        B = hasViews.internalFindViewById(com.melrofen.R.id.tv_chat);
        C = hasViews.internalFindViewById(com.melrofen.R.id.tv_order_no);
        D = hasViews.internalFindViewById(com.melrofen.R.id.tv_order_create_at);
        E = hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way_title);
        F = hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way);
        G = hasViews.internalFindViewById(com.melrofen.R.id.tv_name_title);
        H = hasViews.internalFindViewById(com.melrofen.R.id.tv_name);
        I = hasViews.internalFindViewById(com.melrofen.R.id.tv_kyc_title);
        J = hasViews.internalFindViewById(com.melrofen.R.id.tv_kyc);
        K = hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_address);
        L = hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_no_title);
        M = hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_no);
        N = hasViews.internalFindViewById(com.melrofen.R.id.tv_tips);
        O = hasViews.internalFindViewById(com.melrofen.R.id.tv_buyer_bank_no);
        P = hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way_name);
        Q = hasViews.internalFindViewById(com.melrofen.R.id.tv_complete_rate);
        R = hasViews.internalFindViewById(com.melrofen.R.id.tv_phone);
        S = hasViews.internalFindViewById(com.melrofen.R.id.iv_payment_way);
        T = hasViews.internalFindViewById(com.melrofen.R.id.iv_name);
        U = hasViews.internalFindViewById(com.melrofen.R.id.ll_payment_way);
        V = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_onging));
        W = hasViews.internalFindViewById(com.melrofen.R.id.ll_bank_address);
        X = hasViews.internalFindViewById(com.melrofen.R.id.ll_bank_no);
        Y = hasViews.internalFindViewById(com.melrofen.R.id.ll_payment_way_name);
        Z = hasViews.internalFindViewById(com.melrofen.R.id.ll_phone);
        a0 = hasViews.internalFindViewById(com.melrofen.R.id.ll_btn);
        b0 = hasViews.internalFindViewById(com.melrofen.R.id.ll_buyer_bank_no);
        c0 = hasViews.internalFindViewById(com.melrofen.R.id.iv_avatar);
        d0 = hasViews.internalFindViewById(com.melrofen.R.id.v_bottom);
        e0 = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_left));
        f0 = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_right));
        g0 = hasViews.internalFindViewById(com.melrofen.R.id.pb);
        View view_ivBack = hasViews.internalFindViewById(com.melrofen.R.id.iv_back);
        View view_tvTotalAmountCopy = hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount_copy);
        View view_layoutFeeQuestion = hasViews.internalFindViewById(com.melrofen.R.id.ll_fee_question);
        // Listeners are attached only to views present in the layout; a missing view simply has no
        // click action.
        if (view_ivBack != null) {
            view_ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.H3();
                }
            });
        }
        if (u != null) {
            u.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.U3();
                }
            });
        }
        if (B != null) {
            B.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.T3();
                }
            });
        }
        if (view_tvTotalAmountCopy != null) {
            view_tvTotalAmountCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.b4();
                }
            });
        }
        if (view_layoutFeeQuestion != null) {
            view_layoutFeeQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.I3();
                }
            });
        }
        if (C != null) {
            C.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.X3();
                }
            });
        }
        if (H != null) {
            H.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.W3();
                }
            });
        }
        if (P != null) {
            P.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.Y3();
                }
            });
        }
        if (K != null) {
            K.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.Q3();
                }
            });
        }
        if (O != null) {
            O.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.S3();
                }
            });
        }
        if (M != null) {
            M.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.R3();
                }
            });
        }
        if (R != null) {
            R.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.Z3();
                }
            });
        }
        if (e0 != null) {
            e0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.V3();
                }
            });
        }
        if (f0 != null) {
            f0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.a4();
                }
            });
        }
        // Called last, once every field is bound and every listener is set.
        G3();
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        // One bean per exact class key; a second put replaces the first.
        beans_.put(beanType, bean);
    }

    /**
     * All three overloads notify after the superclass has installed the views, so lookups find the
     * new hierarchy.
     */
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so m and n follow the new intent; keys missing from it keep their old
        // values.
        readIntentExtras();
    }

    public static class FiatTradeOtcDetailIntentBuilder extends ActivityIntentBuilder<FiatTradeOtcDetailIntentBuilder> {

        public android.app.Fragment frameworkFragment;
        public Fragment fragment;

        public FiatTradeOtcDetailIntentBuilder(Context context) {
            super(context, FiatTradeOtcDetailActivity_.class);
        }

        /**
         * getActivity() is null for a fragment that is not attached, so build only from an
         * attached fragment.
         */
        public FiatTradeOtcDetailIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), FiatTradeOtcDetailActivity_.class);
            this.fragment = fragment;
        }

        public FiatTradeOtcDetailIntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public FiatTradeOtcDetailIntentBuilder orderId(int orderId) {
            return super.extra("orderId", orderId);
        }

        /**
         * The first match wins: support fragment, then framework fragment, then Activity context,
         * then any other context. The result goes to whichever fragment or activity started it.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                // lastOptions are not passed on this path.
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment!= null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        g9.t(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain context cannot receive a result, so requestCode is dropped here
                        // and the activity starts as a normal launch.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
