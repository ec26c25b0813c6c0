/*
 * Wires MyAddressHistoryActivity's views, intent extras and thread routing. Before the base
 * onCreate runs, initComponents registers this activity and copies the extras path, sign,
 * addressType, coin, msg, isDefragment and isExport into fields. Setting the layout afterwards
 * reaches onViewChanged, which binds eight views and calls initToolbar, initTypes and initList.
 * onRefresh and loadMore run on a worker, showAddresses is posted to the main thread, and
 * stopRefreshing runs inline on the main thread or is posted from elsewhere. The builder's with
 * methods write the extra keys that readIntentExtras reads, and setIntent rereads them.
 */
package com.melrofen.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressHistory;
import com.melrofen.model.AddressType;
import com.google.android.material.tabs.TabLayout;
import com.walletconnect.MyAddressHistoryActivity;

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

// Binds views, reads intent extras and routes the annotated calls of the base activity to the UI or background thread.
public final class MyAddressHistoryActivity_
    extends MyAddressHistoryActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Instance notifier made current in onCreate while this activity registers, so setContentView
     * here reaches onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class. Missing classes give null from getBean, and a repeated putBean
     * replaces the earlier bean.
     */
    public final Map<Class<?> , Object> classAnnotatedBeans_ = new HashMap<Class<?> , Object>();

    public<T >T getBean(Class<T> beanClass) {
        return ((T) classAnnotatedBeans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        classAnnotatedBeans_.put(beanClass, bean);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Searches the current content view, so it returns null before setContentView or for an id
        // the layout lacks.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be reinstated after the base onCreate. In
        // between, registration lands on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens here, after the extras were read in initComponents. So initToolbar, initTypes and initList
        // already see path through isExport.
        setContentView(R.layout.activity_my_address_history);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later content change rebinds all eight view fields and reruns initToolbar, initTypes and initList.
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
    public void loadMore() {
        // loadMore runs on a worker thread with no id or serial, so repeated calls can overlap.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // A Throwable from the base loadMore goes to the default uncaught exception
                    // handler on the worker thread.
                    MyAddressHistoryActivity_.super.loadMore();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout gives that id the matching view type, and a missing id
        // leaves the field null.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        singleTypeLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_single_type));
        multipleTypesLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_multiple_types));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tab_layout));
        // The three init calls run after every field above is set, in this order: toolbar, then
        // types, then list.
        initToolbar();
        initTypes();
        initList();
    }

    public final void initComponents(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so the base onCreate already sees path through isExport.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Registration precedes the extras read, but both finish before the base onCreate and
        // before any view binding.
        readIntentExtras();
    }

    public static MyAddressHistoryActivity_ .MyAddressHistoryActivityIntentBuilder_ intentFor(Context context) {
        return new MyAddressHistoryActivity_ .MyAddressHistoryActivityIntentBuilder_(context);
    }

    public static MyAddressHistoryActivity_ .MyAddressHistoryActivityIntentBuilder_ intentFor(Fragment supportFragment) {
        return new MyAddressHistoryActivity_ .MyAddressHistoryActivityIntentBuilder_(supportFragment);
    }

    public final void readIntentExtras() {
        // With no extras nothing changes. Each key is applied only when present, so an absent key
        // keeps the field's current value. For example, an intent carrying only coin leaves sign,
        // msg and the rest as they were.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("path")) {
                // The getSerializable result is cast to the field type, so a value of another
                // class under this key throws ClassCastException here.
                path = ((HDSeed.Path) extras_.getSerializable("path"));
            }
            if (extras_.containsKey("sign")) {
                // Booleans are read only when the key exists, so getBoolean's false default never
                // overwrites a field that an earlier intent set to true.
                sign = extras_.getBoolean("sign");
            }
            if (extras_.containsKey("addressType")) {
                addressType = ((AddressType) extras_.getSerializable("addressType"));
            }
            if (extras_.containsKey("coin")) {
                coin = ((Coin) extras_.getSerializable("coin"));
            }
            if (extras_.containsKey("msg")) {
                msg = extras_.getString("msg");
            }
            if (extras_.containsKey("isDefragment")) {
                isDefragment = extras_.getBoolean("isDefragment");
            }
            if (extras_.containsKey("isExport")) {
                isExport = extras_.getBoolean("isExport");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The new intent is stored first so readIntentExtras sees it through getIntent, and extras
        // it lacks keep the values from the previous intent. No rebinding or view reinitialisation
        // follows.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void stopRefreshing() {
        // On the main thread stopRefreshing runs inline. Otherwise it is posted and runs later on the main
        // thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MyAddressHistoryActivity_.super.stopRefreshing();
                }
            }
            , 0);
        }
    }

    @Override
    public void onRefresh() {
        // onRefresh runs on a worker thread. A failure goes to the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyAddressHistoryActivity_.super.onRefresh();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showAddresses(final boolean updated, final ArrayList<AddressHistory> items) {
        // Always posted to the main thread, so it can be called from a worker thread. items is
        // passed by reference to the deferred call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAddressHistoryActivity_.super.showAddresses(updated, items);
            }
        }
        , 0);
    }

    public static class MyAddressHistoryActivityIntentBuilder_
        extends ActivityIntentBuilder<MyAddressHistoryActivity_ .MyAddressHistoryActivityIntentBuilder_>
    {

        /**
         * The fragment constructor sets supportFragment, and fragment stays null unless assigned
         * directly.
         */
        public Fragment supportFragment;
        public android.app.Fragment fragment;

        public MyAddressHistoryActivityIntentBuilder_(Context context) {
            super(context, MyAddressHistoryActivity_.class);
        }

        public MyAddressHistoryActivityIntentBuilder_(Fragment fragment) {
            // The fragment must be attached, since its getActivity supplies the context.
            super(fragment.getActivity(), MyAddressHistoryActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, platform fragment, Activity context, and otherwise
            // plain startActivity, which drops requestCode so no result is delivered.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public MyAddressHistoryActivity_ .MyAddressHistoryActivityIntentBuilder_ withAddressType(AddressType addressType) {
            // The key must match the one readIntentExtras checks: withAddressType(t) stores t
            // under addressType, which readIntentExtras casts back to AddressType.
            return super.extra("addressType", addressType);
        }

        public MyAddressHistoryActivity_ .MyAddressHistoryActivityIntentBuilder_ withCoin(Coin coin) {
            return super.extra("coin", coin);
        }

        public MyAddressHistoryActivity_ .MyAddressHistoryActivityIntentBuilder_ withDefragment(boolean isDefragment) {
            // Stores the boolean even when false, so the key is present and readIntentExtras
            // assigns it.
            return super.extra("isDefragment", isDefragment);
        }

        public MyAddressHistoryActivity_ .MyAddressHistoryActivityIntentBuilder_ withExport(boolean isExport) {
            return super.extra("isExport", isExport);
        }

        public MyAddressHistoryActivity_ .MyAddressHistoryActivityIntentBuilder_ withMsg(String msg) {
            return super.extra("msg", msg);
        }

        public MyAddressHistoryActivity_ .MyAddressHistoryActivityIntentBuilder_ withPath(HDSeed.Path path) {
            // readIntentExtras reads this key with getSerializable and casts it to HDSeed.Path, so
            // the stored value must come back as that class.
            return super.extra("path", path);
        }

        public MyAddressHistoryActivity_ .MyAddressHistoryActivityIntentBuilder_ withSign(boolean sign) {
            // Stored under sign. Like the other with methods it returns the builder so calls
            // chain, for example intentFor(ctx).withCoin(c).withSign(true).
            return super.extra("sign", sign);
        }

    }

}
