/*
 * Turns a collectible list row into a laid-out view: it inflates list_collectibles into itself
 * once, then fills the icon and three text fields inherited from CollectibleItemBase. The
 * constructor registers this view as a listener on its own notifier. onFinishInflate inflates the
 * layout and fires that notifier, which calls onViewChanged to look the children up through
 * internalFindViewById. build() calls onFinishInflate itself so a view made in code still gets its
 * children.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectibleItemView extends CollectibleItemBase implements HasViews, OnViewChangedListener {
    public boolean viewInflated = false;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public CollectibleItemView(Context context) {
        super(context);
        registerViewListener();
    }

    public static CollectibleItemBase build(Context context) {
        CollectibleItemView view = new CollectibleItemView(context);
        view.onFinishInflate();
        return view;
    }

    public final void registerViewListener() {
        // Swaps in this view's own notifier so the static register call attaches the listener to
        // it, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and child lookup happen at most once, even when build() and the
        // framework both call onFinishInflate.
        if (!viewInflated) {
            viewInflated = true;
            LinearLayout.inflate(getContext(), R.layout.list_collectibles, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconView = (ImageView) hasViews.internalFindViewById(R.id.iv_icon);
        coinText = (TextView) hasViews.internalFindViewById(R.id.tv_coin);
        balanceText = (TextView) hasViews.internalFindViewById(R.id.tv_balance);
        projectHostText = (TextView) hasViews.internalFindViewById(R.id.tv_project_host);
    }
}
