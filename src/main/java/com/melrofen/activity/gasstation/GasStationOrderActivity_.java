/*
 * Wraps the base order screen so that AndroidAnnotations wires its views, click handlers, intent
 * extras and thread switching. onCreate makes this screen's notifier current, creates prefs,
 * registers this listener and reads orderId and coinCode. It then runs the base onCreate and sets
 * the layout, which fires onViewChanged to bind fields, attach listeners and call initViews and
 * initData. confirmPaid, loadQrImage and onRefresh run their base versions on a background
 * executor, while showOrder, onLoadFailed and stopRefreshing run theirs on the UI thread.
 */
package com.melrofen.activity.gasstation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.model.gasstation.GasStationOrder;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.GasStationOrderActivity;
import com.walletconnect.AppPreferences_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Extends GasStationOrderActivity and binds views, extras and threading around its methods. Start this subclass, not
 * GasStationOrderActivity.
 */
public final class GasStationOrderActivity_ extends GasStationOrderActivity
        implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Current notifier only during initFromBundle and the base onCreate; setContentView calls
     * notifyViewChanged on it to run onViewChanged.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store for putBean and getBean; a later put for the same class replaces the
     * earlier bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap();

    /**
     * Runs the superclass confirmPaid in the background with no delay and returns at once.
     */
    public void confirmPaid() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    // Calls the base method directly, because calling confirmPaid on this would
                    // queue another task instead of doing the work.
                    GasStationOrderActivity_.super.confirmPaid();
                } catch (Throwable throwable) {
                    // Throwables from the base method go to the default uncaught handler instead
                    // of staying inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Background dispatch like confirmPaid.
     */
    public void loadQrImage() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    GasStationOrderActivity_.super.loadQrImage();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Moves the superclass showOrder onto the UI thread so background code can pass in an order.
     */
    public void showOrder(final GasStationOrder order) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                // The captured order is passed through unchanged when the task runs on the UI
                // thread.
                GasStationOrderActivity_.super.showOrder(order);
            }
        }, 0L);
    }

    /**
     * UI-thread dispatch without arguments, like stopRefreshing.
     */
    public void onLoadFailed() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                GasStationOrderActivity_.super.onLoadFailed();
            }
        }, 0L);
    }

    /**
     * Moves the base stopRefreshing onto the UI thread with no delay, so it can be called from
     * background tasks.
     */
    public void stopRefreshing() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                GasStationOrderActivity_.super.stopRefreshing();
            }
        }, 0L);
    }

    /**
     * Runs before super.onCreate. prefs is therefore set before the base onCreate and before any view
     * is bound.
     */
    public final void initFromBundle(Bundle bundle) {
        // A new AppPreferences_ is built for this instance on each onCreate.
        this.prefs = new AppPreferences_(this);
        // Registers with whichever notifier is current, which onCreate has just set to
        // viewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Here the orderId extra goes to orderId and coinCode to coinCode. An extra overwrites its field only when
     * its key is present.
     */
    public final void readExtras() {
        // Null when the Intent has no extras, and both fields then keep their prior values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("orderId")) {
                // Read with getInt, so an int extra of 7 under orderId gives orderId 7.
                this.orderId = bundle.getInt("orderId");
            }
            if (bundle.containsKey("coinCode")) {
                this.coinCode = bundle.getString("coinCode");
            }
        }
    }

    public <T> T getBean(Class<T> clazz) {
        // Null for a class never passed to putBean; the unchecked cast fails only where the value
        // is used.
        return (T) this.beans_.get(clazz);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids missing from the layout, which the listener setup in onViewChanged
        // checks for.
        return findViewById(id);
    }

    /**
     * Background dispatch like confirmPaid.
     */
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    GasStationOrderActivity_.super.onRefresh();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    public void onCreate(Bundle bundle) {
        // Swaps in this screen's notifier so initFromBundle registers on it, and keeps the old one
        // to restore.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        initFromBundle(bundle);
        // The base onCreate runs after prefs, orderId and coinCode are set but before any view
        // exists.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; it triggers onViewChanged through
        // viewChangedNotifier_, which binds views and then calls initViews and initData.
        setContentView(com.melrofen.R.layout.activity_gas_station_order);
    }

    /**
     * Every setContentView overload runs this again, rebinding fields and replacing listeners.
     */
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned without null checks, so any id absent from the layout leaves its
        // field null.
        toolbar = (Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb);
        titleText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_title);

        countdownLayout = (FrameLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_countdown);
        bankCardLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_bank_card);
        bankInfoLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_bank_info);
        dealerNameLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_dealer_name);
        autoPaymentLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_auto_payment);
        bankLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_bank);

        restTimeText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_rest_time);
        orderNoText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_order_no);
        createAtText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_create_at);
        TextView tvPaymentWayTitle = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way_title);
        paymentWayText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way);
        dealerNameText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_dealer_name);
        bankInfoText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_info);
        bankNoTitleText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_no_title);
        bankNoText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_no);
        tipsText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tips);
        autoRemindText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_auto_remind);
        tipsTitleText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tips_title);

        // The casts assume each id's widget type, so a different widget under btn_paid or
        // btn_to_pay throws ClassCastException here.
        paidButton = (Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_paid);
        toPayButton = (Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_to_pay);
        statusText = (EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_status);

        // itv_ ids are cast to IconTextView; another widget type under these ids fails the cast in
        // the same way.
        totalText = (IconTextView) hasViews.internalFindViewById(com.melrofen.R.id.itv_total);
        amountText = (IconTextView) hasViews.internalFindViewById(com.melrofen.R.id.itv_amount);

        totalCopyImage = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_total_copy);
        paymentWayImage = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_payment_way);
        qrImage = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_qr);
        refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher);

        View saveQrView = hasViews.internalFindViewById(com.melrofen.R.id.tv_save_qr);
        // Each listener is attached only if its view exists, and each forwards to one base click
        // handler.
        if (saveQrView != null) {
            saveQrView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GasStationOrderActivity_.this.onSaveQrClick();
                }
            });
        }
        if (this.totalCopyImage != null) {
            this.totalCopyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GasStationOrderActivity_.this.onCopyTotalClick();
                }
            });
        }
        if (this.orderNoText != null) {
            this.orderNoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GasStationOrderActivity_.this.onCopyOrderNoClick();
                }
            });
        }
        if (this.dealerNameText != null) {
            this.dealerNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GasStationOrderActivity_.this.onCopyDealerNameClick();
                }
            });
        }
        if (this.bankInfoText != null) {
            this.bankInfoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GasStationOrderActivity_.this.onCopyBankInfoClick();
                }
            });
        }
        if (this.bankNoText != null) {
            this.bankNoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GasStationOrderActivity_.this.onCopyBankNoClick();
                }
            });
        }
        if (this.paidButton != null) {
            this.paidButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GasStationOrderActivity_.this.onPaidClick();
                }
            });
        }
        if (this.toPayButton != null) {
            this.toPayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GasStationOrderActivity_.this.onToPayClick();
                }
            });
        }

        // Runs after all bindings and listeners are in place, with initViews before initData.
        initViews();
        initData();
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        // Stores bean under clazz, replacing any earlier bean for that class.
        this.beans_.put(clazz, bean);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the base call so onViewChanged sees the new view tree; the other two
        // overloads do the same.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras from newIntent; keys it lacks leave orderId and coinCode unchanged.
        readExtras();
    }
}
