/*
 * Wraps the membership screen so that its view-facing superclass methods (startRefresh,
 * hideRefresh, onPaymentDone, showError, dismissProgress, bindMembership, signAndPay) are posted
 * to the UI thread, while prepareCoinFee and onRefresh run on a background executor with any
 * throwable passed to the default uncaught handler. onCreate follows the notifier sequence: make
 * this notifier current, register in init_, run super.onCreate, restore the earlier notifier, then
 * inflate the layout. Each setContentView fires onViewChanged, which fills view fields, wires five
 * click listeners and calls initViews. A nested builder starts the screen from a Context or a
 * support fragment.
 */
package com.melrofen.activity.membership;

import com.walletconnect.MembershipActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.model.membership.MembershipInfo;
import com.melrofen.model.membership.MembershipOrder;
import com.walletconnect.AvatarView;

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

public final class MembershipActivity_ extends MembershipActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Carries onViewChanged to this activity once init_ has registered it during onCreate.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store; putBean with an existing class overwrites the earlier bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * With an Activity context, startForResult goes through ActivityCompat; with any other context
     * it falls back to plain startActivity.
     */
    public static MembershipActivity_.MembershipIntentBuilder intentBuilder_(Context context) {
        return new MembershipActivity_.MembershipIntentBuilder(context);
    }

    public static MembershipActivity_.MembershipIntentBuilder intentBuilder_(Fragment fragment) {
        return new MembershipActivity_.MembershipIntentBuilder(fragment);
    }

    // Runs the superclass implementation on the UI thread.
    public void startRefresh() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MembershipActivity_.super.startRefresh();
            }
        }, 0L);
    }

    // Runs the superclass implementation on a background thread.
    public void prepareCoinFee(MembershipInfo.PayCoin payCoin) {
        // payCoin is captured by reference, so the superclass sees the same object the caller
        // passed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MembershipActivity_.super.prepareCoinFee(payCoin);
                } catch (Throwable t) {
                    // The failure is reported against the worker thread and is not thrown back to
                    // the caller of prepareCoinFee.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }

            }
        });
    }

    /**
     * Runs the superclass hideRefresh later on the UI thread, so callers must not rely on its effects when
     * this call returns.
     */
    public void hideRefresh() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MembershipActivity_.super.hideRefresh();
            }
        }, 0L);
    }

    /**
     * The order is captured by reference. Changes made to it before the task runs will be seen by
     * the superclass onPaymentDone.
     */
    public void onPaymentDone(MembershipOrder order) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MembershipActivity_.super.onPaymentDone(order);
            }
        }, 0L);
    }

    /**
     * Runs the superclass showError with the same error string on the UI thread.
     */
    public void showError(String error) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MembershipActivity_.super.showError(error);
            }
        }, 0L);
    }

    public void dismissProgress() {
        // Posted like the other UI methods, so calls made in a row run in the order they were
        // posted.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MembershipActivity_.super.dismissProgress();
            }
        }, 0L);
    }

    /**
     * Runs the superclass bindMembership on the UI thread with the captured info object, which is not copied
     * here.
     */
    public void bindMembership(MembershipInfo info) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MembershipActivity_.super.bindMembership(info);
            }
        }, 0L);
    }

    /**
     * All five arguments are passed through unchanged to the superclass signAndPay on the UI thread.
     */
    public void signAndPay(TxService.TxSigningInfo txSigningInfo, MembershipInfo.PayCoin payCoin, BigInteger estimate_max_miner_fee, BigInteger amount, boolean tokenMingFee) {
        // The BigInteger arguments are immutable, so the posted task sees the values given at call
        // time; txSigningInfo and payCoin are shared by reference.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MembershipActivity_.super.signAndPay(txSigningInfo, payCoin, estimate_max_miner_fee, amount, tokenMingFee);
            }
        }, 0L);
    }

    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; null is returned when nothing was put for the class.
        return (T) this.beans_.get(beanClass);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids missing from the current content, and the listener wiring below
        // guards against that.
        return this.findViewById(id);
    }

    /**
     * Runs the superclass onRefresh on a background thread. A throwable goes to the default uncaught
     * handler.
     */
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    // The caller returns at once, so the refresh work and any failure happen after
                    // onRefresh returns.
                    MembershipActivity_.super.onRefresh();
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }

            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        // The listener is already registered here, but no layout exists yet, so view fields are
        // still unset.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires onViewChanged through the override below, which binds views and
        // calls initViews.
        this.setContentView(R.layout.activity_membership);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void init_(Bundle savedInstanceState) {
        // Unlike the wallet screen, nothing is injected before super.onCreate; this only registers
        // the listener with the current notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup runs again on every setContentView, replacing the earlier references.
        this.toolbar = (Toolbar)hasViews.internalFindViewById(R.id.tb);
        this.userCard = (AvatarView)hasViews.internalFindViewById(R.id.iv_avatar);
        TextView tv_title = (TextView)hasViews.internalFindViewById(R.id.tv_title);
        this.nameText = (TextView)hasViews.internalFindViewById(R.id.tv_user_name);
        this.uidText = (TextView)hasViews.internalFindViewById(R.id.tv_uid);
        this.monthlyPriceText = (TextView)hasViews.internalFindViewById(R.id.tv_monthly_price);
        this.annualPriceText = (TextView)hasViews.internalFindViewById(R.id.tv_annual_price);
        this.amountText = (TextView)hasViews.internalFindViewById(R.id.tv_amount);
        this.payTypeText = (TextView)hasViews.internalFindViewById(R.id.tv_amount_des);
        this.renewalText = (TextView)hasViews.internalFindViewById(R.id.tv_ok);
        TextView tv_membership_remaining_mining_fee_count = (TextView)hasViews.internalFindViewById(R.id.tv_membership_remaining_mining_fee_count);
        this.discountText = (TextView)hasViews.internalFindViewById(R.id.tv_annual_discount);
        this.monthlyOption = (FrameLayout)hasViews.internalFindViewById(R.id.v_monthly);
        this.annualOption = (FrameLayout)hasViews.internalFindViewById(R.id.v_annual);
        this.planContainer = (LinearLayout)hasViews.internalFindViewById(R.id.v_features);
        this.paymentContainer = (LinearLayout)hasViews.internalFindViewById(R.id.v_packages);
        this.featureContainer = (LinearLayout)hasViews.internalFindViewById(R.id.v_bottom);
        LinearLayout v_membership_info = (LinearLayout)hasViews.internalFindViewById(R.id.v_membership_info);
        this.monthlyCheck = (ImageView)hasViews.internalFindViewById(R.id.iv_monthly_selected);
        this.annualCheck = (ImageView)hasViews.internalFindViewById(R.id.iv_annual_selected);
        this.refreshLayout = (SwipeRefreshLayout)hasViews.internalFindViewById(R.id.refresher);
        // The history view is needed only for its click handler, so it is kept as a local.
        View tv_history = hasViews.internalFindViewById(R.id.tv_history);
        if (tv_history != null) {
            tv_history.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MembershipActivity_.this.openOrders();
                }
            });
        }

        // Tapping the uid text copies the invitation code through the superclass handler.
        if (this.uidText != null) {
            this.uidText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MembershipActivity_.this.copyInvitationCode();
                }
            });
        }

        // The monthly and annual options each route to their own selection handler.
        if (this.monthlyOption != null) {
            this.monthlyOption.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MembershipActivity_.this.onSelectMonthly();
                }
            });
        }

        if (this.annualOption != null) {
            this.annualOption.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MembershipActivity_.this.onSelectAnnual();
                }
            });
        }

        // The view with id tv_ok acts as the upgrade button.
        if (this.renewalText != null) {
            this.renewalText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MembershipActivity_.this.onUpgradeClick();
                }
            });
        }

        // initViews runs last, once all fields and listeners are in place. It runs again on every
        // setContentView call.
        this.initViews();
    }

    public static class MembershipIntentBuilder extends ActivityIntentBuilder<MembershipActivity_.MembershipIntentBuilder> {
        public Fragment fragmentSupport;
        public android.app.Fragment fragment;

        /**
         * Leaves both fragment fields null, so startForResult picks between the activity branch
         * and plain startActivity.
         */
        public MembershipIntentBuilder(Context context) {
            super(context, MembershipActivity_.class);
        }

        public MembershipIntentBuilder(Fragment fragment) {
            // The fragment must be attached, since getActivity() supplies the context for the
            // intent.
            super(fragment.getActivity(), MembershipActivity_.class);
            this.fragmentSupport = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity context,
         * and otherwise starts without a result and without using requestCode.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragmentSupport != null) {
                this.fragmentSupport.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }

            // The starter wraps the builder's context for any follow-up once launch is requested.
            return new PostActivityStarter(this.context);
        }
    }

}
