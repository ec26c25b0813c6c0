/*
 * Binds OtherBankCardInfoView to instant_order_other_detail_bank_view. The constructor registers
 * this view on its own notifier; onFinishInflate inflates the layout once and fires it, and
 * onViewChanged fills the name, account and bank rows and their titles. The other-bank title row
 * is wired to onOtherBankTitleClick, so that handler can run only after binding has happened.
 */
package com.melrofen.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.walletconnect.OtherBankCardInfoView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InstantOrderOtherDetailBankView_ extends OtherBankCardInfoView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InstantOrderOtherDetailBankView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init_();
    }

    public final void init_()
    {
        // Swapping in the per-instance notifier just for registration ties this listener to it
        // alone; the previous notifier is restored so other views are unaffected.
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
        // alreadyInflated_ prevents a repeated onFinishInflate from adding the layout's children
        // twice.
        if (!alreadyInflated_)
        {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.instant_order_other_detail_bank_view, this);
            // Firing before super.onFinishInflate means the fields are bound when the superclass's
            // onFinishInflate runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup casts to the field's declared type; a missing id leaves that field null
        // rather than failing here.
        nameText = (TextView)hasviews.internalFindViewById(R.id.tv_name);
        nameTitleText = (TextView)hasviews.internalFindViewById(R.id.tv_name_title);
        accountText = (TextView)hasviews.internalFindViewById(R.id.tv_account);
        bankNameText = (TextView)hasviews.internalFindViewById(R.id.tv_bank_name);
        bankFullNameText = (TextView)hasviews.internalFindViewById(R.id.tv_bank_name_full);
        accountTitleText = (TextView)hasviews.internalFindViewById(R.id.tv_account_title);
        bankNameTitleText = (TextView)hasviews.internalFindViewById(R.id.tv_bank_name_title);
        subBranchBankTitleText = (TextView)hasviews.internalFindViewById(R.id.tv_sub_branch_bank_title);
        nameVerifyText = (TextView)hasviews.internalFindViewById(R.id.tv_name_verify);
        unfoldedText = (TextView)hasviews.internalFindViewById(R.id.tv_unfolded);
        nameRow = (FrameLayout)hasviews.internalFindViewById(R.id.fl_name);
        accountRow = (FrameLayout)hasviews.internalFindViewById(R.id.fl_account);
        bankNameRow = (FrameLayout)hasviews.internalFindViewById(R.id.fl_bank_name);
        bankFullNameRow = (FrameLayout)hasviews.internalFindViewById(R.id.fl_bank_name_full);
        bankNameLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_bank_name);
        subBranchBankLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_sub_branch_bank);
        LinearLayout nameLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_name);
        otherBankInfoLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_other_bank_info);
        // The title row is looked up only for its click listener; the null check lets the layout
        // omit it.
        View view = hasviews.internalFindViewById(R.id.ll_other_bank_title);
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    onOtherBankTitleClick();
                }
            });
        }
    }
}
