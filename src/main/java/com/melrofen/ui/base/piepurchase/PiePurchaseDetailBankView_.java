/*
 * Binds a payment-info view whose name, account, bank name and sub-branch fields live in
 * layout_piepurchase_detail_payment_info. The constructor registers the view as a listener on its
 * own notifier. On the first onFinishInflate, the view inflates that layout into itself and fires
 * the notifier. Firing the notifier calls onViewChanged, which looks up each child by id and
 * stores it in the superclass fields.
 */
package com.melrofen.ui.base.piepurchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.walletconnect.PiePurchaseDetailBankView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PiePurchaseDetailBankView_ extends PiePurchaseDetailBankView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that a repeated call does not inflate the layout a
     * second time and duplicate the children.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PiePurchaseDetailBankView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public final void init_() {
        // The current static notifier is swapped for this view's own, the listener is registered
        // on it, and the previous notifier is restored. This keeps the registration from leaking
        // into whatever notifier an enclosing builder had active.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_piepurchase_detail_payment_info, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Called after binding, so anything the superclass does here already finds the fields set.
        super.onFinishInflate();
    }

    @SuppressWarnings({
        "unchecked",
         "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tvAccount = ((TextView) hasViews.internalFindViewById(R.id.tv_account));
        tvBankName = ((TextView) hasViews.internalFindViewById(R.id.tv_bank_name));
        tvBankNameFull = ((TextView) hasViews.internalFindViewById(R.id.tv_bank_name_full));
        tvTradeNameMark = ((TextView) hasViews.internalFindViewById(R.id.tv_trade_name_mark));
        tvAccountTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_account_title));
        tvBankNameTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_bank_name_title));
        tvSubBranchBankTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_sub_branch_bank_title));
        flName = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_name));
        flAccount = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_account));
        flBankName = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_bank_name));
        flBankNameFull = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_bank_name_full));
        llBankName = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bank_name));
        llSubBranchBank = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_sub_branch_bank));
        FrameLayout orderNoLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_order_no));
    }

}
