/*
 * Wraps VoteActivity, wiring the currentEosAccountInfo extra, the balance and resource views, and
 * the redeem and pledge click handlers into the superclass. onCreate installs its own notifier,
 * reads the extra, runs the superclass onCreate, restores the notifier and sets the layout.
 * Setting the content fires onViewChanged, which binds the views and then calls initViews and
 * init. The show methods and onLoadFinished are queued to the UI thread. onRefresh and loadData
 * run the superclass bodies on a background executor and hand any Throwable to the default
 * uncaught handler.
 */
package com.melrofen.activity.vote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.api.result.EOSRefunds;
import com.melrofen.model.eos.AccountInfo;
import com.melrofen.model.eos.EosAccountInfo;
import com.walletconnect.VoteActivity;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Vote screen built on VoteActivity. It reads the account extra, binds balance views and click handlers,
 * and moves inherited calls between threads.
 */
public final class VoteActivity_ extends VoteActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives the listener registration made during onCreate and notifies it on every
     * setContentView.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean and putBean; a second put for the same class replaces the
     * first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap();

    /**
     * Queued to the UI thread so that a caller on any thread can update the balance; the
     * superclass body may run after this returns.
     */
    @Override
    public void showBalance(final BigInteger amount) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VoteActivity_.super.showBalance(amount);
            }
        }, 0);
    }

    /**
     * Same UI-thread hop, used for refund data.
     */
    @Override
    public void showRefunds(final EOSRefunds refunds) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VoteActivity_.super.showRefunds(refunds);
            }
        }, 0);
    }

    /**
     * Called while viewChangedNotifier_ is the current notifier, so the registration lands on it.
     */
    public final void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // No extras leaves currentEosAccountInfo unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        // The stored value is cast straight to EosAccountInfo, so a Serializable of another type
        // throws ClassCastException, and a key mapped to null sets the field to null.
        if (extras_.containsKey("currentEosAccountInfo")) {
            currentEosAccountInfo = ((EosAccountInfo) extras_.getSerializable("currentEosAccountInfo"));
        }
    }

    /**
     * Queued to the UI thread like the show methods.
     */
    @Override
    public void onLoadFinished() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VoteActivity_.super.onLoadFinished();
            }
        }, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Runs the superclass refresh off the UI thread; a Throwable is passed to the default uncaught
     * handler rather than being lost inside the executor.
     */
    @Override
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    VoteActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier takes listener registrations until it is swapped back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // currentEosAccountInfo is set before super.onCreate so the superclass sees it.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the content here, after super.onCreate, fires onViewChanged.
        setContentView(R.layout.activity_vote);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound from activity_vote, and an id missing from that layout leaves its field
        // null.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        availableBalanceView = hasViews.internalFindViewById(R.id.tv_available_balance);
        redeemBalanceView = hasViews.internalFindViewById(R.id.tv_redeem_balance);
        pledgeBalanceView = hasViews.internalFindViewById(R.id.tv_pledge_balance);
        cpuView = hasViews.internalFindViewById(R.id.tv_cpu);
        netView = hasViews.internalFindViewById(R.id.tv_net);
        freezeTimeView = hasViews.internalFindViewById(R.id.tv_freeze_time);
        remindView = hasViews.internalFindViewById(R.id.tv_remind);
        refresher = hasViews.internalFindViewById(R.id.refresher);
        View redeemView = hasViews.internalFindViewById(R.id.tv_redeem);
        View pledgeView = hasViews.internalFindViewById(R.id.tv_pledge);
        // Listeners are attached only to views that were found.
        if (redeemView != null) {
            redeemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRedeemClick();
                }
            });
        }
        if (pledgeView != null) {
            pledgeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPledgeClick();
                }
            });
        }
        // initViews and then init run only after every field above has been bound.
        initViews();
        init();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Every overload notifies once the content is in place, so each call rebinds all fields and
     * reruns initViews and init.
     */
    @Override
    public void setContentView(int layoutResID) {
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
        super.setIntent(newIntent);
        // A new intent is read again. Without the key, currentEosAccountInfo keeps its earlier value.
        readIntentExtras();
    }

    /**
     * Same background hop as onRefresh, with the same Throwable handling.
     */
    @Override
    public void loadData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    VoteActivity_.super.loadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued to the UI thread so the account info can be shown from any caller's thread.
     */
    @Override
    public void showAccountInfo(final AccountInfo info) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VoteActivity_.super.showAccountInfo(info);
            }
        }, 0);
    }
}
