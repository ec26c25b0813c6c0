/*
 * Completes InstantOrderDetailBankView. The constructor registers this view on a private
 * OnViewChangedNotifier; when inflation finishes, the layout is added to this view once, the
 * notifier fires, and onViewChanged stores the looked-up rows and text views in the inherited
 * fields. Those fields stay null until onFinishInflate has run, so the parent class can rely on
 * them only after that point.
 */
package com.melrofen.ui.base;

import com.walletconnect.InstantOrderDetailBankView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates instant_order_detail_bank_view into the InstantOrderDetailBankView fields.
 */
public final class InstantOrderDetailBankView_ extends InstantOrderDetailBankView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InstantOrderDetailBankView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init_();
    }

    public final void init_()
    {
        // The notifier is swapped in just for registration, which ties this listener to the
        // instance's own notifier; restoring the previous one leaves any outer notifier unchanged.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate()
    {
        // The flag stops a second onFinishInflate from inflating the layout again and duplicating
        // its children.
        if (!alreadyInflated_)
        {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.instant_order_detail_bank_view, this);
            // Notifying before super.onFinishInflate means every field is bound by the time the
            // superclass's onFinishInflate runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup is cast to the field's type; an id missing from the layout leaves the field
        // null, and a view of a different class would throw ClassCastException here.
        accountNameText = (TextView)hasviews.internalFindViewById(R.id.tv_name);
        cardNumberText = (TextView)hasviews.internalFindViewById(R.id.tv_account);
        bankNameText = (TextView)hasviews.internalFindViewById(R.id.tv_bank_name);
        bankFullNameText = (TextView)hasviews.internalFindViewById(R.id.tv_bank_name_full);
        tradeNameLabel = (TextView)hasviews.internalFindViewById(R.id.tv_trade_name_mark);
        bankLabel = (TextView)hasviews.internalFindViewById(R.id.tv_account_title);
        branchLabel = (TextView)hasviews.internalFindViewById(R.id.tv_bank_name_title);
        subBranchText = (TextView)hasviews.internalFindViewById(R.id.tv_sub_branch_bank_title);
        accountNameRow = (FrameLayout)hasviews.internalFindViewById(R.id.fl_name);
        cardNumberRow = (FrameLayout)hasviews.internalFindViewById(R.id.fl_account);
        bankNameRow = (FrameLayout)hasviews.internalFindViewById(R.id.fl_bank_name);
        bankFullNameRow = (FrameLayout)hasviews.internalFindViewById(R.id.fl_bank_name_full);
        branchRow = (LinearLayout)hasviews.internalFindViewById(R.id.ll_bank_name);
        subBranchRow = (LinearLayout)hasviews.internalFindViewById(R.id.ll_sub_branch_bank);
        orderTimeText = (TextView)hasviews.internalFindViewById(R.id.tv_created_at);
        orderNoText = (TextView)hasviews.internalFindViewById(R.id.tv_order_no);
        tradeNameRow = (FrameLayout)hasviews.internalFindViewById(R.id.fl_order_no);
    }
}
