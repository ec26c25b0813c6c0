/*
 * Wraps the exchange settings screen. onCreate makes this instance's notifier current, registers
 * the activity with it, reads the isShowKyc and isShowDeleteKyc extras into showKyc and
 * showDeleteKyc, and runs the parent's onCreate before setting the layout. Setting the layout
 * fires onViewChanged, which binds the toolbar and row fields, gives each row present in the
 * layout a click listener, and calls initViews; every setContentView variant repeats that binding.
 * deleteKyc is rerouted so the parent's version runs on a background worker. The nested builder
 * starts the screen from an androidx Fragment with both flags as extras, so the result returns to
 * that fragment.
 */
package com.melrofen.activity.me;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.walletconnect.ExchangeSettingActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExchangeSettingActivity_ extends ExchangeSettingActivity implements HasViews, OnViewChangedListener, BeanHolder {

    /**
     * Holds this activity as its listener once init has run. Each setContentView variant calls
     * notifyViewChanged on this field directly, so binding reaches this instance even after
     * onCreate has restored the previous static notifier.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean with one entry per class, so putting a second bean for the same
     * class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Must run while notifier is the current static notifier, as onCreate arranges, because
     * registerOnViewChangedListener adds the listener to whichever notifier is current at that
     * moment. Reading extras here sets showKyc and showDeleteKyc before the parent's onCreate
     * runs.
     */
    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast: returns null when nothing was put for beanClass, and hands back whatever
        // was stored as T without a type check.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    // Runs the parent implementation on a background thread.
    @Override
    public void deleteKyc() {
        // deleteKyc returns as soon as the task is queued, so callers can't rely on the parent's
        // work being done when it returns. That work then runs on a worker thread, not the main
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeSettingActivity_.invokeSuperRunInBackground(ExchangeSettingActivity_.this);
                } catch (Throwable e) {
                    // Any Throwable from the parent's body, errors included, goes to the process's
                    // default uncaught-exception handler with the worker thread as its source
                    // instead of escaping the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * The static bridge and private method reach the parent's deleteKyc directly. Calling deleteKyc on this
     * instance would hit the override again and schedule another task instead of doing the work.
     */
    public static void invokeSuperRunInBackground(ExchangeSettingActivity_ ExchangeSettingActivity) {
        ExchangeSettingActivity.superRunInBackground();
    }

    private void superRunInBackground() {
        super.deleteKyc();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps run in a fixed order: make this instance's notifier current, then register and
        // read extras in init, run the parent's onCreate, and finally put back the previous
        // notifier. This confines the swap to this creation step.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting this layout goes through the override below, so the first binding and initViews
        // run only after the parent's onCreate has finished.
        setContentView(R.layout.activity_exchange_setting);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The content is set first and the notification comes after, so onViewChanged looks views
        // up in the new hierarchy. Each call re-binds the fields, attaches fresh listeners and
        // runs initViews again.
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Plain findViewById on the current content. It returns null when the id is absent, which
        // is why onViewChanged guards every listener with a null check.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even when the lookup returns null, so a row missing from the layout
        // leaves its field null for initViews and the handlers.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.kycLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_kyc);
        this.myPledgeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_my_pledge);
        this.myAdsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_my_ads);
        this.okuPaymentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_oku_payment);
        this.pureTradeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_pure_trade);
        this.deleteKycLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_delete_user_kyc);
        this.tradeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_trade);
        // These six rows only serve as click targets, so they stay local instead of being kept as
        // fields.
        View paymentLayout_ = hasViews.internalFindViewById(R.id.v_payment);
        View paymentWayLayout_ = hasViews.internalFindViewById(R.id.ll_pure_trade_payment_way);
        View paymentOrderListLayout_ = hasViews.internalFindViewById(R.id.ll_pure_trade_order_list);
        View fiatOrdersLayout_ = hasViews.internalFindViewById(R.id.v_my_fait_trade_orders);
        View exchangeOrdersLayout_ = hasViews.internalFindViewById(R.id.v_my_exchange_orders);
        View expieTokensLayout_ = hasViews.internalFindViewById(R.id.v_expie_tokens);
        // Each row that is present gets a listener forwarding the tap to its parent handler, for
        // example v_kyc to onKycClicked and ll_delete_user_kyc to onDeleteKycClicked. A row absent
        // from the layout is skipped without error.
        if (kycLayout != null) {
            kycLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExchangeSettingActivity_.this.onKycClicked();
                }
            });
        }
        if (paymentLayout_ != null) {
            paymentLayout_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExchangeSettingActivity_.this.onPaymentClicked();
                }
            });
        }
        if (okuPaymentLayout != null) {
            okuPaymentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExchangeSettingActivity_.this.onOkuPaymentClicked();
                }
            });
        }
        if (paymentWayLayout_ != null) {
            paymentWayLayout_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExchangeSettingActivity_.this.onPureTradePaymentWayClicked();
                }
            });
        }
        if (paymentOrderListLayout_ != null) {
            paymentOrderListLayout_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExchangeSettingActivity_.this.onPureTradeOrderListClicked();
                }
            });
        }
        if (fiatOrdersLayout_ != null) {
            fiatOrdersLayout_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExchangeSettingActivity_.this.onFiatTradeOrdersClicked();
                }
            });
        }
        if (expieTokensLayout_ != null) {
            expieTokensLayout_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExchangeSettingActivity_.this.onExpieTokensClicked();
                }
            });
        }
        if (exchangeOrdersLayout_ != null) {
            exchangeOrdersLayout_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExchangeSettingActivity_.this.onExchangeOrdersClicked();
                }
            });
        }
        if (myPledgeLayout != null) {
            myPledgeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExchangeSettingActivity_.this.onMyPledgeClicked();
                }
            });
        }
        if (myAdsLayout != null) {
            myAdsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExchangeSettingActivity_.this.onMyAdsClicked();
                }
            });
        }
        if (deleteKycLayout != null) {
            deleteKycLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExchangeSettingActivity_.this.onDeleteKycClicked();
                }
            });
        }
        // initViews runs last, after every field is bound and every listener attached.
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Replacing the intent re-reads both flags from it, but the views are not re-bound here.
        readExtras();
    }

    /**
     * Only keys that are present overwrite a flag. For example, an intent carrying only
     * isShowDeleteKyc=true sets showDeleteKyc and leaves showKyc as it was. Bundle.getBoolean
     * returns false when the key holds a non-boolean value.
     */
    public final void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isShowKyc")) {
                showKyc = extras_.getBoolean("isShowKyc");
            }
            if (extras_.containsKey("isShowDeleteKyc")) {
                showDeleteKyc = extras_.getBoolean("isShowDeleteKyc");
            }
        }
    }

    /**
     * Takes the androidx Fragment, which the builder keeps as supportFragment so that
     * startForResult goes through it.
     */
    public static ExchangeSettingBuilder intent(Fragment fragment) {
        return new ExchangeSettingBuilder(fragment);
    }

    public static class ExchangeSettingBuilder extends ActivityIntentBuilder<ExchangeSettingBuilder> {

        public android.app.Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public ExchangeSettingBuilder(Fragment fragment) {
            // The fragment's host activity becomes the builder's context. getActivity returns null
            // for a fragment that is not attached.
            super(fragment.getActivity(), ExchangeSettingActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in order of precedence: the androidx fragment set by the
            // constructor, then a platform fragment if a caller assigned one, then the context
            // itself. The androidx call takes no options bundle, so lastOptions is not passed on
            // that path.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that isn't an Activity can't receive a result, so it only starts
                    // the activity and requestCode goes unused.
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned so callers can chain follow-up steps on the same context.
            return new PostActivityStarter(context);
        }

        public ExchangeSettingBuilder setShowDeleteKyc(boolean showDeleteKyc) {
            // Writes the same key that readExtras reads into showDeleteKyc, so the two strings
            // must stay identical.
            return super.extra("isShowDeleteKyc", showDeleteKyc);
        }

        public ExchangeSettingBuilder setShowKyc(boolean showKyc) {
            // Pairs with the isShowKyc lookup in readExtras, which fills showKyc.
            return super.extra("isShowKyc", showKyc);
        }

    }

}
