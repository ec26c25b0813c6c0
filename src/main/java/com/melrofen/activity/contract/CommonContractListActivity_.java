/*
 * Extends the contract list activity with intent-extra loading, view binding and moves between
 * threads. onCreate makes this activity's notifier current, registers on it and reads the
 * commonContracts, selectContract and isEosMapping extras before the superclass onCreate. It then
 * sets the layout, which fires onViewChanged to bind the refresher, list and toolbar and call
 * initToolbar and initList. onRefresh and loadMore run their superclass versions on a background
 * thread, while startRefresh and showContracts are posted to the main thread. setIntent reads the
 * extras again, and the nested builder can set all three.
 */
package com.melrofen.activity.contract;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.CommonContract;
import com.walletconnect.CommonContractListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of CommonContractListActivity that reads the contract list and selection from intent extras and moves calls
 * between threads.
 */
public final class CommonContractListActivity_ extends CommonContractListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload. init_ registers this activity on it during onCreate.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans by class. A repeated class replaces the earlier bean, and a missing class gives null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public CommonContractListActivity_()
    {
    }

    /**
     * Builder from a Context. Its three with-methods set exactly the extras that readIntentExtras
     * reads.
     */
    public static ContractListIntentBuilder intentBuilder(Context context)
    {
        return new ContractListIntentBuilder(context);
    }

    public final void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so superclass code sees commonContracts, selectContract and isEosMapping.
        readIntentExtras();
    }

    /**
     * Each key is read only if present, so a key missing from a later intent leaves the earlier
     * value. With no extras at all, every field keeps its current value.
     */
    public final void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            // Raw ArrayList cast with no check on the elements. A value of another type fails with
            // ClassCastException.
            if(bundle.containsKey("commonContracts"))
                commonContracts = (ArrayList)bundle.getSerializable("commonContracts");
            // Fails with ClassCastException if the value stored under this key is not a
            // CommonContract.
            if(bundle.containsKey("selectContract"))
                selectContract = (CommonContract)bundle.getSerializable("selectContract");
            // Gives false when the value under this key is not a boolean.
            if(bundle.containsKey("isEosMapping"))
                isEosMapping = bundle.getBoolean("isEosMapping");
        }
    }

    @Override
    public void startRefresh()
    {
        // Posts super.startRefresh to the main thread, so startRefresh may be called from background work.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                CommonContractListActivity_.super.startRefresh();
            }
        }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Unchecked cast of the stored bean, or null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public void loadMore()
    {
        // Background run of super.loadMore. Failures go to the default uncaught handler rather than being
        // lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try {
                    CommonContractListActivity_.super.loadMore();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onRefresh()
    {
        // Background run of super.onRefresh. It is handled the same way as loadMore.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                // The caller has already returned, so a failure here is reported only through the
                // default uncaught-exception handler.
                try {
                    CommonContractListActivity_.super.onRefresh();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Views are bound in onViewChanged once the content view has been set
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate and while this activity's notifier is current, so the
        // registration lands on it and the fields hold the extras.
        init_(bundle);
        super.onCreate(bundle);
        // Restores the previous notifier, so this activity's notifier stays current only for the
        // registration.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The override below fires the notifier, so the list and toolbar are set up before
        // onCreate returns.
        setContentView(R.layout.activity_common_contract_list);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // A missing id leaves the field null, and initToolbar and initList then see that null.
        refreshLayout = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        recyclerView = (RecyclerView)hasviews.internalFindViewById(R.id.rv);
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        // No listeners are attached here. initToolbar and then initList run after all three fields are set, and
        // again on any later content change.
        initToolbar();
        initList();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifies after the superclass has installed the layout, so onViewChanged looks up views
        // in the new hierarchy.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // The new intent is stored first, so readIntentExtras reads its extras rather than the old
        // ones.
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void showContracts(boolean refresh, ArrayList<CommonContract> arraylist)
    {
        // Posts to the main thread with the given refresh and list, so background work may call showContracts.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                // refresh and the list reference are captured at call time. The list is the
                // caller's own object, so changes the caller makes to it before this runs are seen
                // here.
                CommonContractListActivity_.super.showContracts(refresh, arraylist);
            }
        }, 0L);
    }

    public static class ContractListIntentBuilder extends ActivityIntentBuilder<ContractListIntentBuilder>
    {

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // Launches through the first of these that is set: support fragment, platform
            // fragment, then the context if it is an Activity. A plain Context cannot receive a
            // result, so the last branch starts the activity without the request code.
            if(fragmentSupport != null)
                fragmentSupport.startActivityForResult(intent, requestCode);
            else
            if(fragment != null)
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            // Wraps the same context for calls made after the launch.
            return new PostActivityStarter(context);
        }

        public Fragment fragment;
        public androidx.fragment.app.Fragment fragmentSupport;

        public ContractListIntentBuilder withContracts(ArrayList<CommonContract> arraylist)
        {
            // Uses the key that readIntentExtras reads into commonContracts.
            return super.extra("commonContracts", arraylist);
        }

        public ContractListIntentBuilder withEosMapping(boolean flag)
        {
            // Stored as a boolean, so getBoolean in readIntentExtras reads it back under the same
            // key.
            return super.extra("isEosMapping", flag);
        }

        public ContractListIntentBuilder withSelectContract(CommonContract commoncontract)
        {
            // Stored through the Serializable overload, which matches the getSerializable read of
            // selectContract.
            return super.extra("selectContract", commoncontract);
        }

        public ContractListIntentBuilder(Context context)
        {
            // Targets this subclass, so its extra reading and thread handling are the ones that
            // run.
            super(context, CommonContractListActivity_.class);
        }
    }

}
