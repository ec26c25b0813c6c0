/*
 * Extends CollectiblesTransferActivity with view binding, intent-extra injection and thread
 * switching, using the AndroidAnnotations runtime. onCreate installs this activity's notifier,
 * reads two system services and the "asset" extra, runs the superclass onCreate, then inflates the
 * layout. Each setContentView call fires onViewChanged, which looks up the views, attaches click
 * handlers and finally calls initViews. Signing, sending and fiat-price work is handed to
 * BackgroundExecutor, while view updates such as showError or setSendEnabled are posted to the
 * main thread through UiThreadExecutor. TransferIntentBuilder builds the intent that opens this
 * screen and stores the asset under the same key that injectExtras_ reads back.
 */
package com.melrofen.activity.collectibles;

import com.walletconnect.CollectiblesTransferActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.collectibles.OpenSeaAsset;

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

public final class CollectiblesTransferActivity_ extends CollectiblesTransferActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered in init_. onCreate makes it the current notifier while
     * init_ runs, and every setContentView variant fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean instances keyed by their class. putBean with a key already present replaces the earlier
     * bean, and getBean returns null for a class that was never put.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * savedInstanceState is not read here. onCreate calls this before super.onCreate, so the
     * services and the asset are already set when the superclass onCreate runs.
     */
    public final void init_(android.os.Bundle savedInstanceState) {
        // This static call registers with whichever notifier is current. That is
        // onViewChangedNotifier_ only because onCreate swapped it in just before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        injectExtras_();
    }

    public final void injectExtras_() {
        // getExtras returns null when the intent carries no extras. In that case the whole block
        // is skipped and the fields keep their current values.
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("asset")) {
                // A key that maps to null leaves asset null. A value of another type throws
                // ClassCastException here.
                asset = ((OpenSeaAsset) extras_.getSerializable("asset"));
            }
            if (extras_.containsKey("isNftScan")) {
                extras_.getBoolean("isNftScan");
            }
        }
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces, so the activity can restore it once
        // super.onCreate has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Our notifier is still current here, so a listener that the superclass registers during
        // onCreate is also attached to this activity.
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations by other components out of
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because the layout is inflated last, onViewChanged, and with it initViews, runs only
        // after the superclass onCreate has finished.
        setContentView(R.layout.activity_collectibles_transfer);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies. Each time the content is replaced, the views are
        // bound again and initViews runs again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        // The extras are re-read for the new intent. If that intent has no "asset" key, asset keeps
        // its earlier value.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 5 is routed to onScanResult. Other codes go only to the superclass. onScanResult also
            // gets cancelled results, and "result" may be null.
            case 5 :
                // Missing data or extras are passed on as an empty bundle
                Bundle data_ = ((data != null) && (data.getExtras() != null)) ? data.getExtras() : new Bundle();
                onScanResult(resultCode, data_.getString("result"));
                break;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A layout without this id leaves the field null. A view of another type throws
        // ClassCastException at this assignment.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        memoView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        idView = ((TextView) hasViews.internalFindViewById(R.id.tv_token_id));
        feeView = ((TextView) hasViews.internalFindViewById(R.id.tv_fee_amount));
        fiatFeeView = ((TextView) hasViews.internalFindViewById(R.id.tv_fee_price));
        balanceView = ((TextView) hasViews.internalFindViewById(R.id.tv_available));
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        addressInput = ((EditText) hasViews.internalFindViewById(R.id.et_address));
        amountInput = ((EditText) hasViews.internalFindViewById(R.id.et_quantity));
        clearButton = ((ImageButton) hasViews.internalFindViewById(R.id.ibtn_search));
        sendButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        amountLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_quantity));
        // These five views are only given click handlers, so they stay local and are not kept in
        // fields.
        View view_miners_fee = hasViews.internalFindViewById(R.id.v_miners_fee);
        View view_scan = hasViews.internalFindViewById(R.id.tv_scan);
        View view_address_book = hasViews.internalFindViewById(R.id.tv_address_book);
        View view_miners_fee_question = hasViews.internalFindViewById(R.id.iv_miners_fee_question);
        View view_all = hasViews.internalFindViewById(R.id.tv_all);
        // A listener is attached only when its view exists. A layout missing one of these ids
        // leaves that action unreachable instead of throwing.
        if (sendButton != null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSendClick();
                }
            });
        }
        if (view_miners_fee!= null) {
            view_miners_fee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onGasSettingsClick();
                }
            });
        }
        if (view_scan!= null) {
            view_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onScanClick();
                }
            });
        }
        if (view_address_book!= null) {
            view_address_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSelectAddressClick();
                }
            });
        }
        if (view_miners_fee_question!= null) {
            view_miners_fee_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMinerFeeInfo();
                }
            });
        }
        if (clearButton!= null) {
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAddressTooltip();
                }
            });
        }
        if (view_all!= null) {
            view_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMaxClick();
                }
            });
        }
        // initViews runs only after every view field is assigned and every listener is attached.
        initViews();
    }

    // Runs the superclass implementation on a background thread
    @Override
    public void signTransactionWithKey(final Transaction transaction) {
        // The task runs on a worker thread and this method returns at once. A caller cannot assume
        // signing has finished when the call returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CollectiblesTransferActivity_.super.signTransactionWithKey(transaction);
                } catch (Throwable throwable) {
                    // The caller has already returned, so errors are not thrown back to it. They
                    // go to the default uncaught-exception handler instead.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    // Runs the superclass implementation on the UI thread
    @Override
    public void updateBalanceVisibility(final boolean visibility) {
        // The superclass call is posted to the main thread with a delay of 0. The boolean is
        // captured as final so the Runnable can read it later.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CollectiblesTransferActivity_.super.updateBalanceVisibility(visibility);
            }
        }, 0);
    }

    @Override
    public void fetchFiatPrice() {
        // Same pattern as signTransactionWithKey: the superclass body runs off the main thread, and failures go to the
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CollectiblesTransferActivity_.super.fetchFiatPrice();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onSendSuccess() {
        // Whatever thread calls this, the superclass body runs on the main thread. Background work
        // such as fetchFiatPrice can therefore use it to touch views. The same holds for setSendEnabled, applyMinerFee, showError and updateFeeDisplay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CollectiblesTransferActivity_.super.onSendSuccess();
            }
        }, 0);
    }

    @Override
    public void setSendEnabled(final boolean enabled) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CollectiblesTransferActivity_.super.setSendEnabled(enabled);
            }
        }, 0);
    }

    @Override
    public void applyMinerFee(final CoinTxMinerFee minerFee) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CollectiblesTransferActivity_.super.applyMinerFee(minerFee);
            }
        }, 0);
    }

    @Override
    public void showError(final String error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CollectiblesTransferActivity_.super.showError(error);
            }
        }, 0);
    }

    @Override
    public void updateFeeDisplay() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CollectiblesTransferActivity_.super.updateFeeDisplay();
            }
        }, 0);
    }

    @Override
    public void sendRawTransaction(final Transaction transaction) {
        // Like signTransactionWithKey, this returns before the send happens. Any follow-up view
        // work from the superclass body has to go through the main-thread wrappers above, such as
        // onSendSuccess or showError.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CollectiblesTransferActivity_.super.sendRawTransaction(transaction);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public <T> void putBean(Class<T> clazzName, T bean) {
        // The class object is the key, so one bean is kept per class, and putting the same class
        // again overwrites the earlier bean.
        beans_.put(clazzName, bean);
    }

    @Override
    public <T> T getBean(Class<T> clazzName) {
        // The cast is unchecked. A bean stored under the wrong class only fails where the caller
        // uses the result.
        return ((T) beans_.get(clazzName));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Also an unchecked cast. A mismatched view type surfaces as a ClassCastException at the
        // caller's assignment, as in onViewChanged.
        return ((T) (findViewById(id)));
    }

    /**
     * Entry point for callers that want to open this screen. It wraps the given context in a
     * TransferIntentBuilder aimed at CollectiblesTransferActivity_.
     */
    public static TransferIntentBuilder newIntentBuilder(final Context context) {
        return new TransferIntentBuilder(context);
    }

    /**
     * Fluent builder. Its setters return TransferIntentBuilder so calls can be chained before the
     * activity is started.
     */
    public static class TransferIntentBuilder
            extends ActivityIntentBuilder<TransferIntentBuilder>
    {
        /**
         * Public fields the caller may set. When one is set, startForResult launches from that
         * fragment, so the result is delivered to the fragment and not to the hosting activity.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public TransferIntentBuilder(Context context) {
            super(context, CollectiblesTransferActivity_.class);
        }

        public TransferIntentBuilder asset(OpenSeaAsset asset) {
            // This key must match the one injectExtras_ reads, or the asset never reaches the field asset.
            return super.extra("asset", asset);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch source is chosen in a fixed order: support fragment first, then platform
            // fragment, then an Activity context, then any other context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // lastOptions holds whatever launch options were set on the builder and is
                    // passed along with the request code.
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat forwards the options bundle, and the result returns to
                        // that Activity's onActivityResult.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result. On this
                        // branch requestCode is not used and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned whichever branch ran, so the caller can chain follow-up calls on the same
            // context after the launch.
            return new PostActivityStarter(context);
        }
    }

}
