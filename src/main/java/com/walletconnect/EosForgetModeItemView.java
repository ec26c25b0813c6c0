/*
 * Builds an item view for the EOS forget-mode list. The constructor registers the view on its own
 * notifier, and onFinishInflate inflates the layout into the view once and fires that notifier.
 * onViewChanged then copies the title, amount, count, coin-code and container views into the
 * inherited fields. create calls onFinishInflate directly, because a view made with new is never
 * inflated from XML.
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

public final class EosForgetModeItemView extends BaseItemView implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public EosForgetModeItemView(Context context) {
        super(context);
        init();
    }

    public static BaseItemView create(Context context) {
        EosForgetModeItemView rebind = new EosForgetModeItemView(context);
        rebind.onFinishInflate();
        return rebind;
    }

    /**
     * Swaps this view's notifier in only for the registration call, then restores whichever
     * notifier was current before.
     */
    public final void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from adding the layout again.
        if (!this.inflated) {
            this.inflated = true;
            LinearLayout.inflate(getContext(), R.layout.list_eos_forget_mode_item, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.tvAmount = (TextView) hasViews.internalFindViewById(R.id.tv_amount);
        this.tvCount = (TextView) hasViews.internalFindViewById(R.id.tv_count);
        this.tvCoinCode = (TextView) hasViews.internalFindViewById(R.id.tv_coin_code);
        this.vContainer = (LinearLayout) hasViews.internalFindViewById(R.id.v_container);
    }
}
