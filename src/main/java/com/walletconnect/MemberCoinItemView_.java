/*
 * A generated-style view subclass that inflates item_member_coin into itself and connects its
 * child views. The constructor registers this view as a listener on its own notifier.
 * onFinishInflate inflates the layout once and fires the notifier, which runs onViewChanged.
 * onViewChanged fills the view fields and sets the click handler on the address container.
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

public final class MemberCoinItemView_ extends MemberCoinItemView implements HasViews, OnViewChangedListener {
    /**
     * Guards inflation and view lookup so they run once, even if onFinishInflate is called again.
     */
    public boolean initialized = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public MemberCoinItemView_(Context context) {
        super(context);
        this.bindViews();
    }

    public static MemberCoinItemView create(Context context) {
        MemberCoinItemView_ item = new MemberCoinItemView_(context);
        // A view built in code is not finished by the layout inflater, so create calls
        // onFinishInflate itself to inflate the layout and fill the fields.
        item.onFinishInflate();
        return item;
    }

    public final void bindViews() {
        // This view's notifier is swapped in only long enough to register this view on it. Then
        // the previous notifier is restored, so registrations made elsewhere are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.initialized) {
            this.initialized = true;
            inflate(this.getContext(), R.layout.item_member_coin, this);
            this.notifier.notifyViewChanged(this);
        }

        // The superclass hook runs on every call, not only the first.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = hasViews.internalFindViewById(R.id.tv_coin);
        detailView = hasViews.internalFindViewById(R.id.tv_address);
        detailContainer = hasViews.internalFindViewById(R.id.v_address);
        selectedIcon = hasViews.internalFindViewById(R.id.iv_selected);
        // The click handler is set only when the layout contains the container.
        if (detailContainer != null) {
            detailContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberCoinItemView_.this.onItemClicked();
                }
            });
        }
    }
}
