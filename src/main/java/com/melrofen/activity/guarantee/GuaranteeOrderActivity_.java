/*
 * Wraps the guarantee order screen's base activity so that intent extras, view binding and thread
 * switching happen around the base class's own logic. onCreate reads the orderNo extra into
 * orderId, runs the base onCreate, then inflates activity_guarantee_order. That setContentView
 * fires the notifier, and onViewChanged looks up every view field, wires four click handlers and
 * calls initViews last. loadOrder and checkKycAndInterfere hand their base work to a background
 * executor, while hideRefreshing and refreshOrderView post theirs to the main thread, so those two
 * can be called from a background thread. OrderIntentBuilder puts orderNo into the launching
 * intent and starts the activity from a fragment or a context.
 */
package com.melrofen.activity.guarantee;

import com.walletconnect.GuaranteeOrderActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;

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

public final class GuaranteeOrderActivity_ extends GuaranteeOrderActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. onCreate makes it the current notifier while init_ registers this
     * activity on it, and each setContentView overload calls it directly, which calls back this
     * activity's onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class. getBean returns null for a class never put, and putBean with the
     * same class replaces the earlier bean.
     */
    public final Map<Class<?>, Object> beansMap = new HashMap();

    /**
     * The returned builder targets this subclass rather than the base activity, so the overrides
     * here are the ones that run.
     */
    public static OrderIntentBuilder intent(Context context) {
        return new OrderIntentBuilder(context);
    }

    /**
     * This variant records the support fragment, so startForResult launches through it and the
     * result comes back to that fragment.
     */
    public static OrderIntentBuilder intent(Fragment fragment) {
        return new OrderIntentBuilder(fragment);
    }

    @Override
    public void hideRefreshing() {
        // Queued on the main thread with no delay. hideRefreshing returns before super.hideRefreshing runs, even when
        // called from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                GuaranteeOrderActivity_.super.hideRefreshing();
            }
        }, 0);
    }

    @Override
    public void loadOrder() {
        // super.loadOrder runs on a background thread. Any Throwable it throws goes to the default
        // uncaught exception handler and never returns to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    GuaranteeOrderActivity_.super.loadOrder();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void checkKycAndInterfere() {
        // Same background handoff as loadOrder.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    GuaranteeOrderActivity_.super.checkKycAndInterfere();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void refreshOrderView() {
        // Queued on the main thread like hideRefreshing, so the caller never waits for super.refreshOrderView.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                GuaranteeOrderActivity_.super.refreshOrderView();
            }
        }, 0);
    }

    @Override
    public void onCreate(Bundle savesInstanceState) {
        // replaceNotifier returns the notifier that was current, kept here so it can be restored
        // after super.onCreate. In between, init_ registers this activity on
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Runs before super.onCreate, so orderNo is already in orderId when the base class starts its
        // own onCreate.
        init_(savesInstanceState);
        super.onCreate(savesInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set only after super.onCreate returns, so on a fresh start the view fields
        // are still null while the base onCreate runs. This call triggers onViewChanged, which
        // binds them.
        setContentView(R.layout.activity_guarantee_order);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads extras so a replaced intent updates orderId. Views are not refreshed here.
        readIntentExtras();
    }

    @Override
    public void setContentView(View view) {
        // Each overload notifies only after the view is in place, so the lookups in onViewChanged
        // can find it. Calling setContentView again rebinds every view field, re-attaches the
        // listeners and runs initViews again.
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beansMap.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beansMap.put(clazz, bean);
    }

    public final void readIntentExtras() {
        // getExtras returns null when the intent carries no extras, and then orderId keeps its
        // value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A missing key leaves orderId as it was, so a new intent without orderNo keeps the previous
            // order number.
            if (extras_.containsKey("orderNo")) {
                // Bundle.getLong returns 0 when orderNo holds another type, such as an int.
                // setOrderNo stores a long, which this reads back unchanged.
                this.orderId = extras_.getLong("orderNo");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches the current content view. An id missing from the layout gives null,
        // and a view of another type throws ClassCastException at the cast.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.coinIconView = (ImageView) hasViews.internalFindViewById(R.id.iv_icon);
        this.hintText = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.noticeView = (TextView) hasViews.internalFindViewById(R.id.tv_guarantee_title);
        this.coinNameText = (TextView) hasViews.internalFindViewById(R.id.tv_coin_code);
        this.quantityText = (TextView) hasViews.internalFindViewById(R.id.tv_quantity);
        this.amountText = (TextView) hasViews.internalFindViewById(R.id.tv_deposit_confirmation);
        this.confirmInfoView = (TextView) hasViews.internalFindViewById(R.id.tv_cur_confirmation);
        this.relatedText = (TextView) hasViews.internalFindViewById(R.id.tv_create_at);
        this.orderIdText = (TextView) hasViews.internalFindViewById(R.id.tv_order_no);
        this.feeText = (TextView) hasViews.internalFindViewById(R.id.tv_guarantee_fee);
        this.dateText = (TextView) hasViews.internalFindViewById(R.id.tv_tips1);
        this.confirmedTipsText = (TextView) hasViews.internalFindViewById(R.id.tv_tips2);
        this.countText = (TextView) hasViews.internalFindViewById(R.id.tv_tips22);
        this.tips3Text = (TextView) hasViews.internalFindViewById(R.id.tv_tips3);
        this.interfereHintText = (TextView) hasViews.internalFindViewById(R.id.tv_tips4);
        this.tips6Text = (TextView) hasViews.internalFindViewById(R.id.tv_tips5);
        this.statusText = (TextView) hasViews.internalFindViewById(R.id.tv_status);
        this.primaryButton = (Button) hasViews.internalFindViewById(R.id.btn_first);
        this.secondaryButton = (Button) hasViews.internalFindViewById(R.id.btn_two);
        this.feeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_fee);
        this.refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        // v_confirmation is kept only in this local. It gets a click handler but no field.
        View _viewRemind = hasViews.internalFindViewById(R.id.v_confirmation);
        Button _buttonFirst = this.primaryButton;
        // Listeners are attached only to views that were found, so a layout without one of these
        // ids has no handler for that action.
        if (_buttonFirst != null) {
            _buttonFirst.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GuaranteeOrderActivity_.this.primaryButton();
                }
            });
        }
        Button _buttonSecond = this.secondaryButton;
        if (_buttonSecond != null) {
            _buttonSecond.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GuaranteeOrderActivity_.this.secondaryButton();
                }
            });
        }
        if (_viewRemind != null) {
            _viewRemind.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GuaranteeOrderActivity_.this.onRemindClick();
                }
            });
        }
        TextView _textViewOrderNo = this.orderIdText;
        if (_textViewOrderNo != null) {
            _textViewOrderNo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GuaranteeOrderActivity_.this.copyOrderId();
                }
            });
        }
        // Runs after every field is assigned and every listener attached, so initViews can use any
        // view the layout contains.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the activity's content view. It returns null before any setContentView or for
        // an id not in the layout.
        return findViewById(id);
    }

    /**
     * setOrderNo stores its value under the same key that readIntentExtras reads, so a rename must
     * change both sides.
     */
    public static class OrderIntentBuilder extends ActivityIntentBuilder<OrderIntentBuilder> {

        /**
         * Only the androidx constructor fills supportFragment. The fragment field is set by
         * neither constructor and stays null unless assigned directly.
         */
        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public OrderIntentBuilder(Context context) {
            super(context, GuaranteeOrderActivity_.class);
        }

        public OrderIntentBuilder(Fragment fragment) {
            // The fragment's host activity is passed as the context for building the intent.
            super(fragment.getActivity(), GuaranteeOrderActivity_.class);
            this.supportFragment = fragment;
        }

        public OrderIntentBuilder setOrderNo(long orderNo) {
            return super.extra("orderNo", orderNo);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Activity activity;
            // Launch targets are tried in this order: support fragment, platform fragment,
            // Activity context, then any other context. On the first two paths the result goes to
            // the fragment's onActivityResult. The support fragment path passes no options bundle.
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else {
                Context context = this.context;
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, this.intent, requestCode, this.lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so here the
                    // activity is started without requestCode.
                    this.context.startActivity(this.intent, this.lastOptions);
                }
            }
            return new PostActivityStarter(this.context);
        }
    }
}
