/*
 * Subclass of CoinSwitchFollowActivity that sets up its preferences, intent extras, views and
 * click handlers, and moves coin loading off the main thread while keeping view updates on it. In
 * onCreate, this class's own view-change notifier is installed around init_ so that the
 * registration made there lands on it. The later setContentView fires that notifier, which calls
 * onViewChanged to bind fields, attach listeners and finally call initViews. loadCoins and
 * searchCoins run the superclass code on BackgroundExecutor. refreshViews and showCoins run the
 * superclass code on the main thread.
 */
package com.melrofen.activity.coin;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.coin.CoinDetail;
import com.google.android.material.appbar.AppBarLayout;
import com.walletconnect.AppPreferences_;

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

public final class CoinSwitchFollowActivity_ extends CoinSwitchFollowActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Builds the launch intent for this activity from a support fragment, so a result started
     * through it comes back to that fragment's onActivityResult.
     */
    public static class FragmentIntentBuilder extends ActivityIntentBuilder<FragmentIntentBuilder> {
        public android.app.Fragment nativeFragment;

        public Fragment supportFragment;

        public FragmentIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CoinSwitchFollowActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then the builder's
         * context. If the context is not an Activity, it falls back to a plain startActivity, so
         * requestCode is dropped and no result is delivered.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Fragment fragment = this.supportFragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, requestCode);
            } else {
                android.app.Fragment appFragment = this.nativeFragment;
                if (appFragment != null) {
                    appFragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, requestCode, this.lastOptions);
                    } else {
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            return new PostActivityStarter(this.context);
        }
    }

    /**
     * Holds beans keyed by their class. getBean returns null for a class never put, and putBean
     * with the same class replaces the earlier bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap();
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentIntentBuilder intentFor(Fragment fragment) {
        return new FragmentIntentBuilder(fragment);
    }

    @Override
    public void loadCoins(final boolean refresh) {
        // The superclass query runs on a background worker. Any throwable is handed to the
        // thread's default uncaught-exception handler, so a failure is not silently swallowed
        // inside the executor task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinSwitchFollowActivity_.super.loadCoins(refresh);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void searchCoins(final boolean refresh, final String keyword) {
        // Same background path as loadCoins. refresh and keyword are final so the anonymous task
        // can capture them unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinSwitchFollowActivity_.super.searchCoins(refresh, keyword);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void refreshViews() {
        // When the caller is already on the main thread, the superclass method runs synchronously
        // and finishes before this call returns. From any other thread it is posted to the UI
        // executor with zero delay and runs later, asynchronously.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CoinSwitchFollowActivity_.super.refreshViews();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinSwitchFollowActivity_.super.refreshViews();
                }
            }, 0L);
        }
    }

    @Override
    public void showCoins(final boolean refresh, final List<CoinDetail> coins, final boolean hasMore) {
        // Uses the same main-thread check as refreshViews. This lets the background loaders
        // deliver their results here without switching threads themselves.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CoinSwitchFollowActivity_.super.showCoins(refresh, coins, hasMore);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinSwitchFollowActivity_.super.showCoins(refresh, coins, hasMore);
                }
            }, 0L);
        }
    }

    /**
     * Runs before the superclass onCreate, so prefs, inputMethodManager and the extras are already
     * set when that code runs. registerOnViewChangedListener attaches to whichever notifier is
     * installed at the time, which is onViewChangedNotifier_ while onCreate is running.
     */
    public final void init_(Bundle bundle) {
        this.prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        readIntentExtras();
    }

    /**
     * Each field is assigned only when its key is present, so a missing key or missing extras
     * leaves the current value untouched. The mType value is cast from the serializable extra to
     * Type.
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("mType")) {
                this.mType = (Type) extras.getSerializable("mType");
            }
            if (extras.containsKey("currentCoinCode")) {
                this.currentCoinCode = extras.getString("currentCoinCode");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Order matters here: swap in this notifier, initialise, run the superclass onCreate, restore
     * the previous notifier, and only then inflate the layout. View fields are therefore still
     * null while the superclass onCreate runs.
     */
    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_coin_switch_follow);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the current layout yields null. The listener blocks below check for
        // null and skip a view that is absent. The back view is only given a click handler and is
        // not stored in a field.
        this.appBarLayout = (AppBarLayout) hasViews.internalFindViewById(R.id.abl);
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.rvNormal = (RecyclerView) hasViews.internalFindViewById(R.id.rv_normal);
        this.rvSearch = (RecyclerView) hasViews.internalFindViewById(R.id.rv_search);
        this.refresherNormal = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher_normal);
        this.refresherSearch = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher_search);
        this.etSearch = (EditText) hasViews.internalFindViewById(R.id.et_search);
        this.tvCancel = (TextView) hasViews.internalFindViewById(R.id.tv_cancel);
        this.tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.tvSearch = (TextView) hasViews.internalFindViewById(R.id.tv_search);
        this.btnClear = (Button) hasViews.internalFindViewById(R.id.btn_clear);
        this.flSearch = (FrameLayout) hasViews.internalFindViewById(R.id.fl_search);
        this.llSearch = (LinearLayout) hasViews.internalFindViewById(R.id.ll_search);
        this.vAddCustomCoin = (LinearLayout) hasViews.internalFindViewById(R.id.v_add_custom_coin);
        View backView = hasViews.internalFindViewById(R.id.iv_back);
        if (this.flSearch != null) {
            this.flSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinSwitchFollowActivity_.this.onSearchClick();
                }
            });
        }
        if (this.vAddCustomCoin != null) {
            this.vAddCustomCoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinSwitchFollowActivity_.this.onAddCustomCoinClick();
                }
            });
        }
        if (this.tvCancel != null) {
            this.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinSwitchFollowActivity_.this.onCancelClick();
                }
            });
        }
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinSwitchFollowActivity_.this.onBackClick();
                }
            });
        }
        if (this.btnClear != null) {
            this.btnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinSwitchFollowActivity_.this.onClearClick();
                }
            });
        }
        // Called last, so initViews sees every bound field and listener.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Each setContentView overload notifies after inflating. As a result, onViewChanged
        // rebinds all fields and calls initViews again on every call.
        super.setContentView(layoutResId);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // A replacement intent re-reads the extras. Keys absent from the new intent keep the
        // values taken from the earlier one.
        super.setIntent(intent);
        readIntentExtras();
    }
}
