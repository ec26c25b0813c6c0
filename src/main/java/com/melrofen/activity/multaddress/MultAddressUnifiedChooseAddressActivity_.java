package com.melrofen.activity.multaddress;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.coin.CoinDetail;
import com.walletconnect.j50;

import java.util.HashMap;
import java.util.List;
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
 * Reads the launch extras, binds views after each setContentView, and sends selected overrides
 * either to the main thread or to a background thread.
 */
public final class MultAddressUnifiedChooseAddressActivity_ extends j50
        implements BeanHolder, HasViews, OnViewChangedListener {

    public static ChooseAddressIntentBuilder intentBuilder(Context context) {
        return new ChooseAddressIntentBuilder(context);
    }

    /**
     * Runs the base method on the main thread. From the main thread it runs synchronously. From
     * any other thread it is posted, so this call returns before the work has run.
     */
    @Override
    public void E3() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.E3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultAddressUnifiedChooseAddressActivity_.super.E3();
                }
            }, 0);
        }
    }

    /**
     * Always runs asynchronously on the background executor, even when called from the main
     * thread. Any throwable goes to the default uncaught-exception handler so it is not lost
     * inside the executor.
     */
    @Override
    public void F3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MultAddressUnifiedChooseAddressActivity_.super.F3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same main-thread routing as E3. The argument is final so the posted task sees the caller's
     * value.
     */
    @Override
    public void G3(final boolean refreshing) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.G3(refreshing);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultAddressUnifiedChooseAddressActivity_.super.G3(refreshing);
                }
            }, 0);
        }
    }

    /**
     * Same background routing as F3. Each call queues its own task, and nothing here cancels the
     * task for an earlier keyword.
     */
    @Override
    public void H3(final String keyword) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MultAddressUnifiedChooseAddressActivity_.super.H3(keyword);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same main-thread routing as E3.
     */
    @Override
    public void I3() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.I3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultAddressUnifiedChooseAddressActivity_.super.I3();
                }
            }, 0);
        }
    }

    /**
     * Same main-thread routing as E3. The argument is captured for the posted task.
     */
    @Override
    public void L3(final boolean loading) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.L3(loading);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultAddressUnifiedChooseAddressActivity_.super.L3(loading);
                }
            }, 0);
        }
    }

    /**
     * Same main-thread routing as E3.
     */
    @Override
    public void a() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.a();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultAddressUnifiedChooseAddressActivity_.super.a();
                }
            }, 0);
        }
    }

    /**
     * Runs before super.onCreate, so the input method manager and the extras are set before the
     * base onCreate runs. The listener attaches to the notifier that onCreate has just made
     * current.
     */
    public final void init(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.u = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    /**
     * A field is only overwritten when its key is present. A missing bundle or key keeps the
     * previous value, and this also applies after setIntent.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The cast fails if something other than a CoinDetail is stored under this key.
            if (extras_.containsKey("coinDetail")) {
                this.w = ((CoinDetail) extras_.getSerializable("coinDetail"));
            }
            if (extras_.containsKey("toCoinCode")) {
                this.x = extras_.getString("toCoinCode");
            }
            if (extras_.containsKey("toChainName")) {
                this.y = extras_.getString("toChainName");
            }
        }
    }

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * Returns null for a class that was never put. The unchecked cast relies on putBean having
     * stored that type.
     */
    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans.get(clazz));
    }

    /**
     * Returns null until a layout containing the id has been set.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) this.findViewById(id));
    }

    /**
     * Same background routing as F3.
     */
    @Override
    public void k() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MultAddressUnifiedChooseAddressActivity_.super.k();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view notifications to this activity while it is being initialised
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restore the previous notifier so listeners registered later do not attach to this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after the swap is undone. This notifies viewChangedNotifier_, which calls
        // onViewChanged with the inflated views.
        setContentView(R.layout.activity_mult_address_unified_choose_address);
    }

    /**
     * Runs on every setContentView call, so views are looked up again, listeners rebound, and z3
     * and D3 run again each time.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.m = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        this.n = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        this.p = ((TextView) hasViews.internalFindViewById(R.id.tv_unified));
        this.q = ((TextView) hasViews.internalFindViewById(R.id.tv_all));
        this.r = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        this.s = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        this.t = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        this.v = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_clear));
        // Only v, p and q are null-checked. A layout without one of them simply gets no click
        // listener for it.
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    MultAddressUnifiedChooseAddressActivity_.this.A3();
                }
            });
        }
        if (p != null) {
            p.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultAddressUnifiedChooseAddressActivity_.this.K3();
                }
            });
        }
        if (q != null) {
            q.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultAddressUnifiedChooseAddressActivity_.this.J3();
                }
            });
        }
        // Called only after every view field is assigned, so both calls can rely on them.
        z3();
        D3();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_ .notifyViewChanged(this);
    }

    /**
     * Values from the new intent replace only the keys it contains.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Same main-thread routing as E3. The list is passed by reference to the posted task.
     */
    @Override
    public void y3(final List<CoinAddressInfo> addresses) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.y3(addresses);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultAddressUnifiedChooseAddressActivity_.super.y3(addresses);
                }
            }, 0);
        }
    }

    public static class ChooseAddressIntentBuilder
            extends ActivityIntentBuilder<ChooseAddressIntentBuilder> {

        public androidx.fragment.app.Fragment supportFragment;
        public Fragment fragment;

        public ChooseAddressIntentBuilder(Context context) {
            super(context, MultAddressUnifiedChooseAddressActivity_.class);
        }

        public ChooseAddressIntentBuilder withCoinDetail(CoinDetail coinDetail) {
            return super.extra("coinDetail", coinDetail);
        }

        /**
         * The key is "toChainName", not "chainName". It must match the key read in
         * readIntentExtras.
         */
        public ChooseAddressIntentBuilder withChainName(String chainName) {
            return super.extra("toChainName", chainName);
        }

        public ChooseAddressIntentBuilder withCoinCode(String coinCode) {
            return super.extra("toCoinCode", coinCode);
        }

        /**
         * Launch order is support fragment, then platform fragment, then an Activity context, then
         * any other Context. The support-fragment path does not pass lastOptions.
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
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive a result, so requestCode is dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
