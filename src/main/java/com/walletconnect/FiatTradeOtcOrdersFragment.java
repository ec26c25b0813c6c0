/*
 * Wraps OtcCoinsFragment with thread dispatch, view binding and a bean map. Methods that update
 * the UI run the inherited logic directly when already on the main thread, and otherwise post it
 * through UiThreadExecutor. The refresh methods run the inherited logic on BackgroundExecutor.
 * Each path checks getActivity() first, so work that arrives after the fragment is detached is
 * skipped. onCreate installs this fragment's notifier around init_, onViewCreated fires it, and
 * onViewChanged then fills the inherited view fields, attaches click handlers and calls initViews;
 * onDestroyView clears those fields again.
 */
package com.walletconnect;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.Order;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FiatTradeOtcOrdersFragment extends OtcCoinsFragment implements BeanHolder, HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Keyed by class: a second putBean with the same class replaces the first, and getBean returns
     * null for a class that was never stored.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap();

    @Override
    public <T> void putBean(Class<T> cls, T t) {
        this.beanMap.put(cls, t);
    }

    @Override
    public <T> T getBean(Class<T> cls) {
        return (T) this.beanMap.get(cls);
    }

    @Override
    public void refreshUi() {
        // On the main thread the call runs synchronously; from any other thread it is queued, so a
        // caller off the main thread returns before the UI changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity() != null) {
                super.refreshUi();
            }
            return;
        }
        // The activity is checked again inside the task because the fragment may be detached
        // between posting and running.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (FiatTradeOtcOrdersFragment.this.getActivity() != null) {
                    FiatTradeOtcOrdersFragment.super.refreshUi();
                }
            }
        }, 0);
    }

    @Override
    public void refreshInBackground(final boolean refresh) {
        // The refresh argument is captured as final so the task can pass it to the inherited
        // method on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    if (FiatTradeOtcOrdersFragment.this.getActivity() != null) {
                        FiatTradeOtcOrdersFragment.super.refreshInBackground(refresh);
                    }
                } catch (Throwable throwable) {
                    // Any throwable from the inherited work is passed to the default
                    // uncaught-exception handler of the current thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // Unlike the methods around it, this runs on the calling thread with no dispatch; only the
        // activity check is added.
        if (getActivity() != null) {
            super.showLoading();
        }
    }

    @Override
    public void refreshAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    if (FiatTradeOtcOrdersFragment.this.getActivity() != null) {
                        FiatTradeOtcOrdersFragment.super.refreshAsync();
                    }
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void showMultisigOrders(final boolean refresh, final List<MultisigOrder> list) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity() != null) {
                super.showMultisigOrders(refresh, list);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (FiatTradeOtcOrdersFragment.this.getActivity() != null) {
                    FiatTradeOtcOrdersFragment.super.showMultisigOrders(refresh, list);
                }
            }
        }, 0);
    }

    @Override
    public void reload() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity() != null) {
                super.reload();
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (FiatTradeOtcOrdersFragment.this.getActivity() != null) {
                    FiatTradeOtcOrdersFragment.super.reload();
                }
            }
        }, 0);
    }

    @Override
    public void showOrders(final boolean refresh, final List<Order> list) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity() != null) {
                super.showOrders(refresh, list);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (FiatTradeOtcOrdersFragment.this.getActivity() != null) {
                    FiatTradeOtcOrdersFragment.super.showOrders(refresh, list);
                }
            }
        }, 0);
    }

    public final void init_(Bundle savedInstanceState) {
        // The AppPreferences_ instance is not kept. Registration binds this fragment to whichever
        // notifier is current, so init_ must run while onCreate has its own notifier installed.
        new AppPreferences_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: this fragment's notifier becomes current before init_ registers the
        // listener, and the previous notifier is restored only after super.onCreate, so anything
        // registered during the inherited onCreate also lands on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // A view from the superclass is used as is; only when it returns null is the fragment's
        // own layout inflated, without attaching it to the container.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_fiat_trade_otc_orders, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references after super.onDestroyView leaves nothing pointing at the old
        // view hierarchy; code that touches them later must expect null until onViewChanged runs
        // again.
        this.rootView = null;
        this.rvCoins = null;
        this.ivMoreCoins = null;
        this.btnOngoing = null;
        this.btnComplete = null;
        this.tvChooseMonth = null;
        this.refresher = null;
        this.rv = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing here, after onCreateView has stored the root view, is what lets
        // internalFindViewById resolve ids.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        View view = this.rootView;
        // Returns null instead of throwing when called before onCreateView or after onDestroyView.
        return view == null ? null : view.findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.rvCoins = (RecyclerView) hasViews.internalFindViewById(R.id.rv_coins);
        this.ivMoreCoins = (ImageView) hasViews.internalFindViewById(R.id.iv_more_coins);
        this.btnOngoing = (Button) hasViews.internalFindViewById(R.id.btn_ongoing);
        this.btnComplete = (Button) hasViews.internalFindViewById(R.id.btn_complete);
        this.tvChooseMonth = (TextView) hasViews.internalFindViewById(R.id.tv_choose_month);
        this.refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        this.rv = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        // The month picker container only gets a click handler and is not stored.
        View chooseMonthView = hasViews.internalFindViewById(R.id.fl_choose_month);
        ImageView moreCoinsImage = this.ivMoreCoins;
        if (moreCoinsImage != null) {
            moreCoinsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcOrdersFragment.this.onMoreCoinsClicked();
                }
            });
        }
        Button ongoingButton = this.btnOngoing;
        if (ongoingButton != null) {
            ongoingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcOrdersFragment.this.onOngoingClicked();
                }
            });
        }
        Button completeButton = this.btnComplete;
        if (completeButton != null) {
            completeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcOrdersFragment.this.onCompleteClicked();
                }
            });
        }
        if (chooseMonthView != null) {
            chooseMonthView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcOrdersFragment.this.onChooseMonthClicked();
                }
            });
        }
        // initViews runs after every field and handler has been set.
        initViews();
    }
}
