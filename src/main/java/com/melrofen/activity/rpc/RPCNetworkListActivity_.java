/*
 * Extends RPCNetworkListActivity and splits its work across threads. removeRpc, selectRpc,
 * updateList, updateLists and loadNodes run the superclass code in a BackgroundExecutor task,
 * while openRpc, showError, onListLoaded, onNodesLoaded and refresh are queued to the UI thread.
 * Each of these overrides returns without waiting for the superclass code to finish. onCreate
 * swaps in this activity's notifier while it registers and runs super.onCreate, then sets the
 * layout. The setContentView overrides fire onViewChanged, which binds the views, hooks up the
 * settings click and calls setupViews and then loadData.
 */
package com.melrofen.activity.rpc;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.EOSService;
import com.melrofen.model.customrpc.RPC;
import com.walletconnect.RPCNetworkListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RPCNetworkListActivity_
    extends RPCNetworkListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Current notifier only during onCreate registration; each setContentView overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class, with one value per key; putBean replaces any earlier value.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void removeRpc(final RPC rpc) {
        // The superclass call runs off the main thread, and Android views may only be touched on
        // the main thread, so this work cannot update views directly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    RPCNetworkListActivity_.super.removeRpc(rpc);
                } catch (Throwable e) {
                    // Any Throwable, including an Error, goes to the default uncaught exception
                    // handler on the worker thread instead of being rethrown, so the caller never
                    // sees the failure.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void selectRpc(final RPC rpc) {
        // Runs in a background task like removeRpc and handles failures the same way.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    RPCNetworkListActivity_.super.selectRpc(rpc);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateList(final List<RPC> lists) {
        // The list reference is captured as passed, so the task reads whatever the list holds at
        // the moment it runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    RPCNetworkListActivity_.super.updateList(lists);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateLists(final List<RPC> customRPCs, final List<RPC> offRPCs) {
        // Both list references are captured as passed and read later on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    RPCNetworkListActivity_.super.updateLists(customRPCs, offRPCs);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void openRpc(final RPC rpc) {
        // Queued on the main thread with zero delay, so the background tasks above can call
        // openRpc.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RPCNetworkListActivity_.super.openRpc(rpc);
            }
        }, 0);
    }

    @Override
    public void showError(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RPCNetworkListActivity_.super.showError(message);
            }
        }, 0);
    }

    @Override
    public void onListLoaded(final boolean isWalletLoginFlow, final List<RPC> rpcs) {
        // Both arguments reach the superclass on the main thread after this call returns, so
        // callers on worker threads can deliver results here.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RPCNetworkListActivity_.super.onListLoaded(isWalletLoginFlow, rpcs);
            }
        }, 0);
    }

    public final void registerViewListener(Bundle savedInstanceState) {
        // Adds this activity to whichever notifier is current; onCreate has set that to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void loadNodes() {
        // Node loading runs in a background task; failures go to the default uncaught exception
        // handler, as in removeRpc.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    RPCNetworkListActivity_.super.loadNodes();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void refresh() {
        // Queued to the main thread, so refresh can be called from the background tasks.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RPCNetworkListActivity_.super.refresh();
            }
        }, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap comes before registration so the listener lands in this activity's notifier;
        // the old notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last, so the view fields stay null during super.onCreate until this triggers
        // onViewChanged.
        setContentView(R.layout.activity_rpc_network_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the super call, so setting a new layout rebinds the views
        // and repeats setupViews and loadData.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        TextView tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        View view_setting = hasViews.internalFindViewById(R.id.tv_setting);
        // The click handler is attached only when the layout contains tv_setting.
        if (view_setting!= null) {
            view_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RPCNetworkListActivity_.this.openSettings();
                }
            });
        }
        setupViews();
        // setupViews runs before loadData, so the views are configured before loading starts.
        loadData();
    }

    @Override
    public void onNodesLoaded(final boolean isWalletLoginFlow, final EOSService.NodesList nodes) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RPCNetworkListActivity_.super.onNodesLoaded(isWalletLoginFlow, nodes);
            }
        }, 0);
    }

}
