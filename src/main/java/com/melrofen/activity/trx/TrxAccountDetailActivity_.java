/*
 * Wraps TrxAccountDetailActivity so that its loading and reporting methods run on
 * BackgroundExecutor and its display methods run on the UI thread, each override just forwarding
 * to the superclass. onCreate reads the "coinDetail" extra, lets the superclass set up, then sets
 * the layout. Each of the three setContentView overloads fires viewChangedNotifier, whose
 * onViewChanged callback binds the view fields and click handlers and then calls initViews.
 * beanMap keeps one object per class through putBean and getBean. IntentBuilder puts a CoinDetail
 * into an intent under the same key and starts this activity from a context or a support fragment.
 */
package com.melrofen.activity.trx;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.trx.model.TxDetail;
import com.walletconnect.AppPreferences_;
import com.walletconnect.TrxAccountDetailActivity;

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

/**
 * Binds views, reads the "coinDetail" extra and decides which thread each overridden TrxAccountDetailActivity method
 * runs on.
 */
public final class TrxAccountDetailActivity_ extends TrxAccountDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Holds the listeners registered while onCreate has it installed. The setContentView overloads
     * notify it once the layout is in place, and that is what triggers onViewChanged.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Keyed by class, so a putBean for a class already present replaces the earlier bean. It is a
     * plain HashMap with no locking of its own.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    /**
     * Starting point for launching this activity: chain withCoinDetail on the returned builder,
     * then call startForResult.
     */
    public static IntentBuilder intentBuilderFromContext(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Keeps the fragment so that startForResult launches through it and the result comes back to
     * that fragment rather than to its activity.
     */
    public static IntentBuilder intentBuilderFromFragment(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void loadTransactions(final boolean isLoading) {
        // loadTransactions, finishTask, loadAccount, loadResources, loadAddressData, reportFailure and reportSuccess run on BackgroundExecutor. The empty id and serial with
        // zero delay mean each task starts at once and is not queued behind the others, so calls
        // may overlap. Any Throwable is passed to the default uncaught handler so it is not lost
        // inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    TrxAccountDetailActivity_.super.loadTransactions(isLoading);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    @Override
    public void finishTask(final boolean success, final String msg) {
        // Same wrapping as loadTransactions: the call returns at once and the superclass work
        // happens later on an executor thread, so callers cannot expect its effects to be visible
        // on return.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    TrxAccountDetailActivity_.super.finishTask(success, msg);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    @Override
    public void showRefreshing() {
        // showRefreshing, showResult and stopRefreshing() are always posted to the UI thread, even when called from it, so they run
        // after the current call returns.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                TrxAccountDetailActivity_.super.showRefreshing();
            }
        }, 0L);
    }

    @Override
    public void showResult(final boolean success, final String message) {
        // Posted even from the UI thread. A showResult issued on the main thread just before a
        // showTransactions therefore runs after it.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                TrxAccountDetailActivity_.super.showResult(success, message);
            }
        }, 0L);
    }

    @Override
    public void loadAccount(final byte[] data) {
        // The array reference is captured, not copied, so any bytes the caller changes before the
        // task runs are what the superclass sees.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    TrxAccountDetailActivity_.super.loadAccount(data);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    @Override
    public void loadResources(final byte[] data) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    TrxAccountDetailActivity_.super.loadResources(data);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    @Override
    public void loadAddressData(final String ret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    TrxAccountDetailActivity_.super.loadAddressData(ret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    @Override
    public void reportFailure(final String message) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    TrxAccountDetailActivity_.super.reportFailure(message);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    @Override
    public void reportSuccess(final String message) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    TrxAccountDetailActivity_.super.reportSuccess(message);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    @Override
    public void showTransactions(final boolean reset, final List<TxDetail> transactions) {
        // showTransactions, showLoadFailed and showAccount run immediately when already on the main thread and are posted otherwise.
        // They can therefore run before a showRefreshing posted earlier.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTransactions(reset, transactions);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    TrxAccountDetailActivity_.super.showTransactions(reset, transactions);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadFailed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadFailed();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    TrxAccountDetailActivity_.super.showLoadFailed();
                }
            }, 0L);
        }
    }

    @Override
    public void showAccount() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAccount();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    TrxAccountDetailActivity_.super.showAccount();
                }
            }, 0L);
        }
    }

    @Override
    public void stopRefreshing() {
        // For example, calling stopRefreshing and then showAccount on the main thread runs
        // showAccount first and stops the refresher afterwards.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                TrxAccountDetailActivity_.super.stopRefreshing();
            }
        }, 0L);
    }

    public <T> T getBean(Class<T> clazz) {
        // The cast is unchecked. The method returns null when no bean was put for clazz, and an
        // entry of the wrong type only fails where the caller uses the result.
        return (T) beanMap.get(clazz);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // The cast is unchecked. onViewChanged casts each result to its expected widget type, so
        // an id that belongs to a different widget type throws there.
        return (T) this.findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This activity's notifier is installed while super.onCreate runs, so listeners registered
        // then attach here. The previous notifier is restored afterwards. initViewChangeListener
        // runs first so coinDetail is already set when super.onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initViewChangeListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored, yet still reaches onViewChanged, because
        // the overridden setContentView fires this activity's own viewChangedNotifier, with which
        // initViewChangeListener registered it.
        this.setContentView(R.layout.activity_trx_account_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView means findViewById can already see the new
        // layout when onViewChanged runs.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap.put(clazz, bean);
    }

    public final void initViewChangeListener(Bundle savedInstanceState) {
        new AppPreferences_(this);
        // Registers with whichever notifier is installed at that moment. Inside onCreate that is
        // viewChangedNotifier, so a call from anywhere else would attach the listener to a
        // different notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so coinDetail follows the new intent.
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // getExtras is null for an intent that carries no extras, and in that case coinDetail is
        // also left untouched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("coinDetail")) {
                // coinDetail is assigned only when the key is present; otherwise it keeps its previous
                // value.
                this.coinDetail = ((CoinDetail) extras_.getSerializable("coinDetail"));
            }
        }
    }

    /**
     * Runs on every setContentView, so setting the layout again rebinds all fields and listeners
     * and runs initViews again.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even when an id is absent from the layout, which leaves them null.
        // Only the click handlers below are guarded against that.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        addressView = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        TextView tv_receiver = (TextView) hasViews.internalFindViewById(R.id.tv_receiver);
        TextView tv_send = (TextView) hasViews.internalFindViewById(R.id.tv_send);
        accountView = (FrameLayout) hasViews.internalFindViewById(R.id.v_account);
        refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        View v_receive = hasViews.internalFindViewById(R.id.v_receive);
        View v_send = hasViews.internalFindViewById(R.id.v_send);
        // A layout without this view just gets no handler instead of failing, and the same holds
        // for v_receive and v_send.
        if (accountView != null) {
            accountView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TrxAccountDetailActivity_.this.onAccountClick();
                }
            });
        }
        if (v_receive != null) {
            v_receive.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TrxAccountDetailActivity_.this.onReceiveClick();
                }
            });
        }
        if (v_send != null) {
            v_send.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TrxAccountDetailActivity_.this.onSendClick();
                }
            });
        }
        // initViews runs last, after all fields and listeners are set.
        initViews();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public Fragment supportFragment;
        public android.app.Fragment nativeFragment;

        public IntentBuilder(Context context) {
            super(context, TrxAccountDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TrxAccountDetailActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Stores the value under "coinDetail", the key readIntentExtras checks. Renaming only one
         * side leaves coinDetail unset in the started activity.
         */
        public IntentBuilder withCoinDetail(CoinDetail val) {
            return super.extra("coinDetail", val);
        }

        /**
         * Picks the launcher in a fixed order: support fragment, then platform fragment, then an
         * Activity context. A non-Activity context falls back to startActivity, which ignores
         * requestCode, so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (nativeFragment != null) {
                    nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter is built from the builder's context, whichever branch launched the
            // intent.
            return new PostActivityStarter(context);
        }
    }
}
