/*
 * Builds a list item for a bank card type. It inflates its layout once and then binds the title,
 * description, hot-label and divider views. The constructor registers the view as a listener on
 * its own notifier. build then calls onFinishInflate, which inflates the layout and fires that
 * notifier, and the notifier runs onViewChanged to look up the child views.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BankCardTypeItemView extends ItemViewBase
        implements HasViews, OnViewChangedListener {
    /**
     * Makes onFinishInflate idempotent: the first call inflates and binds, and later calls only
     * reach the superclass.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BankCardTypeItemView(Context context) {
        super(context);
        init_();
    }

    public static ItemViewBase build(Context context) {
        BankCardTypeItemView view = new BankCardTypeItemView(context);
        view.onFinishInflate();
        return view;
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Puts back whichever notifier was current, so registrations made by other views later
        // don't land on this view's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_dialog_pure_trade_receive_bank_card_type, this);
            // Runs onViewChanged on this view. It must come after the inflate, or the lookups find
            // no children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        tvDes = (TextView) hasViews.internalFindViewById(R.id.tv_des);
        tvHot = (TextView) hasViews.internalFindViewById(R.id.tv_hot);
        vLine = hasViews.internalFindViewById(R.id.v_line);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }
}
