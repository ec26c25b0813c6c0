/*
 * Builds an order-detail screen on top of its superclass. At creation it reads two extras into
 * inherited fields, inflates the layout, binds view fields and click handlers, then calls
 * initViews. Three inherited methods (loadOrder, fetchBankVideoInfo, uploadImages) are handed to a
 * background executor. Six UI-facing ones (stopRefreshing, onRefresh, bindOrderDetails,
 * openVideoUpload, showUploadSuccess, onEventMainThread) either run at once on the main thread or
 * are posted to it, so background work can call them directly. The nested IntentBuilder writes
 * extras under the same keys loadExtras reads and chooses how the activity is launched.
 */
package com.melrofen.activity.puretrade;

import com.walletconnect.PureTradeOrderDetailActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.model.MultisigOrder;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.puretrade.PureTradeBankVideoInfo;
import com.rey.material.widget.ProgressView;
import com.walletconnect.AvatarView;

import java.util.ArrayList;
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
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity over PureTradeOrderDetailActivity that binds its views, reads the orderId and coinCode extras, and routes the
 * inherited methods to the main thread or a background thread. Start it through intent(...) so the
 * extras are set under the keys loadExtras reads.
 */
public final class PureTradeOrderDetailActivity_ extends PureTradeOrderDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. onCreate swaps it in so registration targets it, and each
     * setContentView overload fires it so onViewChanged re-binds the views.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store for putBean/getBean, keyed by the exact Class object. A lookup under a superclass
     * or interface of the stored key finds nothing.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap();

    public PureTradeOrderDetailActivity_() {
    }

    /**
     * Entry point for launching from any Context. Chain orderId(...) and coinCode(...) on the
     * builder before starting.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Keeps the support fragment so startForResult can call the fragment's own
     * startActivityForResult, which delivers the result back to that fragment.
     */
    public static IntentBuilder intent(Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public void stopRefreshing() {
        // Comparing the current thread with the main looper's thread decides the path. On the main
        // thread the inherited method runs synchronously. Otherwise it is posted and this call
        // returns before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
            return;
        } else {
            // Posted with zero delay. The caller gets no signal when the posted call has finished.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradeOrderDetailActivity_.super.stopRefreshing();
                }

            }, 0L);
            return;
        }
    }

    @Override
    public void fetchBankVideoInfo() {
        // The inherited fetchBankVideoInfo runs off the calling thread, so this call returns immediately and gives
        // no result or completion signal.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    com.melrofen.activity.puretrade.PureTradeOrderDetailActivity_.super.fetchBankVideoInfo();
                } catch (Throwable throwable) {
                    // A Throwable from the inherited call is not rethrown on the worker thread. It
                    // goes to the process-wide default uncaught-exception handler with the worker
                    // thread as its source.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }


        });
    }

    /**
     * Runs the inherited loadOrder on a background thread and returns at once. Any UI update it
     * makes through bindOrderDetails or stopRefreshing is routed back to the main thread by those
     * overrides.
     */
    @Override
    public void loadOrder() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    com.melrofen.activity.puretrade.PureTradeOrderDetailActivity_.super.loadOrder();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }


        });
    }

    /**
     * Same main-thread routing as stopRefreshing, so a refresh started from any thread runs the
     * inherited handler on the main thread.
     */
    @Override
    public void onRefresh() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRefresh();
            return;
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradeOrderDetailActivity_.super.onRefresh();
                }

            }, 0L);
            return;
        }
    }

    /**
     * order is final so the Runnable can capture it. When posted, the inherited method receives
     * the same reference later, so changes the caller makes to that object in between are visible
     * to it.
     */
    @Override
    public void bindOrderDetails(final MultisigOrder order) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.bindOrderDetails(order);
            return;
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradeOrderDetailActivity_.super.bindOrderDetails(order);
                }

            }, 0L);
            return;
        }
    }

    /**
     * The videos list is captured by reference in the same way when the call is posted to the main
     * thread.
     */
    @Override
    public void openVideoUpload(final ArrayList<PureTradeBankVideoInfo> videos) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.openVideoUpload(videos);
            return;
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradeOrderDetailActivity_.super.openVideoUpload(videos);
                }

            }, 0L);
            return;
        }
    }

    /**
     * Main-thread routing as above. Calling it from the background upload path still shows its
     * result on the main thread.
     */
    @Override
    public void showUploadSuccess() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showUploadSuccess();
            return;
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradeOrderDetailActivity_.super.showUploadSuccess();
                }

            }, 0L);
            return;
        }
    }

    /**
     * Unchecked cast. It returns null when nothing was stored under beanClass, because HashMap.get
     * returns null for a missing key.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T)beans_.get(beanClass);
    }

    /**
     * Backs the HasViews lookups in onViewChanged. findViewById returns null when the current
     * layout has no view with that id, which is why each listener hookup below checks for null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    /**
     * Runs the inherited uploadImages on a background thread and returns immediately. Exceptions
     * are handled as in fetchBankVideoInfo.
     */
    @Override
    public void uploadImages() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    com.melrofen.activity.puretrade.PureTradeOrderDetailActivity_.super.uploadImages();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }


        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order here matters. Swapping in this activity's notifier before init_ makes the
        // listener registration land on onViewChangedNotifier_. Extras are read before
        // super.onCreate, so the inherited onCreate already sees orderId and orderNo. The previous notifier
        // is restored before setContentView, which then calls onViewChanged through this
        // activity's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.melrofen.R.layout.activity_pure_trade_order_detail);
    }

    /**
     * Declared a subscriber on this override as well. Whichever thread the event arrives on, the
     * inherited handler runs on the main thread.
     */
    @Override
    @Subscribe
    public void onEventMainThread(final RefreshEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onEventMainThread(event);
            return;
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradeOrderDetailActivity_.super.onEventMainThread(event);
                }

            }, 0L);
            return;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Resources are fully qualified, as com.melrofen.R.
        toolbar = (Toolbar)hasViews.internalFindViewById(com.melrofen.R.id.tb);
        refreshLayout = (SwipeRefreshLayout)hasViews.internalFindViewById(com.melrofen.R.id.refresher);
        scrollView = (ScrollView)hasViews.internalFindViewById(com.melrofen.R.id.sv);
        statusText = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_status);
        statusTitle = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_status_des);
        seeDetailLink = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_complete_see);
        totalAmountLabel = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount_title);
        totalAmount = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount);
        amountLabel = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_amount_title);
        amount = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_amount);
        realNameLabel = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_unit_price);
        orderSerial = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_escrow_fee);
        chatButton = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_chat);
        orderNumber = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_order_no);
        createTime = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_order_create_at);
        customerServiceText = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way_title);
        paymentMethodLabel = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way);
        accountName = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_name_title);
        realName = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_name);
        bankAccount = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_address);
        bankName = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_no);
        fiatAmount = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_tips);
        paymentMethodName = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way_name);
        payTipText = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_pay_tips);
        paymentIcon = (ImageView)hasViews.internalFindViewById(com.melrofen.R.id.iv_payment_way);
        paymentMethodLayout = (LinearLayout)hasViews.internalFindViewById(com.melrofen.R.id.ll_payment_way);
        detailsLayout = (LinearLayout)hasViews.internalFindViewById(com.melrofen.R.id.ll_onging);
        bankAccountLayout = (LinearLayout)hasViews.internalFindViewById(com.melrofen.R.id.ll_bank_address);
        bankLayout = (LinearLayout)hasViews.internalFindViewById(com.melrofen.R.id.ll_bank_no);
        nameLayout = (LinearLayout)hasViews.internalFindViewById(com.melrofen.R.id.ll_payment_way_name);
        actionLayout = (LinearLayout)hasViews.internalFindViewById(com.melrofen.R.id.ll_btn);
        userView = (AvatarView)hasViews.internalFindViewById(com.melrofen.R.id.iv_avatar);
        buttonContainer = hasViews.internalFindViewById(com.melrofen.R.id.v_bottom);
        payTipLayout = hasViews.internalFindViewById(com.melrofen.R.id.v_pay_tips);
        primaryActionButton = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_left);
        secondaryActionButton = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_right);
        loadingView = (ProgressView)hasViews.internalFindViewById(com.melrofen.R.id.pb);
        View backView = hasViews.internalFindViewById(com.melrofen.R.id.iv_back);
        View totalAmountCopyView = hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount_copy);
        // backView and totalAmountCopyView are locals: they get click handlers but are not stored
        // in fields.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.onBackClicked();
                }

            });
        }
        if (seeDetailLink != null) {
            seeDetailLink.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.onSeeDetailClicked();
                }

            });
        }
        if (chatButton != null) {
            chatButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.onChatClicked();
                }

            });
        }
        // Clicking the view with id tv_total_amount_copy calls onCopyOrderSerialClicked.
        if (totalAmountCopyView != null) {
            totalAmountCopyView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.onCopyOrderSerialClicked();
                }

            });
        }
        if (orderNumber != null) {
            orderNumber.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.onCopyOrderNumberClicked();
                }

            });
        }
        if (realName != null) {
            realName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.onCopyRealNameClicked();
                }

            });
        }
        if (paymentMethodName != null) {
            paymentMethodName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.onCopyAccountNameClicked();
                }

            });
        }
        // Clicking the view bound to bankAccount (id tv_bank_address) calls onCopyBankNameClicked.
        // The next block wires bankName (id tv_bank_no) to onCopyBankAccountClicked.
        if (bankAccount != null) {
            bankAccount.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.onCopyBankNameClicked();
                }

            });
        }
        if (bankName != null) {
            bankName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.onCopyBankAccountClicked();
                }

            });
        }
        if (primaryActionButton != null) {
            primaryActionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.onPrimaryActionClicked();
                }

            });
        }
        if (secondaryActionButton != null) {
            secondaryActionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeOrderDetailActivity_.this.onSecondaryActionClicked();
                }

            });
        }
        // initViews runs only after every view field is assigned and every listener is attached, so it
        // can rely on both.
        initViews();
    }

    /**
     * A second put under the same class replaces the earlier bean.
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content-view change re-runs onViewChanged. View fields are re-bound, click
        // listeners are attached again to the new views, and initViews runs once more each time.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Like the resource-id overload, this fires the notifier only after super.setContentView has
     * attached the new hierarchy, so findViewById can see the new views.
     */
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
     * super.setIntent runs first, so getIntent inside loadExtras returns newIntent. Keys newIntent
     * lacks leave the fields as they were.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Called from onCreate while this activity's notifier is current. Calling it at another time
     * registers with whichever notifier is current then.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * If getIntent() returned null, this line would throw a NullPointerException.
     */
    public final void loadExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        // With no extras, or with a key absent, orderId and orderNo keep whatever value they already had.
        if (extras_!= null) {
            if (extras_.containsKey("orderId")) {
                // getInt matches the int extra written by IntentBuilder.orderId. For example,
                // intent(ctx).orderId(42).coinCode("XYZ") leads to orderId = 42 and orderNo =
                // "XYZ" here.
                orderId = extras_.getInt("orderId");
            }
            if (extras_.containsKey("coinCode")) {
                orderNo = extras_.getString("coinCode");
            }
        }
    }

    /**
     * Each setter returns the builder, so calls can be chained in any order before the activity is
     * started.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<PureTradeOrderDetailActivity_.IntentBuilder>
    {

        public android.app.Fragment frameworkFragment;
        public Fragment fragment;

        /**
         * Launching from a plain Context takes the last branch of startForResult unless the
         * Context is an Activity.
         */
        public IntentBuilder(Context context) {
            super(context, PureTradeOrderDetailActivity_.class);
        }

        /**
         * The Context comes from fragment.getActivity(), so the fragment needs to be attached to
         * an activity when the builder is created.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PureTradeOrderDetailActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Stored under the key "coinCode", which loadExtras copies into orderNo.
         */
        public PureTradeOrderDetailActivity_.IntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        /**
         * Stored as an int extra under "orderId". A value written with another type under that key
         * would not be read back correctly by getInt.
         */
        public PureTradeOrderDetailActivity_.IntentBuilder orderId(int orderId) {
            return super.extra("orderId", orderId);
        }

        /**
         * Precedence of launch paths: the support fragment first, then frameworkFragment, then an
         * Activity context through ActivityCompat, and finally a plain startActivity.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment != null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // ActivityCompat passes lastOptions through and delivers the result to that
                    // Activity's onActivityResult.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Reached for a non-Activity context. requestCode is not used here, so no
                        // result comes back to the caller.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, including in the fragment
            // branches, where that context is the fragment's activity.
            return new PostActivityStarter(context);
        }

    }

}
