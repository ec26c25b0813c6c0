/*
 * Extends the key list screen so key loading runs off the main thread and screen updates land on
 * it. onCreate registers this activity with its own view-change notifier. setContentView then
 * inflates the layout and fires onViewChanged, which binds the toolbar, refresh layout, list and
 * description fields, wires two click handlers and runs setupToolbar and setupList. loadKeys hands
 * the inherited loader to a background executor. showKeyCount, showKeys and stopRefreshing run the
 * inherited code at once when already on the main thread, and otherwise post it there.
 */
package com.melrofen.activity.pieopenkey;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.pieopenkey.PieOpenKey;
import com.walletconnect.PieOpenKeyListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PieOpenKeyListActivity_ extends PieOpenKeyListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Each setContentView overload calls this notifier, so every content change reruns
     * onViewChanged against the new view hierarchy.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key; a second putBean for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void loadKeys(final boolean loadonly) {
        // Returns at once while the inherited loadKeys runs on an executor thread, so any view
        // work it does must go through the UI methods below, which move back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    PieOpenKeyListActivity_.super.loadKeys(loadonly);
                } catch (Throwable e) {
                    // A throwable from the loader is handed to the process default handler
                    // together with the worker thread instead of staying inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showKeyCount(final long keyCount) {
        // On the main thread the update runs synchronously before this call returns; from a worker
        // it is queued and runs after this method has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showKeyCount(keyCount);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PieOpenKeyListActivity_.super.showKeyCount(keyCount);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showKeys(final boolean refreshing, final List<PieOpenKey> keys) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showKeys(refreshing, keys);
        } else {
            // Only the list reference is captured, so changes made to that list before the posted
            // task runs are visible to it.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PieOpenKeyListActivity_.super.showKeys(refreshing, keys);
                }

            }
            , 0L);
        }
    }

    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T extends View >T internalFindViewById(int id) {
        // Returns null when the id is not in the current content view, which is why onViewChanged
        // null-checks the views that get listeners.
        return ((T)findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so registerViewListener attaches to
        // onViewChangedNotifier_, then restores the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires onViewChanged, so the view fields are still unset during
        // super.onCreate.
        setContentView(R.layout.activity_pieopen_key_list);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        descriptionView = ((TextView) hasViews.internalFindViewById(R.id.tv_des));
        {
            // The add button is not kept in a field; it only gets a click handler, and only if the
            // layout contains it.
            View view = hasViews.internalFindViewById(R.id.btn_add);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        addClicked();
                    }

                }
                );
            }
        }
        if (descriptionView!= null) {
            descriptionView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    descriptionClicked();
                }

            }
            );
        }
        // Runs after all fields are bound; another setContentView call would run both setups
        // again.
        setupToolbar();
        setupList();
    }

    @Override
    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the content is set so that lookups search the new
        // hierarchy.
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
    public void stopRefreshing() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PieOpenKeyListActivity_.super.stopRefreshing();
                }

            }
            , 0L);
        }
    }

}
