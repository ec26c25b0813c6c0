/*
 * Prepares PiePasswordListActivity. onCreate registers this activity with its own notifier, runs
 * the parent onCreate, then sets the list layout. That fires onViewChanged, which binds the
 * toolbar, refresh layout, list and empty image, attaches the add click and calls initViews.
 * loadPasswords is moved to a background executor, so the caller carries on before the parent's
 * loading body runs.
 */
package com.melrofen.bithd.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.walletconnect.PiePasswordListActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of PiePasswordListActivity. It binds the list views and runs loadPasswords in the background. It offers
 * no intent builder and reads no extras.
 */
public final class PiePasswordListActivity_
    extends PiePasswordListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload, and it reaches onViewChanged through the registration
     * made in init_.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void loadPasswords(final long lastId) {
        // loadPasswords returns immediately and the parent body runs on a worker thread with the captured lastId.
        // A throwable goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // lastId is captured when the override is called, so the parent body sees that
                    // value even if the task starts later.
                    PiePasswordListActivity_.super.loadPasswords(lastId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Only registers the listener. This activity has no extras to read and no setIntent override.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier for init_ and super.onCreate, then restores the
        // previous one so that later registrations go elsewhere.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Runs after the parent onCreate, so the list fields are unbound during it; this call
        // fires onViewChanged.
        setContentView(R.layout.activity_pie_password_list);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swiperefreshlayout));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_pass_list));
        emptyView = ((ImageView) hasViews.internalFindViewById(R.id.empty));
        // iv_add is not kept in a field. Its click handler is attached only if the view exists in
        // the layout.
        View addView = hasViews.internalFindViewById(R.id.iv_add);
        if (addView != null) {
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PiePasswordListActivity_.this.onAddClick();
                }
            });
        }
        // initViews needs toolbar, refreshLayout, recyclerView and emptyView already set. It runs again whenever any setContentView overload
        // is called.
        initViews();
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        // Replaces any bean already stored under the same class.
        beans_.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The superclass call comes first, so the lookups in onViewChanged find views in the new
        // layout.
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
