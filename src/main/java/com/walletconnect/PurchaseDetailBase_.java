/*
 * Wires PurchaseDetailBase to its header layout in AndroidAnnotations style. The constructor runs
 * init, which injects preferences and registers this object with its own notifier. Inflating the
 * layout, done once, fires onViewChanged, which finds the child views, stores them in base-class
 * fields, hooks the pay-final click and then calls afterViews. showDetail is always routed to the
 * main thread.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.PiePurchase;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PurchaseDetailBase_ extends PurchaseDetailBase implements HasViews, OnViewChangedListener {
    public boolean hasInflated = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public PurchaseDetailBase_(Context context) {
        super(context);
        init();
    }

    /**
     * onFinishInflate is called by hand because this view is built in code rather than from XML,
     * so the layout is inflated before the caller gets it.
     */
    public static PurchaseDetailBase create(Context context) {
        PurchaseDetailBase_ impl = new PurchaseDetailBase_(context);
        impl.onFinishInflate();
        return impl;
    }

    @Override
    public void showDetail(final PiePurchase purchase) {
        // On the main thread the detail is shown at once; from any other thread it is posted to
        // the main thread with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDetail(purchase);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PurchaseDetailBase_.super.showDetail(purchase);
                }
            }, 0L);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    public final void init() {
        // Swap in this view's notifier so registration lands on it, then restore the previous one
        // so other views being built are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        preferences = new AppPreferences_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The guard makes inflation happen once even if onFinishInflate is reached again, e.g.
        // from create and then from the framework, so children are never added twice.
        if (!hasInflated) {
            hasInflated = true;
            FrameLayout.inflate (getContext(), R.layout.layout_piepurchase_detail_header, this);
            // Notify only after inflating, so the lookups in onViewChanged can find the children.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        super.progressView = (PiePurchaseDetailProgressView) hasViews.internalFindViewById(R.id.progress_view);
        super.infoView = (PiePurchaseDetailInformationView) hasViews.internalFindViewById(R.id.piepurchase_detail_info_view);
        super.paymentInfoView = (PiePurchaseDetailBankView) hasViews.internalFindViewById(R.id.payment_info_view);
        hasViews.internalFindViewById(R.id.ll_action_container);
        LinearLayout informationBackground = (LinearLayout) hasViews.internalFindViewById(R.id.ll_information_bg);
        super.restTimeView = (TextView) hasViews.internalFindViewById(R.id.tv_rest_time);
        super.alertView = (TextView) hasViews.internalFindViewById(R.id.tv_alert);
        super.orderStatusView = (TextView) hasViews.internalFindViewById(R.id.tv_order_status);
        super.payFinalView = (TextView) hasViews.internalFindViewById(R.id.tv_pay_final);
        // Null-checked because the layout may not contain this view; no click handler is set in
        // that case.
        if (payFinalView != null) {
            payFinalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PurchaseDetailBase_.this.onPayFinalClicked();
                }
            });
        }
        // Runs last, after every view field is assigned, so afterViews can use them.
        afterViews();
    }
}
