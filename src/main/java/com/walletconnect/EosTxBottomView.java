/*
 * Footer view for a transaction list, built in code. create() constructs it and calls
 * onFinishInflate, which inflates the layout once and notifies the listener registered in the
 * constructor. onViewChanged then binds the "more transactions" text and routes its clicks to
 * onMoreTxsClick.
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

public final class EosTxBottomView extends EosTxListFooterView implements HasViews, OnViewChangedListener
{
    public boolean inflated = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public EosTxBottomView(Context context)
    {
        super(context);
        initNotifier();
    }

    public final void initNotifier()
    {
        // The view's own notifier is made current just long enough to register this view with it,
        // then the previous notifier is restored.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static EosTxListFooterView create(Context context)
    {
        EosTxBottomView instance = new EosTxBottomView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(final int id)
    {
        return (T)findViewById(id);
    }

    @Override
    public void onFinishInflate()
    {
        // The flag makes a repeated onFinishInflate call skip inflating the layout again.
        if (!inflated)
        {
            inflated = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_eos_tx_bottom, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(final HasViews hasViews)
    {
        moreTxsText = (TextView)hasViews.internalFindViewById(R.id.tv_more_txs);
        // A layout without this id leaves the text null, and then no click listener is set.
        if (moreTxsText != null)
        {
            moreTxsText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    onMoreTxsClick();
                }
            });
        }
    }
}
