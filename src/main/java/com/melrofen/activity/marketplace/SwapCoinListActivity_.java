/*
 * Extends SwapCoinListActivity to fill its extra and view fields and to move its loading and
 * display calls onto the right threads. onCreate swaps in viewChangedNotifier_ so that init_
 * registers this activity as its own view listener. init_ also reads the inputCoin, outputCoin,
 * isInput, fromAddress and chainId extras before the parent's onCreate runs. onCreate then sets
 * the layout, which triggers onViewChanged to bind the views and call onViewsReady. The load
 * methods queue the parent's versions on BackgroundExecutor, three of them in the shared
 * "swapLists" series, while onListLoaded, applyCoinList and openUrl are queued on the main thread;
 * each Semaphore argument is handed to the parent as is.
 */
package com.melrofen.activity.marketplace;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.swap.Coin;
import com.walletconnect.AppPreferences_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SwapCoinListActivity_ extends SwapCoinListActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Holds the listener registered while this notifier was swapped in during onCreate; each
     * setContentView override calls notifyViewChanged on it, which runs onViewChanged.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean with one object per Class key, so a second putBean for the same
     * class replaces the first, and getBean for a class never put returns null.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap();

    /**
     * Builds the Intent that opens this activity and starts it; each with* method stores one value
     * under the key that readIntentExtras later looks up.
     */
    public static class SwapCoinListActivityIntentBuilder extends ActivityIntentBuilder<SwapCoinListActivityIntentBuilder> {
        public android.app.Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        /**
         * Takes the host context from fragment.getActivity() and keeps the fragment, so
         * startForResult takes its first branch and the result goes back to that fragment.
         */
        public SwapCoinListActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SwapCoinListActivity_.class);
            this.supportFragment_ = fragment;
        }

        /**
         * Stored as a long under "chainId"; for example, withChainId(7L) leads readIntentExtras to
         * set chainId to 7.
         */
        public SwapCoinListActivityIntentBuilder withChainId(long j) {
            return super.extra("chainId", j);
        }

        public SwapCoinListActivityIntentBuilder withFromAddress(String fromAddress) {
            return super.extra("fromAddress", fromAddress);
        }

        /**
         * readIntentExtras reads this back with getSerializable and casts it to Coin, as it does
         * for outputCoin.
         */
        public SwapCoinListActivityIntentBuilder withInputCoin(Coin coin) {
            return super.extra("inputCoin", coin);
        }

        /**
         * Read with getBoolean into isForward; when the key is absent, isForward keeps its current
         * value.
         */
        public SwapCoinListActivityIntentBuilder withIsInput(boolean isInput) {
            return super.extra("isInput", isInput);
        }

        public SwapCoinListActivityIntentBuilder withOutputCoin(Coin coin) {
            return super.extra("outputCoin", coin);
        }

        /**
         * Picks the launcher in a fixed order: the support fragment, then the platform fragment,
         * then the context. For example, with both fragments null, an Activity context and request
         * code 3, ActivityCompat starts the activity and the result returns to that activity with
         * requestCode 3. A context that is not an Activity gets a plain startActivity, so the
         * request code is dropped and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int i) {
            androidx.fragment.app.Fragment fragment = this.supportFragment_;
            if (fragment != null) {
                // This branch does not pass lastOptions, so options set on the builder are not
                // applied here.
                fragment.startActivityForResult(this.intent, i);
            } else {
                android.app.Fragment fragment2 = this.fragment_;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            // Lets the caller chain follow-up calls, such as a transition animation, on the same
            // context.
            return new PostActivityStarter(this.context);
        }
    }

    /**
     * The callSuper helpers reach the parent's implementations, which the overrides below hide;
     * the queued tasks call these helpers so that the real work runs on the chosen thread instead
     * of queuing yet another task.
     */
    private void callSuperLoadAll() {
        super.loadAll();
    }

    /**
     * Runs the parent's loadBalances with the same semaphore.
     */
    private void callSuperLoadInputCoins(Semaphore semaphore) {
        super.loadBalances(semaphore);
    }

    /**
     * Runs the parent's loadTokenList with the same semaphore.
     */
    private void callSuperLoadOutputCoins(Semaphore semaphore) {
        super.loadTokenList(semaphore);
    }

    /**
     * Runs the parent's loadBanList with the same semaphore.
     */
    private void callSuperLoadRecentCoins(Semaphore semaphore) {
        super.loadBanList(semaphore);
    }

    /**
     * Runs the parent's loadTokenListInfo with the same semaphore.
     */
    private void callSuperLoadSearchResults(Semaphore semaphore) {
        super.loadTokenListInfo(semaphore);
    }

    /**
     * Runs the parent's loadRemoteDefault.
     */
    private void callSuperRefreshCoinList() {
        super.loadRemoteDefault();
    }

    private void callSuperOpenUrl(String url) {
        super.openUrl(url);
    }

    private void callSuperOnListLoaded(Semaphore semaphore) {
        super.onListLoaded(semaphore);
    }

    private void callSuperApplyCoinList(List<Coin> coins, Semaphore semaphore) {
        super.applyCoinList(coins, semaphore);
    }

    public static SwapCoinListActivityIntentBuilder intentBuilder(Fragment fragment) {
        return new SwapCoinListActivityIntentBuilder(fragment);
    }

    /**
     * Must run while viewChangedNotifier_ is the current notifier, as onCreate arranges, so that
     * registerOnViewChangedListener adds this activity to it; prefs and the extra fields are set
     * here, before the parent's onCreate can read them.
     */
    public final void init_(Bundle bundle) {
        this.prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        readIntentExtras();
    }

    /**
     * Only keys that are present overwrite fields, so a later intent without "chainId" leaves
     * chainId as it was; with no extras at all, nothing changes.
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("inputCoin")) {
            // A value under this key that is not a Coin throws ClassCastException here.
            this.extraCoinFirst = (Coin) extras.getSerializable("inputCoin");
        }
        if (extras.containsKey("outputCoin")) {
            this.extraCoinSecond = (Coin) extras.getSerializable("outputCoin");
        }
        if (extras.containsKey("isInput")) {
            this.isForward = extras.getBoolean("isInput");
        }
        if (extras.containsKey("fromAddress")) {
            // The fromAddress extra is stored in listKey.
            this.listKey = extras.getString("fromAddress");
        }
        if (extras.containsKey("chainId")) {
            this.chainId = extras.getLong("chainId");
        }
    }

    @Override
    public void loadAll() {
        // Queues the parent's loadAll on a background thread and returns at once; a Throwable from
        // it is passed to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    SwapCoinListActivity_.this.callSuperLoadAll();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadBalances(final Semaphore semaphore) {
        // Same pattern as loadAll, with the semaphore captured into the task unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    SwapCoinListActivity_.this.callSuperLoadInputCoins(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadTokenList(final Semaphore semaphore) {
        // The "swapLists" serial makes this task, loadTokenListInfo and loadBanList run one at a
        // time in the order they were queued, never in parallel with each other.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "swapLists") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    SwapCoinListActivity_.this.callSuperLoadOutputCoins(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadRemoteDefault() {
        // Runs the parent's loadRemoteDefault off the calling thread; the caller does not wait for
        // it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    SwapCoinListActivity_.this.callSuperRefreshCoinList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadTokenListInfo(final Semaphore semaphore) {
        // Shares the "swapLists" series, so it starts only after any earlier loadTokenList or
        // loadBanList task has finished.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "swapLists") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    SwapCoinListActivity_.this.callSuperLoadSearchResults(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadBanList(final Semaphore semaphore) {
        // Also in the "swapLists" series; errors are routed the same way as in loadAll.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "swapLists") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    SwapCoinListActivity_.this.callSuperLoadRecentCoins(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onListLoaded(final Semaphore semaphore) {
        // Queued on the main thread with no delay; it runs after the current main-thread work,
        // even when called from the main thread, so the caller never blocks on the parent's
        // onListLoaded.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SwapCoinListActivity_.this.callSuperOnListLoaded(semaphore);
            }
        }, 0L);
    }

    @Override
    public void applyCoinList(final List<Coin> coins, final Semaphore semaphore) {
        // The list reference is passed to the parent as is when the task runs, so changes the
        // caller makes to it before then are seen there.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SwapCoinListActivity_.this.callSuperApplyCoinList(coins, semaphore);
            }
        }, 0L);
    }

    @Override
    public void openUrl(final String url) {
        // Queues openUrl on the main thread, so it may be called from a background load.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SwapCoinListActivity_.this.callSuperOpenUrl(url);
            }
        }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast: the stored object is returned as T without a type check.
        return (T) this.beanMap_.get(beanClass);
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int i) {
        // Returns null when the id is not in the current layout, which leaves the matching field
        // null in onViewChanged.
        return (T) findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Makes viewChangedNotifier_ the current notifier so that init_ registers on it, and keeps
        // the previous notifier to restore after the parent's onCreate.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        // Runs after the restore; the setContentView override then notifies viewChangedNotifier_,
        // which calls onViewChanged with this activity.
        setContentView(R.layout.activity_crosschain_bridge_coins);
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the field's type, so a layout id bound to another view class throws
        // ClassCastException here.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        this.swipeRefreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        this.emptyLayout = (FrameLayout) hasViews.internalFindViewById(R.id.v_empty_page);
        this.searchEdit = (EditText) hasViews.internalFindViewById(R.id.et_search);
        this.clearButton = (Button) hasViews.internalFindViewById(R.id.btn_clear);
        this.feeTipView = (TextView) hasViews.internalFindViewById(R.id.tv_swap_fee_tips);
        // The listener is attached only when the layout contains btn_clear; a click then calls
        // onClearClick.
        Button button = this.clearButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    SwapCoinListActivity_.this.onClearClick();
                }
            });
        }
        // Called last, so every view field is already assigned; a later setContentView call
        // repeats the binding and calls it again.
        onViewsReady();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beanMap_.put(beanClass, bean);
    }

    @Override // android.app.Activity
    public void setContentView(int i) {
        super.setContentView(i);
        // Notifies after the parent has installed the layout, so the lookups in onViewChanged see
        // the new views.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override // android.app.Activity
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras from the new intent so the fields follow it; keys the new intent
        // lacks keep their old values.
        readIntentExtras();
    }

    @Override // android.app.Activity
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        // Same notify step as setContentView(int), for a view with layout parameters.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override // android.app.Activity
    public void setContentView(View view) {
        super.setContentView(view);
        // Same notify step, for a view without layout parameters.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }
}
