/*
 * Extends the coin management screen to bind its layout views, wire the search controls and move
 * some calls onto the right thread. onCreate sets up preferences and the input method service
 * before the parent's onCreate runs, then sets the layout. That setContentView fires
 * onViewChanged, which looks up each view by id, attaches the open, close and clear search
 * handlers, and calls initViews. loadCoins and refreshCoinList are posted to the main thread,
 * while onRefresh runs on a background thread, and a nested builder creates the intent that
 * launches this screen.
 */
package com.melrofen.activity.coin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.coin.CoinDetail;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.app.ActivityCompat;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CoinSystemManagerActivity;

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

public final class CoinSystemManagerActivity_
        extends CoinSystemManagerActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during init_; every setContentView overload notifies it, so
     * onViewChanged runs once the views exist.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed store behind putBean and getBean; entries appear only through putBean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Entry point for launching this screen; the builder targets this subclass, so the view
     * binding below runs in the started activity.
     */
    public static CoinSystemIntentBuilder createIntentBuilder(Context context) {
        return new CoinSystemIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that the registration inside init_ attaches to
        // it; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so preferences and inputMethodManager are already set when
        // the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged through the overridden setContentView,
        // which binds the views and then calls initViews.
        setContentView(R.layout.activity_coin_system_manager);
    }

    public final void init_(Bundle savedInstanceState) {
        preferences = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies listeners, so views are bound again whenever the content is
        // replaced.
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
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; the explicit cast at each call in onViewChanged decides the view
        // type.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; the listener blocks below check for
        // null before wiring.
        appBarLayout = ((AppBarLayout) hasViews.internalFindViewById(R.id.abl));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        searchEdit = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        cancelView = ((TextView) hasViews.internalFindViewById(R.id.tv_cancel));
        TextView searchView = ((TextView) hasViews.internalFindViewById(R.id.tv_search));
        clearButton = ((Button) hasViews.internalFindViewById(R.id.btn_clear));
        searchFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_search));
        searchLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_search));
        {
            if (searchFrame != null) {
                // Tapping the search frame opens search, and the cancel and clear handlers below
                // close and clear it.
                searchFrame.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openSearch();
                    }
                });
            }
        }
        {
            if (cancelView != null) {
                cancelView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        closeSearch();
                    }
                });
            }
        }
        {
            if (clearButton != null) {
                clearButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        clearSearch();
                    }
                });
            }
        }
        // Runs last, so initViews sees every bound field and attached listener.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void loadCoins(final List<CoinDetail> coins) {
        // Posts through the UI executor even when already on the main thread, so the parent's
        // loadCoins runs on a later pass of the main loop rather than inline.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CoinSystemManagerActivity_.super.loadCoins(coins);
            }
        }, 0L);
    }

    @Override
    public void refreshCoinList() {
        // Posted the same way as loadCoins, so a background caller can ask for a list refresh.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CoinSystemManagerActivity_.super.refreshCoinList();
            }
        }, 0L);
    }

    @Override
    public void onRefresh() {
        // Runs the parent's refresh off the main thread with no delay and an empty serial key, so
        // it is not queued behind other serial tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CoinSystemManagerActivity_.super.onRefresh();
                } catch (Throwable e) {
                    // Delegate the exception to the
                    // Thread.UncaughtExceptionHandler
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                            Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the launch intent for this screen and picks who starts it in startForResult.
     */
    public static class CoinSystemIntentBuilder
            extends ActivityIntentBuilder<CoinSystemIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public CoinSystemIntentBuilder(Context context) {
            super(context, CoinSystemManagerActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment first, then platform fragment, then an Activity
            // context; a plain Context falls back to startActivity, where requestCode is dropped
            // and no result comes back.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so callers can chain post-launch steps on the same context.
            return new PostActivityStarter(context);
        }

    }

}
