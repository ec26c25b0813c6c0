/*
 * Inflates the multisig order-detail header layout into the MultisigOrderDetailHeader parent,
 * binds its subviews to the parent's fields, wires click handlers and sends UI updates to the main
 * thread. The constructor's init registers this view with its own notifier. onFinishInflate
 * inflates once and fires that notifier, which runs onViewChanged; onViewChanged looks up each
 * view, sets listeners that call parent handlers, then calls onViewsReady. showError, bindOrder,
 * onSuccess and onError run at once on the main thread and are posted otherwise, while
 * onToggleClick, setCancelDes and setStatusDes are always posted.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.MultisigOrder;
import com.rey.material.widget.ProgressView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailHeader extends MultisigOrderDetailHeader implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating twice: build calls onFinishInflate itself, and the framework may
     * call it again.
     */
    public boolean inflated = false;
    /**
     * A per-view notifier, so that notifyViewChanged reaches only the listener that init
     * registered for this view.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public OrderDetailHeader(Context context) {
        super(context);
        init();
    }

    /**
     * The constructor does not inflate, so onFinishInflate is called here. A view made with only
     * the constructor keeps all its bound fields null.
     */
    public static MultisigOrderDetailHeader build(Context context) {
        OrderDetailHeader instance = new OrderDetailHeader(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void showError(final RetrofitError error) {
        // On the main thread the parent runs at once. From any other thread the call is posted
        // with delay 0 and returns before the UI changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(error);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Qualified super calls the parent implementation directly, bypassing this
                    // override's thread check.
                    OrderDetailHeader.super.showError(error);
                }
            }, 0L);
        }
    }

    @Override
    public void bindOrder(final MultisigOrder order) {
        // Same thread routing as showError, for binding an order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.bindOrder(order);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    OrderDetailHeader.super.bindOrder(order);
                }
            }, 0L);
        }
    }

    @Override
    public void onSuccess(final MultisigOrder order) {
        // Same thread routing as showError, for a successful order result.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onSuccess(order);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    OrderDetailHeader.super.onSuccess(order);
                }
            }, 0L);
        }
    }

    @Override
    public void onError(final RetrofitError retrofitError) {
        // Same thread routing as showError, for a failed request.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onError(retrofitError);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    OrderDetailHeader.super.onError(retrofitError);
                }
            }, 0L);
        }
    }

    /**
     * Swapping in this view's notifier means the listener registration below is stored in it.
     * Restoring the previous notifier afterwards leaves other views' registrations unchanged.
     */
    public final void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        // Sets the parent's preferences before any view binding happens.
        this.preferences = new AppPreferences_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override // android.view.View, org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // Passing this as the root attaches the layout's views as children of this header.
            inflate(getContext(), R.layout.layout_multisig_order_detail_header, this);
            // Notifying only after inflation means onViewChanged finds the inflated children;
            // before it, every lookup would return null.
            this.notifier.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, including repeats that skip inflation.
        super.onFinishInflate();
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        // Any lookup returns null if the layout lacks that id, which is why each listener below is
        // set only after a null check.
        this.avatar = (AvatarView) hasViews.internalFindViewById(R.id.iv_avatar);
        this.titleText = (TextView) hasViews.internalFindViewById(R.id.tv_status);
        this.statusText = (TextView) hasViews.internalFindViewById(R.id.tv_status_des);
        this.typeText = (TextView) hasViews.internalFindViewById(R.id.tv_type);
        this.amountText = (TextView) hasViews.internalFindViewById(R.id.tv_vol);
        this.fiatAmountText = (TextView) hasViews.internalFindViewById(R.id.tv_price);
        this.actualLabelText = (TextView) hasViews.internalFindViewById(R.id.tv_total_price_title);
        this.fiatValueText = (TextView) hasViews.internalFindViewById(R.id.tv_total_price);
        this.phoneText = (TextView) hasViews.internalFindViewById(R.id.btn_call);
        this.orderStateText = (TextView) hasViews.internalFindViewById(R.id.tv_sell_warming);
        this.orderCountText = (TextView) hasViews.internalFindViewById(R.id.tv_order_no);
        this.dateText = (TextView) hasViews.internalFindViewById(R.id.tv_create_at);
        this.feeValueText = (TextView) hasViews.internalFindViewById(R.id.tv_escrow_fee);
        this.escrowAmountText = (TextView) hasViews.internalFindViewById(R.id.tv_miners_fee);
        this.cancelDesText = (TextView) hasViews.internalFindViewById(R.id.tv_cancel_des);
        this.sellCancelText = (TextView) hasViews.internalFindViewById(R.id.tv_send_collection_method);
        this.verifiedHintText = (TextView) hasViews.internalFindViewById(R.id.tv_unfolded);
        this.toggleText = (TextView) hasViews.internalFindViewById(R.id.tv_exchange_rate);
        this.bankLabelText = (TextView) hasViews.internalFindViewById(R.id.tv_payment_way_type);
        this.accountText = (TextView) hasViews.internalFindViewById(R.id.tv_bank_card_no);
        this.nameText = (TextView) hasViews.internalFindViewById(R.id.tv_bank_card_name);
        this.bankNameText = (TextView) hasViews.internalFindViewById(R.id.tv_bank_card_info);
        this.feeLabelText = (TextView) hasViews.internalFindViewById(R.id.tv_multisig_fee);
        this.actionButton = (Button) hasViews.internalFindViewById(R.id.btn_free);
        this.primaryButton = (Button) hasViews.internalFindViewById(R.id.btn_first);
        this.secondaryButton = (Button) hasViews.internalFindViewById(R.id.btn_second);
        this.paymentIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_payment_method);
        this.feeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_escrow_fee);
        LinearLayout minersFeeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_miners_fee);
        this.verifiedInfoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_verified_info_header);
        this.verifyPromptLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_verified_info);
        this.actionLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_btn);
        this.bankCardLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_default_payment_way);
        this.bankNameLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_bank_card_info);
        this.buttonContainer = (FrameLayout) hasViews.internalFindViewById(R.id.fl_btn);
        this.verifiedInfoList = (ListView) hasViews.internalFindViewById(R.id.lv);
        this.progressView = (ProgressView) hasViews.internalFindViewById(R.id.pb);
        // These three containers are looked up only to attach the copy handlers and are not
        // stored.
        View bankCardNoView = hasViews.internalFindViewById(R.id.fl_bank_card_no);
        View bankCardNameView = hasViews.internalFindViewById(R.id.fl_bank_card_name);
        View bankCardInfoView = hasViews.internalFindViewById(R.id.fl_bank_card_info);
        // Each field is read into a local once, and the null check and listener use that local.
        TextView toggleView = this.toggleText;
        if (toggleView != null) {
            toggleView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // Clicking the toggle text calls onRequireLoginClick.
                    OrderDetailHeader.this.onRequireLoginClick();
                }
            });
        }
        Button primary = this.primaryButton;
        if (primary != null) {
            primary.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    OrderDetailHeader.this.onPrimaryButtonClick();
                }
            });
        }
        Button secondary = this.secondaryButton;
        if (secondary != null) {
            secondary.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    OrderDetailHeader.this.onSecondaryButtonClick();
                }
            });
        }
        Button action = this.actionButton;
        if (action != null) {
            action.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // The button bound as actionButton triggers onFeeInfoClick.
                    OrderDetailHeader.this.onFeeInfoClick();
                }
            });
        }
        TextView phoneView = this.phoneText;
        if (phoneView != null) {
            phoneView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    OrderDetailHeader.this.onPhoneClick();
                }
            });
        }
        TextView sellCancelView = this.sellCancelText;
        if (sellCancelView != null) {
            sellCancelView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    OrderDetailHeader.this.onCloseClick();
                }
            });
        }
        TextView verifiedHintView = this.verifiedHintText;
        if (verifiedHintView != null) {
            verifiedHintView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    OrderDetailHeader.this.onVerifiedInfoClick();
                }
            });
        }
        if (bankCardNoView != null) {
            bankCardNoView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    OrderDetailHeader.this.onCopyAccountClick();
                }
            });
        }
        if (bankCardNameView != null) {
            bankCardNameView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    OrderDetailHeader.this.onCopyNameClick();
                }
            });
        }
        if (bankCardInfoView != null) {
            bankCardInfoView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    OrderDetailHeader.this.onCopyBranchClick();
                }
            });
        }
        LinearLayout feeView = this.feeLayout;
        if (feeView != null) {
            feeView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // Clicking the fee layout calls onBankCardActionClick.
                    OrderDetailHeader.this.onBankCardActionClick();
                }
            });
        }
        // Runs last, once every field is bound and every listener is set, so the parent's setup
        // can use them.
        onViewsReady();
    }

    @Override
    public void onToggleClick() {
        // Posted even when already on the main thread, so the parent's toggle runs only after the
        // current call returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                OrderDetailHeader.super.onToggleClick();
            }
        }, 0L);
    }

    @Override
    public void setCancelDes(final String cancelDes) {
        // Always posted; the string is captured and applied when the task runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                OrderDetailHeader.super.setCancelDes(cancelDes);
            }
        }, 0L);
    }

    @Override
    public void setStatusDes(final String statusDes) {
        // Always posted, like setCancelDes, so a caller that reads the status text right after
        // this call still sees the old value.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                OrderDetailHeader.super.setStatusDes(statusDes);
            }
        }, 0L);
    }
}
