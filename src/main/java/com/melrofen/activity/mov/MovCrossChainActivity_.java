/*
 * Binds the views of the `activity_mov_cross_chain` layout into the fields of
 * `MovCrossChainActivity`, attaches their click handlers, and moves many parent methods onto a
 * worker thread or the main thread. `onCreate` installs this activity's own
 * `OnViewChangedNotifier` while `init_` registers the activity as its listener. The later
 * `setContentView` call fires the notifier, and `onViewChanged` then looks up the views, wires the
 * listeners and calls `init()`. Worker-bound methods run the parent code through
 * `BackgroundExecutor` and pass any throwable to the default uncaught handler, while UI-bound
 * methods hand the parent call to `UiThreadExecutor`. Scan results arriving with request code
 * 10003 are forwarded to `onScanResult`.
 */
package com.melrofen.activity.mov;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.service.CrossChainService;
import com.melrofen.api.service.TxService;
import com.melrofen.model.Butxos;
import com.melrofen.model.SendAddress;

import java.math.BigInteger;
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

public final class MovCrossChainActivity_
    extends MovCrossChainActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listener registered in `init_` and is fired by each `setContentView` override,
     * which is what triggers view binding in `onViewChanged`.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean cache keyed by class. `getBean` returns null for a key never stored, and `putBean` with
     * an existing key replaces the earlier value.
     */
    public final Map<Class<?> , Object> initializedBeans = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so that the registration in `init_` lands
        // on it. The previous notifier is put back right after `super.onCreate`, so later
        // registrations elsewhere do not attach here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before `super.onCreate` and inside the swap window; registering after the
        // restore would attach the listener to whatever notifier was current before.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored. The override below fires `notifyViewChanged`, so
        // the view fields are only filled from this point on; before it they are null.
        setContentView(R.layout.activity_mov_cross_chain);
    }

    public final void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current at call time, which during `onCreate` is
        // `onViewChangedNotifier_`.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every content replacement re-runs `onViewChanged`, so the view fields are looked up
        // again, listeners re-attached and `init()` called again.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        // Same rebinding as the layout-id variant, for a view passed in directly.
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same rebinding for a view with explicit layout params.
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lookup used by `onViewChanged`. An id missing from the current content view gives null,
        // which the listener null checks below tolerate.
        return findViewById(id);
    }

    /**
     * Starts a builder that launches this subclass from any `Context`; with a non-Activity context
     * `startForResult` cannot deliver a result.
     */
    public static MovCrossChainActivity_.IntentBuilder_ intent(Context context) {
        return new MovCrossChainActivity_.IntentBuilder_(context);
    }

    /**
     * Builder launched from a support fragment, so `startForResult` routes the result back to that
     * fragment.
     */
    public static MovCrossChainActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MovCrossChainActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the field's type. A view with the same id but another class would
        // throw `ClassCastException`, and an id missing from the layout leaves the field null.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        coinNameText = ((TextView) hasViews.internalFindViewById(R.id.tv_coin_code));
        balanceText = ((TextView) hasViews.internalFindViewById(R.id.tv_balance));
        addressText = ((TextView) hasViews.internalFindViewById(R.id.tv_account_name));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_address_title));
        remindText = ((TextView) hasViews.internalFindViewById(R.id.tv_cross_chain_out_remind));
        coinIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        amountInput = ((EditText) hasViews.internalFindViewById(R.id.et_quantity));
        addressInput = ((EditText) hasViews.internalFindViewById(R.id.et_address));
        confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        inButton = ((Button) hasViews.internalFindViewById(R.id.btn_cross_chain_in));
        outButton = ((Button) hasViews.internalFindViewById(R.id.btn_cross_chain_out));
        helpButton = ((ImageButton) hasViews.internalFindViewById(R.id.ibtn_search));
        bindingHintLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_account));
        bindingInfoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_input_address));
        unbindLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_unlock));
        loadingLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.v_scan));
        {
            // Each listener is attached only when its view was found, so a layout lacking one of
            // these ids skips that handler instead of failing.
            if (confirmButton!= null) {
                confirmButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // The confirm button is routed to the parent's send handler.
                        MovCrossChainActivity_.this.onSendClick();
                    }

                }
                );
            }
            if (coinNameText!= null) {
                coinNameText.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Tapping the coin code text opens coin selection.
                        MovCrossChainActivity_.this.selectCoin();
                    }

                }
                );
            }
            if (bindingHintLayout!= null) {
                bindingHintLayout.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Taps on the `v_account` layout go to `selectAddress`.
                        MovCrossChainActivity_.this.selectAddress();
                    }

                }
                );
            }
            if (loadingLayout!= null) {
                loadingLayout.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Taps on the `v_scan` layout go to `onScanClick`. The scan result comes
                        // back through `onActivityResult` with request code 10003.
                        MovCrossChainActivity_.this.onScanClick();
                    }

                }
                );
            }
            if (unbindLayout!= null) {
                unbindLayout.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Taps on the `v_unlock` layout start the unbind flow.
                        MovCrossChainActivity_.this.onUnbindClick();
                    }

                }
                );
            }
            if (inButton!= null) {
                inButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // The cross-chain-in button and the out button below each go to their own
                        // parent handler.
                        MovCrossChainActivity_.this.onInClick();
                    }

                }
                );
            }
            if (outButton != null) {
                outButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MovCrossChainActivity_.this.onOutClick();
                    }

                }
                );
            }
            if (helpButton!= null) {
                helpButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // The `ibtn_search` image button shows the address tooltip.
                        MovCrossChainActivity_.this.showAddressTooltip();
                    }

                }
                );
            }
        }
        // Called last, so `init()` can rely on every view field and click listener above being
        // set.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10003 is handled here; every other code reaches only the parent's
        // handling in `super`.
        switch (requestCode) {
            case  10003 :
                // When no intent or no extras come back, for example a cancelled scan, an empty
                // `Bundle` is used. `onScanResult` then gets the result code with a null
                // `"result"` string rather than throwing.
                Bundle bundle = (((data != null) && (data.getExtras() != null))?data.getExtras():new Bundle());
                onScanResult(resultCode, bundle.getString("result"));
                break;
        }
    }

    /**
     * Fluent launcher for this activity. The `ActivityIntentBuilder` base holds the intent, the
     * context and `lastOptions`, and `startForResult` picks who starts the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MovCrossChainActivity_.IntentBuilder_>
    {

        /**
         * A platform fragment, consulted only when no support fragment is set. The constructors
         * shown never assign it.
         */
        public android.app.Fragment fragment_;
        /**
         * Set by the fragment constructor; when present it takes priority in `startForResult` so
         * the result returns to the fragment.
         */
        public Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MovCrossChainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context for the intent; `getActivity()`
            // is null for a detached fragment.
            super(fragment.getActivity(), MovCrossChainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence: support fragment, then platform fragment, then an `Activity` context.
            // Only when none of these applies is the activity started without a result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The platform fragment path passes `lastOptions` along with the request code.
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // `ActivityCompat` starts for a result from the activity and passes
                        // `lastOptions`.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain `Context` has no result channel, so `requestCode` is dropped
                        // here and `onActivityResult` will never see it.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, not the fragment.
            return new PostActivityStarter(context);
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> key) {
        // Unchecked cast. It relies on `putBean` having stored a `T` under key `T`, and it returns
        // null for an unknown key.
        return ((T) initializedBeans.get(key));
    }

    @Override
    public<T >void putBean(Class<T> key, T value) {
        // Overwrites any bean already stored under the same class.
        initializedBeans.put(key, value);
    }

    @Override
    public void createBindingTx() {
        // Runs the parent's `createBindingTx` on a `BackgroundExecutor` worker with no delay. This
        // call returns at once, so any result has to come back through the UI-thread methods
        // below.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.createBindingTx();
                } catch (Throwable _originalThrowable) {
                    // A failure inside the parent call is handed to the process's default uncaught
                    // exception handler rather than being lost on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

    @Override
    public void queryBindingStatus() {
        // The binding status query runs off the main thread; no status is known when this method
        // returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.queryBindingStatus();
                } catch (Throwable _originalThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

    @Override
    public void collectUtxos(final BigInteger feePerByte, final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.collectUtxos(feePerByte, path);
                } catch (Throwable _originalThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

    @Override
    public void fetchUser() {
        // The user fetch runs on a worker; any exception follows the same uncaught-handler route.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.fetchUser();
                } catch (Throwable _originalThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

    @Override
    public void sendCollectionTx(final Butxos utxos, final SendAddress bindingAddress, final BigInteger feePerByte, final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.sendCollectionTx(utxos, bindingAddress, feePerByte, path);
                } catch (Throwable _originalThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

    @Override
    public void onBindingResult(final boolean success, final String bindingAddress) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.onBindingResult(success,bindingAddress);
            }

        }
        , 0);
    }

    @Override
    public void fetchBalance() {
        // The balance fetch runs on a worker, while `updateBalance` below applies the value on the
        // main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.fetchBalance();
                } catch (Throwable _originalThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

    @Override
    public void showCollectionConfirm(final BigInteger feePerByte, final String path) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.showCollectionConfirm(feePerByte,path);
            }

        }
        , 0);
    }

    @Override
    public void refreshAddress() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.refreshAddress();
            }

        }
        , 0);
    }

    @Override
    public void onCollectionError() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.onCollectionError();
            }

        }
        , 0);
    }

    @Override
    public void scheduleCollection(final BigInteger feePerByte, final String path) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.scheduleCollection(feePerByte,path);
            }

        }
        , 0);
    }

    @Override
    public void updateCoin(final String coinCode) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.updateCoin(coinCode);
            }

        }
        , 0);
    }

    @Override
    public void applyMinAmount(final CrossChainService.VaporCrossChainMin min) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.applyMinAmount(min);
            }

        }
        , 0);
    }

    @Override
    public void requestBindingTx(final BigInteger feePerByte, final String bindingAddress, final String definition) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.requestBindingTx(feePerByte, bindingAddress, definition);
                } catch (Throwable _originalThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

    @Override
    public void showBindingDialog(final TxService.TxSigningInfo signingInfo, final BigInteger feePerByte, final String path) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.showBindingDialog(signingInfo,feePerByte,path);
            }

        }
        , 0);
    }

    @Override
    public void requestOutBinding(final BigInteger feePerByte, final String bindingAddress, final String definition) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.requestOutBinding(feePerByte, bindingAddress, definition);
                } catch (Throwable _originalThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

    @Override
    public void showUnbindingDialog(final TxService.TxSigningInfo signingInfo, final BigInteger feePerByte, final String path) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.showUnbindingDialog(signingInfo,feePerByte,path);
            }

        }
        , 0);
    }

    @Override
    public void requestSendTx(final BigInteger feePerByte, final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.requestSendTx(feePerByte, path);
                } catch (Throwable _originalThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

    @Override
    public void showSendTxDialog(final TxService.TxSigningInfo signingInfo, final BigInteger feePerByte, final String path) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.showSendTxDialog(signingInfo,feePerByte,path);
            }

        }
        , 0);
    }

    @Override
    public void updateBalance(final BigInteger balance) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.updateBalance(balance);
            }

        }
        , 0);
    }

    @Override
    public void onBoundAddress(final String bindingAddress) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.onBoundAddress(bindingAddress);
            }

        }
        , 0);
    }

    @Override
    public void requestOutTx(final BigInteger feePerByte) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.requestOutTx(feePerByte);
                } catch (Throwable _originalThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

    @Override
    public void showOutTxDialog(final Butxos utxos, final SendAddress bindingAddress) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.showOutTxDialog(utxos,bindingAddress);
            }

        }
        , 0);
    }

    @Override
    public void onTxFailed() {
        // Run directly when already on the main thread, otherwise post to it
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // On the main thread the parent runs synchronously, so its failure handling finishes
            // before the caller continues; only other threads go through the posted path.
            MovCrossChainActivity_.super.onTxFailed();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MovCrossChainActivity_.super.onTxFailed();
                }

            }
            , 0);
        }
    }

    @Override
    public void onCheckTxFailed() {
        // Unlike `onTxFailed`, this one always goes through `UiThreadExecutor`, even when called
        // on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.onCheckTxFailed();
            }

        }
        , 0);
    }

    @Override
    public void checkBindingStatus() {
        // Despite the name this runs on the main thread; the network query itself is
        // `queryBindingStatus` on a worker.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.checkBindingStatus();
            }

        }
        , 0);
    }

    @Override
    public void sendUnbindingTx(final TxService.TxSigningInfo signingInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.sendUnbindingTx(signingInfo);
                } catch (Throwable _originalThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

    @Override
    public void onUnbindSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.onUnbindSuccess();
            }

        }
        , 0);
    }

    @Override
    public void fetchSystemConfig() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.fetchSystemConfig();
                } catch (Throwable _originalThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

    @Override
    public void sendTx(final TxService.TxSigningInfo signingInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.sendTx(signingInfo);
                } catch (Throwable _originalThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

    @Override
    public void sendSignedTx(final TxService.TxSigningInfo signingInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.sendSignedTx(signingInfo);
                } catch (Throwable _originalThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

    @Override
    public void sendOutTx(final Butxos butxos, final SendAddress bindingAddress) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.sendOutTx(butxos, bindingAddress);
                } catch (Throwable _originalThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

    @Override
    public void sendBindingSignedTx(final TxService.TxSigningInfo signingInfo, final BigInteger feePerByte, final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.sendBindingSignedTx(signingInfo, feePerByte, path);
                } catch (Throwable _originalThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

    @Override
    public void sendBtmTx(final Butxos butxos, final SendAddress bindingAddress) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.sendBtmTx(butxos, bindingAddress);
                } catch (Throwable _originalThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

    @Override
    public void onSendSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.onSendSuccess();
            }

        }
        , 0);
    }

    @Override
    public void showBtcSendDialog(final TxService.TxSigningInfo signingInfo) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.showBtcSendDialog(signingInfo);
            }

        }
        , 0);
    }

    @Override
    public void onBindingError() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.onBindingError();
            }

        }
        , 0);
    }

    @Override
    public void showCollectionDialog(final Butxos utxos, final SendAddress bindingAddress, final BigInteger feePerByte, final String path) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.showCollectionDialog(utxos,bindingAddress,feePerByte,path);
            }

        }
        , 0);
    }

    @Override
    public void showSendDialog(final Butxos utxos, final SendAddress bindingAddress) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MovCrossChainActivity_.super.showSendDialog(utxos,bindingAddress);
            }

        }
        , 0);
    }

    @Override
    public void checkCollection(final BigInteger feePerByte, final String path, final boolean withKeyboard) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    MovCrossChainActivity_.super.checkCollection(feePerByte, path, withKeyboard);
                } catch (Throwable _originalThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalThrowable)
                    ;
                }
            }

        }
        );
    }

}
