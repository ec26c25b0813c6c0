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
import com.walletconnect.y70;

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
 * Binds the views of activity_pieopen_key_list into the inherited fields, and moves some inherited
 * calls onto a background thread or the main thread before the base logic runs.
 */
public final class PieOpenKeyListActivity_ extends y70
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void E3(final boolean loadonly) {
        // The base method runs on a background thread with no delay, so this returns at once. Any
        // Throwable goes to the process-wide default handler instead of being lost.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    PieOpenKeyListActivity_.super.E3(loadonly);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void F3(final long keyCount) {
        // On the main thread the base method runs inline and has finished on return. From any
        // other thread it is posted and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.F3(keyCount);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PieOpenKeyListActivity_.super.F3(keyCount);
                }

            }
            , 0L);
        }
    }

    @Override
    public void G3(final boolean refreshing, final List<PieOpenKey> keys) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.G3(refreshing, keys);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PieOpenKeyListActivity_.super.G3(refreshing, keys);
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
        // Returns null when no bean of that class was stored.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T extends View >T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier must be current during registration so the activity listens on
        // its own notifier. The previous one is put back before setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This fires onViewChanged, so views are bound only after super.onCreate has run.
        setContentView(R.layout.activity_pieopen_key_list);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        m = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        n = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        p = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        q = ((TextView) hasViews.internalFindViewById(R.id.tv_des));
        {
            View view = hasViews.internalFindViewById(R.id.btn_add);
            // A lookup returns null when the id is missing from the layout, and then no click
            // handler is attached.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        y3();
                    }

                }
                );
            }
        }
        if (q!= null) {
            q.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    H3();
                }

            }
            );
        }
        // These run only after the fields above are assigned. Any field may be null if its id is
        // absent.
        A3();
        D3();
    }

    @Override
    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload rebinds, so replacing the content reassigns the fields and
        // listeners.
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
    public void z3() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.z3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PieOpenKeyListActivity_.super.z3();
                }

            }
            , 0L);
        }
    }

}
