/*
 * Builds a wallet node row by inflating list_item_wallet_node into this linear layout once and
 * binding its tv_name view to the inherited nameText field. create constructs the view and calls
 * onFinishInflate. The notifier fired there reaches onViewChanged because initNotifier registered
 * this view on it.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WalletNodeView
    extends BaseLinearLayoutView
    implements HasViews, OnViewChangedListener
{

    public boolean inflated;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public WalletNodeView(Context context)
    {
        super(context);
        inflated = false;
        initNotifier();
    }

    public static BaseLinearLayoutView create(Context context)
    {
        WalletNodeView nodeview = new WalletNodeView(context);
        nodeview.onFinishInflate();
        return nodeview;
    }

    public final void initNotifier()
    {
        // This view's notifier is the current one only while the listener registers, and the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return (T)findViewById(i);
    }

    @Override
    public void onFinishInflate()
    {
        // The guard keeps repeated calls, from create or from XML inflation, from adding the
        // layout twice.
        if (!inflated)
        {
            inflated = true;
            LinearLayout.inflate(getContext(), R.layout.list_item_wallet_node, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Left null when the layout has no tv_name.
        nameText = (TextView)hasviews.internalFindViewById(R.id.tv_name);
    }
}
