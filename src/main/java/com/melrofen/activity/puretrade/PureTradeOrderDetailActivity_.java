package com.melrofen.activity.puretrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.model.MultisigOrder;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.puretrade.PureTradeBankVideoInfo;
import com.rey.material.widget.ProgressView;
import com.walletconnect.g9;
import com.walletconnect.lk1;
import com.walletconnect.t80;

import java.util.ArrayList;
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

/**
 * Activity over t80 that binds its views, reads the orderId and coinCode extras, and routes the
 * inherited methods to the main thread or a background thread. Start it through intent(...) so the
 * extras are set under the keys loadExtras reads.
 */
public final class PureTradeOrderDetailActivity_ extends t80
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap();

    public PureTradeOrderDetailActivity_() {
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public void D3() {
        // On the main thread the inherited method runs at once, before this call returns. From any
        // other thread it is queued with zero delay, so the caller returns before it has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.D3();
            return;
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradeOrderDetailActivity_.super.D3();
                }

            }, 0L);
            return;
        }
    }

    @Override
    public void K3() {
        // The inherited K3 runs off the calling thread, so this call returns immediately and gives
        // no result or completion signal.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    com.melrofen.activity.puretrade.PureTradeOrderDetailActivity_.super.K3();
                } catch (Throwable throwable) {
                    // A throwable from the inherited work goes to the default uncaught-exception
                    // handler, reported against the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }


        });
    }

    @Override
    public void L3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    com.melrofen.activity.puretrade.PureTradeOrderDetailActivity_.super.L3();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }


        });
    }

    @Override
    public void P3() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.P3();
            return;
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradeOrderDetailActivity_.super.P3();
                }

            }, 0L);
            return;
        }
    }

    @Override
    public void S3(final MultisigOrder order) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.S3(order);
            return;
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradeOrderDetailActivity_.super.S3(order);
                }

            }, 0L);
            return;
        }
    }

    @Override
    public void W3(final ArrayList<PureTradeBankVideoInfo> videos) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.W3(videos);
            return;
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradeOrderDetailActivity_.super.W3(videos);
                }

            }, 0L);
            return;
        }
    }

    @Override
    public void a() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.a();
            return;
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradeOrderDetailActivity_.super.a();
                }

            }, 0L);
            return;
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never registered through putBean. The unchecked cast
        // trusts that each key maps to an instance of that class.
        return (T)beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    @Override
    public void k() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    com.melrofen.activity.puretrade.PureTradeOrderDetailActivity_.super.k();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }


        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order here matters. Swapping in this activity's notifier before init_ makes the
        // listener registration land on onViewChangedNotifier_. Extras are read before
        // super.onCreate, so the inherited onCreate already sees m and n_2. The previous notifier
        // is restored before setContentView, which then calls onViewChanged through this
        // activity's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.melrofen.R.layout.activity_pure_trade_order_detail);
    }

    @Override
    @Subscribe
    public void onEventMainThread(final RefreshEvent event) {
        // Subscribers with EventBus's default posting mode are called on the poster's thread. This
        // hop guarantees the inherited handler runs on the main thread either way.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onEventMainThread(event);
            return;
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradeOrderDetailActivity_.super.onEventMainThread(event);
                }

            }, 0L);
            return;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The inherited field R hides the resource class, so resources are fully qualified.
        p = (Toolbar)hasViews.internalFindViewById(com.melrofen.R.id.tb);
        q = (SwipeRefreshLayout)hasViews.internalFindViewById(com.melrofen.R.id.refresher);
        r = (ScrollView)hasViews.internalFindViewById(com.melrofen.R.id.sv);
        s = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_status);
        t = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_status_des);
        u = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_complete_see);
        v = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount_title);
        w = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount);
        x = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_amount_title);
        y = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_amount);
        z = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_unit_price);
        A = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_escrow_fee);
        B = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_chat);
        C = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_order_no);
        D = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_order_create_at);
        E = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way_title);
        F = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way);
        G = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_name_title);
        H = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_name);
        I = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_address);
        J = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_no);
        K = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_tips);
        L = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way_name);
        M = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_pay_tips);
        N = (ImageView)hasViews.internalFindViewById(com.melrofen.R.id.iv_payment_way);
        O = (LinearLayout)hasViews.internalFindViewById(com.melrofen.R.id.ll_payment_way);
        P = (LinearLayout)hasViews.internalFindViewById(com.melrofen.R.id.ll_onging);
        Q = (LinearLayout)hasViews.internalFindViewById(com.melrofen.R.id.ll_bank_address);
        R = (LinearLayout)hasViews.internalFindViewById(com.melrofen.R.id.ll_bank_no);
        S = (LinearLayout)hasViews.internalFindViewById(com.melrofen.R.id.ll_payment_way_name);
        T = (LinearLayout)hasViews.internalFindViewById(com.melrofen.R.id.ll_btn);
        U = (lk1)hasViews.internalFindViewById(com.melrofen.R.id.iv_avatar);
        V = hasViews.internalFindViewById(com.melrofen.R.id.v_bottom);
        W = hasViews.internalFindViewById(com.melrofen.R.id.v_pay_tips);
        X = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_left);
        Y = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_right);
        Z = (ProgressView)hasViews.internalFindViewById(com.melrofen.R.id.pb);
        // These two views are used only to attach listeners, so they stay local instead of being
        // kept in fields.
        View view = hasViews.internalFindViewById(com.melrofen.R.id.iv_back);
        View view1 = hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount_copy);
        // Each view is looked up by id and may be absent from the inflated layout. A listener is
        // attached only when the view exists, so a missing view is skipped silently.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.J3();
                }

            });
        }
        if (u != null) {
            u.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.a4();
                }

            });
        }
        if (B != null) {
            B.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.Z3();
                }

            });
        }
        if (view1 != null) {
            view1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.g4();
                }

            });
        }
        if (C != null) {
            C.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.d4();
                }

            });
        }
        if (H != null) {
            H.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.c4();
                }

            });
        }
        if (L != null) {
            L.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.e4();
                }

            });
        }
        if (I != null) {
            I.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.X3();
                }

            });
        }
        if (J != null) {
            J.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.Y3();
                }

            });
        }
        if (X != null) {
            X.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.b4();
                }

            });
        }
        if (Y != null) {
            Y.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.f4();
                }

            });
        }
        // I3 runs only after every view field is assigned and every listener is attached, so it
        // can rely on both.
        I3();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content-view change re-runs onViewChanged. View fields are re-bound, click
        // listeners are attached again to the new views, and I3 runs once more each time.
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
        // A replacement intent reloads the extras. A key the new intent lacks keeps its previous
        // value rather than being cleared.
        loadExtras();
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final void loadExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        // With no extras, or with a key absent, m and n_2 keep whatever value they already had.
        if (extras_!= null) {
            if (extras_.containsKey("orderId")) {
                // orderId is read as an int, matching the type written by IntentBuilder.orderId.
                m = extras_.getInt("orderId");
            }
            if (extras_.containsKey("coinCode")) {
                n_2 = extras_.getString("coinCode");
            }
        }
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<PureTradeOrderDetailActivity_.IntentBuilder>
    {

        public android.app.Fragment frameworkFragment;
        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PureTradeOrderDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity is used as the context. A fragment that is not attached at
            // this point yields no usable context for the non-fragment paths.
            super(fragment.getActivity(), PureTradeOrderDetailActivity_.class);
            this.fragment = fragment;
        }

        public PureTradeOrderDetailActivity_.IntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public PureTradeOrderDetailActivity_.IntentBuilder orderId(int orderId) {
            // The key must stay identical to the one loadExtras checks, or the value is never
            // picked up.
            return super.extra("orderId", orderId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch target priority: support fragment, then framework fragment, then an Activity
            // context. Only these paths deliver a result back for requestCode.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment != null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        g9.t(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped here and the intent is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
