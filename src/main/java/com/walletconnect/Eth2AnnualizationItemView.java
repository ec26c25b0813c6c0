/*
 * Builds the ETH2 annualization row by hand in the AndroidAnnotations style. The constructor
 * registers the view with its own change notifier. build then calls onFinishInflate, which
 * inflates the layout once and fires onViewChanged to look up the date and rate text views. Until
 * that has happened, the inherited dateText and rateText fields are null.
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

public final class Eth2AnnualizationItemView extends BaseAnnualizationView implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs from build and again
     * later.
     */
    public boolean alreadyInflated;
    public final OnViewChangedNotifier onViewChangedNotifier;

    public Eth2AnnualizationItemView(Context context) {
        super(context);
        this.alreadyInflated = false;
        this.onViewChangedNotifier = new OnViewChangedNotifier();
        init();
    }

    /**
     * Callers should use this rather than the constructor, which leaves the view without children
     * or bound text views.
     */
    public static BaseAnnualizationView build(Context context) {
        Eth2AnnualizationItemView eth2AnnualizationItemView = new Eth2AnnualizationItemView(context);
        eth2AnnualizationItemView.onFinishInflate();
        return eth2AnnualizationItemView;
    }

    public final void init() {
        // The listener is registered on whichever notifier is current, so this view's notifier is
        // made current briefly and the previous one is restored after.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            LinearLayout.inflate(getContext(), R.layout.list_item_eth2_annualization, this);
            this.onViewChangedNotifier.notifyViewChanged(this);
        }
        // The super call runs on every invocation, even when inflation was skipped.
        super.onFinishInflate();
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        // Both fields are inherited from BaseAnnualizationView and are filled from the freshly
        // inflated layout.
        this.dateText = (TextView) hasViews.internalFindViewById(R.id.tv_date);
        this.rateText = (TextView) hasViews.internalFindViewById(R.id.tv_rate);
    }
}
