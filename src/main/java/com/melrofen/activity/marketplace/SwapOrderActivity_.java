/*
 * Extends SwapOrderActivity to fill its txHash extra and view fields and to move order loading and
 * display onto the right threads. onCreate swaps in viewChangedNotifier_ so that init_ registers
 * this activity as its view listener and reads txHash before the parent's onCreate runs. onCreate
 * then sets the order layout, which runs onViewChanged to bind the views, attach click handlers
 * and call initViews. loadOrder queues the parent's loading on BackgroundExecutor, while
 * refreshOrder, showError and showOrderRecord are queued on the main thread, so code on a
 * background thread may call them.
 */
package com.melrofen.activity.marketplace;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.swap.TxRecord;
import com.walletconnect.SwapOrderActivity;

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

public final class SwapOrderActivity_ extends SwapOrderActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Holds the listener registered during init_; each setContentView override notifies it.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store for getBean and putBean, with one object per class.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap();

    /**
     * Builds the launch Intent; withTxHash stores its value under "txHash", the key that
     * readIntentExtras reads.
     */
    public static class SwapOrderActivityIntentBuilder extends ActivityIntentBuilder<SwapOrderActivityIntentBuilder> {
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        /**
         * The only shown constructor sets neither fragment field, so startForResult reaches the
         * context branch unless one of them is assigned.
         */
        public SwapOrderActivityIntentBuilder(Context context) {
            super(context, SwapOrderActivity_.class);
        }

        /**
         * For example, withTxHash("abc") leads readIntentExtras to set txHash to "abc".
         */
        public SwapOrderActivityIntentBuilder withTxHash(String txHash) {
            return super.extra("txHash", txHash);
        }

        /**
         * Tries the support fragment, then the platform fragment, then the context. With an
         * Activity context and request code 2, ActivityCompat starts the activity and the result
         * returns to that activity; any other context starts it with no result and ignores the
         * code.
         */
        @Override
        public PostActivityStarter startForResult(int i) {
            androidx.fragment.app.Fragment fragment = this.supportFragment_;
            if (fragment != null) {
                // lastOptions is not passed on this branch.
                fragment.startActivityForResult(this.intent, i);
            } else {
                Fragment fragment2 = this.fragment_;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            // Lets the caller chain follow-up calls on the same context.
            return new PostActivityStarter(this.context);
        }
    }

    /**
     * Runs the parent's loadOrder; the background task calls this rather than loadOrder, which
     * would only queue another task.
     */
    private void callSuperLoadData() {
        super.loadOrder();
    }

    /**
     * Reaches the parent's refreshOrder from the queued main-thread task.
     */
    private void callSuperRefreshOrder() {
        super.refreshOrder();
    }

    /**
     * Passes the message to the parent unchanged.
     */
    private void callSuperShowError(String message) {
        super.showError(message);
    }

    /**
     * Passes the record to the parent unchanged.
     */
    private void callSuperShowOrderRecord(TxRecord txRecord) {
        super.showOrderRecord(txRecord);
    }

    public static SwapOrderActivityIntentBuilder intentBuilder(Context context) {
        return new SwapOrderActivityIntentBuilder(context);
    }

    /**
     * Registers this activity on the notifier that onCreate swapped in, then reads txHash before
     * the parent's onCreate can use it.
     */
    public final void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * With no extras, or none under "txHash", txHash keeps its current value.
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("txHash")) {
            this.txHash = extras.getString("txHash");
        }
    }

    /**
     * refreshOrder always runs on the UI thread, so it may be called from a background task.
     */
    @Override
    public void refreshOrder() {
        // Posted with no delay; it runs after the current main-thread work, so refreshOrder
        // returns before the parent's version runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SwapOrderActivity_.this.callSuperRefreshOrder();
            }
        }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; null when nothing was put for that class.
        return (T) this.beanMap_.get(beanClass);
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int i) {
        // Returns null when the id is not in the current layout, leaving the matching field null.
        return (T) findViewById(i);
    }

    /**
     * Returns at once. The parent's loadOrder() runs later on a background thread.
     */
    @Override
    public void loadOrder() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    SwapOrderActivity_.this.callSuperLoadData();
                } catch (Throwable e) {
                    // A Throwable from the parent's load is passed to the default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Makes viewChangedNotifier_ current so that init_ registers on it; the previous notifier
        // is restored after the parent's onCreate.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        // Runs after the restore and triggers onViewChanged through viewChangedNotifier_.
        setContentView(R.layout.activity_swap_order);
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the view type in the layout, or ClassCastException is thrown.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        this.statusImage = (ImageView) hasViews.internalFindViewById(R.id.iv_status);
        this.inIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_in_icon);
        this.outIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_out_icon);
        TextView titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.statusText = (TextView) hasViews.internalFindViewById(R.id.tv_status);
        this.inCoinCodeText = (TextView) hasViews.internalFindViewById(R.id.tv_in_coin_code);
        this.inCoinNameText = (TextView) hasViews.internalFindViewById(R.id.tv_in_coin_name);
        this.outCoinCodeText = (TextView) hasViews.internalFindViewById(R.id.tv_out_coin_code);
        this.outCoinNameText = (TextView) hasViews.internalFindViewById(R.id.tv_out_coin_name);
        this.inQuantityText = (TextView) hasViews.internalFindViewById(R.id.tv_in_quantity);
        this.outQuantityText = (TextView) hasViews.internalFindViewById(R.id.tv_out_quantity);
        this.priceText = (TextView) hasViews.internalFindViewById(R.id.tv_price);
        this.recipientText = (TextView) hasViews.internalFindViewById(R.id.tv_recipient);
        this.txHashText = (TextView) hasViews.internalFindViewById(R.id.tv_tx_hash);
        this.createAtText = (TextView) hasViews.internalFindViewById(R.id.tv_create_at);
        this.senderText = (TextView) hasViews.internalFindViewById(R.id.tv_sender);
        this.senderLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_sender);
        this.recipientLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_recipient);
        this.txHashLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_tx_hash);
        this.createAtLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_create_at);
        // Each click listener is attached only when the layout has that view; price, recipient and
        // tx-hash clicks go to onPriceClick, onRecipientClick and onTxHashClick.
        TextView textView = this.priceText;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    SwapOrderActivity_.this.onPriceClick();
                }
            });
        }
        TextView textView2 = this.recipientText;
        if (textView2 != null) {
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    SwapOrderActivity_.this.onRecipientClick();
                }
            });
        }
        TextView textView3 = this.txHashText;
        if (textView3 != null) {
            textView3.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    SwapOrderActivity_.this.onTxHashClick();
                }
            });
        }
        // Called after all fields and listeners are set; each later setContentView call repeats
        // the binding and calls it again.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // Replaces any bean already stored for the same class.
        this.beanMap_.put(beanClass, bean);
    }

    @Override // android.app.Activity
    public void setContentView(int i) {
        super.setContentView(i);
        // Notifies after the parent has installed the layout, so the lookups see the new views.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override // android.app.Activity
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads txHash from the new intent; if the new intent lacks the key, the old value
        // stays.
        readIntentExtras();
    }

    @Override // android.app.Activity
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        // Same notify step as setContentView(int), for a view with layout parameters.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * showError and showOrderRecord always run on the UI thread, whichever thread calls them.
     */
    @Override
    public void showError(final String message) {
        // The message is captured as passed and handed to the parent when the task runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SwapOrderActivity_.this.callSuperShowError(message);
            }
        }, 0L);
    }

    @Override // android.app.Activity
    public void setContentView(View view) {
        super.setContentView(view);
        // Same notify step, for a view without layout parameters.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showOrderRecord(final TxRecord txRecord) {
        // The record reference is captured and handed to the parent when the task runs, so changes
        // made to it before then are seen there.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SwapOrderActivity_.this.callSuperShowOrderRecord(txRecord);
            }
        }, 0L);
    }
}
