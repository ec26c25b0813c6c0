/*
 * A list item view for a coin-switch tab that fills itself from list_coin_switch_tab_item and
 * binds tvName and ivIcon. The constructor registers the view on its own notifier; build then
 * calls onFinishInflate, which inflates the layout once and fires the notifier, and that callback
 * looks up the two views.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoinSwitchTabItemView extends CoinSwitchTabItemBase implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is inflated and the views bound only on the first call;
     * any later call reaches only the superclass.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public CoinSwitchTabItemView(Context context) {
        super(context);
        initNotifier();
    }

    /**
     * Prefer this to the constructor alone: constructing only registers the listener, and the
     * views stay unbound until onFinishInflate runs.
     */
    public static CoinSwitchTabItemBase build(Context context) {
        CoinSwitchTabItemView instance = new CoinSwitchTabItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void initNotifier() {
        // The global current notifier is swapped for this view's own so the registration lands on
        // it, then put back so setup of other components is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_coin_switch_tab_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called by notifyViewChanged right after inflation, so both ids resolve against the
        // freshly inflated layout.
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        ivIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
    }
}
