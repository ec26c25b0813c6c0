/*
 * Wraps the unstaking screen the same way as the staking screen. unstake, loadTicker, loadDepth
 * and onRefresh are pushed to the AndroidAnnotations background executor, and display and
 * completion methods are posted to the main thread, each then calling the superclass method.
 * onCreate runs init_ and super.onCreate while this activity's notifier is current, restores the
 * previous notifier and then inflates the unstaking layout. Every setContentView notifies, and
 * onViewChanged binds the fields, including feeView, wires four click handlers and calls
 * initViews. Beans are kept in a map keyed by class.
 */
package com.melrofen.activity.eth2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.eth2.Eth2StakingTicker;
import com.melrofen.model.ex.ExSocketResult;
import com.walletconnect.Eth2QuickUnstakingActivity;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of Eth2QuickUnstakingActivity with the same structure as the staking screen. It posts UI work to the main
 * thread, runs loading work in the background, and binds views on each setContentView.
 */
public final class Eth2QuickUnstakingActivity_ extends Eth2QuickUnstakingActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives this activity as listener through init_ during onCreate. The setContentView
     * overrides notify through it, which drives onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Storage for getBean and putBean: one bean per class, later puts overwrite, and an absent
     * class gives null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onUnstaked() {
        // Posted to the main thread, so onUnstaked returns before super.onUnstaked has run.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickUnstakingActivity_.super.onUnstaked();
            }
        }, 0);

    }

    @Override
    public void unstake(final BigInteger amount, final String signMsg) {
        // super.unstake runs off the main thread. View updates from it must go through a main-thread
        // override such as setAmount.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Eth2QuickUnstakingActivity_.super.unstake(amount, signMsg);
                } catch (Throwable e) {
                    // Failures of super.unstake are handed to the default uncaught-exception
                    // handler with the worker thread, so the executor task does not hide them.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void loadTicker(final Semaphore start) {
        // The caller returns at once. The Semaphore reaches super.loadTicker unchanged on a worker
        // thread, so any wait on it happens there and not in the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Eth2QuickUnstakingActivity_.super.loadTicker(start);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void loadDepth(final Semaphore semaphore) {
        // Same pattern as loadTicker: no blocking here, and the semaphore is only passed through.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Eth2QuickUnstakingActivity_.super.loadDepth(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void finishRefresh() {
        // Worker-thread code such as the onRefresh task can call this. The superclass call happens
        // later on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickUnstakingActivity_.super.finishRefresh();
            }
        }, 0);

    }

    @Override
    public void showDepth(final ExSocketResult.Depth depth) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickUnstakingActivity_.super.showDepth(depth);
            }
        }, 0);

    }

    @Override
    public void showError(final RetrofitError retrofitError) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickUnstakingActivity_.super.showError(retrofitError);
            }
        }, 0);

    }

    @Override
    public void setAmount(final BigInteger amount) {
        // Gives super.unstake and the loaders a way to change the amount display from a worker
        // thread. The change is applied after this method returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickUnstakingActivity_.super.setAmount(amount);
            }
        }, 0);

    }

    @Override
    public void showTicker(final Eth2StakingTicker stakingTicker) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickUnstakingActivity_.super.showTicker(stakingTicker);
            }
        }, 0);

    }

    /**
     * Must run before super.onCreate so the listener joins this activity's notifier and inputMethodManager is set
     * for the superclass.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast: the caller gets whatever putBean stored for this class, or null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null for an id missing from the current layout, which is what the null checks in
        // onViewChanged guard against.
        return (T) findViewById(id);
    }

    @Override
    public void onRefresh() {
        // Control returns to the caller at once. super.onRefresh runs on a worker and has to post
        // view work through overrides such as finishRefresh.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Eth2QuickUnstakingActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps onViewChangedNotifier_ current only while init_ and super.onCreate run, so
        // registrations in that span attach to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier before inflating. Listeners already added to
        // onViewChangedNotifier_ stay there.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the setContentView override, which notifies and runs onViewChanged, so
        // these view fields are set only after super.onCreate is done.
        setContentView(R.layout.activity_eth2_quick_unstaking);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Repeated on every setContentView: fields are reassigned, listeners replaced and
        // initViews called again. Any id the layout lacks leaves a null field with no listener.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        TextView _tv_title = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        TextView _tv_symbol = (TextView) hasViews.internalFindViewById(R.id.tv_symbol);
        allView = (TextView) hasViews.internalFindViewById(R.id.tv_all);
        availableView = (TextView) hasViews.internalFindViewById(R.id.tv_avl);
        feeView = (TextView) hasViews.internalFindViewById(R.id.tv_fee);
        ruleView = (TextView) hasViews.internalFindViewById(R.id.tv_rule);
        quickMaximumAmountView = (TextView) hasViews.internalFindViewById(R.id.tv_quick_maximum_amount);
        refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        quantityInput = (EditText) hasViews.internalFindViewById(R.id.et_quantity);
        quickMaximumAmountLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_quick_maximum_amount);
        clearView = (ImageView) hasViews.internalFindViewById(R.id.iv_clear);
        ruleCheck = (CheckBox) hasViews.internalFindViewById(R.id.cb_rule);
        okButton = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        View _iv_history = hasViews.internalFindViewById(R.id.iv_history);
        // The confirm button calls onOkClick, the "all" text calls onAllClick, the clear icon calls onClearClick, and the
        // history icon calls onHistoryClick.
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2QuickUnstakingActivity_.this.onOkClick();
                }
            });
        }
        if (allView != null) {
            allView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2QuickUnstakingActivity_.this.onAllClick();
                }
            });
        }
        if (clearView != null) {
            clearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2QuickUnstakingActivity_.this.onClearClick();
                }
            });
        }
        if (_iv_history != null) {
            _iv_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2QuickUnstakingActivity_.this.onHistoryClick();
                }
            });
        }
        // Runs after all fields and click handlers are set, so initViews can use them.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super.setContentView, so the lookups in onViewChanged
        // search the newly installed views.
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

}
