/*
 * Builds an advert list row on top of BaseAdvertItemView by inflating the advert item layout into
 * itself, binding its child views into the base class fields and attaching click handlers for the
 * buy, chat and pledge views. Construction registers this view with its own notifier. Inflation
 * then triggers onViewChanged, which binds the fields and ends with initViews. Four base methods
 * are rerouted through executors: three run the base version via the UI-thread executor, and
 * loadInBackground runs on a background task. The nested PaymentIconView follows the same
 * inflate-then-bind sequence for a single icon field.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.chat.Chat;
import com.joanzapata.iconify.widget.IconTextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdvertItemView extends BaseAdvertItemView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so the layout is inflated and bound once, even though
     * create calls onFinishInflate itself and the framework may call it again.
     */
    public boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier; init_ registers this view on it, so notifyViewChanged reaches
     * onViewChanged here.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AdvertItemView(Context context) {
        super(context);
        init_();
    }

    /**
     * The constructor alone does not inflate, so view fields stay null until onFinishInflate runs;
     * create forces that step before returning the instance.
     */
    public static BaseAdvertItemView create(Context context) {
        AdvertItemView instance = new AdvertItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void updateOnUiThread() {
        // Passes the base implementation to the UI-thread executor with an empty id and zero
        // delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AdvertItemView.super.updateOnUiThread();
            }
        }, 0);
    }

    @Override
    public void loadInBackground() {
        // Task arguments are an empty id, zero delay and an empty serial key, so the base loading
        // is submitted with no delay and no serial key.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AdvertItemView.super.loadInBackground();
                } catch (Throwable e) {
                    // The caller has already returned, so any Throwable is handed to the default
                    // uncaught exception handler instead of propagating.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void reloadOnUiThread() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AdvertItemView.super.reloadOnUiThread();
            }
        }, 0);
    }

    @Override
    public <T extends View> T internalFindViewById(int i_) {
        // Lets onViewChanged look up children of this view through the HasViews interface.
        return findViewById(i_);
    }

    @Override
    public void bindChat(final Chat chat) {
        // The chat argument is final so the runnable can capture it; the base binding then runs
        // via the UI-thread executor.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AdvertItemView.super.bindChat(chat);
            }
        }, 0);
    }

    public final void init_() {
        // Makes this instance's notifier current just long enough for
        // registerOnViewChangedListener to add this view to it, then restores the previous
        // notifier so other registrations are unaffected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates the layout with this view as root, so its children become children of this
            // view.
            inflate(getContext(), R.layout.list_item_advert_fragment, this);
            // Runs onViewChanged, binding fields and listeners right after inflation.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Called after binding, so the base class sees populated fields.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks that id; a view of another type makes the
        // cast throw ClassCastException.
        adapter = (AvatarView) hasViews.internalFindViewById(R.id.tv_adapter);
        name = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        pledgeIcon = (TextView) hasViews.internalFindViewById(R.id.tv_pledge_icon);
        orderCompletedRate = (TextView) hasViews.internalFindViewById(R.id.tv_order_completed_rate);
        volMin = (TextView) hasViews.internalFindViewById(R.id.tv_vol_min);
        volMax = (TextView) hasViews.internalFindViewById(R.id.tv_vol_max);
        price = (IconTextView) hasViews.internalFindViewById(R.id.tv_price);
        coinIcon = (IconTextView) hasViews.internalFindViewById(R.id.itv_coin_iconfont);
        buyButton = (Button) hasViews.internalFindViewById(R.id.btn_buy);
        chatButton = (Button) hasViews.internalFindViewById(R.id.btn_chat);
        iconBackground = (LinearLayout) hasViews.internalFindViewById(R.id.ll_bg_icon);
        LinearLayout viewLlFrameShape = hasViews.internalFindViewById(R.id.ll_frame_shape);
        // Listeners are attached only to views that were found, so a missing button is skipped
        // rather than causing a NullPointerException.
        if (buyButton != null) {
            buyButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertItemView.this.onBuyClick();
                }
            });
        }
        if (chatButton != null) {
            chatButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertItemView.this.onChatClick();
                }
            });
        }
        if (pledgeIcon != null) {
            pledgeIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertItemView.this.onPledgeClick();
                }
            });
        }
        // Runs last, once every field and click listener is in place.
        initViews();
    }

    /**
     * Applies the same register, inflate and bind sequence to the payment icon layout, binding
     * only payStyleIcon.
     */
    public static final class PaymentIconView extends BasePaymentIconView implements HasViews, OnViewChangedListener {
        public boolean alreadyInflated_ = false;

        public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public PaymentIconView(Context context) {
            super(context);
            init_();
        }

        public static BasePaymentIconView create(Context context) {
            PaymentIconView instance = new PaymentIconView(context);
            instance.onFinishInflate();
            return instance;
        }

        public final void init_() {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }

        @Override
        public <T extends View> T internalFindViewById(int i_) {
            return findViewById(i_);
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.layout_payment_icon, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            // Null if the layout has no view with this id.
            payStyleIcon = (TextView) hasViews.internalFindViewById(R.id.tv_pay_style_icon);
        }
    }
}
