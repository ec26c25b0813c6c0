/*
 * Adds view binding, bean storage and thread dispatch on top of ValidatorFragment for the Oasis
 * validator list, using the AndroidAnnotations runtime. During onCreate the fragment registers
 * itself on its own OnViewChangedNotifier. When onViewCreated fires that notifier, onViewChanged
 * looks up the list, refresher, search and sort views through internalFindViewById and wires the
 * sort and clear buttons to the inherited click handlers. Only after that does it run initViews
 * and initData. Background loading and UI refreshes are sent to BackgroundExecutor and
 * UiThreadExecutor, and onDestroyView drops every view reference so the next view creation binds
 * fresh ones.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OasisValidatorsFragment
extends ValidatorFragment
implements BeanHolder, HasViews, OnViewChangedListener
{

    public View rootView;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Beans stored by putBean, keyed by class; getBean returns null for a class that was never
     * put.
     */
    public final Map<Class<?>, Object> beans = new HashMap();

    public static OasisValidatorsFragmentBuilder builder() {
        return new OasisValidatorsFragmentBuilder();
    }

    /**
     * Must run while this.notifier is the current notifier, as onCreate arranges. Otherwise the
     * fragment would be registered on some other notifier and onViewChanged would not fire for it.
     */
    public final void initNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T)this.beans.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups made then
        // return null, and the null checks in onViewChanged skip the listener wiring.
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return (T)view.findViewById(id);
    }

    @Override
    public void loadInBackground() {
        // Runs the inherited load off the main thread. Any Throwable is handed to the default
        // uncaught-exception handler, so a failure surfaces as it would on an ordinary thread
        // instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    OasisValidatorsFragment.super.loadInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaced. That notifier is put back after
        // super.onCreate, so the registration in initNotifier reaches only this fragment's own
        // notifier.
        OnViewChangedNotifier onViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        this.initNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass is used as is; R.layout.fragment_oasis_validators is
        // inflated only when super returns null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_oasis_validators, container, false);
        }

        return this.rootView;
    }

    public void onDestroyView() {
        // Clearing these fields after super.onDestroyView lets the old view tree be collected
        // while the fragment instance itself lives on.
        super.onDestroyView();
        this.rootView = null;
        this.rv = null;
        this.refresher = null;
        this.vSearch = null;
        this.vSortType = null;
        this.tvSort = null;
        this.tvDefault = null;
        this.tvEarnings = null;
        this.tvAmount = null;
        this.etSearch = null;
        this.btnClear = null;
    }

    @Override
    public void onViewChanged(HasViews views) {
        // Each field may be null if the layout lacks that id, so listeners below are attached only
        // to the views that were found.
        this.rv = (RecyclerView)views.internalFindViewById(R.id.rv);
        this.refresher = (SwipeRefreshLayout)views.internalFindViewById(R.id.refresher);
        this.vSearch = (LinearLayout)views.internalFindViewById(R.id.v_search);
        this.vSortType = (LinearLayout)views.internalFindViewById(R.id.v_sort_type);
        this.tvSort = (TextView)views.internalFindViewById(R.id.tv_sort);
        this.tvDefault = (TextView)views.internalFindViewById(R.id.tv_default);
        this.tvEarnings = (TextView)views.internalFindViewById(R.id.tv_earnings);
        this.tvAmount = (TextView)views.internalFindViewById(R.id.tv_amount);
        this.etSearch = (EditText)views.internalFindViewById(R.id.et_search);
        this.btnClear = (Button)views.internalFindViewById(R.id.btn_clear);
        TextView sort = this.tvSort;
        if (sort != null) {
            sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OasisValidatorsFragment.this.onSortClick();
                }
            });
        }

        Button clear = this.btnClear;
        if (clear != null) {
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OasisValidatorsFragment.this.onClearClick();
                }
            });
        }

        TextView defaultSort = this.tvDefault;
        if (defaultSort != null) {
            defaultSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OasisValidatorsFragment.this.onDefaultSortClick();
                }
            });
        }

        TextView earningsSort = this.tvEarnings;
        if (earningsSort != null) {
            earningsSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OasisValidatorsFragment.this.onEarningsSortClick();
                }
            });
        }

        TextView amountSort = this.tvAmount;
        if (amountSort != null) {
            amountSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OasisValidatorsFragment.this.onAmountSortClick();
                }
            });
        }

        // initViews and initData run only after every field above is bound, so they can use the
        // views directly.
        this.initViews();
        this.initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which depends on rootView; onCreateView has already set it by
        // this point.
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> key, T bean) {
        this.beans.put(key, bean);
    }

    @Override
    public void refreshOnUiThread() {
        // A zero delay with an empty id posts the inherited refresh to the main thread;
        // updateOnUiThread below works the same way.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OasisValidatorsFragment.super.refreshOnUiThread();
            }
        }, 0L);
    }

    @Override
    public void updateOnUiThread() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OasisValidatorsFragment.super.updateOnUiThread();
            }
        }, 0L);
    }

    public static class OasisValidatorsFragmentBuilder
    extends FragmentBuilder<OasisValidatorsFragmentBuilder, ValidatorFragment>
    {
        @Override
        public ValidatorFragment build() {
            OasisValidatorsFragment oasisValidatorsFragment = new OasisValidatorsFragment();
            oasisValidatorsFragment.setArguments(this.args);
            return oasisValidatorsFragment;
        }
    }

}
