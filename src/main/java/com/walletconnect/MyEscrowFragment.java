/*
 * Completes a DelegateFragment. It inflates fragment_oasis_my_escrow when the base class supplies
 * no view, binds rv and refresher, and then runs the base class's initViews and initData. onCreate
 * registers the fragment with its own OnViewChangedNotifier, onViewCreated fires that notifier,
 * and onViewChanged does the lookups, so the view fields are set only after onViewCreated.
 * loadInBackground is moved onto a background executor, while refresh and showValidators are
 * forced onto the main thread and skipped when there is no activity. A class-keyed bean map and a
 * Builder that attaches arguments complete the wiring.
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
import com.melrofen.model.oasis.OasisValidator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyEscrowFragment extends DelegateFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, internalFindViewById
     * returns null.
     */
    public View rootView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Holds one object per class; putBean replaces any earlier entry for the same class.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    public MyEscrowFragment()
    {
    }

    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public <T> T getBean(Class<T> class1)
    {
        // Unchecked cast: returns whatever was stored under the class, or null if nothing was put.
        return (T) beanMap.get(class1);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        if (rootView == null)
        {
            return null;
        } else
        {
            return rootView.findViewById(i);
        }
    }

    @Override
    public void loadInBackground()
    {
        // Runs the base implementation on the BackgroundExecutor with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    MyEscrowFragment.super.loadInBackground();
                    return;
                }
                catch (Throwable throwable)
                {
                    // Hands failures to the default uncaught-exception handler, so they surface
                    // instead of ending quietly inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Makes viewNotifier current while registration and the base onCreate run, so the listener
        // is registered on this fragment's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle savedInstanceState)
    {
        // The base class may build the view itself; the layout is inflated here only when it
        // returns null.
        rootView = super.onCreateView(layoutinflater, viewgroup, savedInstanceState);
        if (rootView == null)
        {
            rootView = layoutinflater.inflate(R.layout.fragment_oasis_my_escrow, viewgroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Drops the references to the destroyed view hierarchy, because the fragment can outlive
        // its view.
        rootView = null;
        rv = null;
        refresher = null;
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        rv = (RecyclerView)hasviews.internalFindViewById(R.id.rv);
        refresher = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        // Runs after both lookups, so rv and refresher are already set when initViews and initData
        // start.
        initViews();
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once rootView exists, the first point at which lookups through it
        // can succeed.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> class1, T obj)
    {
        beanMap.put(class1, obj);
    }

    @Override
    public void refresh()
    {
        // On the main thread the call runs at once; from any other thread it is posted to the UI
        // thread with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            // Without an activity the fragment is not attached, and the refresh is dropped.
            if (getActivity() != null)
            {
                super.refresh();
            }
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    if (getActivity() != null)
                    {
                        MyEscrowFragment.super.refresh();
                    }
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void showValidators(final boolean isRefresh, final List<OasisValidator> validators)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            if (getActivity() != null)
            {
                super.showValidators(isRefresh, validators);
            }
        } else
        {
            // The parameters are final so the posted Runnable can pass them on unchanged.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    if (getActivity() != null)
                    {
                        MyEscrowFragment.super.showValidators(isRefresh, validators);
                    }
                }
            }, 0L);
            return;
        }
    }

    public final void registerNotifier(Bundle savedInstanceState)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class Builder extends FragmentBuilder<Builder, DelegateFragment>
    {

        @Override
        public DelegateFragment build()
        {
            MyEscrowFragment myescrowfragment = new MyEscrowFragment();
            // Arguments gathered by the builder are attached before the fragment is returned.
            myescrowfragment.setArguments(args);
            return myescrowfragment;
        }

        public Builder()
        {
        }

    }

}
