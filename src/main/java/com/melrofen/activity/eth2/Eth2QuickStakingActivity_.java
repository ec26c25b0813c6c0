/*
 * Wraps the staking screen so that display methods run on the main thread, while stake,
 * loadTicker, loadDepth and onRefresh run on the AndroidAnnotations background executor; each
 * override only hands the call on to the superclass. onCreate makes this activity's
 * OnViewChangedNotifier current, registers the activity with it and then inflates the layout. The
 * setContentView overrides make the notifier call onViewChanged, which fills the inherited view
 * fields, attaches click handlers and calls initViews. A class-keyed bean map and a static
 * IntentBuilder for launching the screen complete the class.
 */
package com.melrofen.activity.eth2;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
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
import com.walletconnect.Eth2QuickStakingActivity;

import java.math.BigInteger;
import java.util.HashMap;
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
 * Subclass of Eth2QuickStakingActivity that moves some calls onto the main thread and others onto a background thread.
 * It also rebinds view fields after every setContentView and routes clicks to the superclass
 * methods.
 */
public final class Eth2QuickStakingActivity_ extends Eth2QuickStakingActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while it was the current notifier during onCreate. Each
     * setContentView override calls notifyViewChanged on it, which is the only path into
     * onViewChanged shown here.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean with one entry per class key. A second put for the same class
     * replaces the first, and a class that was never put yields null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * The builder targets Eth2QuickStakingActivity_, so the generated subclass is started, not its
     * base class, and the threading and view binding here apply.
     */
    public static IntentBuilder newIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onStaked() {
        // Posted to the main thread, so onStaked returns before super.onStaked runs. Callers must not rely on
        // its effects right after the call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickStakingActivity_.super.onStaked();
            }
        }, 0);

    }

    @Override
    public void stake(final BigInteger amount, final String signMsg) {
        // super.stake runs off the main thread. Any view change it makes has to go through a
        // main-thread override such as setAmount.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Eth2QuickStakingActivity_.super.stake(amount, signMsg);
                } catch (Throwable e) {
                    // A Throwable from super.stake goes to the process-wide default
                    // uncaught-exception handler, together with the worker thread. It is reported
                    // as uncaught and is not lost inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void loadTicker(final Semaphore start) {
        // Returns at once. super.loadTicker receives the same Semaphore on a worker thread, so the
        // caller is never blocked here, and any acquire or release happens in the superclass code.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Eth2QuickStakingActivity_.super.loadTicker(start);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void loadDepth(final Semaphore semaphore) {
        // Same hand-off as loadTicker: the caller returns immediately and the semaphore is passed
        // through untouched to the worker-thread call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Eth2QuickStakingActivity_.super.loadDepth(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void finishRefresh() {
        // Can be called from worker-thread code such as the onRefresh task. super.finishRefresh
        // itself runs on the main thread, after this method has returned.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickStakingActivity_.super.finishRefresh();
            }
        }, 0);

    }

    @Override
    public void showDepth(final ExSocketResult.Depth depth) {
        // The Depth reference is captured and read later on the main thread, so super.showDepth
        // sees the object as it is when the task runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickStakingActivity_.super.showDepth(depth);
            }
        }, 0);

    }

    @Override
    public void showError(final RetrofitError retrofitError) {
        // Lets background loaders report a failure. The error display happens on the main thread
        // once the posted task runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickStakingActivity_.super.showError(retrofitError);
            }
        }, 0);

    }

    @Override
    public void setAmount(final BigInteger amount) {
        // Background work such as super.stake can reach the amount views through this override.
        // The update lands after setAmount returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickStakingActivity_.super.setAmount(amount);
            }
        }, 0);

    }

    @Override
    public void showTicker(final Eth2StakingTicker stakingTicker) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2QuickStakingActivity_.super.showTicker(stakingTicker);
            }
        }, 0);

    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast: the result is only as well typed as whatever putBean stored under that
        // class.
        return (T) beans_.get(beanClass);
    }

    /**
     * Runs before super.onCreate. That puts the listener in this activity's notifier and sets inputMethodManager
     * before the superclass's onCreate runs.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the current layout has no view with that id. The null checks in
        // onViewChanged depend on this.
        return (T) findViewById(id);
    }

    @Override
    public void onRefresh() {
        // The caller gets control back at once. super.onRefresh runs on a worker, so it must route
        // view work through main-thread overrides such as finishRefresh or showTicker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Eth2QuickStakingActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ the current notifier while init_ and super.onCreate run, so
        // listeners registered in that window attach to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back before inflating, so later registrations elsewhere do
        // not land here. onViewChangedNotifier_ keeps the listeners it already has.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation goes through the setContentView override below, which notifies and runs
        // onViewChanged. The view fields for this layout are therefore set only after
        // super.onCreate has returned.
        setContentView(R.layout.activity_eth2_quick_staking);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after every setContentView, so each call reassigns these fields and installs fresh
        // click listeners. A view absent from the layout leaves its field null and gets no
        // listener.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        TextView _tv_title = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        TextView _tv_symbol = (TextView) hasViews.internalFindViewById(R.id.tv_symbol);
        allView = (TextView) hasViews.internalFindViewById(R.id.tv_all);
        availableView = (TextView) hasViews.internalFindViewById(R.id.tv_avl);
        remindView = (TextView) hasViews.internalFindViewById(R.id.tv_remind);
        ruleView = (TextView) hasViews.internalFindViewById(R.id.tv_rule);
        quickMaximumAmountView = (TextView) hasViews.internalFindViewById(R.id.tv_quick_maximum_amount);
        depositView = (TextView) hasViews.internalFindViewById(R.id.tv_deposit);
        quickMaximumAmountLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_quick_maximum_amount);
        quantityInput = (EditText) hasViews.internalFindViewById(R.id.et_quantity);
        clearView = (ImageView) hasViews.internalFindViewById(R.id.iv_clear);
        ruleCheck = (CheckBox) hasViews.internalFindViewById(R.id.cb_rule);
        okButton = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        View _iv_history = hasViews.internalFindViewById(R.id.iv_history);
        // The confirm button calls onOkClick, the "all" text calls onAllClick, the clear icon calls onClearClick, the
        // deposit text calls onDepositClick, and the history icon calls onHistoryClick.
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2QuickStakingActivity_.this.onOkClick();
                }
            });
        }
        if (allView != null) {
            allView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2QuickStakingActivity_.this.onAllClick();
                }
            });
        }
        if (clearView != null) {
            clearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2QuickStakingActivity_.this.onClearClick();
                }
            });
        }
        if (depositView != null) {
            depositView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2QuickStakingActivity_.this.onDepositClick();
                }
            });
        }
        if (_iv_history != null) {
            _iv_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2QuickStakingActivity_.this.onHistoryClick();
                }
            });
        }
        // Called last, once every field and listener is in place, and again after any later
        // setContentView.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the superclass has installed the content, so lookups in
        // onViewChanged search the new hierarchy.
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

    /**
     * Chooses the launcher by which of supportFragment or fragment is set. If both are set,
     * supportFragment wins. If neither is set, the context is used.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        public androidx.fragment.app.Fragment supportFragment;
        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, Eth2QuickStakingActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The result is delivered to whichever support fragment, platform fragment or Activity
            // made the request.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if ((context instanceof Activity)) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context has no way to receive a result, so requestCode is not
                    // used and a plain startActivity carries the intent and options.
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned even when no result can come back.
            return new PostActivityStarter(context);
        }

    }

}
