/*
 * Shows the detail screen of a fiat OTC trade order and wires that screen to the behaviour
 * inherited from FiatTradeOtcDetailActivity. It reads an order id and a string extra from the
 * launching intent, inflates the layout, binds the layout's views into superclass fields and
 * routes their clicks to superclass handlers. When stopRefreshing, bindOrder or the RefreshEvent
 * handler is called off the main thread, the call is forwarded to the main thread, while onRefresh
 * runs the superclass refresh on a background executor. The startup order matters: onCreate reads
 * extras before super.onCreate, and setContentView then triggers onViewChanged, which fills the
 * view fields and calls initAfterViews last. A nested builder creates intents that launch this
 * activity with the extra keys it reads.
 */
package com.melrofen.activity.fiattrade;

import com.walletconnect.FiatTradeOtcDetailActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.model.MultisigOrder;
import com.melrofen.model.event.RefreshEvent;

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

public final class FiatTradeOtcDetailActivity_ extends FiatTradeOtcDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; onCreate makes it the current notifier while init_ registers this
     * activity as its listener, so each later setContentView call reaches onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by their class, so a second putBean with the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * With a plain Context, startForResult uses the Activity result path only when the context is
     * an Activity.
     */
    public static FiatTradeOtcDetailIntentBuilder intentBuilder(Context context) {
        return new FiatTradeOtcDetailIntentBuilder(context);
    }

    /**
     * With a support Fragment, startForResult sends the request through that fragment, so its own
     * onActivityResult gets the result.
     */
    public static FiatTradeOtcDetailIntentBuilder intentBuilder(Fragment supportFragment) {
        return new FiatTradeOtcDetailIntentBuilder(supportFragment);
    }

    @Override
    public void stopRefreshing() {
        // On the main thread the superclass runs synchronously, so its effect is visible when this
        // returns. From any other thread it is posted with no delay and runs later, after the
        // caller has moved on.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super is needed here: inside the anonymous Runnable, a plain
                    // super would refer to Runnable's superclass, not to the activity's
                    // superclass.
                    FiatTradeOtcDetailActivity_.super.stopRefreshing();
                }
            }, 0L);
        }
    }

    @Override
    public void bindOrder(final MultisigOrder order) {
        // Same rule as stopRefreshing; order is captured so the posted task uses the value passed in.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.bindOrder(order);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FiatTradeOtcDetailActivity_.super.bindOrder(order);
                }
            }, 0L);
        }
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public <T> T getBean(Class<T> beanType) {
        // Returns null when nothing is stored for beanType. The cast is unchecked, so a bean
        // stored under the wrong class fails only where the caller uses the result.
        return ((T) beans_.get(beanType));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up through the HasViews interface, with this activity as
        // the source.
        return findViewById(id);
    }

    /**
     * Must run while onCreate has onViewChangedNotifier_ installed, so that
     * registerOnViewChangedListener attaches this activity to its own notifier.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void onRefresh() {
        // Unlike the forwarding methods above, this always moves the superclass refresh off the
        // calling thread. If that refresh calls stopRefreshing or bindOrder, the main-thread
        // checks in those methods apply.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FiatTradeOtcDetailActivity_.super.onRefresh();
                } catch (Throwable e) {
                    // Any Throwable from the refresh goes to the default uncaught exception
                    // handler with the worker thread, so it does not just stop the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * An intent without extras leaves both fields unchanged. Each key is checked separately, so a
     * missing key keeps its default or earlier value.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("orderId")) {
                this.orderId = extras_.getInt("orderId");
            }
            if (extras_.containsKey("coinCode")) {
                // The value stored under "coinCode", which the builder's coinCode method writes,
                // is read into the orderNumber field.
                this.orderNumber = extras_.getString("coinCode");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before; it is restored after
        // super.onCreate, so only this activity's setup registers with its own notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the superclass already sees orderId and orderNumber from the launching
        // intent.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Runs after the previous notifier is restored; the setContentView override notifies
        // onViewChangedNotifier_ directly, so onViewChanged still runs here.
        setContentView(com.melrofen.R.layout.activity_fiat_trade_otc_detail);
    }

    @Override
    @Subscribe()
    public void onEventMainThread(final RefreshEvent event) {
        // Same rule as stopRefreshing, so the superclass handler always runs on the main thread, whichever
        // thread posted the event.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onEventMainThread(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FiatTradeOtcDetailActivity_.super.onEventMainThread(event);
                }
            }, 0L);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is filled by id lookup, and a view missing from the layout leaves its field
        // null. Field names and ids differ in several places; the id alone decides which view a
        // field gets.
        toolbar = ((Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher));
        scrollView = ((ScrollView) hasViews.internalFindViewById(com.melrofen.R.id.sv));
        tvStatus = hasViews.internalFindViewById(com.melrofen.R.id.tv_status);
        tvCountdown = hasViews.internalFindViewById(com.melrofen.R.id.tv_status_des);
        tvSeeDetail = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_complete_see));
        tvTotalAmountLabel = hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount_title);
        tvAmount = hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount);
        tvAmountLabel = hasViews.internalFindViewById(com.melrofen.R.id.tv_amount_title);
        tvPrice = hasViews.internalFindViewById(com.melrofen.R.id.tv_amount);
        tvTotalPrice = hasViews.internalFindViewById(com.melrofen.R.id.tv_unit_price);
        tvOrderNumber = hasViews.internalFindViewById(com.melrofen.R.id.tv_escrow_fee);
        tvChatHint = hasViews.internalFindViewById(com.melrofen.R.id.tv_chat);
        tvOrderAmountCount = hasViews.internalFindViewById(com.melrofen.R.id.tv_order_no);
        tvCreatedAt = hasViews.internalFindViewById(com.melrofen.R.id.tv_order_create_at);
        tvPaymentWayLabel = hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way_title);
        tvPaymentMethodName = hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way);
        tvRealNameLabel = hasViews.internalFindViewById(com.melrofen.R.id.tv_name_title);
        tvNickname = hasViews.internalFindViewById(com.melrofen.R.id.tv_name);
        tvKycLevel = hasViews.internalFindViewById(com.melrofen.R.id.tv_kyc_title);
        tvCreditLevel = hasViews.internalFindViewById(com.melrofen.R.id.tv_kyc);
        tvBankName = hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_address);
        tvPaymentWayNone = hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_no_title);
        tvAccountNumber = hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_no);
        tvPromptText = hasViews.internalFindViewById(com.melrofen.R.id.tv_tips);
        tvOkuAccount = hasViews.internalFindViewById(com.melrofen.R.id.tv_buyer_bank_no);
        tvAccountName = hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way_name);
        tvTradeStats = hasViews.internalFindViewById(com.melrofen.R.id.tv_complete_rate);
        tvRemark = hasViews.internalFindViewById(com.melrofen.R.id.tv_phone);
        ivPaymentIcon = hasViews.internalFindViewById(com.melrofen.R.id.iv_payment_way);
        ivRealNameArrow = hasViews.internalFindViewById(com.melrofen.R.id.iv_name);
        layoutPaymentWay = hasViews.internalFindViewById(com.melrofen.R.id.ll_payment_way);
        layoutActions = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_onging));
        layoutBankName = hasViews.internalFindViewById(com.melrofen.R.id.ll_bank_address);
        layoutAccountNumber = hasViews.internalFindViewById(com.melrofen.R.id.ll_bank_no);
        layoutAccountName = hasViews.internalFindViewById(com.melrofen.R.id.ll_payment_way_name);
        layoutRemark = hasViews.internalFindViewById(com.melrofen.R.id.ll_phone);
        layoutButtons = hasViews.internalFindViewById(com.melrofen.R.id.ll_btn);
        layoutOku = hasViews.internalFindViewById(com.melrofen.R.id.ll_buyer_bank_no);
        userInfoView = hasViews.internalFindViewById(com.melrofen.R.id.iv_avatar);
        viewActions = hasViews.internalFindViewById(com.melrofen.R.id.v_bottom);
        btnPrimaryAction = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_left));
        btnSecondaryAction = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_right));
        progressView = hasViews.internalFindViewById(com.melrofen.R.id.pb);
        // These three views are needed only to attach click listeners, so they are kept as locals,
        // not as fields.
        View view_ivBack = hasViews.internalFindViewById(com.melrofen.R.id.iv_back);
        View view_tvTotalAmountCopy = hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount_copy);
        View view_layoutFeeQuestion = hasViews.internalFindViewById(com.melrofen.R.id.ll_fee_question);
        // Every listener is attached only when its view exists, so a layout without one of these
        // ids skips that handler and does not throw.
        if (view_ivBack != null) {
            view_ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.onBackClick();
                }
            });
        }
        if (tvSeeDetail != null) {
            tvSeeDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.onSelectAssetsClick();
                }
            });
        }
        if (tvChatHint != null) {
            tvChatHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.onChatClick();
                }
            });
        }
        if (view_tvTotalAmountCopy != null) {
            view_tvTotalAmountCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.onCopyAmountClick();
                }
            });
        }
        if (view_layoutFeeQuestion != null) {
            view_layoutFeeQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.onFeeInfoClick();
                }
            });
        }
        // The view stored as tvOrderAmountCount (id tv_order_no) triggers onCopyOrderNumberClick.
        if (tvOrderAmountCount != null) {
            tvOrderAmountCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.onCopyOrderNumberClick();
                }
            });
        }
        if (tvNickname != null) {
            tvNickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.onCopyNicknameClick();
                }
            });
        }
        if (tvAccountName != null) {
            tvAccountName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.onCopyAccountNameClick();
                }
            });
        }
        if (tvBankName != null) {
            tvBankName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.onCopyBankNameClick();
                }
            });
        }
        if (tvOkuAccount != null) {
            tvOkuAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.onCopyOkuAccountClick();
                }
            });
        }
        if (tvAccountNumber != null) {
            tvAccountNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.onCopyAccountClick();
                }
            });
        }
        if (tvRemark != null) {
            tvRemark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.onCopyRemarkClick();
                }
            });
        }
        if (btnPrimaryAction != null) {
            btnPrimaryAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.onPrimaryActionClick();
                }
            });
        }
        if (btnSecondaryAction != null) {
            btnSecondaryAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FiatTradeOtcDetailActivity_.this.onSecondaryActionClick();
                }
            });
        }
        // Called last, so the superclass setup sees every view field and click listener in place.
        initAfterViews();
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    /**
     * Each setContentView overload notifies after calling super, so replacing the content view
     * binds the fields again and calls initAfterViews again.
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

    @Override
    public void setIntent(Intent newIntent) {
        // super.setIntent runs first, so getIntent inside readIntentExtras returns the new intent.
        super.setIntent(newIntent);
        // Re-reads extras so orderId and orderNumber follow the new intent; keys missing from it keep their old
        // values.
        readIntentExtras();
    }

    /**
     * Puts values under the same extra keys that readIntentExtras looks for, then chooses how to
     * start the activity from whatever it was created with.
     */
    public static class FiatTradeOtcDetailIntentBuilder extends ActivityIntentBuilder<FiatTradeOtcDetailIntentBuilder> {

        /**
         * Neither constructor sets this field; startForResult uses it only if a caller assigns it
         * directly.
         */
        public android.app.Fragment frameworkFragment;
        public Fragment fragment;

        public FiatTradeOtcDetailIntentBuilder(Context context) {
            super(context, FiatTradeOtcDetailActivity_.class);
        }

        public FiatTradeOtcDetailIntentBuilder(Fragment fragment) {
            // The hosting activity of the fragment serves as the builder's context; the fragment
            // itself is kept for startForResult.
            super(fragment.getActivity(), FiatTradeOtcDetailActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Stored under "coinCode", which the activity reads into orderNumber.
         */
        public FiatTradeOtcDetailIntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        /**
         * Put as an int, so getInt in readIntentExtras reads it back under the same key.
         */
        public FiatTradeOtcDetailIntentBuilder orderId(int orderId) {
            return super.extra("orderId", orderId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: support fragment first, then framework fragment, then an Activity
            // context, and otherwise a plain startActivity.
            if (fragment!= null) {
                // On this path lastOptions is not passed, so options set on the builder are not
                // used.
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment!= null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Here requestCode is not used, so no result comes back to the caller.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for every branch, with the builder's context, so the caller can chain steps
            // after the start.
            return new PostActivityStarter(context);
        }

    }

}
