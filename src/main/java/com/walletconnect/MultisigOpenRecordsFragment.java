/*
 * Wraps the base multisig open-records fragment so its display callbacks run on the main thread,
 * paging runs on a background executor, and its refresher and list views come from the inflated
 * layout. In onCreate this fragment's notifier is made current while the fragment registers as its
 * listener. onCreateView keeps the content view, and onViewCreated fires the notifier so
 * onViewChanged binds the views and calls afterViews. onDestroyView clears the view references,
 * after which view lookups return null.
 */
package com.walletconnect;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.MelrofenMultisigFeeOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultisigOpenRecordsFragment
        extends BaseMultisigOpenRecordsFragment implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    public View contentView_;
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * savedInstanceState is unused. This must run while onCreate has this fragment's notifier installed.
     */
    public final void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns whatever putBean stored under the key, cast without a check; an absent key
        // yields null.
        return (T) beans.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView has stored a view and after onDestroyView has cleared it, so
        // bindings made at those times come back null.
        if (this.contentView_ == null) {
            return null;
        }
        return this.contentView_.findViewById(id);
    }

    @Override
    public void reload() {
        // On the main thread the base reload runs at once; from any other thread it is posted to
        // the UI thread with no delay, so the caller returns before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.reload();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultisigOpenRecordsFragment.super.reload();
            }
        }, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before registerListener and restored only after
        // super.onCreate, so the registration attaches to this fragment's notifier and the
        // previous one is current again afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class takes precedence; only when it returns null is
        // fragment_multisig_open_records inflated, without attaching it to the container.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.contentView_ = view;
        if (view == null) {
            this.contentView_ = inflater.inflate(R.layout.fragment_multisig_open_records, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        // References are cleared after super so the destroyed hierarchy is not held; the next
        // onViewChanged assigns them again.
        super.onDestroyView();
        this.contentView_ = null;
        this.refresher = null;
        this.rv = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume these ids name those widget types; afterViews runs only after both
        // fields are assigned.
        this.refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        this.rv = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the base onViewCreated, when contentView_ already holds the view that
        // internalFindViewById searches.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        this.beans.put(key, value);
    }

    @Override
    public void onRefresh() {
        // Uses the same main-thread check and UI-thread posting as reload.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRefresh();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultisigOpenRecordsFragment.super.onRefresh();
            }
        }, 0L);
    }

    @Override
    public void loadMore() {
        // The base loadMore always runs on an executor worker; any Throwable it throws goes to the
        // default uncaught-exception handler together with that worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigOpenRecordsFragment.super.loadMore();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showOrders(final List<MelrofenMultisigFeeOrder> orders) {
        // Off the main thread the list is handed to the posted task by reference, so the base
        // method sees the list's contents as they are when the task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOrders(orders);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultisigOpenRecordsFragment.super.showOrders(orders);
            }
        }, 0L);
    }

}
