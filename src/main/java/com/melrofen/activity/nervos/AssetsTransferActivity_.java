/*
 * Starts a screen driven by two address strings and a flag taken from intent extras. onCreate
 * registers this activity with its own notifier and reads the extras before super.onCreate. It
 * then inflates activity_nervos_assets_transfer, so onViewChanged can bind views, wire the send
 * button, and call initViews and setupAddresses. onRefresh, fetchUnsignedTx and sendTx run on
 * BackgroundExecutor, while showBalance, showConfirmDialog, showSendResult and showSendFailure are
 * posted to the main thread. AssetsTransferIntentBuilder writes the same three extra keys that
 * loadIntentExtras reads.
 */
package com.melrofen.activity.nervos;

import com.walletconnect.AssetsTransferActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.CkbAcpService;
import com.melrofen.model.algorand.OpUnsignedTx;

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
 * Extends AssetsTransferActivity. Besides view binding and thread dispatch, it reads three intent extras and offers a
 * builder that writes them.
 */
public final class AssetsTransferActivity_
    extends AssetsTransferActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Made current during onCreate so registrations land here; each setContentView variant fires
     * it.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store with one entry per class; later putBean calls overwrite earlier ones.
     */
    public final Map<Class<?>, Object> beans_ = (new HashMap<Class<?>, Object>());

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Null when nothing was stored for beanClass; the cast is unchecked.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current so it can be restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Extras are read here, before super.onCreate, so the base class already sees fromAddress, toAddress and useOldAddressFormat.
        registerListenerAndLoadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens only after the notifier is restored. onViewChanged then fills the fields
        // and calls initViews and setupAddresses.
        setContentView(R.layout.activity_nervos_assets_transfer);
    }

    /**
     * Registers with the notifier made current in onCreate, then copies the extras into fields;
     * the bundle argument is unused.
     */
    public final void registerListenerAndLoadExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each variant notifies, so a new layout rebinds the views and repeats initViews and setupAddresses.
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
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        // A missing id leaves the field null; only sendButton is checked before use here.
        fromAddressText = ((TextView) hasViews.internalFindViewById(R.id.tv_old_address));
        toAddressText = ((TextView) hasViews.internalFindViewById(R.id.tv_new_address));
        balanceText = ((TextView) hasViews.internalFindViewById(R.id.tv_balance));
        sendButton = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // sendButton is null when the layout lacks btn_ok, and then no click handler is set.
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AssetsTransferActivity_.this.onSendClick();
                }

            }
            );
        }
        initViews();
        // initViews runs before setupAddresses, and both run after all view fields are assigned.
        setupAddresses();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // findViewById with an unchecked cast, used by onViewChanged for every lookup.
        return ((T) findViewById(id));
    }

    @Override
    public void onRefresh() {
        // Runs the superclass onRefresh in a BackgroundExecutor task with no delay, so the calling
        // thread does not wait; any Throwable goes to the default uncaught-exception handler of
        // the running thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AssetsTransferActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void fetchUnsignedTx() {
        // Background dispatch like onRefresh, for the superclass fetchUnsignedTx.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AssetsTransferActivity_.super.fetchUnsignedTx();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void sendTx(final OpUnsignedTx tx) {
        // tx is final so the task can capture it; the superclass sendTx receives the same object
        // later on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AssetsTransferActivity_.super.sendTx(tx);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showBalance(final CkbAcpService.OldBalance oldBalance) {
        // Posts the superclass showBalance to the main thread with no delay, so a background task
        // can hand its result to code that runs where views may be touched.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AssetsTransferActivity_.super.showBalance(oldBalance);
            }

        }
        , 0);
    }

    @Override
    public void showConfirmDialog(final OpUnsignedTx tx) {
        // Main-thread posting like showBalance, carrying tx to the superclass showConfirmDialog.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AssetsTransferActivity_.super.showConfirmDialog(tx);
            }

        }
        , 0);
    }

    @Override
    public void showSendResult(final boolean isOldAcp) {
        // Main-thread posting; the isOldAcp flag is passed through unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AssetsTransferActivity_.super.showSendResult(isOldAcp);
            }

        }
        , 0);
    }

    @Override
    public void showSendFailure() {
        // Main-thread posting with no arguments, for showSendFailure.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AssetsTransferActivity_.super.showSendFailure();
            }

        }
        , 0);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Replacing the intent re-reads the extras, so fromAddress, toAddress and useOldAddressFormat follow the latest intent.
        loadIntentExtras();
    }

    public final void loadIntentExtras() {
        // With no extras bundle all three fields keep their current values, and a missing key
        // leaves only its own field unchanged. The "newAddress" extra goes into fromAddress and
        // "oldAddress" into toAddress.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("newAddress")) {
                fromAddress = extras_.getString("newAddress");
            }
            if (extras_.containsKey("oldAddress")) {
                toAddress = extras_.getString("oldAddress");
            }
            if (extras_.containsKey("isOldAcp")) {
                useOldAddressFormat = extras_.getBoolean("isOldAcp");
            }
        }
    }

    /**
     * Returns a builder whose intent targets AssetsTransferActivity_, so the extras below can be
     * set before it is started.
     */
    public static AssetsTransferActivity_.AssetsTransferIntentBuilder createIntentBuilder(Context context) {
        return new AssetsTransferActivity_.AssetsTransferIntentBuilder(context);
    }

    public static class AssetsTransferIntentBuilder
        extends ActivityIntentBuilder<AssetsTransferActivity_.AssetsTransferIntentBuilder>
    {

        /**
         * Optional start targets; when set, startForResult launches through the fragment instead
         * of the context.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public AssetsTransferIntentBuilder(Context context) {
            super(context, AssetsTransferActivity_.class);
        }

        /**
         * The launch target is chosen in order: supportFragment, then fragment, then the context
         * if it is an Activity, otherwise a plain startActivity. Example: with both fragments set,
         * only supportFragment is used, and it is called without lastOptions. In the last branch
         * requestCode is dropped, so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            // The returned starter wraps the same context whichever branch launched.
            return new PostActivityStarter(context);
        }

        /**
         * Stored under "newAddress", which loadIntentExtras copies into fromAddress.
         */
        public AssetsTransferActivity_.AssetsTransferIntentBuilder withNewAddress(String newAddress) {
            return super.extra("newAddress", newAddress);
        }

        /**
         * Stored under "oldAddress", which loadIntentExtras copies into toAddress.
         */
        public AssetsTransferActivity_.AssetsTransferIntentBuilder withOldAddress(String oldAddress) {
            return super.extra("oldAddress", oldAddress);
        }

        public AssetsTransferActivity_.AssetsTransferIntentBuilder withOldAcp(boolean oldAcp) {
            // Stored under "isOldAcp", the key that loadIntentExtras reads into useOldAddressFormat.
            return super.extra("isOldAcp", oldAcp);
        }

    }

}
