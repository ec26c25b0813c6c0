/*
 * Ties the send-transaction screen's start-up, view lookup and threading to a fixed order around
 * the superclass. onCreate makes this instance's notifier current, runs init_ to set up
 * preferences, the input-method manager and the intent extras, calls the superclass onCreate,
 * restores the previous notifier and then sets the layout. Each setContentView overload fires the
 * notifier. That calls onViewChanged, which looks up views, attaches click handlers and finally
 * calls initViews. Worker methods run inline on the main thread, get posted to the main looper, or
 * go to BackgroundExecutor with any throwable sent to the default uncaught-exception handler.
 * IntentBuilder_ writes the extra keys that readIntentExtras reads back.
 */
package com.melrofen.activity;

import com.walletconnect.SendTxActivity;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Butxos;
import com.melrofen.model.Currency;
import com.melrofen.model.SendToAddress;
import com.melrofen.model.TxMinerFee;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.ui.base.CustomCircleProgressBar;
import com.melrofen.ui.base.PasteEditText;
import com.kyleduo.switchbutton.SwitchButton;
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
 * Subclass of SendTxActivity that binds views and click listeners, reads intent extras, and sends each
 * overridden method to either the main thread or a background thread before calling the superclass
 * version. The superclass holds the logic, and this class only chooses the thread.
 */
public final class SendTxActivity_ extends SendTxActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity. onCreate makes it current while init_ registers this
     * activity as a listener, so notifyViewChanged from each setContentView overload reaches
     * onViewChanged on this same instance.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class, filled by putBean and read by getBean. A map keeps one entry per
     * key, so a second putBean for the same class replaces the first, and getBean returns null for
     * a class that was never put.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * Returns a new builder that targets SendTxActivity_ from any Context. Nothing is launched
     * until a start method is called on it.
     */
    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    /**
     * Builder tied to a support Fragment. startForResult then starts through that fragment, so the
     * result is delivered to the fragment's onActivityResult rather than only to its host
     * activity.
     */
    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onSendFailure()
    {
        // Main-thread wrapper, the same shape as every override below that tests the looper. On
        // the main thread the superclass runs inline, and its effects are in place when this
        // returns. From any other thread the call is queued on the main looper with zero delay and
        // returns at once, so the caller cannot assume the views have changed yet.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onSendFailure();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                // The qualified SendTxActivity_.super call goes straight to the superclass body. A
                // plain onSendFailure() here would enter this override again and repeat the thread
                // check.
                SendTxActivity_.super.onSendFailure();
            }
        }, 0L);
    }

    @Override
    public void setSendButtonEnabled(final boolean enabled)
    {
        // enabled is final so the Runnable can capture it. The value given at call time is the one
        // applied, even when the post runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.setSendButtonEnabled(enabled);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.setSendButtonEnabled(enabled);
            }
        }, 0L);
    }

    @Override
    public void showBtcAmount(final Coin coin, final BigDecimal amount)
    {
        // BigDecimal is immutable, so a posted call still shows the amount as it was when
        // showBtcAmount was called, whatever the caller does with its variables afterwards.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showBtcAmount(coin, amount);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.showBtcAmount(coin, amount);
            }
        }, 0L);
    }

    @Override
    public void showFiatAmount(final Coin coin, final BigDecimal amount, final double value, final Currency currency, final boolean isShowFeeText)
    {
        // All five arguments, including the primitive value and isShowFeeText, are copied into the
        // Runnable when it is created, not when it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showFiatAmount(coin, amount, value, currency, isShowFeeText);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.showFiatAmount(coin, amount, value, currency, isShowFeeText);
            }
        }, 0L);
    }

    @Override
    public void selectCoinTab(final Coin coin)
    {
        // Posted or inline like the other main-thread wrappers. A background body that chooses a
        // coin tab reaches the views only through this route.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.selectCoinTab(coin);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.selectCoinTab(coin);
            }
        }, 0L);
    }

    @Override
    public void applyAddressCoinCodes()
    {
        // Main-thread wrapper with no arguments. From a background thread it only schedules the
        // superclass work and returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.applyAddressCoinCodes();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.applyAddressCoinCodes();
            }
        }, 0L);
    }

    @Override
    public void showConfirmedBalance(final String text)
    {
        // text is captured by reference. As a String it cannot change between the post and the
        // run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirmedBalance(text);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.showConfirmedBalance(text);
            }
        }, 0L);
    }

    // Always posted to the UI thread, even when already on it
    @Override
    public void showFeeRate(final String text, final Integer number, final boolean isExecuteAnimation)
    {
        // Because the task is always queued, showFeeRate's effects are not visible right after it returns,
        // even when the caller is on the main thread. Code placed right after the call sees the
        // old state.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.showFeeRate(text, number, isExecuteAnimation);
            }
        }, 0L);
    }

    @Override
    public void signAndBroadcast(final TxService.TxSigningInfo signingInfo, final boolean coldSign)
    {
        // The call returns at once, and the superclass's signAndBroadcast runs on a BackgroundExecutor thread.
        // That code must not touch views directly and should go through one of the main-thread
        // wrappers. The other background wrappers below follow the same rule.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                // The try covers only the superclass call. Any Throwable, Errors included, goes to
                // the process-wide default handler, with the worker thread as its source, instead
                // of ending in the executor.
                try
                {
                    SendTxActivity_.super.signAndBroadcast(signingInfo, coldSign);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void applyMinerFee(final TxMinerFee minerFee)
    {
        // minerFee is captured as a reference. If the superclass body or another thread changes
        // that object before the post runs, the change is what gets applied.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.applyMinerFee(minerFee);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.applyMinerFee(minerFee);
            }
        }, 0L);
    }

    @Override
    public void checkAddressCoinCodeMismatch()
    {
        // Runs the check inline on the main thread and queues it from any other thread. The caller
        // gets no result either way, because the method returns void.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.checkAddressCoinCodeMismatch();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.checkAddressCoinCodeMismatch();
            }
        }, 0L);
    }

    @Override
    public void applyPriceResult(final PriceService.PriceResult priceResult)
    {
        // priceResult is captured for the queued run. A background fetch can hand its result here
        // without touching views itself.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.applyPriceResult(priceResult);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.applyPriceResult(priceResult);
            }
        }, 0L);
    }

    @Override
    public void buildAndSignTx()
    {
        // Returns before any building or signing starts, and the superclass body runs on a
        // BackgroundExecutor thread. Nothing in this class orders two queued buildAndSignTx calls
        // against each other or against signAndBroadcast.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    // A plain buildAndSignTx() would reach this override again and queue another
                    // background task instead of doing the work. The qualified super call avoids
                    // that.
                    SendTxActivity_.super.buildAndSignTx();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void refreshAvailableBalance()
    {
        // Main-thread wrapper. A background body can call it to refresh the balance display
        // without posting on its own.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.refreshAvailableBalance();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.refreshAvailableBalance();
            }
        }, 0L);
    }

    @Override
    public void showAmountWithRate(final Coin coin, final BigDecimal amount, final double value, final Currency currency)
    {
        // coin, amount, value and currency are captured together, so the four values shown always
        // come from the same call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showAmountWithRate(coin, amount, value, currency);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.showAmountWithRate(coin, amount, value, currency);
            }
        }, 0L);
    }

    @Override
    public void slidePanel(final boolean isExecuteAnimation)
    {
        // The animation flag is captured when the call is made. From a background thread the slide
        // starts only when the main looper reaches the post.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.slidePanel(isExecuteAnimation);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.slidePanel(isExecuteAnimation);
            }
        }, 0L);
    }

    @Override
    public void openColdSignQr(final TxService.TxSigningInfo signingInfo, final String text)
    {
        // signingInfo and text are captured for the queued run. This is a main-thread wrapper,
        // unlike signAndBroadcast, which takes the same signingInfo type in the background.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.openColdSignQr(signingInfo, text);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.openColdSignQr(signingInfo, text);
            }
        }, 0L);
    }

    @Override
    public void broadcastTx(final long value, final String text, final Integer number, final String... values)
    {
        // values is the varargs array itself, captured by reference. If a caller passes an array
        // and changes it before the background task runs, the task sees the changed contents. The
        // primitive value is copied when the call is made.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.broadcastTx(value, text, number, values);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void fetchButxos()
    {
        // Background wrapper with no arguments. Each call queues its own task, so calling it twice
        // can run the superclass body twice.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.fetchButxos();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void sendBytomTx(final Butxos butxos)
    {
        // butxos is captured by reference for the background run. The superclass body runs off the
        // main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.sendBytomTx(butxos);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void showBytomConfirm(final Butxos butxos)
    {
        // Main-thread wrapper. When called from a background body such as sendBytomTx, it is
        // posted and returns before the confirmation is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showBytomConfirm(butxos);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.showBytomConfirm(butxos);
            }
        }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Unchecked cast. putBean's signature ties each value to its Class key, so the cast holds
        // for entries added through putBean, and an absent key yields null.
        return (T)beans.get(beanClass);
    }

    @Override
    public void fetchAddressCoinCodes()
    {
        // Background wrapper. The superclass body runs off the main thread, and any exception goes
        // to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.fetchAddressCoinCodes();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Unchecked cast to the type the caller expects. findViewById returns null when the id is
        // not in the current layout, which is why onViewChanged tests each click target for null.
        return (T)findViewById(i);
    }

    @Override
    public void showFeeFallback()
    {
        // Main-thread wrapper with no arguments, posted when called off the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showFeeFallback();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.showFeeFallback();
            }
        }, 0L);
    }

    @Override
    public void checkDefragAndSend(final TxService.TxSigningInfo signingInfo, final long value, final boolean usdtPending)
    {
        // broadcastSignedTx and signAndBroadcast go to BackgroundExecutor, but checkDefragAndSend
        // runs on the main thread. signingInfo, value and usdtPending are captured when it is
        // posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.checkDefragAndSend(signingInfo, value, usdtPending);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.checkDefragAndSend(signingInfo, value, usdtPending);
            }
        }, 0L);
    }

    @Override
    public void sendSignedTx(final TxService.TxSigningInfo signingInfo, final long value, final boolean usdtPending)
    {
        // Same threading as checkDefragAndSend: inline on the main thread, otherwise posted with
        // its three arguments captured.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.sendSignedTx(signingInfo, value, usdtPending);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.sendSignedTx(signingInfo, value, usdtPending);
            }
        }, 0L);
    }

    @Override
    public void onBroadcastResult(final boolean isToastShow, final int code)
    {
        // Main-thread wrapper. A background body can report isToastShow and code through here, and
        // off the main thread the call is queued and returns at once.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onBroadcastResult(isToastShow, code);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.onBroadcastResult(isToastShow, code);
            }
        }, 0L);
    }

    @Override
    public void fetchConfirmedBalance()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    // Background wrapper. The superclass body runs on a BackgroundExecutor thread,
                    // and this returns before it starts.
                    SendTxActivity_.super.fetchConfirmedBalance();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void fetchUserBalance()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    // Same background pattern. Nothing here orders this task against
                    // fetchConfirmedBalance.
                    SendTxActivity_.super.fetchUserBalance();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void fetchMinerFee()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    // Background wrapper for the fee fetch. Any result reaches the views only if
                    // the superclass body passes it through a main-thread wrapper such as
                    // applyMinerFee.
                    SendTxActivity_.super.fetchMinerFee();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // super runs first and unconditionally, so the superclass sees every result, request code
        // 5 included, before onScanResult is called.
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 5 is forwarded to onScanResult. Other codes are left to the superclass.
        if (requestCode == 5)
        {
            // A missing intent or extras is treated as an empty result bundle
            Bundle bundle = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
            // The "result" extra may be absent, so onScanResult can receive null along with any result code,
            // including a cancelled one.
            onScanResult(resultCode, bundle.getString("result"));
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier makes onViewChangedNotifier_ current and returns the one it replaced.
        // registerOnViewChangedListener in init_ adds this activity to whichever notifier is
        // current, so init_ must run between this line and the restore below.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the intent extras are already in presetAddress to precisionOverride when the
        // superclass's onCreate reads them. View fields are still null at this point.
        init_(bundle);
        super.onCreate(bundle);
        // Restoring the earlier notifier keeps listeners registered later by other objects out of
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // The layout is set only after the notifier is restored. The setContentView override then
        // fires onViewChanged, so the view fields from toolbar to confirmButton are null until this line and
        // non-null (if the layout has the id) after it.
        setContentView(com.melrofen.R.layout.activity_send_tx);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup is cast to the field's declared type. An id missing from the layout leaves
        // its field null, and a view of a different class throws ClassCastException here.
        toolbar = (Toolbar)hasviews.internalFindViewById(com.melrofen.R.id.tb);
        memoEdit = (EditText)hasviews.internalFindViewById(com.melrofen.R.id.et_memo);
        dataEdit = (EditText)hasviews.internalFindViewById(com.melrofen.R.id.et_memo_on_chain);
        addressEdit = (PasteEditText)hasviews.internalFindViewById(com.melrofen.R.id.et_address);
        amountView = (CurrencyAmountView)hasviews.internalFindViewById(com.melrofen.R.id.cav_btc);
        secondaryAmountView = (CurrencyAmountView)hasviews.internalFindViewById(com.melrofen.R.id.cav_local);
        optionLayout = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_tx_fee_option);
        minerFeeRow = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_miners_fee);
        batchSendLayout = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_tx_set);
        confirmedBalanceLayout = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_gas_package);
        advancedPanel = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_gas_package_top);
        // Looked up but not kept
        LinearLayout vGasPackageBottom = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_gas_package_bottom);
        utxoLayout = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_tx_fee_custom);
        panelLayout = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_gas_package_enter);
        utxoFeeLayout = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_fee_container);
        confirmedBalanceIcon = (ImageView)hasviews.internalFindViewById(com.melrofen.R.id.iv_only_confirmed);
        clearButton = (ImageView)hasviews.internalFindViewById(com.melrofen.R.id.iv_address_clear);
        feeText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_miners_fee);
        feeTitleText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_custom_send_address);
        confirmButton = (Button)hasviews.internalFindViewById(com.melrofen.R.id.btn_send);
        hexModeButton = (Button)hasviews.internalFindViewById(com.melrofen.R.id.btn_hex);
        stringModeButton = (Button)hasviews.internalFindViewById(com.melrofen.R.id.btn_string);
        // Looked up but not kept
        ImageButton ibtnSearch = (ImageButton)hasviews.internalFindViewById(com.melrofen.R.id.ibtn_search);
        availableText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_available);
        titleText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_title);
        btcTab = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_parent_coin_fee);
        usdtTab = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_coin_fee);
        feeDescriptionText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_fee_type);
        hexHintText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_memo_on_chain_hex_prefix);
        omniFeeHintText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_bithd_omni_fee_tip);
        gasPackageRemindText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_gas_package_remind);
        // Looked up but not kept
        TextView tvPackageRemaining = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_package_remaining);
        omniFeeDescText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_gas_package_back);
        // Looked up but not kept
        TextView tvGasPackageRecommend = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_gas_package_recommend);
        advancedToggleText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_advanced_setup);
        amountUnitHintText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_unit);
        minerFeeWarningText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_mult_send);
        slidingPanel = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_dynamic_fee);
        advancedLayout = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_advanced_setup);
        hexInputRow = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_memo_on_chain);
        countdownRow = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_miner_fee_countdown);
        countdownText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_miner_fee_countdown);
        fiatValueText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_miner_fee_amount);
        feeSelectorText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_miner_fee_gear);
        feeRateText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_miner_fee_gwei);
        refreshProgressBar = (CustomCircleProgressBar)hasviews.internalFindViewById(com.melrofen.R.id.pb_countdown);
        // Looked up but not kept
        RecyclerView rvPackage = (RecyclerView)hasviews.internalFindViewById(com.melrofen.R.id.rv_package);
        // Kept as a plain View, so no cast is applied.
        amountHintView = hasviews.internalFindViewById(com.melrofen.R.id.v_unit_line);
        // Looked up but not kept
        ImageView ivQr = (ImageView)hasviews.internalFindViewById(com.melrofen.R.id.iv_qr);
        feeIcon = (ImageView)hasviews.internalFindViewById(com.melrofen.R.id.iv_fee_qc);
        arrowIcon = (ImageView)hasviews.internalFindViewById(com.melrofen.R.id.iv_arrow);
        addressOverlay = (FrameLayout)hasviews.internalFindViewById(com.melrofen.R.id.v_address_edit);
        useDefragSwitch = (SwitchButton)hasviews.internalFindViewById(com.melrofen.R.id.sw_package);
        // These seven views serve only as click targets and are held in locals, not fields.
        View flAll = hasviews.internalFindViewById(com.melrofen.R.id.fl_all);
        View rlMemoOnChain = hasviews.internalFindViewById(com.melrofen.R.id.rl_memo_on_chain);
        View llOnlyConfirmed = hasviews.internalFindViewById(com.melrofen.R.id.ll_only_confirmed);
        View llMinersFeeQuestion = hasviews.internalFindViewById(com.melrofen.R.id.ll_miners_fee_question);
        View vFeeType = hasviews.internalFindViewById(com.melrofen.R.id.v_fee_type);
        View ibtnAddressBook = hasviews.internalFindViewById(com.melrofen.R.id.ibtn_address_book);
        View ibtnScan = hasviews.internalFindViewById(com.melrofen.R.id.ibtn_scan);
        // Each listener is attached only when its view was found, so a layout without that id
        // skips the binding instead of throwing NullPointerException. Android delivers clicks on
        // the main thread, so each handler calls its method there.
        if (minerFeeWarningText != null)
        {
            minerFeeWarningText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onBatchSendClick();
                }
            });
        }
        if (flAll != null)
        {
            flAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onFillMaxClick();
                }
            });
        }
        if (advancedToggleText != null)
        {
            advancedToggleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onAdvancedToggleClick();
                }
            });
        }
        if (panelLayout != null)
        {
            panelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onPanelToggleClick();
                }
            });
        }
        if (omniFeeDescText != null)
        {
            omniFeeDescText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onFeeInfoClick();
                }
            });
        }
        if (btcTab != null)
        {
            btcTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onBtcTabClick();
                }
            });
        }
        if (usdtTab != null)
        {
            usdtTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onUsdtTabClick();
                }
            });
        }
        if (rlMemoOnChain != null)
        {
            rlMemoOnChain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.focusDataInput();
                }
            });
        }
        if (hexModeButton != null)
        {
            hexModeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onHexClick();
                }
            });
        }
        if (stringModeButton != null)
        {
            stringModeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onStringClick();
                }
            });
        }
        if (feeTitleText != null)
        {
            feeTitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // A tap on feeTitleText calls onSendClick. confirmButton below calls
                    // onConfirmSendClick, a separate handler.
                    SendTxActivity_.this.onSendClick();
                }
            });
        }
        if (llOnlyConfirmed != null)
        {
            llOnlyConfirmed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onConfirmedBalanceClick();
                }
            });
        }
        // Tapping the fee row calls onMinerFeeClick, while tapping llMinersFeeQuestion calls
        // onMinerFeeInfoClick.
        if (minerFeeRow != null)
        {
            minerFeeRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onMinerFeeClick();
                }
            });
        }
        if (llMinersFeeQuestion != null)
        {
            llMinersFeeQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onMinerFeeInfoClick();
                }
            });
        }
        if (vFeeType != null)
        {
            vFeeType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onFeeSelectorClick();
                }
            });
        }
        if (ibtnAddressBook != null)
        {
            ibtnAddressBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onAddressBookClick();
                }
            });
        }
        // A tap on the scan button calls onScanClick. onActivityResult passes results for request
        // code 5 to onScanResult.
        if (ibtnScan != null)
        {
            ibtnScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onScanClick();
                }
            });
        }
        if (clearButton != null)
        {
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onClearClick();
                }
            });
        }
        if (addressOverlay != null)
        {
            addressOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onEditAddressClick();
                }
            });
        }
        // confirmButton is the last binding, so initViews below finds every listener already
        // attached.
        if (confirmButton != null)
        {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    SendTxActivity_.this.onConfirmSendClick();
                }
            });
        }
        // Runs last, after every view field is assigned and every listener is attached, so initViews can
        // use all of them. It runs again each time setContentView is called.
        initViews();
    }

    @Override
    public void fetchPrice()
    {
        // Background wrapper. applyPriceResult is the main-thread wrapper that takes a
        // PriceService.PriceResult.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.fetchPrice();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beans.put(beanClass, bean);
    }

    @Override
    public void broadcastSignedTx(final long value, final String text)
    {
        // value and text are captured, and the call returns before broadcasting starts. A result
        // reaches the UI only if the superclass body posts it, for example through
        // onBroadcastResult.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.broadcastSignedTx(value, text);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void requestSigningInfo(final long first, final long second, final String text)
    {
        // first, second and text are copied or captured when the call is made, and the superclass
        // body runs on a BackgroundExecutor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.requestSigningInfo(first, second, text);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    // Always posted to the UI thread, even when already on it
    @Override
    public void startFeeCountdown()
    {
        // Same as showFeeRate: the work runs in a later main-thread message, even when startFeeCountdown is called from
        // the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.startFeeCountdown();
            }
        }, 0L);
    }

    @Override
    public void fetchPriceThen(final Coin coin, final Currency currency, final Runnable callback)
    {
        // callback is passed to the superclass unchanged. This wrapper does not move it to the
        // main thread, so it runs on whatever thread the superclass calls it from.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.fetchPriceThen(coin, currency, callback);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Must run while onViewChangedNotifier_ is current, which onCreate arranges. Otherwise the
     * registration below lands on another notifier, and onViewChanged never fires for this
     * activity.
     */
    public final void init_(Bundle bundle)
    {
        // Created before the view is set, so prefs already exists when onViewChanged and initViews run.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE, and that service is an
        // InputMethodManager, so the cast holds.
        inputMethodManager = (InputMethodManager)getSystemService("input_method");
        // Extras are read last in init_. prefs and inputMethodManager are already set by then, though neither is used
        // by readIntentExtras.
        readIntentExtras();
    }

    @Override
    public void fetchConfirmation()
    {
        // Background wrapper. Exceptions from the superclass body go to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.fetchConfirmation();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    public final void readIntentExtras()
    {
        // With no extras at all, none of the fields from presetAddress to precisionOverride are touched and they keep their
        // defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // Each key is applied only when present, so a later setIntent whose intent lacks a key
            // keeps the value read earlier. For example, if the first intent holds coinCode and
            // unitDecimal and the second only coinCode, overrideCoinCode takes the new value while
            // precisionOverride keeps the old one.
            if (bundle.containsKey("mAddress"))
            {
                // getString returns null when the key holds something other than a String. The
                // Serializable reads below are cast here, so a wrong type throws
                // ClassCastException instead.
                fromAddress = bundle.getString("mAddress");
            }
            if (bundle.containsKey("mCoin"))
            {
                // Holds only when the extra was stored as a Coin, as IntentBuilder_.mCoin does.
                coin = (Coin)bundle.getSerializable("mCoin");
            }
            if (bundle.containsKey("balance"))
            {
                // A present key with a null value sets availableBalance to null, not to zero. Reading it as a
                // primitive long would then throw.
                availableBalance = (Long)bundle.getSerializable("balance");
            }
            if (bundle.containsKey("sendToAddress"))
            {
                // Cast back from the Serializable that IntentBuilder_.sendToAddress stored. A null
                // value under the key leaves sendToAddress null.
                sendToAddress = (SendToAddress)bundle.getSerializable("sendToAddress");
            }
            if (bundle.containsKey("assetID"))
            {
                // The assetID extra lands in presetAddress, and the lines below follow the same
                // key-to-field pairs that IntentBuilder_ writes.
                presetAddress = bundle.getString("assetID");
            }
            if (bundle.containsKey("coinCode"))
            {
                overrideCoinCode = bundle.getString("coinCode");
            }
            if (bundle.containsKey("displayName"))
            {
                extraHex = bundle.getString("displayName");
            }
            if (bundle.containsKey("unitDecimal"))
            {
                // unitDecimal is read as a boxed Integer. A present key with a null value leaves precisionOverride
                // null.
                precisionOverride = (Integer)bundle.getSerializable("unitDecimal");
            }
        }
    }

    @Override
    public void setContentView(int i)
    {
        // super comes first so the layout exists before the notifier lets onViewChanged look up
        // views. Swapping the two lines would bind every field to null.
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        // Same order for the View overload: attach first, then notify, so onViewChanged runs again
        // against the new hierarchy.
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // The stored intent is replaced before readIntentExtras, which reads getIntent(). Only the
        // fields change, because nothing here runs onViewChanged or initViews again.
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void setMinerFeeWarningVisible(final boolean hasBatchState)
    {
        // hasBatchState is captured for the queued run. A background body such as loadBatchState
        // can call this without posting itself.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.setMinerFeeWarningVisible(hasBatchState);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.setMinerFeeWarningVisible(hasBatchState);
            }
        }, 0L);
    }

    @Override
    public void loadBatchState()
    {
        // Background wrapper. Its superclass body runs off the main thread and returns nothing to
        // the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute()
            {
                try
                {
                    SendTxActivity_.super.loadBatchState();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void disableSendButton()
    {
        // Main-thread wrapper with no arguments. setSendButtonEnabled, above, takes the flag as an
        // argument instead.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.disableSendButton();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run()
            {
                SendTxActivity_.super.disableSendButton();
            }
        }, 0L);
    }

    /**
     * Collects extras into an intent for SendTxActivity_. Each setter returns the builder for
     * chaining, and startForResult picks a fragment, an Activity or the plain context to launch
     * it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Platform fragment. startForResult checks it only when fragmentSupport_ is null.
         */
        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public IntentBuilder_(Context context)
        {
            // Both fragment fields stay null, so startForResult uses the Activity branch or the
            // plain-context branch.
            super(context, SendTxActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // The fragment's activity becomes the context, and fragmentSupport_ takes priority in
            // startForResult.
            super(fragment.getActivity(), SendTxActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ assetID(String assetID)
        {
            return super.extra("assetID", assetID);
        }

        public IntentBuilder_ balance(Long balance)
        {
            // A null Long stores a null value under the key, and readIntentExtras turns that into
            // a null availableBalance, not zero.
            return super.extra("balance", balance);
        }

        public IntentBuilder_ coinCode(String coinCode)
        {
            // Read back into overrideCoinCode.
            return super.extra("coinCode", coinCode);
        }

        public IntentBuilder_ displayName(String displayName)
        {
            // Read back into extraHex.
            return super.extra("displayName", displayName);
        }

        public IntentBuilder_ mAddress(String mAddress)
        {
            // Read back into fromAddress.
            return super.extra("mAddress", mAddress);
        }

        public IntentBuilder_ mCoin(Coin mCoin)
        {
            return super.extra("mCoin", mCoin);
        }

        public IntentBuilder_ sendToAddress(SendToAddress sendToAddress)
        {
            return super.extra("sendToAddress", sendToAddress);
        }

        public IntentBuilder_ unitDecimal(Integer unitDecimal)
        {
            // Boxed, so a null value reaches readIntentExtras as a null precisionOverride.
            return super.extra("unitDecimal", unitDecimal);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // The order is the support fragment, then the platform fragment, then an Activity
            // context, then any other context. The first one present launches the intent.
            if (fragmentSupport_ != null)
            {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null)
            {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity)
            {
                // The request code and options go through ActivityCompat.startActivityForResult when the context is an Activity.
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            } else
            {
                // A non-Activity context can only use startActivity, which takes no request code,
                // so no result is delivered for requestCode.
                context.startActivity(intent, lastOptions);
            }
            // The returned starter wraps the builder's context, whichever branch launched the
            // intent.
            return new PostActivityStarter(context);
        }
    }
}
