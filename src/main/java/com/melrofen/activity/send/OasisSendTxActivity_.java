/*
 * Hooks OasisSendTxActivity into its layout and into the threads it needs. onCreate makes this
 * instance's notifier current, runs init_ to register for view changes and fetch the input method
 * service, then sets the layout. Setting the layout fires onViewChanged, which binds views,
 * attaches click handlers and calls initViews and then loadData. Balance, price, network,
 * transfer-check and send work runs on a background executor, while result and error display are
 * brought to the main thread. onActivityResult routes a scan result into onScanResult.
 */
package com.melrofen.activity.send;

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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.service.PriceService;
import com.melrofen.model.TxEt;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.AppPreferences_;
import com.walletconnect.OasisSendTxActivity;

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
 * Subclass of OasisSendTxActivity that binds its views and click handlers and moves some of its methods to the
 * right thread through AndroidAnnotations. Launch it through intent(...) so this wiring runs.
 */
public final class OasisSendTxActivity_
    extends OasisSendTxActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Current only during onCreate. It holds this activity as a listener, so each setContentView
     * overload triggers onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs putBean and getBean. There is one bean per class key, and a later put for the same
     * class replaces the earlier one.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Launch entry points. The Fragment overload records the fragment so that startForResult
     * launches through it.
     */
    public static OasisSendTxIntentBuilder intent(Context context) {
        return new OasisSendTxIntentBuilder(context);
    }

    public static OasisSendTxIntentBuilder intent(Fragment fragment) {
        return new OasisSendTxIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so that the registration in init_ lands on this instance's notifier. The
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so inputMethodManager is already set there. Unlike the fee screen, no intent
        // extras are read.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields exist only from here. This call fires onViewChanged, so initViews and
        // loadData run after super.onCreate and after every view is bound.
        setContentView(R.layout.activity_oasis_send_tx);
    }

    public final void init_(Bundle savedInstanceState) {
        // constructed for its side effects only
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    /**
     * Each overload notifies after the content is set. A second setContentView would rebind views,
     * re-attach listeners and run initViews and loadData again.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing view leaves its field null, and the listeners below are attached only to views
        // that exist.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        availableText = ((TextView) hasViews.internalFindViewById(R.id.tv_available));
        sendAllText = ((TextView) hasViews.internalFindViewById(R.id.tv_all));
        addressInput = ((EditText) hasViews.internalFindViewById(R.id.et_address));
        coinAmountInput = ((EditText) hasViews.internalFindViewById(R.id.send_coins_amount_btc_edittext));
        fiatAmountInput = ((EditText) hasViews.internalFindViewById(R.id.send_coins_amount_local_edittext));
        LinearLayout sendCoinsAmountSection = ((LinearLayout) hasViews.internalFindViewById(R.id.v_amount));
        LinearLayout generalContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.v_container));
        addressLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_address));
        confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        searchButton = ((ImageButton) hasViews.internalFindViewById(R.id.ibtn_search));
        coinAmountView = ((CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_btc));
        fiatAmountView = ((CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_local));
        View view_ = hasViews.internalFindViewById(R.id.tv_address_book);
        View view__ = hasViews.internalFindViewById(R.id.tv_scan);
        View view___ = hasViews.internalFindViewById(R.id.tv_history);
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OasisSendTxActivity_.this.onConfirmClick();
                }

            }
            );
        }
        if (view_ != null) {
            view_ .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OasisSendTxActivity_.this.onAddressBookClick();
                }

            }
            );
        }
        if (view__!= null) {
            view__.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OasisSendTxActivity_.this.onScanClick();
                }

            }
            );
        }
        if (sendAllText!= null) {
            sendAllText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OasisSendTxActivity_.this.onSendAllClick();
                }

            }
            );
        }
        if (view___!= null) {
            view___.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OasisSendTxActivity_ .this.onHistoryClick();
                }

            }
            );
        }
        // Runs after every field and click handler is in place, with initViews always before
        // loadData.
        initViews();
        loadData();
    }

    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException at the caller's
        // assignment, not here.
        return ((T)findViewById(id));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public static class OasisSendTxIntentBuilder
        extends ActivityIntentBuilder<OasisSendTxIntentBuilder>
    {

        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public OasisSendTxIntentBuilder(Context context) {
            super(context, OasisSendTxActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context, so the fragment must be attached when
         * this runs; Intent construction needs a non-null context.
         */
        public OasisSendTxIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), OasisSendTxActivity_.class);
            this.supportFragment = fragment;
        }
        /**
         * Picks the launcher in this order: support fragment, platform fragment, Activity context,
         * otherwise plain startActivity, where requestCode is dropped and no result returns. The
         * support-fragment path does not pass lastOptions.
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
            return new PostActivityStarter(context);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs first for every request code, and only REQUEST_SCAN gets extra
        // handling here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SCAN:
                // Missing data or missing extras fall back to an empty Bundle, so the getString
                // below returns null instead of throwing.
                Bundle extras = ((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle();
                String result = extras.getString("result");
                // onScanResult gets the result code whatever it is, cancellation included, and may get a
                // null string.
                onScanResult(resultCode, result);
                break;
        }
    }

    @Override
    public void loadBalance() {
        // loadBalance, loadPrice, loadNetwork, checkTransferOpen and sendTransfer run their base bodies on a background thread. A failure goes to
        // the default uncaught exception handler and is not swallowed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // Runs on the executor thread, so the inherited body must not touch views
                    // directly. applyAddress, applyPrice and refreshBalance below accept calls
                    // from any thread.
                    OasisSendTxActivity_.super.loadBalance();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onSendResult(boolean failed, int index, TxEt txEt) {
        // onSendResult and showError are always posted, even from the UI thread, so they run after the current call
        // returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Arguments are captured at call time. The TxEt reference is shared, so changes
                // made to that object before the post runs are visible here.
                OasisSendTxActivity_.super.onSendResult(failed, index, txEt);
            }

        }
        , 0);
    }

    @Override
    public void loadPrice() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OasisSendTxActivity_.super.loadPrice();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void loadNetwork() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OasisSendTxActivity_.super.loadNetwork();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void checkTransferOpen(final Runnable onOpen, final Runnable onClosed) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // The inherited body, and whichever of onOpen or onClosed it runs directly,
                    // executes on the background thread, so those runnables need to post their own
                    // UI work.
                    OasisSendTxActivity_.super.checkTransferOpen(onOpen, onClosed);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showError(final int errorMessage) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OasisSendTxActivity_.super.showError(errorMessage);
            }

        }
        , 0);
    }

    @Override
    public void refreshBalance() {
        // refreshBalance, applyAddress and applyPrice run inline when already on the main thread and are posted only otherwise.
        // A main-thread caller therefore sees their effects before the call returns, unlike onSendResult and
        // showError.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshBalance();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OasisSendTxActivity_.super.refreshBalance();
                }

            }
            , 0);
        }
    }

    @Override
    public void applyAddress(final String address) {
        // Same main-thread check as refreshBalance. In the posted case the address is captured and
        // applied once the task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.applyAddress(address);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OasisSendTxActivity_.super.applyAddress(address);
                }

            }
            , 0);
        }
    }

    @Override
    public void applyPrice(final PriceService.PriceResult priceResult) {
        // In the posted case the same PriceResult reference is applied later, so changes made to
        // it in between are seen.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.applyPrice(priceResult);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OasisSendTxActivity_.super.applyPrice(priceResult);
                }

            }
            , 0);
        }
    }

    @Override
    public void sendTransfer() {
        // Returns at once on any thread. The send itself, and any Throwable it raises, happen on
        // the executor thread, where the failure goes to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OasisSendTxActivity_.super.sendTransfer();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
