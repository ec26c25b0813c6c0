/*
 * Extends AvatarView: it fills itself from layout_avatar_view once, binds the avatar and
 * admin-icon images into the parent's fields, and routes taps on the admin icon to
 * onAdminIconClick. The constructor registers this view on its own notifier. onFinishInflate then
 * inflates and fires that notifier, which triggers onViewChanged. onViewChanged finishes by
 * calling onViewsReady once binding and the click listener are in place.
 */
package com.melrofen.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melrofen.R;
import com.walletconnect.AvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AvatarView_ extends AvatarView implements HasViews, OnViewChangedListener {
    /**
     * Stops a repeated onFinishInflate from adding the layout's children a second time.
     */
    public boolean alreadyInflated_;
    public final OnViewChangedNotifier onViewChangedNotifier_;

    public AvatarView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.alreadyInflated_ = false;
        this.onViewChangedNotifier_ = new OnViewChangedNotifier();
        initNotifier();
    }

    public final void initNotifier() {
        // Swaps in this view's notifier just long enough to register the listener, then puts the
        // previous notifier back.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onFinishInflate() {
        // Inflating and notifying happen before the parent's onFinishInflate, so the parent sees
        // bound fields.
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.layout_avatar_view, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        this.avatarImage = (ImageView) hasViews.internalFindViewById(R.id.iv_avatar_inner_avatar);
        this.adminIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_admin_icon);
        ImageView imageView = this.adminIcon;
        // The click listener is attached only if the layout contains iv_admin_icon.
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AvatarView_.this.onAdminIconClick();
                }
            });
        }
        // Called last, so onViewsReady can rely on both fields being bound and the admin icon's
        // listener being attached.
        onViewsReady();
    }
}
