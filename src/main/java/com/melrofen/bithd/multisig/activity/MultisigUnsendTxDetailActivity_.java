/*
 * Wraps the multisig transaction-detail screen so that each overridden action runs on the right
 * thread: network, signing and loading work goes to a background executor, and UI updates are
 * routed to the main thread. The activity also reads its launch extras, binds layout views and
 * click handlers once the content view is set, and keeps a small class-keyed bean map. The order
 * matters: onCreate registers this object as the view-changed listener and reads extras before the
 * superclass onCreate, then setContentView fires onViewChanged, which looks up views and finally
 * calls initViews and initBackgroundExecutor. IntentBuilder fills the same extra keys that
 * readIntentExtras later reads back.
 */
package com.melrofen.bithd.multisig.activity;

import com.walletconnect.MultisigUnsendTxDetailActivity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.bithd.multisig.model.EthereumMultisigTx;
import com.melrofen.bithd.multisig.model.MultisigAccountTx;
import com.melrofen.bithd.multisig.model.SignTxResult;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.google.protobuf.ByteString;
import androidx.core.app.ActivityCompat;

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

/**
 * Each override delegates to the superclass body unchanged and only decides which thread it runs
 * on, so behaviour changes belong in the superclass.
 */
public final class MultisigUnsendTxDetailActivity_ extends MultisigUnsendTxDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while this instance's notifier is installed in onCreate;
     * setContentView notifies it so onViewChanged runs after every content change.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class, so a second putBean with the same
     * class replaces the first.
     */
    public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

    /**
     * Entry point for callers that launch this screen with typed extras instead of building the
     * Intent by hand.
     */
    public static MultisigUnsendTxDetailActivity_.IntentBuilder newIntentBuilder(Context context) {
        return new MultisigUnsendTxDetailActivity_.IntentBuilder(context);
    }

    /**
     * Always queued on the background executor, even when called on the main thread, so the caller
     * returns at once and the signing work never blocks the UI.
     */
    @Override
    public void signWithHdKey(final String hdKey) {
        // The same task pattern repeats in every background override in this class: run the
        // superclass method and pass any Throwable on.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigUnsendTxDetailActivity_.super.signWithHdKey(hdKey);
                } catch (Throwable e) {
                    // Errors are handed to the process-wide default handler instead of being
                    // swallowed, so a failing background step surfaces the same way an uncaught
                    // exception would.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Broadcasting the TRX transaction is a network call, so it is always moved off the calling
     * thread.
     */
    @Override
    public void broadcastTrxTx(final Protocol$Transaction tx) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigUnsendTxDetailActivity_.super.broadcastTrxTx(tx);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The balance fetch and the signing that follows both run together on one background task.
     */
    @Override
    public void fetchEthBalanceAndSign() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigUnsendTxDetailActivity_.super.fetchEthBalanceAndSign();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * UI-thread override: runs inline when already on the main looper's thread, otherwise it is
     * posted there, so callers on background tasks can reset state without touching views
     * themselves.
     */
    @Override
    public void resetSigningState() {
        // Compares against the main looper's thread so that main-thread callers run synchronously
        // instead of waiting for a posted task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.resetSigningState();
        } else {
            // Off the main thread the call is queued, so it finishes after this method returns and
            // the caller must not expect the reset to have happened yet.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigUnsendTxDetailActivity_.super.resetSigningState();
                }
            }, 0L);
        }
    }

    /**
     * Usually reached from background loaders once they finish, which is why it may need to hop
     * back to the main thread.
     */
    @Override
    public void stopRefreshing() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigUnsendTxDetailActivity_.super.stopRefreshing();
                }
            }, 0L);
        }
    }

    /**
     * Cancelling the multisig transaction runs in the background; its outcome is expected to come
     * back through onCancelResult, which posts to the UI thread.
     */
    @Override
    public void cancelMultisigTx() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigUnsendTxDetailActivity_.super.cancelMultisigTx();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Both arguments are final so the background task can capture them; the superclass receives
     * them unchanged.
     */
    @Override
    public void onAuthorizedSign(final int signType, final String hdKey) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigUnsendTxDetailActivity_.super.onAuthorizedSign(signType, hdKey);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Result handler for cancellation, routed to the main thread because it updates views.
     */
    @Override
    public void onCancelResult(final boolean filled) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onCancelResult(filled);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigUnsendTxDetailActivity_.super.onCancelResult(filled);
                }
            }, 0L);
        }
    }

    /**
     * Despite doing chain-parameter work, this override is routed to the main thread like the
     * other UI methods, so any blocking inside the superclass would run on the UI thread.
     */
    @Override
    public void fetchTronChainParams(final Protocol$Transaction tx, final GrpcAPI$AccountNetMessage owner, final int threshold, final int keyCount, final String coin, final String ownerAddress, final BigInteger poolFee, final ByteString data, final boolean ownerWallet, final BigInteger trxAmount, final BigInteger tokenAmount) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.fetchTronChainParams(tx, owner, threshold, keyCount, coin, ownerAddress, poolFee, data, ownerWallet, trxAmount, tokenAmount);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigUnsendTxDetailActivity_.super.fetchTronChainParams(tx, owner, threshold, keyCount, coin, ownerAddress, poolFee, data, ownerWallet, trxAmount, tokenAmount);
                }
            }, 0L);
        }
    }

    /**
     * Unlike the other UI methods, this one has no main-thread check: it is always posted, so even
     * a main-thread caller sees the dialog appear only after the current message finishes.
     */
    @Override
    public void showEthereumFeeConfirm(final EthereumMultisigTx ethTx) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultisigUnsendTxDetailActivity_.super.showEthereumFeeConfirm(ethTx);
            }
        }, 0L);
    }

    /**
     * The nonce string is passed through untouched; signing with it happens in the background.
     */
    @Override
    public void signWithNonce(final String nonce) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigUnsendTxDetailActivity_.super.signWithNonce(nonce);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Loading the Ethereum transaction is queued in the background, so results reach the screen
     * only through the UI-routed methods such as showEthereumConfirm.
     */
    @Override
    public void fetchEthereumTx() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigUnsendTxDetailActivity_.super.fetchEthereumTx();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Gnosis-style signing with a BigInteger nonce is always a background task.
     */
    @Override
    public void signEthereumWithGnosis(final BigInteger nonce) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigUnsendTxDetailActivity_.super.signEthereumWithGnosis(nonce);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Token detail loading and the signing that follows run together in one background task.
     */
    @Override
    public void loadTokenDetailAndSign() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigUnsendTxDetailActivity_.super.loadTokenDetailAndSign();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * accountId and json are captured as finals and forwarded as-is to the superclass on the
     * background thread.
     */
    @Override
    public void signWithWalletAccount(final long accountId, final String json) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigUnsendTxDetailActivity_.super.signWithWalletAccount(accountId, json);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Signing outcomes arrive from background tasks and are switched to the main thread before the
     * superclass updates views.
     */
    @Override
    public void handleSignResult(final SignTxResult result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.handleSignResult(result);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigUnsendTxDetailActivity_.super.handleSignResult(result);
                }
            }, 0L);
        }
    }

    /**
     * Chooses between broadcasting and signing in the superclass; the choice itself runs off the
     * UI thread.
     */
    @Override
    public void broadcastOrSign() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigUnsendTxDetailActivity_.super.broadcastOrSign();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Returns null when no bean of that class was put; the cast is unchecked, so a wrong stored
     * type only fails where the caller uses the result.
     */
    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans.get(clazz));
    }

    /**
     * Pull-to-refresh style reloads run in the background; stopRefreshing is the UI-thread
     * counterpart.
     */
    @Override
    public void reloadTxDetail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigUnsendTxDetailActivity_.super.reloadTxDetail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Enabling or disabling the action must touch views, so it is forced onto the main thread.
     */
    @Override
    public void setActionEnabled(final boolean enabled) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setActionEnabled(enabled);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigUnsendTxDetailActivity_.super.setActionEnabled(enabled);
                }
            }, 0L);
        }
    }

    /**
     * Unchecked cast: asking for the wrong view type compiles but throws ClassCastException at the
     * assignment in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Error dialogs can be raised from background tasks, hence the main-thread routing.
     */
    @Override
    public void showErrorDialog(final String text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorDialog(text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigUnsendTxDetailActivity_.super.showErrorDialog(text);
                }
            }, 0L);
        }
    }

    /**
     * Combines the error display with a reset; both happen in the superclass on the main thread.
     */
    @Override
    public void showErrorAndReset(final String text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorAndReset(text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigUnsendTxDetailActivity_.super.showErrorAndReset(text);
                }
            }, 0L);
        }
    }

    /**
     * Must run while viewChangedNotifier is the installed notifier, otherwise this activity would
     * register with whichever notifier is current.
     */
    public final void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads extras before super.onCreate so the superclass already sees the launch values.
        readIntentExtras();
    }

    /**
     * Also called from setIntent, so a new Intent overwrites only the fields whose keys it
     * contains and leaves the rest as they were.
     */
    public final void readIntentExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_ .getExtras();
        // With no extras at all, every field keeps its current value.
        if (extras_!= null) {
            // Each key is checked first, so a missing key does not reset the field to 0 or null.
            if (extras_ .containsKey("unsignedTxId")) {
                // The key "unsignedTxId" fills walletId; IntentBuilder.setUnsignedTxId writes this
                // same key.
                walletId = extras_ .getLong("unsignedTxId");
            }
            if (extras_ .containsKey("coin")) {
                coinCode = extras_ .getString("coin");
            }
            if (extras_ .containsKey("multisigTxId")) {
                // The key "multisigTxId" fills accountId, matching IntentBuilder.setMultisigTxId.
                accountId = extras_ .getLong("multisigTxId");
            }
        }
    }

    /**
     * Order of steps: install this instance's notifier, read extras, run the superclass onCreate,
     * restore the previous notifier, then set the layout, which triggers view binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be put back; otherwise later registrations
        // elsewhere would land in this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFromBundle(savedInstanceState)
        ;
        super.onCreate(savedInstanceState);
        // Restored before setContentView, so notifyViewChanged below uses only the instance field,
        // not the global slot.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after super.onCreate, means views are bound only after the
        // superclass has finished its own creation.
        setContentView(R.layout.activity_multisig_unsend_tx_detail);
    }

    /**
     * All three setContentView overloads notify after the superclass call, so onViewChanged always
     * sees the new hierarchy.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Leads to onViewChanged on this activity, which rebinds every view field and click
        // handler.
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

    /**
     * A new Intent, for example one delivered while the activity already exists, is read again
     * immediately.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    /**
     * Stores by class key; a null bean is stored as-is and getBean will then return null.
     */
    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }

    /**
     * Both the transaction and its byte payload are captured as finals for the posted task.
     */
    @Override
    public void showEthereumConfirm(final EthereumMultisigTx ethTx, final byte[] data) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEthereumConfirm(ethTx, data);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigUnsendTxDetailActivity_.super.showEthereumConfirm(ethTx, data);
                }
            }, 0L);
        }
    }

    /**
     * Long argument list is forwarded in the same order to the superclass, on the main thread.
     */
    @Override
    public void showTrxBalanceWarning(final BigInteger balance, final Protocol$Transaction tx, final GrpcAPI$AccountNetMessage owner, final int threshold, final int keyCount, final String coin, final String ownerAddress, final BigInteger poolFee, final ByteString data, final boolean ownerWallet, final BigInteger trxAmount, final BigInteger tokenAmount) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTrxBalanceWarning(balance, tx, owner, threshold, keyCount, coin, ownerAddress, poolFee, data, ownerWallet, trxAmount, tokenAmount);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigUnsendTxDetailActivity_.super.showTrxBalanceWarning(balance, tx, owner, threshold, keyCount, coin, ownerAddress, poolFee, data, ownerWallet, trxAmount, tokenAmount);
                }
            }, 0L);
        }
    }

    /**
     * Binds the loaded transaction into views, so it always reaches the superclass on the main
     * thread.
     */
    @Override
    public void bindTxDetail(final MultisigAccountTx multisig) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.bindTxDetail(multisig);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigUnsendTxDetailActivity_.super.bindTxDetail(multisig);
                }
            }, 0L);
        }
    }

    /**
     * Runs after each setContentView; any id absent from the layout leaves its field null, which
     * the null checks below tolerate for the clickable views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        swipeRefresh = hasViews.internalFindViewById(R.id.refresher);
        scrollView = hasViews.internalFindViewById(R.id.sv);
        statusText = hasViews.internalFindViewById(R.id.tv_tx_status);
        creatorNameText = hasViews.internalFindViewById(R.id.tv_creator);
        txHashText = hasViews.internalFindViewById(R.id.tv_pay_account);
        createTimeText = hasViews.internalFindViewById(R.id.tv_size);
        titleText = hasViews.internalFindViewById(R.id.tv_confirmation);
        sizeText = hasViews.internalFindViewById(R.id.tv_memo_title);
        confirmationText = hasViews.internalFindViewById(R.id.tv_memo);
        memoText = hasViews.internalFindViewById(R.id.tv_hash);
        memoValueText = hasViews.internalFindViewById(R.id.tv_date);
        actionButton = hasViews.internalFindViewById(R.id.tv_sign);
        feeRowText = hasViews.internalFindViewById(R.id.tv_cancel);
        qrContainer = hasViews.internalFindViewById(R.id.iv_share);
        qrImage = hasViews.internalFindViewById(R.id.iv_block_browser);
        statusIcon = hasViews.internalFindViewById(R.id.iv_tx_status);
        amountText = hasViews.internalFindViewById(R.id.tv_value);
        feeText = hasViews.internalFindViewById(R.id.tv_miner_fee);
        inputsSectionLayout = hasViews.internalFindViewById(R.id.ll_tx_complete);
        feeSectionLayout = hasViews.internalFindViewById(R.id.ll_miner_fee);
        addressSectionLayout = hasViews.internalFindViewById(R.id.ll_size);
        memoSectionLayout = hasViews.internalFindViewById(R.id.ll_memo);
        statusSectionLayout = hasViews.internalFindViewById(R.id.ll_tx_hash);
        outputsContainer = hasViews.internalFindViewById(R.id.ll_outputs);
        inputsContainer = hasViews.internalFindViewById(R.id.ll_inputs);
        signersContainer = hasViews.internalFindViewById(R.id.ll_signers);
        bottomLayout = hasViews.internalFindViewById(R.id.ll_action);
        bottomBar = hasViews.internalFindViewById(R.id.fl_sign);
        // Clicking feeRowText starts cancellation through onCancelTxClicked.
        if (feeRowText!= null) {
            feeRowText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigUnsendTxDetailActivity_.this.onCancelTxClicked();
                }
            });
        }
        // The main action button triggers onSignClicked.
        if (actionButton!= null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigUnsendTxDetailActivity_.this.onSignClicked();
                }
            });
        }
        // qrContainer starts a screenshot through onScreenshotClicked.
        if (qrContainer!= null) {
            qrContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigUnsendTxDetailActivity_.this.onScreenshotClicked();
                }
            });
        }
        // qrImage opens the transaction URL.
        if (qrImage!= null) {
            qrImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigUnsendTxDetailActivity_.this.onOpenTxUrlClicked();
                }
            });
        }
        // Tapping memoText copies the transaction hash.
        if (memoText!= null) {
            memoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigUnsendTxDetailActivity_.this.copyTxHash();
                }
            });
        }
        // Called only after every view field above is assigned, so initViews can rely on them.
        initViews();
        // Runs last, after views and click handlers are ready.
        initBackgroundExecutor();
    }

    /**
     * Collects the three extras and starts the screen from a fragment, a support fragment, an
     * activity or a plain context.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        /**
         * When set, startForResult uses these instead of the context; the support fragment wins if
         * both are set.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        /**
         * Targets this wrapper class, so the thread routing above applies to screens started this
         * way.
         */
        public IntentBuilder(Context context) {
            super(context, MultisigUnsendTxDetailActivity_.class);
        }

        /**
         * Writes the "coin" key that readIntentExtras copies into coinCode.
         */
        public MultisigUnsendTxDetailActivity_.IntentBuilder setCoin(String coin) {
            return super.extra("coin", coin);
        }

        public MultisigUnsendTxDetailActivity_.IntentBuilder setMultisigTxId(long multisigTxId) {
            return super.extra("multisigTxId", multisigTxId);
        }

        /**
         * Writes "unsignedTxId", which readIntentExtras copies into walletId.
         */
        public MultisigUnsendTxDetailActivity_.IntentBuilder setUnsignedTxId(long unsignedTxId) {
            return super.extra("unsignedTxId", unsignedTxId);
        }

        /**
         * Picks the launcher in a fixed order: support fragment, then framework fragment, then
         * Activity context, then any other context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // This branch passes no options, so lastOptions is not used when a support fragment is
            // set.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                // The framework fragment path forwards lastOptions together with the request code.
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // An Activity context goes through ActivityCompat so the result returns to
                    // that activity.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so the request code is
                        // dropped and a plain start is used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned on every path so callers can chain follow-up calls after the start.
            return new PostActivityStarter(context);
        }

    }

}
