/*
 * Hosts the Eth2 queue-unstaking screen: it binds the layout's views to superclass fields and
 * routes work between threads. onCreate makes this instance's notifier current, registers the
 * activity and fetches the input method service, runs the superclass onCreate, then sets the
 * layout. Setting the layout fires onViewChanged, which assigns the fields, attaches click
 * handlers and calls initViews. The four loading and unstaking calls hand their superclass work to
 * BackgroundExecutor, while the five UI updates post theirs to the main thread. The nested builder
 * creates the intent that opens this activity and can start it for a result.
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.eth2.Eth2StakingInfo;
import com.walletconnect.Eth2QueueUnstakingActivity;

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
 * Subclass of Eth2QueueUnstakingActivity that binds views and click handlers once a layout is set, and moves selected
 * superclass calls onto a background thread or the main thread.
 */
public final class Eth2QueueUnstakingActivity_
    extends Eth2QueueUnstakingActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier that holds the listeners registered while it is current; each setContentView
     * override fires it, so onViewChanged rebinds the views after every new layout.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity bean store behind getBean and putBean, keyed by exact class; it is a plain
     * HashMap, so concurrent access is not synchronized.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Returns a builder whose intent targets this subclass, so the view binding and thread routing
     * below take effect when the activity starts.
     */
    public static Eth2QueueUnstakingActivityBuilder createBuilder(Context context) {
        return new Eth2QueueUnstakingActivityBuilder(context);
    }

    /**
     * Runs the superclass unstake on a background thread. The caller returns at once, before unstake has
     * finished.
     */
    public void unstake(final BigInteger amount, final String text) {
        // Zero delay, so the task is handed to the executor without waiting; the caller does not
        // learn when or whether the superclass work succeeded.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    Eth2QueueUnstakingActivity_.super.unstake(amount, text);
                } catch (Throwable e) {
                    // A Throwable from the superclass would otherwise be lost on the worker
                    // thread; passing it to the default uncaught handler treats it like a crash on
                    // that thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Runs the superclass onUnstaked on the main thread, so it can touch views even when called from a
     * background task.
     */
    public void onUnstaked() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                Eth2QueueUnstakingActivity_.super.onUnstaked();
            }

        }, 0L);
    }

    /**
     * Uses the same background pattern as unstake. The semaphore is passed through to the superclass
     * unchanged.
     */
    public void loadInfo(final Semaphore sem) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    Eth2QueueUnstakingActivity_.super.loadInfo(sem);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Refresh work runs off the main thread, so the swipe callback returns at once; any view
     * change it needs must go through a main-thread method such as finishRefresh.
     */
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    Eth2QueueUnstakingActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Runs on the main thread, like onUnstaked.
     */
    public void finishRefresh() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                Eth2QueueUnstakingActivity_.super.finishRefresh();
            }

        }, 0L);
    }

    /**
     * The error is captured by the runnable and reaches the superclass unchanged once the main
     * thread runs the task.
     */
    public void showError(final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                Eth2QueueUnstakingActivity_.super.showError(e);
            }

        }, 0L);
    }

    /**
     * Loads the notice on a worker thread, like loadInfo; anyone waiting on sem depends on the
     * superclass releasing it, since this wrapper never touches it.
     */
    public void loadNotice(final Semaphore sem) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    Eth2QueueUnstakingActivity_.super.loadNotice(sem);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public void showInfo(final Eth2StakingInfo info) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                Eth2QueueUnstakingActivity_.super.showInfo(info);
            }

        }, 0L);
    }

    /**
     * Like showInfo, the value is applied later on the main thread, so a caller on a worker thread
     * returns before the view shows the new amount.
     */
    public void setAmount(final BigInteger amount) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                Eth2QueueUnstakingActivity_.super.setAmount(amount);
            }

        }, 0L);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current, so registerOnViewChangedListener inside init_
        // adds this activity to it rather than to whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the listener registration is already in place if
        // the superclass onCreate sets a layout itself.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier once super.onCreate returns, so later registrations do
        // not land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which assigns the view fields; this class
        // does not assign them before this call, so the superclass onCreate cannot rely on them.
        setContentView(R.layout.activity_eth2_queue_unstaking);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies only after the superclass call, so the new view
        // hierarchy exists when onViewChanged looks up ids.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // inputMethodManager is assigned before super.onCreate, so the superclass can already use it in onCreate.
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    /**
     * Unchecked cast: a missing id yields null, and a wrong type fails with ClassCastException
     * where the caller uses the result.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is absent from the layout; fields are assigned without
        // checks, and only the views that get listeners are null-checked below.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        TextView TextViewTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        TextView TextViewSymbol = ((TextView) hasViews.internalFindViewById(R.id.tv_symbol));
        allView = ((TextView) hasViews.internalFindViewById(R.id.tv_all));
        availableView = ((TextView) hasViews.internalFindViewById(R.id.tv_avl));
        remindView = ((TextView) hasViews.internalFindViewById(R.id.tv_remind));
        ruleView = ((TextView) hasViews.internalFindViewById(R.id.tv_rule));
        quantityInput = ((EditText) hasViews.internalFindViewById(R.id.et_quantity));
        clearView = ((ImageView) hasViews.internalFindViewById(R.id.iv_clear));
        ruleCheck = ((CheckBox) hasViews.internalFindViewById(R.id.cb_rule));
        okButton = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        // The history icon is kept only in this local; its one role here is to carry the history
        // click handler.
        View viewById = hasViews.internalFindViewById(R.id.iv_history);
        // With a missing id the button simply gets no listener, rather than throwing
        // NullPointerException.
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    Eth2QueueUnstakingActivity_.this.onOkClick();
                }

            });
        }
        if (allView != null) {
            allView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    Eth2QueueUnstakingActivity_.this.onAllClick();
                }

            });
        }
        if (clearView!= null) {
            clearView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    Eth2QueueUnstakingActivity_.this.onClearClick();
                }

            });
        }
        if (viewById != null) {
            viewById.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    Eth2QueueUnstakingActivity_.this.onHistoryClick();
                }

            });
        }
        // initViews runs last, after every view field has been assigned.
        initViews();
    }

    @SuppressWarnings("unchecked")
    public <T>T getBean(Class<T> clazz) {
        // Returns null when no bean was put under exactly this class; a bean stored under a
        // subtype or supertype is not found.
        return ((T) beans_ .get(clazz));
    }

    public <T>void putBean(Class<T> clazz, T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_ .put(clazz, bean);
    }

    /**
     * Holds the intent for this activity; only the Context constructor exists here, so the
     * fragment fields stay null unless a caller assigns them.
     */
    public static class Eth2QueueUnstakingActivityBuilder
        extends ActivityIntentBuilder<Eth2QueueUnstakingActivityBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public Eth2QueueUnstakingActivityBuilder(Context context) {
            super(context, Eth2QueueUnstakingActivity_.class);
        }

        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the launcher in order: support fragment, then framework fragment, then the
            // context if it is an Activity, so the result returns to whichever of these started
            // it.
            if (fragmentSupport_!= null) {
                // This path passes no options, so lastOptions is not applied when launching from a
                // support fragment.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_ .startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
