/*
 * Wraps the base new-order screen so that AndroidAnnotations wires its views, click handlers,
 * intent extras and thread switching. onCreate registers this object with its own notifier and
 * reads the coinCode and orderId extras. It then runs the base onCreate and sets the layout, and
 * setContentView fires onViewChanged to bind fields, attach click listeners and call initViews and
 * initData. loadOrder, confirmPaid and loadQrImage run their base versions on a background
 * executor, while showOrder, showQrImage and onLoadFailed run theirs on the UI thread.
 * NewOrderBuilder puts into the starting Intent the same extra keys that readExtras reads back.
 */
package com.melrofen.activity.gasstation;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.model.gasstation.GasStationOrder;
import com.walletconnect.GasStationNewOrderActivity;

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
 * Extends GasStationNewOrderActivity and binds views, intent extras and threading around its methods, so callers should
 * start the subclass rather than GasStationNewOrderActivity.
 */
public final class GasStationNewOrderActivity_ extends GasStationNewOrderActivity
        implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Holds this screen's listener from init until setContentView; notifyViewChanged on it is what
     * runs onViewChanged after each setContentView overload.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for getBean and putBean, keyed by class; a key holds at most one bean, so a
     * second putBean for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap();

    /**
     * Entry point for starting this screen: returns a builder bound to context whose Intent
     * targets GasStationNewOrderActivity_.
     */
    public static NewOrderBuilder newBuilder(Context context) {
        return new NewOrderBuilder(context);
    }

    /**
     * Runs the superclass loadOrder on a background thread with no delay. The call returns at once, so
     * callers must not expect its work to be finished.
     */
    public void loadOrder() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    // Calls the base implementation rather than this override; calling loadOrder
                    // on this would only queue another task.
                    GasStationNewOrderActivity_.super.loadOrder();
                } catch (Throwable throwable) {
                    // A throwable from the base method goes to the thread's default uncaught
                    // handler instead of staying inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Same background dispatch as loadOrder; any throwable goes to the default uncaught handler.
     */
    public void confirmPaid() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    GasStationNewOrderActivity_.super.confirmPaid();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Hands the superclass showOrder to the UI thread with no delay, so background work can pass an order
     * here and touch views.
     */
    public void showOrder(final GasStationOrder order) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                // super is needed here, because calling showOrder on this would post the task
                // again each time it ran.
                GasStationNewOrderActivity_.super.showOrder(order);
            }
        }, 0L);
    }

    /**
     * Posts the bitmap to the UI thread before the superclass showQrImage runs, so it is safe to call from
     * background work.
     */
    public void showQrImage(final Bitmap bitmap) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                GasStationNewOrderActivity_.super.showQrImage(bitmap);
            }
        }, 0L);
    }

    /**
     * UI-thread dispatch, like showOrder.
     */
    public void onLoadFailed() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                GasStationNewOrderActivity_.super.onLoadFailed();
            }
        }, 0L);
    }

    /**
     * Must run while viewChangedNotifier_ is the current notifier, as onCreate arranges; otherwise
     * registerOnViewChangedListener attaches this listener to whatever notifier is current.
     */
    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reading extras here, before super.onCreate, means coinCode and orderId are already set
        // when the base onCreate runs.
        readExtras();
    }

    public final void readExtras() {
        // getExtras is null when the Intent carries no extras, and both fields then keep their
        // previous values.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // Each key is checked separately, so a missing extra keeps the field's current value
            // instead of overwriting it with a default.
            if (args.containsKey("coinCode")) {
                this.coinCode = args.getString("coinCode");
            }
            if (args.containsKey("orderId")) {
                // Read as an int to match what NewOrderBuilder.setOrderId stores; for example,
                // setOrderId(42) gives orderId 42.
                this.orderId = args.getInt("orderId");
            }
        }
    }

    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class never passed to putBean; the cast is unchecked, so a wrong bean
        // type only fails where the result is used.
        return (T) this.beans_.get(clazz);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged for every lookup; returns null when the id is not in the current
        // layout.
        return findViewById(id);
    }

    /**
     * Background dispatch like loadOrder and confirmPaid.
     */
    public void loadQrImage() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    GasStationNewOrderActivity_.super.loadQrImage();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        // Makes viewChangedNotifier_ the current notifier and keeps the old one so it can be put
        // back after init and the base onCreate.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier before setContentView, so later registrations elsewhere
        // do not land on this screen's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so views are bound, listeners attached
        // and initViews and initData called only after the base onCreate has finished.
        setContentView(com.melrofen.R.layout.activity_gas_station_order_new);
    }

    /**
     * Runs once per setContentView call; each run looks up the views again and replaces their
     * listeners.
     */
    public void onViewChanged(HasViews hasViews) {
        // Fields assigned without a null check stay null if the layout lacks that id, so base code
        // that uses them must allow for null.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb);
        this.titleText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_title);
        this.statusText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_status);
        this.statusDesText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_status_des);
        this.callText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_call);
        this.chatText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_chat);
        this.totalAmountText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount);
        this.amountText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_amount);
        this.orderNoText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_order_no);
        this.createAtText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_order_create_at);
        this.paymentWayTitleText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way_title);
        this.paymentWayText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way);
        this.nameTitleText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_name_title);
        this.nameText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_name);
        this.tipsText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tips);
        this.tips2Text = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tips2);
        TextView tvLeft = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_left);
        TextView tvRight = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_right);

        this.bankNoTitleText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_no_title);
        this.bankNoText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_no);
        TextView tvBankInfoTitle = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_info_title);
        this.bankInfoText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_info);

        this.backImage = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_back);
        ImageView ivName = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_name);
        this.paymentWayImage = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_payment_way);
        this.qrImage = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_qr);

        this.qrLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_qr);
        this.bankNoLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_bank_no);
        LinearLayout vName = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_name);
        this.bankInfoLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_bank_info);

        this.bottomLayout = (FrameLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_bottom);

        this.refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher);

        View paidButton = hasViews.internalFindViewById(com.melrofen.R.id.btn_paid);

        View totalAmountCopyView = hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount_copy);

        // Listeners are set only on views that exist, and each one forwards to a single base
        // handler method.
        if (paidButton != null) {
            paidButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GasStationNewOrderActivity_.this.onPaidClick();
                }
            });
        }
        if (this.callText != null) {
            this.callText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GasStationNewOrderActivity_.this.onCallClick();
                }
            });
        }

        if (this.chatText != null) {
            this.chatText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GasStationNewOrderActivity_.this.onChatClick();
                }
            });
        }

        if (totalAmountCopyView != null) {
            totalAmountCopyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GasStationNewOrderActivity_.this.onCopyTotalClick();
                }
            });
        }
        if (this.orderNoText != null) {
            this.orderNoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GasStationNewOrderActivity_.this.onCopyOrderNoClick();
                }
            });
        }
        if (this.bankNoText != null) {
            this.bankNoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GasStationNewOrderActivity_.this.onCopyBankNoClick();
                }
            });
        }
        if (this.nameText != null) {
            this.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GasStationNewOrderActivity_.this.onCopyNameClick();
                }
            });
        }
        if (this.bankInfoText != null) {
            this.bankInfoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GasStationNewOrderActivity_.this.onCopyBankInfoClick();
                }
            });
        }
        if (this.backImage != null) {
            this.backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GasStationNewOrderActivity_.this.onBackClick();
                }
            });
        }
        // initViews runs before initData, and both run after every field and listener above is in
        // place.
        initViews();
        initData();
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        this.beans_.put(clazz, bean);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the base call, once the new view tree
        // exists, so onViewChanged can find its views.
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
        // Re-reads extras from the new Intent; keys absent from it keep the values already held.
        readExtras();
    }

    /**
     * Fluent builder for the Intent that starts GasStationNewOrderActivity_; its extras use the
     * keys that readExtras expects.
     */
    public static class NewOrderBuilder
            extends ActivityIntentBuilder<NewOrderBuilder> {
        /**
         * Set one of these to start from a fragment instead of the context; startForResult checks
         * supportFragment before fragment.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public NewOrderBuilder(Context context) {
            super(context, GasStationNewOrderActivity_.class);
        }

        public NewOrderBuilder setCoinCode(String coinCode) {
            // Stored under the key coinCode, which readExtras reads back with getString.
            return extra("coinCode", coinCode);
        }

        public NewOrderBuilder setOrderId(int orderId) {
            return extra("orderId", orderId);
        }

        /**
         * Uses the first starter available: supportFragment (without lastOptions), then fragment,
         * then the context if it is an Activity. Any other context gets a plain startActivity, so
         * requestCode is dropped and no result comes back.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if ((this.context instanceof Activity)) {
                ActivityCompat.startActivityForResult(
                        (Activity)this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
