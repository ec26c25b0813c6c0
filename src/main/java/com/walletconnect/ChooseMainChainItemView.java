/*
 * A CoinDetailView row built in code. create constructs it and calls onFinishInflate itself, which
 * inflates list_item_choose_main_chain into the view once and fires the notifier. The notifier
 * then calls onViewChanged, which fills the inherited view fields and routes clicks on the content
 * area to onContentClick.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseMainChainItemView extends CoinDetailView implements HasViews, OnViewChangedListener {

    public boolean inflated = false;

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ChooseMainChainItemView(Context context) {
        super(context);
        registerNotifier();
    }

    /**
     * The constructor alone leaves the row empty; the explicit onFinishInflate call is what
     * inflates the layout and binds the fields.
     */
    public static CoinDetailView create(Context context) {
        ChooseMainChainItemView chooseMainChainItemView = new ChooseMainChainItemView(context);
        chooseMainChainItemView.onFinishInflate();
        return chooseMainChainItemView;
    }

    public final void registerNotifier() {
        // Swaps in this view's notifier so the static register call attaches the listener to it,
        // then restores the previous notifier so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflate-and-notify happen at most once, even if onFinishInflate is called
        // again.
        if (!inflated) {
            inflated = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_choose_main_chain, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvCoin = (TextView) hasViews.internalFindViewById(R.id.tv_coin);
        tvCoinDes = (TextView) hasViews.internalFindViewById(R.id.tv_coin_des);
        ivCoin = (ImageView) hasViews.internalFindViewById(R.id.iv_coin);
        ivSelected = (ImageView) hasViews.internalFindViewById(R.id.iv_selected);
        vLine = hasViews.internalFindViewById(R.id.v_line);
        View view_ll_content = hasViews.internalFindViewById(R.id.ll_content);
        // Clicks are wired only when the layout has ll_content; the other lookups may leave fields
        // null if an id is absent.
        if (view_ll_content != null) {
            view_ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onContentClick();
                }
            });
        }
    }
}
