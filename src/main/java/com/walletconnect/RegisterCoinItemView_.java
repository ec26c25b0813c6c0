/*
 * Subclass that inflates list_item_register_coin into the row, looks up its child views by id and
 * wires the content click to onItemClick. build creates the row and calls onFinishInflate, which
 * inflates once and then notifies onViewChanged, where the fields are filled. The
 * OnViewChangedNotifier links the inflation to that lookup.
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

public final class RegisterCoinItemView_ extends RegisterCoinItemView implements HasViews, OnViewChangedListener {
    /**
     * Set on first inflation and never reset.
     */
    public boolean alreadyInflated_;
    public final OnViewChangedNotifier onViewChangedNotifier_;

    public RegisterCoinItemView_(Context context) {
        super(context);
        this.alreadyInflated_ = false;
        this.onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    /**
     * Makes this row's notifier the current one while registering, so the registration goes to it,
     * then restores the previous notifier.
     */
    public final void init_() {
        OnViewChangedNotifier onViewChangedNotifier = this.onViewChangedNotifier_;
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    public static RegisterCoinItemView build(Context context) {
        RegisterCoinItemView_ registerCoinItemView = new RegisterCoinItemView_(context);
        // Called directly so the row is ready as soon as build returns; the flag stops any later
        // call from inflating again.
        registerCoinItemView.onFinishInflate();
        return registerCoinItemView;
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.list_item_register_coin, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups search this row's own view hierarchy.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.contentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_content);
        this.nameText = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        this.descText = (TextView) hasViews.internalFindViewById(R.id.tv_des);
        this.iconImage = (ImageView) hasViews.internalFindViewById(R.id.iv_icon);
        this.selectedImage = (ImageView) hasViews.internalFindViewById(R.id.iv_selected);
        LinearLayout linearLayout = this.contentLayout;
        // The click listener is attached only when the content layout is found.
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegisterCoinItemView_.this.onItemClick();
                }
            });
        }
    }
}
