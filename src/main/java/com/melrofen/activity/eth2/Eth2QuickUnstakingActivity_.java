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
import com.walletconnect.t00;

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
 * Subclass of t00 with the same structure as the staking screen. It posts UI work to the main
 * thread, runs loading work in the background, and binds views on each setContentView.
 */
public final class Eth2QuickUnstakingActivity_ extends t00
        implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void G3() {
        // Posted to the main thread, so G3 returns before super.G3 has run.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickUnstakingActivity_.super.G3();
            }
        }, 0);

    }

    @Override
    public void M3(final BigInteger gas, final String gasBalance) {
        // super.M3 runs off the main thread. View updates from it must go through a main-thread
        // override such as S3.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Eth2QuickUnstakingActivity_.super.M3(gas, gasBalance);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void N3(final Semaphore start) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Eth2QuickUnstakingActivity_.super.N3(start);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void O3(final Semaphore semaphore) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Eth2QuickUnstakingActivity_.super.O3(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void P3() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickUnstakingActivity_.super.P3();
            }
        }, 0);

    }

    @Override
    public void Q3(final ExSocketResult.Depth depth) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickUnstakingActivity_.super.Q3(depth);
            }
        }, 0);

    }

    @Override
    public void R3(final RetrofitError retrofitError) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickUnstakingActivity_.super.R3(retrofitError);
            }
        }, 0);

    }

    @Override
    public void S3(final BigInteger gasCny) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickUnstakingActivity_.super.S3(gasCny);
            }
        }, 0);

    }

    @Override
    public void T3(final Eth2StakingTicker stakingTicker) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickUnstakingActivity_.super.T3(stakingTicker);
            }
        }, 0);

    }

    /**
     * Must run before super.onCreate so the listener joins this activity's notifier and D is set
     * for the superclass.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        D = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    /**
     * Returns null for a class that was never put. The cast is unchecked.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void k() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Eth2QuickUnstakingActivity_.super.k();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register through this activity's notifier, then restore the previous one so later
        // registrations are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens inside this call, after super.onCreate has completed.
        setContentView(R.layout.activity_eth2_quick_unstaking);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields stay null for views absent from the layout. Only the views that were found get
        // listeners.
        r = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        TextView _tv_title = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        TextView _tv_symbol = (TextView) hasViews.internalFindViewById(R.id.tv_symbol);
        s = (TextView) hasViews.internalFindViewById(R.id.tv_all);
        t = (TextView) hasViews.internalFindViewById(R.id.tv_avl);
        u = (TextView) hasViews.internalFindViewById(R.id.tv_fee);
        v = (TextView) hasViews.internalFindViewById(R.id.tv_rule);
        w = (TextView) hasViews.internalFindViewById(R.id.tv_quick_maximum_amount);
        x = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        y = (EditText) hasViews.internalFindViewById(R.id.et_quantity);
        z = (LinearLayout) hasViews.internalFindViewById(R.id.v_quick_maximum_amount);
        A = (ImageView) hasViews.internalFindViewById(R.id.iv_clear);
        B = (CheckBox) hasViews.internalFindViewById(R.id.cb_rule);
        C = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        View _iv_history = hasViews.internalFindViewById(R.id.iv_history);
        // The confirm button calls E3, the "all" text calls U3, the clear icon calls K3, and the
        // history icon calls L3.
        if (C != null) {
            C.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2QuickUnstakingActivity_.this.E3();
                }
            });
        }
        if (s != null) {
            s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2QuickUnstakingActivity_.this.U3();
                }
            });
        }
        if (A != null) {
            A.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2QuickUnstakingActivity_.this.K3();
                }
            });
        }
        if (_iv_history != null) {
            _iv_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2QuickUnstakingActivity_.this.L3();
                }
            });
        }
        // Runs only after all fields are bound and all listeners are set.
        J3();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // Putting the same class again overwrites the earlier bean.
        beans_.put(beanClass, bean);
    }

    /**
     * Each variant notifies again, so the fields follow whatever layout is current.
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

}
