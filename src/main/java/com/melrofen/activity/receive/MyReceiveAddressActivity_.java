/*
 * Runs the receive-address screen by subclassing MyReceiveAddressActivity and adding view binding,
 * intent-extra loading and thread dispatch around the parent's methods. During onCreate it copies
 * the launch extras into parent fields before the parent's onCreate runs, then inflates the
 * layout. Inflating fires a view-changed callback that binds views, attaches click listeners and
 * calls setupToolbar and setupHelper. The overridden worker methods forward to the parent either
 * on a background pool or on the main thread, so callers can invoke them from any thread. The
 * nested IntentBuilder writes the same extra keys that loadIntentExtras reads, and starts the
 * screen from a context or a fragment.
 */
package com.melrofen.activity.receive;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.lightning.LightningInvoice;
import com.melrofen.model.lightning.LightningTx;
import com.walletconnect.AppPreferences_;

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
 * Implements BeanHolder to keep a per-instance class-to-object store, and HasViews plus
 * OnViewChangedListener so the notifier can hand this activity back to itself once its content
 * view exists.
 */
public final class MyReceiveAddressActivity_ extends MyReceiveAddressActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier: only listeners registered while it is installed as the current
     * notifier during onCreate receive view-changed events from this activity's setContentView
     * calls.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Keyed by class, so putting a second bean of the same class replaces the first, and getBean
     * returns null for a class that was never put.
     */
    public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

    /**
     * Entry point for callers: chain the setters on the returned builder, then start it.
     */
    public static IntentBuilder createIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Unlike the Context overload, this keeps the fragment, so a start for result delivers the
     * result back to that fragment.
     */
    public static IntentBuilder createIntentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one so that the registration inside
        // initInjection lands on it. The previous notifier is saved here and put back right after
        // the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Runs before super.onCreate, so the parent's onCreate already sees the preferences object
        // and the fields filled from the intent extras.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires notifyViewChanged on this instance's notifier, which reaches
        // onViewChanged to bind the view fields and click listeners.
        setContentView(R.layout.activity_receive_address);
    }

    /**
     * Creates the preferences helper, registers this activity with the notifier currently
     * installed, and copies the intent extras into fields. onCreate calls it while this instance's
     * notifier is the installed one.
     */
    public final void initInjection(Bundle savedInstanceState) {
        addressPref = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // The cast is unchecked, but putBean's signature ties each stored value to its key class.
        return (T) beans.get(beanClass);
    }

    /**
     * All three setContentView overloads notify only after the parent has attached the view, so
     * the lookups in onViewChanged search the new hierarchy.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    /**
     * Looks up each view in the current hierarchy and stores it in the parent's fields. An id that
     * is absent from the layout gives null, which is why every listener below is attached only
     * after a null check.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        accountIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_menu);
        qrImageView = (ImageView) hasViews.internalFindViewById(R.id.iv_qrcode);
        lightningIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_icon);
        topBackground = (ImageView) hasViews.internalFindViewById(R.id.iv_bg);
        anchorView = (ImageView) hasViews.internalFindViewById(R.id.iv_address_detail);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        subtitleView = (TextView) hasViews.internalFindViewById(R.id.tv_qr_title);
        invoiceMemoView = (TextView) hasViews.internalFindViewById(R.id.tv_memo);
        expireView = (TextView) hasViews.internalFindViewById(R.id.tv_lightning_network_expiry);
        addressView = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        noticeView = (TextView) hasViews.internalFindViewById(R.id.tv_alert);
        hdHintView = (TextView) hasViews.internalFindViewById(R.id.tv_check_address_alert);
        hdBadgeView = (TextView) hasViews.internalFindViewById(R.id.tv_melrofen_cold_alert);
        dismissView = (TextView) hasViews.internalFindViewById(R.id.tv_set_amount);
        // looked up but not stored
        TextView checkAddressView = (TextView) hasViews.internalFindViewById(R.id.tv_check_address);
        copyButton = (TextView) hasViews.internalFindViewById(R.id.tv_copy);
        ckbTagView = (TextView) hasViews.internalFindViewById(R.id.tv_ckb_address_alert);
        networkRemindView = (TextView) hasViews.internalFindViewById(R.id.tv_mainnet_coin_remind);
        memoTextView = (TextView) hasViews.internalFindViewById(R.id.tv_notes);
        amountLayout = (FrameLayout) hasViews.internalFindViewById(R.id.fl_set_amount);
        hdLayout = (FrameLayout) hasViews.internalFindViewById(R.id.fl_check_address);
        cardLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_change_account);
        networkLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_mainnet_coin_remind);
        divider = hasViews.internalFindViewById(R.id.v_line);
        hdDivider = hasViews.internalFindViewById(R.id.v_bottom_space);
        View addressLayoutView = hasViews.internalFindViewById(R.id.ll_address);
        View shareTextView = hasViews.internalFindViewById(R.id.tv_share);
        // Click wiring: the set-amount frame opens the amount dialog and the check-address frame
        // starts the receive flow. The address row and the copy text call two different copy
        // handlers. The share text shares, the change-account row calls onUpdateClick, the menu
        // icon passes the clicked view to onCopyViewClick, and the detail icon shows the memo
        // popup.
        FrameLayout frameLayoutsetAmount = amountLayout;
        if (frameLayoutsetAmount != null) {
            frameLayoutsetAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyReceiveAddressActivity_.this.showSetAmountDialog();
                }
            });
        }
        FrameLayout frameLayoutcheckHD = hdLayout;
        if (frameLayoutcheckHD != null) {
            frameLayoutcheckHD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyReceiveAddressActivity_.this.startReceiveFlow();
                }
            });
        }
        if (addressLayoutView != null) {
            addressLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyReceiveAddressActivity_.this.onCopyButtonClick();
                }
            });
        }
        TextView textViewcopy = copyButton;
        if (textViewcopy != null) {
            textViewcopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyReceiveAddressActivity_.this.onAddressCopyClick();
                }
            });
        }
        if (shareTextView != null) {
            shareTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyReceiveAddressActivity_.this.onShareClick();
                }
            });
        }
        LinearLayout lineLayoutchangeAccount = cardLayout;
        if (lineLayoutchangeAccount != null) {
            lineLayoutchangeAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyReceiveAddressActivity_.this.onUpdateClick();
                }
            });
        }
        ImageView imageViewCopy = accountIcon;
        if (imageViewCopy != null) {
            imageViewCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyReceiveAddressActivity_.this.onCopyViewClick(view);
                }
            });
        }
        ImageView imageViewDetail = anchorView;
        if (imageViewDetail != null) {
            imageViewDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyReceiveAddressActivity_.this.showMemoPopup();
                }
            });
        }
        // Called last, so both setup methods see every field bound and every listener in place.
        setupToolbar();
        setupHelper();
    }

    /**
     * The cast to the caller's expected view type is unchecked, so a wrong type shows up as a
     * ClassCastException at the assignment in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Re-reads the extras so a replacement intent updates the fields. Keys missing from the new
     * intent leave the old values in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    public final void loadIntentExtras() {
        // With no extras at all, every field keeps its current value, including its default on a
        // first launch.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        // Each field is copied only when its key is present. A key stored with a null value still
        // overwrites the field with null, while an absent key leaves the field alone.
        if (extras_.containsKey("coinCode")) {
            coinCode = extras_.getString("coinCode");
        }
        // Key names and field names differ: unitDecimal fills accountIndex, contractAddress fills
        // memoTag, displayName fills customAddress, and address fills displayAddress. The
        // IntentBuilder setters write under these same keys.
        if (extras_.containsKey("unitDecimal")) {
            accountIndex = extras_.getInt("unitDecimal");
        }
        if (extras_.containsKey("contractAddress")) {
            memoTag = extras_.getString("contractAddress");
        }
        if (extras_.containsKey("displayName")) {
            customAddress = extras_.getString("displayName");
        }
        if (extras_.containsKey("address")) {
            displayAddress = extras_.getString("address");
        }
        if (extras_.containsKey("userStr")) {
            userJson = extras_.getString("userStr");
        }
        if (extras_.containsKey("isLightning")) {
            lightningMode = extras_.getBoolean("isLightning");
        }
        if (extras_.containsKey("invoice")) {
            // The cast requires the stored value to be a LightningInvoice. setInvoice in the
            // builder is the writer of this key shown here.
            lightningInvoice = (LightningInvoice) extras_.getSerializable("invoice");
        }
        if (extras_.containsKey("isOpCoinToken")) {
            // read but not stored
            extras_.getBoolean("isOpCoinToken");
        }
    }

    /**
     * Queues the parent's QR refresh on BackgroundExecutor's pool and returns at once. Any
     * Throwable is passed to the thread's default uncaught-exception handler.
     * refreshAddressFromServer, fetchReuseStatus, fetchLightningInvoice and onTransferConfirmed
     * follow the same pattern.
     */
    @Override
    public void refreshQrCode() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    MyReceiveAddressActivity_.super.refreshQrCode();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    /**
     * Always posts the parent's work to the main thread with no delay, even when called there, so
     * it runs after the caller's current main-thread task. setQrBitmap, updateAddressView,
     * onInvoiceStatusChanged, onReuseSettingSaved and onAddressResult behave the same way.
     */
    @Override
    public void refreshAddressFormat() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReceiveAddressActivity_.super.refreshAddressFormat();
            }
        }, 0);
    }

    @Override
    public void refreshAddressFromServer() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    MyReceiveAddressActivity_.super.refreshAddressFromServer();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void fetchReuseStatus() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    MyReceiveAddressActivity_.super.fetchReuseStatus();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void fetchLightningInvoice() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    MyReceiveAddressActivity_.super.fetchLightningInvoice();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    /**
     * Unlike the other main-thread wrappers, this runs the parent's countdown inline when already
     * on the main thread and posts it only from other threads. A main-thread caller therefore sees
     * the countdown start before the call returns.
     */
    @Override
    public void startInvoiceCountdown() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MyReceiveAddressActivity_.super.startInvoiceCountdown();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyReceiveAddressActivity_.super.startInvoiceCountdown();
                }
            }, 0);
        }
    }

    /**
     * The posted Runnable captures the bitmap, so the parent later receives that same reference on
     * the main thread.
     */
    @Override
    public void setQrBitmap(final Bitmap bitmap) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReceiveAddressActivity_.super.setQrBitmap(bitmap);
            }
        }, 0);
    }

    @Override
    public void updateAddressView() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReceiveAddressActivity_.super.updateAddressView();
            }
        }, 0);
    }

    /**
     * Both arguments are captured and passed unchanged to the parent on a background thread.
     */
    @Override
    public void onTransferConfirmed(final long amount, final String confirmedAddress) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    MyReceiveAddressActivity_.super.onTransferConfirmed(amount, confirmedAddress);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void onInvoiceStatusChanged(final LightningTx invoiceInfo) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReceiveAddressActivity_.super.onInvoiceStatusChanged(invoiceInfo);
            }
        }, 0);
    }

    @Override
    public void onReuseSettingSaved(final boolean reuse, final Integer accountIndex) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReceiveAddressActivity_.super.onReuseSettingSaved(reuse, accountIndex);
            }
        }, 0);
    }

    @Override
    public void onAddressResult(final int resultCode) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReceiveAddressActivity_.super.onAddressResult(resultCode);
            }
        }, 0);
    }

    /**
     * The parent handles the result first. Request code 202 is then routed to onAddressResult,
     * which itself posts to the main thread, and every other request code is ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 202:
                onAddressResult(resultCode);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the launch intent: each setter writes one extra and returns this builder for
     * chaining.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<MyReceiveAddressActivity_.IntentBuilder> {

        public Fragment supportFragment;
        public android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MyReceiveAddressActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context, so the fragment must be attached when the
         * builder is created. The fragment is also kept so that results route back to it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MyReceiveAddressActivity_.class);
            supportFragment = fragment;
        }

        public MyReceiveAddressActivity_.IntentBuilder setCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public MyReceiveAddressActivity_.IntentBuilder setUnitDecimal(int unitDecimal) {
            return super.extra("unitDecimal", unitDecimal);
        }

        public MyReceiveAddressActivity_.IntentBuilder setContractAddress(String contractAddress) {
            return super.extra("contractAddress", contractAddress);
        }

        public MyReceiveAddressActivity_.IntentBuilder setDisplayName(String displayName) {
            return super.extra("displayName", displayName);
        }

        public MyReceiveAddressActivity_.IntentBuilder setAddress(String address) {
            return super.extra("address", address);
        }

        public MyReceiveAddressActivity_.IntentBuilder setUserStr(String userStr) {
            return super.extra("userStr", userStr);
        }

        /**
         * Stored under isLightning, the key that loadIntentExtras reads into lightningMode.
         */
        public MyReceiveAddressActivity_.IntentBuilder setLightning(boolean lightning) {
            return super.extra("isLightning", lightning);
        }

        /**
         * Stored under invoice, which loadIntentExtras reads back with getSerializable and casts
         * to LightningInvoice.
         */
        public MyReceiveAddressActivity_.IntentBuilder setInvoice(LightningInvoice invoice) {
            return super.extra("invoice", invoice);
        }

        public MyReceiveAddressActivity_.IntentBuilder setOpCoinToken(boolean opCoinToken) {
            return super.extra("isOpCoinToken", opCoinToken);
        }

        /**
         * Picks the launcher in this order: support fragment, framework fragment, Activity
         * context, and otherwise a plain startActivity. Only the last path cannot deliver a
         * result, since it does not use requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // Returned so a caller can chain a transition on the same context after the start.
            return new PostActivityStarter(context);
        }
    }
}
