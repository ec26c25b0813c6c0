package com.melrofen.activity.multisig;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.MelrofenMultisigFeeOrder;
import com.walletconnect.t50;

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
 * Subclass that binds views for t50. It runs B3 on a background thread and runs C3, a and w3 on
 * the main thread.
 */
public final class MultisigOpenRecordsActivity_
        extends t50
        implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void B3() {
        // Returns at once; super.B3 runs later on a background thread. Any throw goes to the
        // default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigOpenRecordsActivity_.super.B3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void C3(
            final List<MelrofenMultisigFeeOrder> orders) {
        // On the main thread the list is passed on at once. Otherwise the same list reference is
        // posted, and this call returns before it is used.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.C3(orders);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenRecordsActivity_.super.C3(orders);
                }
            }, 0);
        }
    }


    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void a() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.a();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenRecordsActivity_.super.a();
                }
            }, 0);
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        @SuppressWarnings("unchecked")
        T result = ((T) beans_.get(clazz));
        return result;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier must be current while init_ registers the listener, or onViewChanged would
        // never fire. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier_ =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflating the layout fires onViewChanged, which assigns m, n, p and q and then calls A3.
        setContentView(R.layout.activity_multisig_open_records);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        m = hasViews.internalFindViewById(R.id.tb);
        n = hasViews.internalFindViewById(R.id.refresher);
        p = hasViews.internalFindViewById(R.id.rv);
        q = hasViews.internalFindViewById(R.id.tv_title);
        // A3 runs only after all four view fields are assigned.
        A3();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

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
    public void w3() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.w3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenRecordsActivity_.super.w3();
                }
            }, 0);
        }
    }

}
