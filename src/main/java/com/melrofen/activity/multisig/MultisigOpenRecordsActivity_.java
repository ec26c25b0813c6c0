/*
 * Extends the multisig open records screen's activity so that, on creation, it inflates its
 * layout, binds the toolbar, refresher, list and title fields, and then calls initViews. onCreate
 * installs this activity's notifier around super.onCreate so that init_ registers there, and each
 * setContentView call later fires onViewChanged through it. Because of the thread routing below,
 * showOrders, stopRefreshing and reload may be called from any thread and still run where views
 * can be touched.
 */
package com.melrofen.activity.multisig;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.MelrofenMultisigFeeOrder;
import com.walletconnect.MultisigOpenRecordsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds views for MultisigOpenRecordsActivity. It runs loadOrders on a background thread and runs showOrders, stopRefreshing and reload on
 * the main thread.
 */
public final class MultisigOpenRecordsActivity_
        extends MultisigOpenRecordsActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier fired by the three setContentView overloads. It reaches onViewChanged only after
     * init_ has registered this activity.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    /**
     * Class-keyed bean store for getBean and putBean. A second putBean for the same class
     * overwrites the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void loadOrders() {
        // Returns at once; super.loadOrders runs later on a background thread. Any throw goes to the
        // default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigOpenRecordsActivity_.super.loadOrders();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showOrders(
            final List<MelrofenMultisigFeeOrder> orders) {
        // On the main thread the list is shown at once. Otherwise the same list reference is
        // captured and shown later, so any changes the caller makes to it before the post runs are
        // what appear.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOrders(orders);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenRecordsActivity_.super.showOrders(orders);
                }
            }, 0);
        }
    }


    public final void init_(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate installed just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void stopRefreshing() {
        // Runs inline on the main thread, or is posted there with no delay without the caller
        // waiting.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenRecordsActivity_.super.stopRefreshing();
                }
            }, 0);
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Null when no bean was put for this class.
        @SuppressWarnings("unchecked")
        T result = ((T) beans_.get(clazz));
        return result;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; it returns null for an id the layout lacks.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that the registration in init_ targets it, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier_ =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflating the layout fires onViewChanged, which assigns the four view fields and then calls initViews.
        setContentView(R.layout.activity_multisig_open_records);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields are reassigned on every setContentView call, and each is null if its id
        // is missing from the layout.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        refresher = hasViews.internalFindViewById(R.id.refresher);
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        // initViews runs only after all four view fields are assigned.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies after the views are set so that the lookups in onViewChanged find them; the
        // other overloads keep this order.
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
    public void reload() {
        // Uses the same main-thread check as stopRefreshing. When called from a background thread,
        // reload is deferred and this method returns first.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.reload();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenRecordsActivity_.super.reload();
                }
            }, 0);
        }
    }

}
