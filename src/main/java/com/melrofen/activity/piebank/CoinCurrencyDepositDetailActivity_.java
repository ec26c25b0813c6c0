/*
 * Runs the deposit-order detail screen. Loading the order and marking it paid run on a background
 * pool, while showing the order, showing the paid state and toggling the refresh indicator happen
 * on the main thread. onCreate reads orderId, unitDecimal and currencyCode before the parent's
 * onCreate, then sets the layout. That makes onViewChanged bind the view fields, attach click
 * handlers that call the parent's click methods, and call initViews. The loaders always return
 * before their work starts, but the display methods run inline when the caller is already on the
 * main thread. The nested builder writes the three extras and launches this screen.
 */
package com.melrofen.activity.piebank;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.walletconnect.CoinCurrencyDepositDetailActivity;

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

public final class CoinCurrencyDepositDetailActivity_
    extends CoinCurrencyDepositDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance and fired by each setContentView override. onCreate makes it the
     * current notifier while init_ registers this activity on it, so onViewChanged is among its
     * listeners.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override
    public void showOrder() {
        // Runs inline when already on the main thread, otherwise it is posted. Main-thread callers
        // therefore see the effect of showOrder before they return; background callers do not.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOrder();
        } else {
            // Zero delay, so the task queues behind whatever the main thread already has pending.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    CoinCurrencyDepositDetailActivity_.super.showOrder();
                }

            }, 0);
        }
    }

    @Override
    public void loadOrder() {
        // super.loadOrder runs on a pool thread and must not touch views directly. Any Throwable is
        // handed to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CoinCurrencyDepositDetailActivity_.super.loadOrder();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void markPaid() {
        // Same background hand-off and error routing as loadOrder.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CoinCurrencyDepositDetailActivity_.super.markPaid();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showPaidState() {
        // Same main-thread check as showOrder: inline on the main thread, posted from anywhere else.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPaidState();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    CoinCurrencyDepositDetailActivity_.super.showPaidState();
                }

            }, 0);
        }
    }

    /**
     * Must run while onViewChangedNotifier_ is current, because registerOnViewChangedListener
     * attaches to whichever notifier is current at that moment. It also sets the order fields
     * before the parent's onCreate runs.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Only keys that are present overwrite fields. orderId is read with getSerializable and cast
     * to Integer. A value stored by withOrderId passes the cast, while any other type throws
     * ClassCastException during onCreate. A stored null leaves orderId null.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("orderId")) {
                orderId = ((Integer) extras_.getSerializable("orderId"));
            }
            if (extras_.containsKey("unitDecimal")) {
                unitDecimal = extras_.getInt("unitDecimal");
            }
            // A currencyCode stored as a non-String reads back as null, and a non-int unitDecimal
            // reads back as 0.
            if (extras_.containsKey("currencyCode")) {
                currencyCode = extras_.getString("currencyCode");
            }
        }
    }

    /**
     * Returns the bean stored under exactly this class, or null if none was put.
     */
    @Override
    public <T> T getBean(final Class<T> beanClass) {
        return ((T) beansHolder_.get(beanClass));
    }

    /**
     * Used by onViewChanged for every lookup. Through findViewById it returns null when the
     * current content lacks the id.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * The order is required here. Swapping the notifier lets init_ register on this instance, and
     * reading the extras first gives the parent its order fields. The previous notifier is
     * restored before the layout is set, and setContentView then fires this instance's notifier
     * directly to bind the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_coin_currency_deposit_detail);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every lookup may return null if the layout lacks the id, which is why each listener is
        // guarded. initViews is called only after all fields are bound, and it runs again after any later
        // setContentView.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        refreshLayout = hasViews.internalFindViewById(R.id.refresher);
        orderNoView = hasViews.internalFindViewById(R.id.tv_order_no);
        createAtView = hasViews.internalFindViewById(R.id.tv_create_at);
        paymentWayView = hasViews.internalFindViewById(R.id.tv_payment_way);
        dealerNameView = hasViews.internalFindViewById(R.id.tv_dealer_name);
        bankNameView = hasViews.internalFindViewById(R.id.tv_bank_name);
        bankNoView = hasViews.internalFindViewById(R.id.tv_bank_no);
        swiftCodeTitleView = hasViews.internalFindViewById(R.id.tv_swift_code_title);
        swiftCodeView = hasViews.internalFindViewById(R.id.tv_swift_code);
        bankAddressView = hasViews.internalFindViewById(R.id.tv_bank_address);
        recipientAddressView = hasViews.internalFindViewById(R.id.tv_recipient_address);
        tipsView = hasViews.internalFindViewById(R.id.tv_tips);
        amountView = hasViews.internalFindViewById(R.id.itv_amount);
        feeView = hasViews.internalFindViewById(R.id.itv_fee);
        paymentWayIcon = hasViews.internalFindViewById(R.id.iv_payment_way);
        paidButton = hasViews.internalFindViewById(R.id.btn_paid);
        bankCardLayout = hasViews.internalFindViewById(R.id.ll_bank_card);
        bankInfoLayout = hasViews.internalFindViewById(R.id.ll_bank_info);
        paymentWayLayout = hasViews.internalFindViewById(R.id.ll_paymet_way);
        swiftCodeLayout = hasViews.internalFindViewById(R.id.ll_swift_code);
        successLayout = hasViews.internalFindViewById(R.id.v_success);
        progressLayout = hasViews.internalFindViewById(R.id.v_pb);
        statusLayout = hasViews.internalFindViewById(R.id.fl_status);
        progressFrame = hasViews.internalFindViewById(R.id.fl_pb);
        statusView = hasViews.internalFindViewById(R.id.et_status);
        // These two icons only receive click handlers and are never used elsewhere, so they stay
        // local instead of becoming fields.
        View view_copyAllBtn = hasViews.internalFindViewById(R.id.iv_total_copy);
        View view_helpIconImg = hasViews.internalFindViewById(R.id.iv_customer_service);
        // Each handler calls the parent's method on the main thread at click time, so it sees
        // whatever order state the parent holds at that moment.
        if (view_copyAllBtn!= null) {
            view_copyAllBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinCurrencyDepositDetailActivity_.this.copyAllClicked();
                }

            }
            );
        }
        // Tapping the order number, dealer name, bank name, bank number, swift code, bank address
        // or recipient address each goes to its own parent method. The text fields double as tap
        // targets.
        if (orderNoView!= null) {
            orderNoView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinCurrencyDepositDetailActivity_.this.orderNoClicked();
                }

            }
            );
        }
        if (dealerNameView!= null) {
            dealerNameView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinCurrencyDepositDetailActivity_.this.dealerNameClicked();
                }

            }
            );
        }
        if (bankNameView!= null) {
            bankNameView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinCurrencyDepositDetailActivity_.this.bankNameClicked();
                }

            }
            );
        }
        if (bankNoView!= null) {
            bankNoView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinCurrencyDepositDetailActivity_.this.bankNoClicked();
                }

            }
            );
        }
        if (swiftCodeView!= null) {
            swiftCodeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinCurrencyDepositDetailActivity_.this.swiftCodeClicked();
                }

            }
            );
        }
        if (bankAddressView!= null) {
            bankAddressView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinCurrencyDepositDetailActivity_.this.bankAddressClicked();
                }

            }
            );
        }
        // The pay button routes to paidClicked. Nothing in this binding calls markPaid directly.
        if (paidButton!= null) {
            paidButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinCurrencyDepositDetailActivity_.this.paidClicked();
                }

            }
            );
        }
        if (view_helpIconImg!= null) {
            view_helpIconImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinCurrencyDepositDetailActivity_.this.customerServiceClicked();
                }

            }
            );
        }
        if (recipientAddressView!= null) {
            recipientAddressView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoinCurrencyDepositDetailActivity_.this.recipientAddressClicked();
                }

            }
            );
        }
        initViews();
    }

    /**
     * Replaces any bean already stored for the same class.
     */
    @Override
    public <T> void putBean(final Class<T> beanClass, final T bean) {
        beansHolder_.put(beanClass, bean);
    }

    /**
     * Each overload installs the content first and then notifies, so onViewChanged rebinds every
     * field and reruns initViews against the new views.
     */
    @Override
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

    /**
     * Only refreshes orderId, unitDecimal and currencyCode from the new intent. Keys absent from
     * it keep their old values, and no view is rebound and no load is started here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        // The main-thread check runs super.setRefreshing inline when possible. The refreshing value is
        // captured for the posted case.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setRefreshing(refreshing);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    CoinCurrencyDepositDetailActivity_.super.setRefreshing(refreshing);
                }

            }, 0);
        }
    }

    /**
     * Entry point for launching this screen. Chain the with methods, then start it.
     */
    public static CoinCurrencyDepositDetailActivity_.CoinCurrencyDepositDetailBuilder builder(Context context) {
        return new CoinCurrencyDepositDetailActivity_.CoinCurrencyDepositDetailBuilder(context);
    }

    /**
     * One entry per class, shared by getBean and putBean.
     */
    public final Map<Class<?>, Object> beansHolder_ = new HashMap<Class<?>, Object>();

    /**
     * Targets this subclass rather than the parent, so the started screen gets the background
     * loading, main-thread display and view binding above.
     */
    public static class CoinCurrencyDepositDetailBuilder
        extends ActivityIntentBuilder<CoinCurrencyDepositDetailActivity_.CoinCurrencyDepositDetailBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public CoinCurrencyDepositDetailBuilder(Context context) {
            super(context, CoinCurrencyDepositDetailActivity_.class);
        }

        /**
         * Stored under the key readIntentExtras reads with getString. A null value is still a
         * present key and sets currencyCode to null.
         */
        public CoinCurrencyDepositDetailActivity_.CoinCurrencyDepositDetailBuilder withCurrencyCode(String currencyCode) {
            return super.extra("currencyCode", currencyCode);
        }

        /**
         * The boxed Integer is stored as a Serializable extra, which matches the getSerializable
         * read and Integer cast on the receiving side.
         */
        public CoinCurrencyDepositDetailActivity_.CoinCurrencyDepositDetailBuilder withOrderId(Integer orderId) {
            return super.extra("orderId", orderId);
        }

        /**
         * Stored as an int and read back with getInt, so the receiving field gets exactly this
         * value.
         */
        public CoinCurrencyDepositDetailActivity_.CoinCurrencyDepositDetailBuilder withUnitDecimal(int unitDecimal) {
            return super.extra("unitDecimal", unitDecimal);
        }

        /**
         * The launcher is chosen in this order: support fragment, platform fragment, Activity
         * context, then any other context. Only the first three take the request code, and the
         * last uses startActivity, so no result returns to the caller.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            return new PostActivityStarter(context);
        }

    }

}
