package com.melrofen.activity.gasstation;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.model.gasstation.GasStationOrder;
import com.walletconnect.e20;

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
 * Extends e20 and binds views, intent extras and threading around its methods, so callers should
 * start the subclass rather than e20.
 */
public final class GasStationNewOrderActivity_ extends e20
        implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap();

    /**
     * Entry point for starting this screen with typed extras; the keys it writes are the ones
     * readExtras looks up.
     */
    public static NewOrderBuilder newBuilder(Context context) {
        return new NewOrderBuilder(context);
    }

    /**
     * Runs the superclass C3 on a background thread with no delay. The call returns at once, so
     * callers must not expect its work to be finished.
     */
    public void C3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    GasStationNewOrderActivity_.super.C3();
                } catch (Throwable throwable) {
                    // Forwards any failure to the default uncaught handler. Without this the
                    // executor would swallow it and the failure would go unseen.
                    Thread.getDefaultUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Same background dispatch as C3; any throwable goes to the default uncaught handler.
     */
    public void G3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    GasStationNewOrderActivity_.super.G3();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Hands the superclass J3 to the UI thread with no delay, so background work can pass an order
     * here and touch views.
     */
    public void J3(final GasStationOrder order) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                GasStationNewOrderActivity_.super.J3(order);
            }
        }, 0L);
    }

    /**
     * Posts the bitmap to the UI thread before the superclass K3 runs, so it is safe to call from
     * background work.
     */
    public void K3(final Bitmap bitmap) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                GasStationNewOrderActivity_.super.K3(bitmap);
            }
        }, 0L);
    }

    /**
     * UI-thread dispatch, like J3.
     */
    public void a() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                GasStationNewOrderActivity_.super.a();
            }
        }, 0L);
    }

    /**
     * Runs before super.onCreate while this activity's notifier is installed. The listener
     * registered here is what onViewChanged hangs on.
     */
    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * An extra overwrites its field only when its key is present. With a missing key or no extras
     * bundle, the field keeps its earlier value.
     */
    public final void readExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("coinCode")) {
                this.O = args.getString("coinCode");
            }
            if (args.containsKey("orderId")) {
                // Read as an int. The builder stores it as an int too, and a value written under
                // this key with another type would not be read back here.
                this.P = args.getInt("orderId");
            }
        }
    }

    /**
     * Returns null for a class that was never passed to putBean.
     */
    public <T> T getBean(Class<T> clazz) {
        return (T) this.beans_.get(clazz);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Background dispatch like C3 and G3.
     */
    public void k() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    GasStationNewOrderActivity_.super.k();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * The order matters. Swap in this notifier, register and read extras, run the base onCreate,
     * restore the previous notifier, then inflate the layout so onViewChanged fires.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so later registrations made elsewhere do
        // not land on this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must come after super.onCreate. This call triggers onViewChanged, which binds the fields
        // below.
        setContentView(com.melrofen.R.layout.activity_gas_station_order_new);
    }

    /**
     * Called after every setContentView. Any id missing from the layout yields null, so each
     * listener is set only on a view that was found.
     */
    public void onViewChanged(HasViews hasViews) {
        this.m = (Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb);
        this.n = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_title);
        this.p = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_status);
        this.q = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_status_des);
        this.r = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_call);
        this.s = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_chat);
        this.t = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount);
        this.u = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_amount);
        this.v = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_order_no);
        this.w = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_order_create_at);
        this.x = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way_title);
        this.y = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way);
        this.z = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_name_title);
        this.A = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_name);
        this.B = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tips);
        this.C = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tips2);
        // These views are looked up but not kept in fields.
        TextView tvLeft = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_left);
        TextView tvRight = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_right);

        this.D = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_no_title);
        this.E = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_no);
        TextView tvBankInfoTitle = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_info_title);
        this.F = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_info);

        this.G = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_back);
        ImageView ivName = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_name);
        this.H = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_payment_way);
        this.I = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_qr);

        this.J = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_qr);
        this.K = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_bank_no);
        LinearLayout vName = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_name);
        this.L = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_bank_info);

        this.M = (FrameLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_bottom);

        this.N = (SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher);

        // The paid button and the amount-copy view are used only to attach clicks.
        View view1 = hasViews.internalFindViewById(com.melrofen.R.id.btn_paid);

        View textView2 = hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount_copy);

        if (view1 != null) {
            view1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view1) {
                    GasStationNewOrderActivity_.this.A3();
                }
            });
        }
        if (this.r != null) {
            this.r.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GasStationNewOrderActivity_.this.R3();
                }
            });
        }

        if (this.s != null) {
            this.s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GasStationNewOrderActivity_.this.S3();
                }
            });
        }

        if (textView2 != null) {
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GasStationNewOrderActivity_.this.V3();
                }
            });
        }
        if (this.v != null) {
            this.v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GasStationNewOrderActivity_.this.U3();
                }
            });
        }
        if (this.E != null) {
            this.E.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GasStationNewOrderActivity_.this.Q3();
                }
            });
        }
        if (this.A != null) {
            this.A.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GasStationNewOrderActivity_.this.T3();
                }
            });
        }
        if (this.F != null) {
            this.F.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GasStationNewOrderActivity_.this.P3();
                }
            });
        }
        if (this.G != null) {
            this.G.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GasStationNewOrderActivity_.this.F3();
                }
            });
        }
        // Runs only after all fields and click listeners above are in place.
        B3();
        E3();
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        this.beans_.put(clazz, bean);
    }

    /**
     * All three setContentView overloads notify the listeners, so views are rebound whichever
     * overload is used.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Re-reads extras so values in a new intent replace the old ones. Keys absent from it leave
     * the old values in place.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * Builds the start intent. At most one of the two fragment fields is expected; supportFragment
     * wins if both are set.
     */
    public static class NewOrderBuilder
            extends ActivityIntentBuilder<NewOrderBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public NewOrderBuilder(Context context) {
            super(context, GasStationNewOrderActivity_.class);
        }

        public NewOrderBuilder setCoinCode(String coinCode) {
            return extra("coinCode", coinCode);
        }

        public NewOrderBuilder setOrderId(int orderId) {
            return extra("orderId", orderId);
        }

        /**
         * Picks the launcher in this order: support fragment, framework fragment, activity
         * context, plain context.
         */
        public PostActivityStarter startForResult(int requestCode) {
            // This branch starts the intent without lastOptions.
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if ((this.context instanceof Activity)) {
                ActivityCompat.startActivityForResult(
                        (Activity)this.context, this.intent, requestCode, this.lastOptions);
            } else {
                // A context that is not an activity cannot receive a result, so requestCode is
                // ignored here.
                this.context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
