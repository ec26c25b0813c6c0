/*
 * Subclasses the purchase screen to bind its views and click handlers, fill financialPlan from the
 * launch intent, and send some base methods to a worker thread or the main thread. onCreate reads
 * the extras, runs the base onCreate, then sets the layout. That setContentView override notifies
 * onViewChanged, which binds every view field, wires the click handlers and ends in initViews.
 * purchase and reloadPlan run their base bodies on an executor, while showError, hideLoading,
 * onPurchased, showPlan and showNetworkError are queued for the main thread. IntentBuilder offers
 * only a Context constructor and writes the plan extra.
 */
package com.melrofen.activity.wealth;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.financialplan.FinancialPlan;
import com.melrofen.model.financialplan.UserFinancialAccountFlow;
import com.walletconnect.WealthPurchaseActivity;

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
 * Wraps WealthPurchaseActivity with view binding, intent extras and thread hops. The whole FinancialPlan arrives as a
 * Serializable extra under "financialPlan".
 */
public final class WealthPurchaseActivity_ extends WealthPurchaseActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance. onCreate makes it current while init_ registers this
     * activity, and every setContentView override fires it.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Backing store for getBean and putBean. The key is the exact Class, so each class holds at
     * most one bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * The only factory here. A fragment result target can be chosen only by assigning the
     * builder's public fragment fields.
     */
    public static WealthPurchaseActivity_.IntentBuilder intentFor(Context context) {
        return new WealthPurchaseActivity_.IntentBuilder(context);
    }

    // Runs the base implementation on the UI thread
    @Override
    public void showError(final String errorMessage) {
        // The runnable captures errorMessage, and the base showError sees it later on the main
        // thread, not during this call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WealthPurchaseActivity_.super.showError(errorMessage);
            }
        }, 0);

    }

    @Override
    public void hideLoading() {
        // Queued with zero delay like showError, so a worker thread can call it without touching
        // views off the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WealthPurchaseActivity_.super.hideLoading();
            }
        }, 0);

    }

    // Runs the base implementation on a background thread
    @Override
    public void purchase(final String productId) {
        // The runnable captures productId. The caller returns right away while the base purchase runs on
        // a worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    WealthPurchaseActivity_.super.purchase(productId);
                } catch (Throwable e) {
                    // Throwables from the base purchase go to the default handler instead of ending
                    // silently on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void onPurchased(final UserFinancialAccountFlow flow) {
        // The runnable captures the reference to flow. Changes the caller makes to that object
        // before the runnable runs are visible to the base onPurchased.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WealthPurchaseActivity_.super.onPurchased(flow);
            }
        }, 0);

    }

    @Override
    public void showPlan() {
        // The same main-thread hop, with no argument to capture.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WealthPurchaseActivity_.super.showPlan();
            }
        }, 0);

    }

    @Override
    public void showNetworkError(final RetrofitError error) {
        // The error object is captured and passed unchanged to the base showNetworkError on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WealthPurchaseActivity_.super.showNetworkError(error);
            }
        }, 0);

    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanType) {
        // Returns null if no bean was put under exactly this class. The cast is unchecked, so a
        // mismatch shows up at the caller.
        return ((T) beans_.get(beanType));
    }

    /**
     * savedInstanceState is passed in but not used here.
     */
    private void init_(Bundle savedInstanceState) {
        // Adds this activity to the notifier current at this moment. That is viewChangedNotifier_
        // only because onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are injected before super.onCreate, so financialPlan is already set when the base onCreate
        // runs.
        injectExtras_();
    }

    private void injectExtras_() {
        // Taken from the intent current at call time, which is the new one when called from
        // setIntent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // If the key is missing, financialPlan is left as it was. An extra of another type under this key
            // throws ClassCastException at the cast.
            if (extras_.containsKey("financialPlan")) {
                financialPlan = ((FinancialPlan) extras_.getSerializable("financialPlan"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the expected type comes from the caller, and a mismatch throws at the
        // caller's assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void reloadPlan() {
        // Same pattern as purchase but with nothing to capture. The caller returns at once and the
        // base reloadPlan runs on an executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    WealthPurchaseActivity_.super.reloadPlan();
                } catch (Throwable e) {
                    // As in purchase, the throwable goes to the default uncaught-exception
                    // handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous notifier so it can be put back once the base onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // View fields are still null here. Only the setContentView call below binds them.
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before this onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Uses the override below, so fields are bound and initViews has run before onCreate
        // returns.
        setContentView(R.layout.activity_wealth_purchase);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is null if the id is not in the layout. A different view class under an id
        // throws ClassCastException at its cast.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        quotaView = (TextView) hasViews.internalFindViewById(R.id.tv_quota);
        balanceView = (TextView) hasViews.internalFindViewById(R.id.tv_balance);
        yieldView = (TextView) hasViews.internalFindViewById(R.id.tv_yield);
        priceView = (TextView) hasViews.internalFindViewById(R.id.tv_price);
        endTimeView = (TextView) hasViews.internalFindViewById(R.id.tv_end_time);
        belowPriceView = (TextView) hasViews.internalFindViewById(R.id.tv_below_price);
        belowPriceReceiveView = (TextView) hasViews.internalFindViewById(R.id.tv_below_price_receive_amount);
        abovePriceView = (TextView) hasViews.internalFindViewById(R.id.tv_above_price);
        abovePriceReceiveView = (TextView) hasViews.internalFindViewById(R.id.tv_above_price_receive_amount);
        ruleView = (TextView) hasViews.internalFindViewById(R.id.tv_rule);
        tipsView = (TextView) hasViews.internalFindViewById(R.id.tv_tips);
        belowPriceCoinIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_below_price_coin_icon);
        abovePriceCoinIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_above_price_coin_icon);
        clearIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_clear);
        // Bound as a field, but no listener is attached to it here.
        quantityEdit = (EditText) hasViews.internalFindViewById(R.id.et_quantity);
        confirmButton = (Button) hasViews.internalFindViewById(R.id.btn_confirm);
        refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        productInfoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_product_info);
        predictionReceiveLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_prediction_receive);
        ruleLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_rule);
        ruleCheck = (CheckBox) hasViews.internalFindViewById(R.id.cb_rule);
        // These three are click targets only, so they stay in locals instead of fields.
        View view_tv_all = hasViews.internalFindViewById(R.id.tv_all);
        View view_v_balance_question = hasViews.internalFindViewById(R.id.v_balance_question);
        View view_v_receivable_question = hasViews.internalFindViewById(R.id.v_receivable_question);
        // Each listener is attached only when its view exists. A missing view silently leaves its
        // handler unreachable.
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmClicked();
                }
            });
        }
        if (view_tv_all!= null) {
            view_tv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    allClicked();
                }
            });
        }
        if (clearIcon!= null) {
            clearIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearClicked();
                }
            });
        }
        if (view_v_balance_question!= null) {
            view_v_balance_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    balanceQuestionClicked();
                }
            });
        }
        if (view_v_receivable_question!= null) {
            view_v_receivable_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    receivableQuestionClicked();
                }
            });
        }
        // initViews runs only after all fields and listeners are bound.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        // A second bean for the same class replaces the first, because the map holds one value per
        // key.
        beans_.put(beanType, bean);
    }

    /**
     * Every setContentView overload re-runs onViewChanged, which rebinds fields and listeners and
     * calls initViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // onViewChanged runs synchronously inside this call, after the base has set the layout.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent refreshes financialPlan through the extras. Without the "financialPlan" key, financialPlan
        // keeps its earlier value.
        super.setIntent(newIntent);
        // Must follow super.setIntent, otherwise getIntent in injectExtras_ would still return the
        // old intent.
        injectExtras_();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<WealthPurchaseActivity_.IntentBuilder> {

        /**
         * Public and not set by the constructor. When set and no support fragment is,
         * startForResult launches through it with the options bundle.
         */
        public Fragment frameworkFragment;
        public androidx.fragment.app.Fragment supportFragment;


        public IntentBuilder(Context context) {
            // Context-only constructor, so the launch target comes from the context unless a
            // fragment field is assigned.
            super(context, WealthPurchaseActivity_.class);
        }

        public WealthPurchaseActivity_.IntentBuilder setFinancialPlan(FinancialPlan financialPlan) {

            // Stores the plan under the key injectExtras_ reads. A null plan still creates the
            // key, so the started activity gets financialPlan set to null rather than left
            // unchanged.
            return super.extra("financialPlan", financialPlan);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Targets are tried in order: support fragment, framework fragment, Activity context,
            // then a plain context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment!= null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain context cannot get a result back, so requestCode is not used on
                        // this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter wraps the launching context for any call chained after the start.
            return new PostActivityStarter(context);
        }

    }

}
