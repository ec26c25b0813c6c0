/*
 * Runs the multisig send-transaction screen on top of MultisigSendTxActivity. onCreate makes
 * viewChangedNotifier_ the current notifier, calls init_ to set preferences, the input method
 * manager and the multisigAccount extra, restores the earlier notifier, then sets the
 * activity_send_tx layout; the notifier then calls onViewChanged, which binds view fields,
 * attaches click listeners and runs initActivityHelper and setupViews. Every override shown hands
 * its work to the superclass version, either on the main thread or as a BackgroundExecutor task,
 * catching any throwable from the background tasks. SendTxActivityBuilder builds the intent that
 * carries the account and starts this class.
 */
package com.melrofen.bithd.multisig.activity;

import com.walletconnect.MultisigSendTxActivity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.SignTxResult;
import com.melrofen.model.Currency;
import com.melrofen.model.TxMinerFee;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.AppPreferences_;

import java.math.BigDecimal;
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
 * Subclass of MultisigSendTxActivity that binds its views from activity_send_tx and reads the multisigAccount extra.
 * Each override listed here is sent to the main thread or to a background executor before the
 * superclass version is called.
 */
public final class MultisigSendTxActivity_ extends MultisigSendTxActivity
    implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Holds this activity as its only registered listener, because init_ registers it while this
     * notifier is the current one; each setContentView variant then calls notifyViewChanged on it
     * directly, so onViewChanged runs again after every content change.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class, so at most one bean per class is held; a second
     * put for the same class replaces the first, and a lookup for an absent class returns null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Entry point for callers outside the activity; the builder's intent targets
     * MultisigSendTxActivity_, so this subclass, not the plain superclass, is what gets launched.
     */
    public static MultisigSendTxActivity_.SendTxActivityBuilder newBuilder(Context context) {
        return new MultisigSendTxActivity_.SendTxActivityBuilder(context);
    }

    @Override
    public void showAddressValidationError() {
        // On the main thread showAddressValidationError runs at once, before this returns. From any other thread it is
        // posted with no delay, and this call returns before showAddressValidationError has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAddressValidationError();
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.showAddressValidationError(); } }, 0L);
        }
    }
    /**
     * The superclass method is never called on the caller's thread here, even when the caller is
     * already on a background thread.
     */
    @Override
    public void cachePrice() {
        // cachePrice always runs off the calling thread and this method returns at once, so callers cannot
        // rely on its effects being done on return.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            // Runs on a BackgroundExecutor thread; the empty id and serial and the zero delay give
            // the task no cancel tag, no serial queue and no wait before it starts.
            @Override
            public void execute() {
                try {
                    MultisigSendTxActivity_.super.cachePrice();
                } catch (Throwable e) {
                    // Any throwable, including errors, from the superclass call is handed to the
                    // process-wide default handler instead of escaping the executor thread, so the
                    // usual crash handling applies.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
    @Override
    public void applyPrecisionFromPrefs() {
        // Same main-thread test as showAddressValidationError: a call from the main thread applies
        // the precision before returning, any other caller only posts it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.applyPrecisionFromPrefs();
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.applyPrecisionFromPrefs(); } }, 0L);
        }
    }

    @Override
    public void onSigningInfoReady(final TxService.TxSigningInfo info) {
        // info is final so the posted Runnable can capture it; the Runnable holds the same object
        // reference, so a change made to info before the post runs is what the superclass sees.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onSigningInfoReady(info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.onSigningInfoReady(info); } }, 0L);
        }
    }

    @Override
    public void requestSignature(final long sessionId, final String signBtcUrl) {
        // sessionId and signBtcUrl are captured as they were at call time; calling this twice
        // starts two independent tasks, and nothing here orders or deduplicates them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigSendTxActivity_.super.requestSignature(sessionId, signBtcUrl);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateFiatDisplay(final Coin amount, final BigDecimal converted, final double converted2, final Currency tag) {
        // From a background thread the four arguments are captured and the fiat display is updated
        // later on the main thread, in the order such posts are queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateFiatDisplay(amount, converted, converted2, tag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.updateFiatDisplay(amount, converted, converted2, tag); } }, 0L);
        }
    }

    @Override
    public void handleSignResult(final SignTxResult result) {
        // A result produced on a worker thread reaches the superclass only through the main-thread
        // post, so handleSignResult in the superclass always runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.handleSignResult(result);
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.handleSignResult(result); } }, 0L);
        }
    }
    @Override
    public void requestSigningInfo() {
        // Returns before any signing info exists; results can only reach the screen through later
        // calls such as onSigningInfoReady, which this class routes to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigSendTxActivity_.super.requestSigningInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void fetchMinerFee(final boolean cache) {
        // The same pattern as cachePrice: cache is captured, the call returns immediately, and failures go
        // to the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigSendTxActivity_.super.fetchMinerFee(cache);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Must run before super.onCreate and while viewChangedNotifier_ is current:
     * registerOnViewChangedListener attaches this activity to whatever notifier is current at that
     * moment, and preferences, inputMethodManager and multisigAccount are all set before the
     * superclass onCreate body runs.
     */
    public final void init_(Bundle savedInstanceState) {
        preferences = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        readIntentExtras();
    }

    /**
     * Unchecked cast of the stored value; a missing class gives null rather than an exception.
     */
    @Override
    public <T> T getBean(Class<T> name) {
        return (T)beans_.get(name);
    }

    @Override
    public void fetchPrice(final Coin coin, final Currency tag, final Runnable cache) {
        // The cache Runnable is passed on unchanged to the superclass call; this override does not
        // run it itself, and the call returns before the price is fetched.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigSendTxActivity_.super.fetchPrice(coin, tag, cache);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Called from init_ and again from setIntent; when the intent has no extras at all,
     * multisigAccount is left as it was.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras!= null) {
            // Without the key, multisigAccount is left untouched. A value of another type under this key makes
            // the cast throw ClassCastException.
            if (extras.containsKey("multisigAccount")) {
                multisigAccount = (MultisigAccount)extras.getSerializable("multisigAccount");
            }
        }
    }

    /**
     * Used by onViewChanged for every lookup; an id absent from the current layout yields null,
     * which the null checks there absorb.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
    @Override
    public void showBtcAmount(final Coin amount, final BigDecimal converted) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showBtcAmount(amount, converted);
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.showBtcAmount(amount, converted); } }, 0L);
        }
    }

    @Override
    public void showConvertedAmount(final Coin amount, final BigDecimal converted, final double converted2, final Currency tag, final boolean cache) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConvertedAmount(amount, converted, converted2, tag, cache);
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.showConvertedAmount(amount, converted, converted2, tag, cache); } }, 0L);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first; only request code 5 gets extra handling here,
        // and any other code passes through untouched.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5: {
                // A null result intent or missing extras becomes an empty Bundle, so onScanResult still runs
                // with the result code and a null result string.
                Bundle bundle = data != null && data.getExtras() != null
                    ? data.getExtras()
                    : new Bundle();
                // For a missing "result" key getString gives null, so onScanResult can receive
                // null with either result code, for example when the scan screen is cancelled with
                // no data.
                String result = bundle.getString("result");
                onScanResult(resultCode, result);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, which is kept so it can be
        // restored once init_ and the superclass onCreate are done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView on purpose; setContentView notifies through the
        // viewChangedNotifier_ field directly, so onViewChanged still runs even though another
        // notifier is current again.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_send_tx);
    }

    /**
     * Each lookup goes through internalFindViewById, so every view field becomes null when its id
     * is missing from the current content, and the casts fail if an id maps to a view of another
     * type.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        coinAmountView = (CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_btc);
        fiatAmountView = (CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_local);
        titleText = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        availableBalanceText = (TextView) hasViews.internalFindViewById(R.id.tv_available);
        omniFeeTipText = (TextView) hasViews.internalFindViewById(R.id.tv_miner_fee_tip);
        addressInput = (EditText) hasViews.internalFindViewById(R.id.et_address);
        memoInput = (EditText) hasViews.internalFindViewById(R.id.et_memo);
        sendButton = (Button) hasViews.internalFindViewById(R.id.btn_send);
        feeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_dynamic_fee);
        customFeeToggle = (LinearLayout) hasViews.internalFindViewById(R.id.ll_miners_fee);
        btcOnlyLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_miners_fee_set);
        advancedLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_advanced_setup);
        balanceLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_tx_set);
        customFeeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_custom_send_address);
        feeRateText = (TextView) hasViews.internalFindViewById(R.id.tv_miners_fee);
        amountText = (TextView) hasViews.internalFindViewById(R.id.tv_miners_fee_base);
        advancedToggle = (TextView) hasViews.internalFindViewById(R.id.tv_advanced_setup);
        confirmedBalanceToggle = (ImageView) hasViews.internalFindViewById(R.id.iv_only_confirmed);
        clearAddressButton = (ImageView) hasViews.internalFindViewById(R.id.iv_address_clear);
        feeSeekBar = (SeekBar) hasViews.internalFindViewById(R.id.sb_miners_fee);
        // These six views are only needed for their click listeners, so they stay local and are
        // not kept in fields.
        View viewScan = hasViews.internalFindViewById(R.id.ibtn_scan);
        View viewMinersFee = hasViews.internalFindViewById(R.id.iv_miners_fee_question);
        View viewMaxBaseFee = hasViews.internalFindViewById(R.id.tv_best_miners_fee);
        View viewAll = hasViews.internalFindViewById(R.id.fl_all);
        View viewAddress = hasViews.internalFindViewById(R.id.ibtn_address_book);
        View viewOnlyConfirmed = hasViews.internalFindViewById(R.id.ll_only_confirmed);
        if (viewScan != null) {
            viewScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.onScanClicked();
                }
            });
        }
        // customFeeToggle, sendButton, clearAddressButton and advancedToggle are stored even when null; only the listener step is skipped for them.
        if (customFeeToggle != null) {
            // A tap on R.id.ll_miners_fee calls maxFeeButtonClicked; the ids and handler names are
            // paired here exactly as written, so renaming a layout id means changing this binding
            // too.
            customFeeToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.maxFeeButtonClicked();
                }
            });
        }
        if (viewMinersFee != null) {
            viewMinersFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.customFeeTagClicked();
                }
            });
        }
        // A tap on R.id.tv_best_miners_fee calls customFeeToggleClicked, while
        // R.id.iv_miners_fee_question above calls customFeeTagClicked.
        if (viewMaxBaseFee != null) {
            viewMaxBaseFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.customFeeToggleClicked();
                }
            });
        }
        if (viewAll != null) {
            viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.allInButtonClicked();
                }
            });
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.sendButtonClicked();
                }
            });
        }
        if (viewAddress != null) {
            viewAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.onSelectContactClicked();
                }
            });
        }
        if (clearAddressButton != null) {
            clearAddressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.onClearAddressClicked();
                }
            });
        }
        if (advancedToggle != null) {
            advancedToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.advancedToggleClicked();
                }
            });
        }
        if (viewOnlyConfirmed != null) {
            viewOnlyConfirmed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendTxActivity_.this.confirmedBalanceToggleClicked();
                }
            });
        }
        // initActivityHelper and setupViews run only once all views are looked up and listeners attached, and again on
        // each content change.
        initActivityHelper();
        // setupViews runs after initActivityHelper, so setup can rely on whatever the helper has
        // prepared and on every view field being bound.
        setupViews();
    }

    @Override
    public <T> void putBean(Class<T> name, T bean) {
        // No null check: putting a null bean stores null, and getBean then returns null just as
        // for an absent class.
        beans_.put(name, bean);
    }

    @Override
    public void applyMinerFee(final TxMinerFee fee, final boolean hexSignBTC) {
        // fee and hexSignBTC are captured so a fee fetched off the main thread can be applied on
        // it; from the main thread the fee is applied before this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.applyMinerFee(fee, hexSignBTC);
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.applyMinerFee(fee, hexSignBTC); } }, 0L);
        }
    }

    @Override
    public void dismissProgress() {
        // Safe to call from a background task's finally path, since the dismissal is moved to the
        // main thread when needed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.dismissProgress(); } }, 0L);
        }
    }

    /**
     * Every setContentView variant notifies. Setting content again rebinds all view fields,
     * attaches the click listeners again and reruns initActivityHelper and setupViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Notification comes after super.setContentView so the new views already exist when
        // onViewChanged looks them up.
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

    /**
     * Reading the extras again keeps multisigAccount in step with the newest intent. If the new extras lack the
     * key, multisigAccount keeps its earlier value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        // super.setIntent runs first so that getIntent inside readIntentExtras returns newIntent.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void showFeeError() {
        // An off-main-thread call only queues the error display; the caller carries on before it
        // is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFeeError();
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.showFeeError(); } }, 0L);
        }
    }

    @Override
    public void applyPriceResult(final PriceService.PriceResult result) {
        // result is captured by reference and applied on the main thread; from the main thread it
        // is applied at once.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.applyPriceResult(result);
        } else {
            UiThreadExecutor.runTask("", new Runnable() { @Override public void run() { MultisigSendTxActivity_.super.applyPriceResult(result); } }, 0L);
        }
    }
    @Override
    public void loadConfirmedBalance() {
        // Like the other background overrides, the balance load starts on an executor thread and
        // this call returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigSendTxActivity_.super.loadConfirmedBalance();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * fragment_ and fragmentSupport_ are public fields set directly by callers; they only decide
     * which object starts the activity in startForResult.
     */
    public static class SendTxActivityBuilder extends ActivityIntentBuilder<SendTxActivityBuilder> {
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public SendTxActivityBuilder(Context context) {
            super(context, MultisigSendTxActivity_.class);
        }
        /**
         * This key must match the one checked in readIntentExtras, or multisigAccount is never set.
         */
        public SendTxActivityBuilder multisigAccount(MultisigAccount multisigAccount) {
            return super.extra("multisigAccount", multisigAccount);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launchers are tried in a fixed order: support fragment, then platform fragment, then
            // activity, then plain context; the first non-null one wins, so setting both fragments
            // uses only the support fragment.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                // ActivityCompat passes lastOptions along with the request code, so the result
                // comes back to this activity's onActivityResult.
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A context that is not an activity cannot receive a result, so requestCode is
                // dropped on this path and the activity is started plainly.
                context.startActivity(intent, lastOptions);
            }
            // Returned for every branch and built on the builder's context, whichever object
            // actually started the activity.
            return new PostActivityStarter(context);
        }
    }
}
