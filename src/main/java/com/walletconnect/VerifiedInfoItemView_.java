package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binder of VerifiedInfoItemView: inflates list_item_verified_info_item into itself once, binds its
 * views and the three click targets.
 */
public final class VerifiedInfoItemView_ extends VerifiedInfoItemView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VerifiedInfoItemView_(Context context) {
        super(context);
        init_();
    }

    public static VerifiedInfoItemView build(Context context) {
        VerifiedInfoItemView_ instance = new VerifiedInfoItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_verified_info_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.title = (TextView) hasViews.internalFindViewById(R.id.title);
        this.value = (TextView) hasViews.internalFindViewById(R.id.value);
        this.subtitle = (TextView) hasViews.internalFindViewById(R.id.subtitle);
        this.kycText = (TextView) hasViews.internalFindViewById(R.id.kycText);
        this.textContainer = (FrameLayout) hasViews.internalFindViewById(R.id.textContainer);
        this.realNameSpinner = (Spinner) hasViews.internalFindViewById(R.id.realNameSpinner);
        this.phoneSpinner = (Spinner) hasViews.internalFindViewById(R.id.phoneSpinner);
        View tips = hasViews.internalFindViewById(R.id.onTipsClick);
        View value = hasViews.internalFindViewById(R.id.onValueClick);
        View root = hasViews.internalFindViewById(R.id.onRootClick);
        if (tips != null) {
            tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VerifiedInfoItemView_.this.onTipsClick();
                }
            });
        }
        if (value != null) {
            value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VerifiedInfoItemView_.this.onValueClick();
                }
            });
        }
        if (root != null) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VerifiedInfoItemView_.this.onRootClick();
                }
            });
        }
    }
}
