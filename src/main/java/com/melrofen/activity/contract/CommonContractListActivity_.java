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
import com.walletconnect.iy;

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
 * Subclass of iy that reads the contract list and selection from intent extras and moves calls
 * between threads.
 */
public final class CommonContractListActivity_ extends iy
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public CommonContractListActivity_()
    {
    }

    public static ContractListIntentBuilder intentBuilder(Context context)
    {
        return new ContractListIntentBuilder(context);
    }

    public final void init_(Bundle bundle)
    {
        // Registration happens here, while this activity's notifier is installed in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so superclass code sees q, r and s.
        readIntentExtras();
    }

    public final void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // With no extras, every field keeps its default. Absent keys leave the current value
        // untouched.
        if(bundle != null)
        {
            if(bundle.containsKey("commonContracts"))
                q = (ArrayList)bundle.getSerializable("commonContracts");
            if(bundle.containsKey("selectContract"))
                r = (CommonContract)bundle.getSerializable("selectContract");
            if(bundle.containsKey("isEosMapping"))
                s = bundle.getBoolean("isEosMapping");
        }
    }

    @Override
    public void a()
    {
        // Posts super.a to the main thread, so a may be called from background work.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                CommonContractListActivity_.super.a();
            }
        }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        return (T) beans_.get(beanClass);
    }

    @Override
    public void h()
    {
        // Background run of super.h. Failures go to the default uncaught handler rather than being
        // lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try {
                    CommonContractListActivity_.super.h();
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
    public void k()
    {
        // Background run of super.k. It is handled the same way as h.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try {
                    CommonContractListActivity_.super.k();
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
        // init_ must precede super.onCreate for the extras and registration described above.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_common_contract_list);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        m = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        n = (RecyclerView)hasviews.internalFindViewById(R.id.rv);
        p = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        // No listeners are attached here. y3 and then A3 run after all three fields are set, and
        // again on any later content change.
        y3();
        A3();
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
        super.setIntent(intent);
        // Re-reads extras for a new intent. Missing keys keep their previous values.
        readIntentExtras();
    }

    @Override
    public void x3(boolean flag, ArrayList<CommonContract> arraylist)
    {
        // Posts to the main thread with the given flag and list, so background work may call x3.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                CommonContractListActivity_.super.x3(flag, arraylist);
            }
        }, 0L);
    }

    public static class ContractListIntentBuilder extends ActivityIntentBuilder<ContractListIntentBuilder>
    {

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // This builder has no fragment constructor, so both fragment fields stay null unless
            // assigned directly, and launch falls to the context branches.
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
            return new PostActivityStarter(context);
        }

        public Fragment fragment;
        public androidx.fragment.app.Fragment fragmentSupport;

        /**
         * These keys match the ones readIntentExtras looks up.
         */
        public ContractListIntentBuilder withContracts(ArrayList<CommonContract> arraylist)
        {
            return super.extra("commonContracts", arraylist);
        }

        public ContractListIntentBuilder withEosMapping(boolean flag)
        {
            return super.extra("isEosMapping", flag);
        }

        public ContractListIntentBuilder withSelectContract(CommonContract commoncontract)
        {
            return super.extra("selectContract", commoncontract);
        }

        public ContractListIntentBuilder(Context context)
        {
            super(context, CommonContractListActivity_.class);
        }
    }

}
