/*
 * Wraps BatchTxsCoinsActivity so that coin and tab loading runs on background threads and screen
 * updates run on the main thread. loadCoins, loadTabs and loadMore go to BackgroundExecutor
 * without a serial. selectTab, stopRefreshing, showEmpty, filterCoins, showTabs and removeTab are
 * always posted to the main thread, and showCoins runs inline when it is already on the main
 * thread. onCreate installs this instance's notifier and runs initialize, which builds
 * preferences, fetches the input method manager and reads the batchTxsCoin extra. It then calls
 * the superclass and sets the layout, which makes onViewChanged bind the views and call initViews.
 * BatchTxsCoinsIntentBuilder creates the launching intent.
 */
package com.melrofen.activity.coin;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.batchtx.BatchTxsCoin;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.coin.CoinTab;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BatchTxsCoinsActivity;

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

public final class BatchTxsCoinsActivity_
    extends BatchTxsCoinsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity. It is installed as the static notifier during onCreate so
     * that registration in initialize lands on it, and it is fired by every setContentView
     * overload.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class. putBean for a class that already has an entry overwrites it, and
     * getBean for an absent class returns null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Creates a new builder for each launch, bound to the given context.
     */
    public static BatchTxsCoinsActivity_.BatchTxsCoinsIntentBuilder intentBuilder(Context context) {
        return new BatchTxsCoinsActivity_.BatchTxsCoinsIntentBuilder(context);
    }

    @Override
    public void selectTab(final CoinTab coinTab) {
        // This is always posted to the main thread. selectTab, stopRefreshing, showEmpty, filterCoins, showTabs and removeTab all post with zero
        // delay, so they run in the order they were called.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BatchTxsCoinsActivity_.super.selectTab(coinTab);
            }

        }, 0);
    }

    @Override
    public void stopRefreshing() {
        // Posted like selectTab, so a stopRefreshing queued after showTabs or showEmpty takes
        // effect after them on the main loop.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BatchTxsCoinsActivity_.super.stopRefreshing();
            }

        }, 0);
    }

    @Override
    public void loadCoins(final boolean firstLoad) {
        // This uses an empty serial, so it can run concurrently with loadTabs and loadMore. Shared state
        // touched by these calls is not ordered by the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BatchTxsCoinsActivity_.super.loadCoins(firstLoad);
                } catch (Throwable e) {
                    // A Throwable from the loader goes to the default uncaught exception handler
                    // instead of being swallowed by the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadTabs() {
        // Like loadCoins, this has no serial. A tab load and a coin load started together may
        // finish in either order, so their UI updates may also be posted in either order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BatchTxsCoinsActivity_.super.loadTabs();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showEmpty() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BatchTxsCoinsActivity_.super.showEmpty();
            }

        }, 0);
    }

    @Override
    public void showCoins(final CoinTab tab, final boolean firstLoad, final List<CoinDetail> coinDetails) {
        // Runs directly when already on the main thread, otherwise posts to it
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCoins(tab, firstLoad, coinDetails);
        } else {
            // This path posts, but the main-thread path above runs inline. A showCoins called on
            // the main thread can therefore run before UI tasks posted earlier, such as a pending
            // selectTab or showEmpty.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    BatchTxsCoinsActivity_.super.showCoins(tab, firstLoad, coinDetails);
                }

            }, 0);
        }
    }

    @Override
    public void filterCoins(final String keyword) {
        // Each keyword is captured in its own posted task, so quick successive calls are applied
        // one by one in call order, with the last keyword applied last.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BatchTxsCoinsActivity_.super.filterCoins(keyword);
            }

        }, 0);
    }

    @Override
    public void showTabs(final List<CoinTab> coinTabs) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BatchTxsCoinsActivity_.super.showTabs(coinTabs);
            }

        }, 0);
    }

    @Override
    public void removeTab(final CoinTab deletedCoinTab) {
        // Posted like showTabs, so a removeTab called after showTabs acts on the tabs that
        // showTabs has already shown.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BatchTxsCoinsActivity_.super.removeTab(deletedCoinTab);
            }

        }, 0);
    }

    public final void initialize(Bundle savedInstanceState) {
        // The AppPreferences_ instance is built with this activity before listener registration and before
        // super.onCreate. It is not stored in a field here.
        new AppPreferences_(this);
        OnViewChangedNotifier .registerOnViewChangedListener(this);
        // inputMethodManager is assigned before super.onCreate runs, so it is already available during the
        // superclass's onCreate.
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // getExtras returns null for an intent with no extras, and then no field is touched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // If "batchTxsCoin" is missing, batchTxsCoin keeps its previous value. This also applies when
            // setIntent re-reads the extras.
            if (extras_.containsKey("batchTxsCoin")) {
                this.batchTxsCoin = (BatchTxsCoin) extras_.getSerializable("batchTxsCoin");
            }
        }
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast of whatever putBean stored for beanClass. It returns null when nothing
        // was stored.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void loadMore() {
        // No serial, so repeated loadMore calls can overlap each other and can overlap loadCoins
        // or loadTabs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BatchTxsCoinsActivity_.super.loadMore();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier and keeps the old one, which is restored right after
        // super.onCreate so that later registrations go back to the previous notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // setContentView triggers onViewChanged, which binds the view fields and then calls initViews. These
        // views stay null until this line.
        setContentView(R.layout.activity_switch_coin);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup assigns null when the id is missing from the layout, and nothing here checks
        // these fields before initViews runs.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        tabsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_main_coins));
        searchEdit = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        // btn_clear may be missing from the layout. In that case no listener is attached and clearButton is
        // set to null below.
        View view_ = hasViews.internalFindViewById(R.id.btn_clear);
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BatchTxsCoinsActivity_.this.onClearClicked();
                }

            });
        }
        // clearButton is the same btn_clear view that received the click handler above, not a separate
        // lookup.
        clearButton = ((Button) view_);
        // initViews runs only after every view field above is assigned.
        initViews();
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the superclass has attached the views. Setting content
        // again rebinds every view field, reattaches the clear listener and runs initViews once
        // more.
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the new intent's extras as soon as it is set, so batchTxsCoin follows the newest
        // intent whenever it carries that key.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public static class BatchTxsCoinsIntentBuilder
        extends ActivityIntentBuilder<BatchTxsCoinsActivity_.BatchTxsCoinsIntentBuilder>
    {

        /**
         * Both are checked by startForResult, and fragmentSupport_ takes priority when both are
         * set.
         */
        public android.app.Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public BatchTxsCoinsIntentBuilder(Context context) {
            super(context, BatchTxsCoinsActivity_.class);
        }

        /**
         * Stores the coin as a Serializable extra under "batchTxsCoin", the key that
         * readIntentExtras reads back.
         */
        public BatchTxsCoinsActivity_.BatchTxsCoinsIntentBuilder batchTxsCoin(BatchTxsCoin batchTxsCoin) {
            return super.extra("batchTxsCoin", ((java.io.Serializable) batchTxsCoin));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then an Activity context.
            // With neither fragment set and a non-Activity context, startActivity is used, so no
            // result arrives for requestCode. The support-fragment path passes no options bundle.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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

    }

}
