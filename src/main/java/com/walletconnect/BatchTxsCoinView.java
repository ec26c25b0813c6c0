/*
 * Builds one coin row for a batch-transaction list by inflating its layout into the inherited view
 * and binding its children through an AndroidAnnotations notifier. The constructor registers this
 * view as the listener of its own notifier. build then calls onFinishInflate, which inflates the
 * layout once and fires the notifier. That makes onViewChanged fill the text and icon fields and
 * attach the address click handler.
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

public final class BatchTxsCoinView extends BatchTxsCoinItemView
        implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BatchTxsCoinView(Context context) {
        super(context);
        init_();
    }

    public static BatchTxsCoinItemView build(Context context) {
        BatchTxsCoinView view = new BatchTxsCoinView(context);
        // A view created with new gets no inflation callback from a LayoutInflater, so build
        // triggers it here to inflate the layout and bind the children.
        view.onFinishInflate();
        return view;
    }

    public final void init_() {
        // Makes this view's notifier the static current one only long enough to register against
        // it, then restores the previous notifier so other views' setup is unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding happen once even if onFinishInflate runs again; the
        // parent's hook still runs every time.
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_batch_txs_coin, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tvCoinName = ((TextView) hasViews.internalFindViewById(R.id.tv_coin_name));
        this.tvCoinFullName = ((TextView) hasViews.internalFindViewById(R.id.tv_coin_full_name));
        this.tvTokenContactAddress = ((TextView) hasViews.internalFindViewById(R.id.tv_token_contact_address));
        this.tvCurrentCoin = ((TextView) hasViews.internalFindViewById(R.id.tv_current_coin));
        this.ivIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        TextView addressView = this.tvTokenContactAddress;
        // The click handler is attached only when the inflated layout contains the address view;
        // the other fields are assigned even if their lookups return null.
        if (addressView != null) {
            addressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BatchTxsCoinView.this.onTokenAddressClick();
                }
            });
            return;
        }
    }

}
