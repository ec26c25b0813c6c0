/*
 * Adds view binding, intent-extra reading and thread switching to DeBankAssetsActivity for a
 * screen that shows a DeBankProtocol's portfolios. onCreate installs this instance's notifier,
 * reads the "protocolAssets" extra before super.onCreate, then calls setContentView, which fires
 * onViewChanged to bind views and the open-click listener and only then run initViews and
 * initData. loadPortfolios runs on a background executor, while its callbacks showPortfolios,
 * onPortfoliosLoaded, stopRefreshing and onLoadFailed are posted back to the UI thread.
 * FragmentIntentBuilder lets a support Fragment start this screen with the protocol attached.
 */
package com.melrofen.activity.debank;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.debank.DeBankProtocol;
import com.walletconnect.DeBankAssetsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeBankAssetsActivity_ extends DeBankAssetsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Entry point for callers inside a support Fragment; the builder uses the fragment's current
     * host activity as its context.
     */
    public static FragmentIntentBuilder createIntentBuilder(Fragment fragment)
    {
        return new FragmentIntentBuilder(fragment);
    }

    /**
     * Called from onCreate before super.onCreate, so protocol is already set and this listener is
     * registered with the installed notifier before the base class setup runs.
     */
    public final void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras()
    {
        // When the intent has no extras, nothing is read and protocol keeps whatever value it
        // already had.
        android.os.Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("protocolAssets"))
            {
                // The cast relies on the value having been stored as a DeBankProtocol, as
                // FragmentIntentBuilder.protocol does; any other Serializable under this key
                // throws ClassCastException here.
                protocol = (DeBankProtocol)bundle.getSerializable("protocolAssets");
            }
        }
    }

    @Override
    public void onLoadFailed()
    {
        // Runs super.onLoadFailed() on the UI thread with no delay. showPortfolios, stopRefreshing and onPortfoliosLoaded are forwarded the same way.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DeBankAssetsActivity_.super.onLoadFailed();
            }
        }, 0L);
    }

    @Override
    public void showPortfolios(boolean clear, List<DeBankProtocol.Portfolio> portfolios)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DeBankAssetsActivity_.super.showPortfolios(clear, portfolios);
            }
        }, 0L);
    }

    @Override
    public void loadPortfolios()
    {
        // Runs super.loadPortfolios() off the main thread. Any Throwable goes to the default uncaught exception
        // handler instead of being swallowed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    DeBankAssetsActivity_.super.loadPortfolios();
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass)
    {
        // Looks up by the exact class key and returns null for a class never passed to putBean;
        // the unchecked cast holds because putBean pairs each key with an instance of that type.
        return (T) beanMap.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Lets onViewChanged search this activity's own content view; an id missing from the
        // layout yields null.
        return findViewById(i);
    }

    @Override
    public void stopRefreshing()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DeBankAssetsActivity_.super.stopRefreshing();
            }
        }, 0L);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Injection runs with this activity's notifier installed, then the previous one is restored
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Runs after the previous notifier is restored, but the notifyViewChanged call in
        // setContentView uses this instance's own notifier field, so onViewChanged still fires.
        // View fields are therefore bound only after super.onCreate returns, and the base onCreate
        // must not use them.
        setContentView(R.layout.activity_de_bank_assets);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Any of these lookups returns null if the layout lacks that id; only openView is checked
        // before use.
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        refresher = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        recyclerView = (RecyclerView)hasviews.internalFindViewById(R.id.rv);
        nameView = (TextView)hasviews.internalFindViewById(R.id.tv_name);
        totalView = (TextView)hasviews.internalFindViewById(R.id.tv_total);
        fiatView = (TextView)hasviews.internalFindViewById(R.id.tv_fait);
        openView = (TextView)hasviews.internalFindViewById(R.id.tv_open);
        iconView = (ImageView)hasviews.internalFindViewById(R.id.iv_icon);
        if (openView != null)
        {
            openView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onOpenClick();
                }
            });
        }
        // Runs after every view field is assigned and before initData, so data loading can rely on
        // the views set up here.
        initViews();
        initData();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beanMap.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each setContentView overload notifies, so replacing the content view rebinds the fields
        // and runs initViews and initData again.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // A new intent re-reads the extras. If it lacks "protocolAssets", protocol keeps its earlier
        // value.
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void onPortfoliosLoaded(boolean loaded, List<DeBankProtocol.Portfolio> portfolios)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DeBankAssetsActivity_.super.onPortfoliosLoaded(loaded, portfolios);
            }
        }, 0L);
    }

    /**
     * Created with the instance, so it already exists when onCreate installs it and init_
     * registers this activity as its listener.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Holds one bean per class key; a second putBean with the same class replaces the earlier
     * bean.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<>();


    public static class FragmentIntentBuilder extends ActivityIntentBuilder<FragmentIntentBuilder>
    {

        public android.app.Fragment frameworkFragment;
        public Fragment supportFragment;

        public FragmentIntentBuilder protocol(DeBankProtocol debankprotocol)
        {
            // Uses the same key that readIntentExtras looks for, which is what lets the started
            // activity find its protocol.
            return super.extra("protocolAssets", debankprotocol);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Chooses the launcher in this order: support fragment, framework fragment, activity
            // context, plain context. Through createIntentBuilder only supportFragment is set, so
            // the first branch runs and the result reaches that fragment's onActivityResult.
            if (supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, i);
            } else
            if (frameworkFragment != null)
            {
                frameworkFragment.startActivityForResult(intent, i, lastOptions);
            } else
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                // A non-activity context cannot receive a result, so the request code is not used
                // on this path.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public FragmentIntentBuilder(Fragment fragment)
        {
            // The target class is this subclass, so the started activity gets the injection and
            // threading shown above.
            super(fragment.getActivity(), DeBankAssetsActivity_.class);
            supportFragment = fragment;
        }
    }

}
