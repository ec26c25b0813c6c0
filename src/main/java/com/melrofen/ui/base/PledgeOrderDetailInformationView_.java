/*
 * Gives the base information view its content. On the first onFinishInflate it inflates the detail
 * information layout into itself. The notifier registered in init_ then calls onViewChanged, which
 * fills the account number text, creation time text and account number frame.
 */
package com.melrofen.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.walletconnect.PledgeOrderDetailInformationView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PledgeOrderDetailInformationView_
    extends PledgeOrderDetailInformationView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PledgeOrderDetailInformationView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        alreadyInflated_ = false;
        init_();
    }

    public final void init_()
    {
        // Swaps in this view's notifier just long enough to register this view on it, then
        // restores the previous notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onFinishInflate()
    {
        // Guarded so that the layout is inflated, and the lookups run, only once per instance.
        if (!alreadyInflated_)
        {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.layout_instantorder_detail_information, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup yields null when the id is absent from the inflated layout, and the cast
        // passes that null through.
        accountNoText = (TextView)hasviews.internalFindViewById(R.id.tv_account_no);
        createdAtText = (TextView)hasviews.internalFindViewById(R.id.tv_created_at);
        accountNoLayout = (FrameLayout)hasviews.internalFindViewById(R.id.fl_account_no);
    }
}
