/*
 * Adds the runtime wiring that the transaction-sending screen in ETHSendTxActivity depends on.
 * onCreate makes this activity's notifier the current one and runs init_, which loads preferences,
 * the input method manager and the intent extras, before the parent onCreate runs. It then sets
 * the layout, and the setContentView override fires onViewChanged, which looks up every view,
 * attaches click handlers and calls initResultHandler, initPage and initThreadHelper. Slow steps
 * such as queryPreTx, buildAndRequestSigningInfo, checkGasAndSend and broadcastTx are run on
 * BackgroundExecutor threads, and view-facing callbacks such as onSigningInfoReady and
 * onBroadcastResult are posted to the main thread. A nested builder creates the launching Intent
 * with address, coin and balance extras.
 */
package com.melrofen.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.view.VectorCompatTextView;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.AppPreferences_;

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

public final class ETHSendTxActivity_ extends ETHSendTxActivity implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current static notifier, and tells them about
     * a new layout after each setContentView.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean. Because it is a HashMap keyed by class, putting the same class
     * again replaces the earlier object, and an absent class yields null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the static current one, so the
        // registerOnViewChangedListener call inside init_ lands on it. The previous notifier is
        // kept so that it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so settingsPref, inputMethodManager and the fields
        // read from the intent are already set when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the earlier static notifier, so that registrations made elsewhere later do not
        // land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set through the override below, which calls onViewChanged. The view fields
        // are therefore still null while the parent onCreate runs and are bound only here.
        setContentView(R.layout.activity_send_tx_eth);
    }

    public final void init_(Bundle savedInstanceState) {
        settingsPref = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change re-runs onViewChanged, which looks up all views again and calls the
        // three init methods again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 is handled here, and any other code reaches only the parent's
        // handler.
        switch(requestCode)
        {
            case 5 :
                // When data or its extras are missing, an empty Bundle is used instead, so
                // onScanResult gets null for "result" and no NullPointerException is thrown.
                onScanResult(resultCode, ((data != null)&&(data.getExtras() != null)? data.getExtras(): new Bundle()).getString("result"));
                break;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when its id is absent from the current layout. The listeners
        // below are attached only to views that were found.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        addressEdit = ((EditText) hasViews.internalFindViewById(R.id.et_address));
        amountEdit = ((EditText) hasViews.internalFindViewById(R.id.send_coins_amount_btc_edittext));
        fiatAmountEdit = ((EditText) hasViews.internalFindViewById(R.id.send_coins_amount_local_edittext));
        gasPriceEdit = ((EditText) hasViews.internalFindViewById(R.id.et_gas_price));
        gasLimitEdit = ((EditText) hasViews.internalFindViewById(R.id.et_gas));
        dataEdit = ((EditText) hasViews.internalFindViewById(R.id.et_hexadecimal_number));
        memoEdit = ((EditText) hasViews.internalFindViewById(R.id.et_memo));
        hexHintView = ((TextView) hasViews.internalFindViewById(R.id.et_hexadecimal_warn));
        amountView = ((CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_btc));
        fiatAmountView = ((CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_local));
        sendButton = ((Button) hasViews.internalFindViewById(R.id.btn_send));
        hexTypeButton = ((Button) hasViews.internalFindViewById(R.id.btn_hex));
        stringTypeButton = ((Button) hasViews.internalFindViewById(R.id.btn_string));
        coinIconView = ((IconTextView) hasViews.internalFindViewById(R.id.itv_icon_font));
        addressInfoButton = ((ImageButton) hasViews.internalFindViewById(R.id.ibtn_search));
        balanceInfoButton = ((ImageButton) hasViews.internalFindViewById(R.id.ibtn_balance_search));
        balanceLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        balanceValue = ((TextView) hasViews.internalFindViewById(R.id.tv_balance));
        tipTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_scan));
        amountErrorView = ((TextView) hasViews.internalFindViewById(R.id.tv_address_error));
        dataTipView = ((TextView) hasViews.internalFindViewById(R.id.tv_hexadecimal_prefix));
        trxTipView = ((TextView) hasViews.internalFindViewById(R.id.tv_tip));
        customGasCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.cb_advanced_options));
        separatorView = hasViews.internalFindViewById(R.id.ll_advanced_options);
        addressStatusIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_address));
        // The QR image is kept only in a local. A tap on it, like a tap on tipTextView, calls
        // onScanClick.
        ImageView view = ((ImageView) hasViews.internalFindViewById(R.id.iv_qr));
        tokenNameTextView = ((VectorCompatTextView) hasViews.internalFindViewById(R.id.tv_address));
        gasLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_advanced));
        gasDetailLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_amonut));
        extraLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_memo));
        tokenLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_hexadecimal));
        // A tap anywhere on this balance row calls onMaxClick.
        View currentBalanceLL = hasViews.internalFindViewById(R.id.v_balance);
        if (hexTypeButton!= null) {
            hexTypeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ETHSendTxActivity_.this.onHexTypeClick();
                }

            }
            );
        }
        if (stringTypeButton!= null) {
            stringTypeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ETHSendTxActivity_.this.onStringTypeClick();
                }

            }
            );
        }
        if (customGasCheckBox!= null) {
            customGasCheckBox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ETHSendTxActivity_.this.onCustomGasClick();
                }

            }
            );
        }
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ETHSendTxActivity_.this.onSendClick();
                }

            }
            );
        }
        if (tokenNameTextView!= null) {
            tokenNameTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ETHSendTxActivity_.this.onAddressBookClick();
                }

            }
            );
        }
        if (addressInfoButton!= null) {
            addressInfoButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ETHSendTxActivity_.this.showAddressTip();
                }

            }
            );
        }
        if (balanceInfoButton!= null) {
            balanceInfoButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ETHSendTxActivity_.this.showBalanceTip();
                }

            }
            );
        }
        if (tokenLayout!= null) {
            tokenLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ETHSendTxActivity_.this.onDataLayoutClick();
                }

            }
            );
        }
        if (currentBalanceLL!= null) {
            currentBalanceLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ETHSendTxActivity_.this.onMaxClick();
                }

            }
            );
        }
        if (tipTextView!= null) {
            tipTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ETHSendTxActivity_.this.onScanClick();
                }

            }
            );
        }
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ETHSendTxActivity_.this.onScanClick();
                }

            }
            );
        }
        // These calls run last, after every view field is assigned and every listener attached, so
        // they can use the views. They run in this order: initResultHandler, initPage,
        // initThreadHelper.
        initResultHandler();
        initPage();
        initThreadHelper();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // The cast is unchecked. It holds for entries added through putBean, whose signature ties
        // the value's type to its class key.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    /**
     * A field is overwritten only when its key is present, so a missing key keeps the previous
     * value. coin, balance and coinDetail are read as Serializable and cast, so a value of another
     * type throws ClassCastException.
     */
    public final void readIntentExtras() {
        Bundle intent_ = getIntent().getExtras();
        if (intent_ != null) {
            if (intent_.containsKey("mAddress")) {
                initialAddress = intent_.getString("mAddress");
            }
            if (intent_.containsKey("mCoin")) {
                coin = ((Coin) intent_.getSerializable("mCoin"));
            }
            if (intent_.containsKey("balance")) {
                balance = ((BigInteger) intent_.getSerializable("balance"));
            }
            if (intent_.containsKey("coinDetail")) {
                coinDetail = ((CoinDetail) intent_.getSerializable("coinDetail"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent is read again so the fields follow it. Keys absent from the new
        // intent keep their old values.
        readIntentExtras();
    }

    public static ETHSendTxActivity_.ETHSendTxActivityIntentBuilder createIntentBuilder(Context context) {
        return new ETHSendTxActivity_.ETHSendTxActivityIntentBuilder(context);
    }

    public static ETHSendTxActivity_.ETHSendTxActivityIntentBuilder createIntentBuilder(Fragment fragmentSupport) {
        return new ETHSendTxActivity_.ETHSendTxActivityIntentBuilder(fragmentSupport);
    }

    @Override
    public void broadcastTx(final TxService.TxSigningInfo signingInfo, final String txHex) {
        // The parent's broadcastTx runs later on a BackgroundExecutor thread with no delay, and
        // this call returns at once, so callers get no result from it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ETHSendTxActivity_.super.broadcastTx(signingInfo, txHex);
                } catch (Throwable e) {
                    // Any Throwable from the parent is handed to the default uncaught-exception
                    // handler instead of ending silently with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void checkGasAndSend() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // Like the other background overrides, this returns before the parent's work
                    // has even started.
                    ETHSendTxActivity_.super.checkGasAndSend();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void disableSendButton() {
        // The task is posted to the main thread with zero delay even when the caller is already on
        // it, so the button changes after this call returns and not during it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ETHSendTxActivity_.super.disableSendButton();
            }

        }
        , 0L);
    }

    @Override
    public void fetchCustomerService() {
        // Runs the parent's fetchCustomerService on a background thread, so it must not touch
        // views directly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ETHSendTxActivity_.super.fetchCustomerService();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void fetchPriceAndRefresh() {
        // Runs the parent's fetchPriceAndRefresh on a background thread, and any view update has
        // to go through the main-thread methods here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ETHSendTxActivity_.super.fetchPriceAndRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void refreshFeeRate() {
        // On the main thread the parent method runs at once. From any other thread it is posted to
        // the main thread and runs later. For example, a call from a BackgroundExecutor task
        // returns before the fee view updates.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshFeeRate();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ETHSendTxActivity_.super.refreshFeeRate();
                }

            }
            , 0L);
        }
    }

    @Override
    public void buildAndRequestSigningInfo() {
        // The parent's buildAndRequestSigningInfo runs on a background thread. onSigningInfoReady,
        // posted to the main thread below, is the matching main-thread entry.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ETHSendTxActivity_.super.buildAndRequestSigningInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void queryPreTx() {
        // The parent's queryPreTx runs off the main thread, with the same exception routing as the
        // other background tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ETHSendTxActivity_.super.queryPreTx();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onBroadcastResult(final boolean success, final int reason) {
        // The parameters are final so the Runnable can capture them. The parent handler always
        // runs on the main thread, so the background tasks above can call this method directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ETHSendTxActivity_.super.onBroadcastResult(success, reason);
            }

        }
        , 0L);
    }

    @Override
    public void onSendFinished(final boolean success, final long amount, final String tokenName, final String fromAddress) {
        // The values are captured and the parent's onSendFinished is run on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ETHSendTxActivity_.super.onSendFinished(success, amount, tokenName, fromAddress);
            }

        }
        , 0L);
    }

    @Override
    public void onSigningInfoReady(final TxService.TxSigningInfo signingInfo) {
        // Hands signingInfo to the parent on the main thread, whatever thread delivered it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ETHSendTxActivity_.super.onSigningInfoReady(signingInfo);
            }

        }
        , 0L);
    }

    @Override
    public void showBroadcastError(final String response, final TxService.CustomerService customerService) {
        // The error response and the customer-service info reach the parent on the main thread, so
        // it can show them in views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ETHSendTxActivity_.super.showBroadcastError(response, customerService);
            }

        }
        , 0L);
    }

    /**
     * Builds an Intent aimed at this activity. The with methods store extras under the same keys
     * that readIntentExtras reads back.
     */
    public static class ETHSendTxActivityIntentBuilder
        extends ActivityIntentBuilder<ETHSendTxActivity_.ETHSendTxActivityIntentBuilder>
    {

        public Fragment fragmentSupport_;
        public android.app.Fragment fragment_;

        public ETHSendTxActivityIntentBuilder(Context context) {
            super(context, ETHSendTxActivity_.class);
        }

        public ETHSendTxActivityIntentBuilder(Fragment fragment) {
            // Uses the fragment's host activity as the context and keeps the fragment, so that
            // startForResult sends the result back to that fragment.
            super(fragment.getActivity(), ETHSendTxActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in this order: support fragment, framework fragment, then the
            // context. Only an Activity context can receive a result, so any other context starts
            // the screen with plain startActivity and requestCode is dropped.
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
            // The returned starter wraps the same context used to launch.
            return new PostActivityStarter(context);
        }

        public ETHSendTxActivityIntentBuilder withAddress(String address) {
            // The key must match readIntentExtras exactly, or initialAddress stays unset in the
            // launched screen.
            return super.extra("mAddress", address);
        }

        public ETHSendTxActivityIntentBuilder withCoin(Coin coin) {
            return super.extra("mCoin", coin);
        }

        public ETHSendTxActivityIntentBuilder withBalance(BigInteger balance) {
            // The BigInteger is stored as a Serializable extra and cast back on read.
            return super.extra("balance", balance);
        }

    }

}
