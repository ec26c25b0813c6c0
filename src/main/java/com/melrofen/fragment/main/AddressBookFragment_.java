package com.melrofen.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.Address;
import com.walletconnect.AddressBookFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds views, reads arguments and moves methods to the right thread for AddressBookFragment.
 */
public final class AddressBookFragment_
    extends AddressBookFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public View rootView_;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> injectedBeans_ = new HashMap<>();

    public AddressBookFragment_() {
    }

    public final void setupNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // isGetAddress keeps its default unless the arguments contain "isGetAddress".
        readArguments();
        Vibrator fVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public <T> T getBean(Class<T> type) {
        return (T) injectedBeans_.get(type);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return (T) rootView_.findViewById(id);
    }

    @Override
    public void loadAddresses() {
        // super.loadAddresses() runs on the background executor. Any Throwable goes to the default
        // uncaught-exception handler instead of being lost inside the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AddressBookFragment_.super.loadAddresses();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showAddresses(final boolean finishEdit, final ArrayList<Address> addresses) {
        // This is always posted to the UI thread, even from the main thread, so super.showAddresses() runs
        // after the current call returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AddressBookFragment_.super.showAddresses(finishEdit, addresses);
            }

        }, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that setupNotifier registers this fragment on its own
        // notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        setupNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // The layout is inflated only when super returns no view. attachToRoot is false
            // because the fragment's container attaches it.
            rootView_ = inflater.inflate(R.layout.activity_my_address_book, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, internalFindViewById returns null, and refresher, recyclerView and headerText no longer point at
        // destroyed views.
        rootView_ = null;
        refresher = null;
        recyclerView = null;
        headerText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        headerText = ((TextView) hasViews.internalFindViewById(R.id.tv_header));
        // The views are bound before initList() and initRefresh() run.
        initList();
        initRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> type, T bean) {
        injectedBeans_.put(type, bean);
    }

    @Override
    public void stopRefreshing() {
        // On the main thread super.stopRefreshing() runs inline. From any other thread it is posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AddressBookFragment_.super.stopRefreshing();
                }

            }, 0);
        }
    }

    public final void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("isGetAddress")) {
                isGetAddress = args.getBoolean("isGetAddress");
            }
        }
    }

}
