/*
 * Builds a list row view by inflating a chain item layout into itself and binding its name text
 * and indicator views into inherited fields. The constructor registers the view on its own
 * notifier; onFinishInflate then inflates the layout once and fires that notifier, which calls
 * back onViewChanged to look up the two views.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DefiChainItemView
    extends BaseDefiChainView
    implements HasViews, OnViewChangedListener
{

    public boolean initialized = false;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public DefiChainItemView(Context context) {
        super(context);
        initListeners();
    }

    public final void initListeners() {
        // The notifier is swapped in only while registering, so the listener lands on this view's
        // notifier, and the previous global one is restored afterwards.
        OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifer);
    }

    public static BaseDefiChainView create(Context context) {
        DefiChainItemView instance = new DefiChainItemView(context);
        // A view built in code gets no onFinishInflate call from inflation, so create calls it to
        // inflate the layout and bind the views.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated and bound a second time if onFinishInflate
        // runs again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.list_item_markets_defi_chain, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        chainNameView = hasViews.internalFindViewById(R.id.tv_chain);
        indicatorView = hasViews.internalFindViewById(R.id.iv_indicator);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
