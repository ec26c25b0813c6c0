/*
 * Subclasses LightninigTransferActivity so that decodeInvoice, loadConfig, loadBalance and pay run
 * their superclass bodies on a BackgroundExecutor thread. The methods that update views or react
 * to outcomes are posted to the main thread instead. onCreate registers the activity for view
 * changes and fetches the input method service before the superclass runs, then sets the transfer
 * layout. The resulting notification binds the fields, wires the click targets and runs initViews
 * then loadData. Scan results return through onActivityResult. The nested builder launches the
 * activity from a context or a support fragment.
 */
package com.melrofen.activity.lightning;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.lightning.LightningInvoiceDecode;
import com.walletconnect.LightninigTransferActivity;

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

public final class LightninigTransferActivity_ extends LightninigTransferActivity
        implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Per-class bean store: a second putBean for the same class overwrites the first, and getBean
     * yields null for unknown classes.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<Class<?>, Object>();

    public static LightninigTransferActivity_.TransferActivityBuilder builder(Context context) {
        return new LightninigTransferActivity_.TransferActivityBuilder(context);
    }

    /**
     * When launched through this builder, a result goes to that support fragment's
     * onActivityResult rather than to its host activity.
     */
    public static LightninigTransferActivity_.TransferActivityBuilder builder(Fragment fragment) {
        return new LightninigTransferActivity_.TransferActivityBuilder(fragment);
    }

    @Override
    public void hideKeyboard() {
        // Posted to the main thread with zero delay. The method returns before the superclass body
        // runs, so a caller cannot assume the keyboard is hidden once the call returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LightninigTransferActivity_.super.hideKeyboard();
            }
        }, 0L);
    }

    @Override
    public void decodeInvoice() {
        // Returns at once while the superclass body runs on a background thread. Any Throwable,
        // checked or not, goes to the default uncaught exception handler on that worker thread and
        // never propagates to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LightninigTransferActivity_.super.decodeInvoice();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showInvoice(final boolean canceled, final LightningInvoiceDecode lightningInvoice) {
        // The parameters are final so the anonymous Runnable can capture them. The superclass body
        // then runs on the main thread with these values, whatever thread made the call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LightninigTransferActivity_.super.showInvoice(canceled, lightningInvoice);
            }
        }, 0L);
    }

    @Override
    public void loadConfig() {
        // Same background hand-off and error routing as decodeInvoice.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LightninigTransferActivity_.super.loadConfig();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showMaxAmount(final long satoshiAmount) {
        // The long is copied into the Runnable, so the posted call sees the value as it was at
        // this call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LightninigTransferActivity_.super.showMaxAmount(satoshiAmount);
            }
        }, 0L);
    }

    @Override
    public void showBalance(final CoinAssetsBalance balance) {
        // Only the reference is captured. If the balance object changes before the posted task
        // runs, the superclass sees the changed state.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LightninigTransferActivity_.super.showBalance(balance);
            }
        }, 0L);
    }

    @Override
    public void showInvoiceError() {
        // Posted to the main thread, so a background caller can report a bad invoice without
        // touching views itself.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LightninigTransferActivity_.super.showInvoiceError();
            }
        }, 0L);
    }

    @Override
    public void pay() {
        // Runs in the background. Returning from pay says nothing about whether the payment
        // finished; the outcome arrives only through whatever the superclass body calls.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LightninigTransferActivity_.super.pay();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onPaid() {
        // onPaid and onPayFailed are both posted to the main thread, so their superclass bodies
        // may update views whichever thread reports the outcome.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LightninigTransferActivity_.super.onPaid();
            }
        }, 0L);
    }

    @Override
    public void loadBalance() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LightninigTransferActivity_.super.loadBalance();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onPayFailed() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LightninigTransferActivity_.super.onPayFailed();
            }
        }, 0L);
    }

    @Override
    public void onPasswordResult(final boolean canceled, final String password, final long time, final String fromPublicKey) {
        // All four arguments are captured as finals and handed unchanged to the superclass on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LightninigTransferActivity_.super.onPasswordResult(canceled, password, time, fromPublicKey);
            }
        }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) this.beanMap.get(clazz));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs before super.onCreate, so inputMethodManager is already set and this activity is already registered for
     * view changes when the superclass onCreate runs.
     */
    public final void initWithBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first for every request code. Only SCAN_REQUEST gets extra handling, and any
        // other code falls through the switch. SCAN_REQUEST must be a compile-time constant to
        // serve as a case label.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCAN_REQUEST:
                final Bundle bundle;
                // Missing intent data or extras become an empty Bundle, so address is null instead
                // of throwing. onScanResult still gets the result code, cancellations included.
                if ((data == null) || (data.getExtras() == null)) {
                    bundle = new Bundle();
                } else {
                    bundle = data.getExtras();
                }
                String address = bundle.getString("result");
                onScanResult(resultCode, address);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes viewNotifier current while initWithBundle registers this activity, then
        // restores the earlier notifier once the superclass onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initWithBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after the restore, yet it still reaches onViewChanged because viewNotifier kept
        // this activity as its listener.
        setContentView(R.layout.activity_lightning_transfer);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null when the layout lacks that id, and a view of another class throws
        // ClassCastException at the cast.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        quantityEdit = ((EditText) hasViews.internalFindViewById(R.id.et_quantity));
        invoiceEdit = ((EditText) hasViews.internalFindViewById(R.id.et_invoice));
        memoText = ((TextView) hasViews.internalFindViewById(R.id.tv_memo));
        moneyAmountText = ((TextView) hasViews.internalFindViewById(R.id.tv_money_amount));
        availableText = ((TextView) hasViews.internalFindViewById(R.id.tv_available));
        expireTimeText = ((TextView) hasViews.internalFindViewById(R.id.tv_expire_time));
        questionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_question));
        confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        lockedAmountIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_locked_amount));
        seeButton = ((ImageButton) hasViews.internalFindViewById(R.id.ibtn_see));
        // The deposit and scan views are kept only as locals, since nothing past this method reads
        // them.
        View v_deposit = hasViews.internalFindViewById(R.id.tv_deposit);
        View v_scan = hasViews.internalFindViewById(R.id.tv_scan);
        // Listeners are attached only to views that were found, so a layout missing one of these
        // ids leaves that action unwired without failing.
        if (seeButton != null) {
            seeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LightninigTransferActivity_.this.onSeeClick();
                }
            });
        }
        if (questionLayout != null) {
            questionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LightninigTransferActivity_.this.onQuestionClick();
                }
            });
        }
        if (v_deposit != null) {
            v_deposit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LightninigTransferActivity_.this.onDepositClick();
                }
            });
        }
        if (v_scan != null) {
            v_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LightninigTransferActivity_.this.onScanClick();
                }
            });
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LightninigTransferActivity_.this.onConfirmClick();
                }
            });
        }
        // initViews and then loadData run after every field is bound and every listener is attached, once per
        // setContentView call.
        initViews();
        loadData();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        this.beanMap.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged(this);
    }

    public static class TransferActivityBuilder extends ActivityIntentBuilder<TransferActivityBuilder> {
        /**
         * fragment is only ever set by a caller. supportFragment is filled in by the fragment
         * constructor.
         */
        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public TransferActivityBuilder(Context context) {
            super(context, LightninigTransferActivity_.class);
        }

        public TransferActivityBuilder(Fragment supportFragment) {
            // getActivity returns null for a fragment not attached to an activity, so build from
            // an attached fragment to get a usable context.
            super(supportFragment.getActivity(), LightninigTransferActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then context. The support
            // fragment route omits lastOptions, so any options set on the builder apply only on
            // the other two routes.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot take a result, so the request code is dropped
                    // and the activity is started plainly.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
