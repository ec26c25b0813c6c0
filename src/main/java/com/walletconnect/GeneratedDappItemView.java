package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/** Binder of DappItemView: inflates item_defi_mine_history, binds its views and its two clicks. */
public final class GeneratedDappItemView extends DappItemView implements HasViews, OnViewChangedListener {

    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static DappItemView create(Context context) {
        GeneratedDappItemView instance = new GeneratedDappItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    public GeneratedDappItemView(Context context) {
        super(context);
        init_();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_defi_mine_history, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.iconView));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.nameView));
        badgeView = ((TextView) hasViews.internalFindViewById(R.id.badgeView));
        descriptionView = ((TextView) hasViews.internalFindViewById(R.id.descriptionView));
        View detailView = hasViews.internalFindViewById(R.id.onDetailClick);
        View actionView = hasViews.internalFindViewById(R.id.onActionClick);
        if (detailView != null) {
            detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GeneratedDappItemView.this.onDetailClick();
                }
            });
        }
        if (actionView != null) {
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GeneratedDappItemView.this.onActionClick();
                }
            });
        }
    }
}
